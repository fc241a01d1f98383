/*
 * On click, sends the item's download id to resume on the shared App.downloadManager.
 */
package app.download.ui;

import android.view.View;

import videodownloader.allhd.video.downloaderfast.App;

/**
 * Resumes the download for this row, like StartDownloadClickListener, after disabling the button.
 */
public final class ResumeDownloadClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final DownloadAdapter.DownloadViewHolder holder;
    public final DownloadAdapter.DownloadItem item;

    public ResumeDownloadClickListener(DownloadAdapter downloadAdapter, DownloadAdapter.DownloadViewHolder downloadViewHolder, DownloadAdapter.DownloadItem downloadItem) {
        this.adapter = downloadAdapter;
        this.holder = downloadViewHolder;
        this.item = downloadItem;
    }

    @Override
    public final void onClick(View view) {
        // Disabling first means a second tap on the same button cannot issue another resume.
        holder.actionButton.setEnabled(false);
        int id = item.download.getId();
        App.downloadManager.resume(id);
    }
}
