/*
 * Copies the URL of one input-history row to the clipboard from InputUrlFragment's long-press
 * popup, shows a confirmation toast and closes that popup.
 */
package app.browser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.InputHistory;

public class CopyLinkListener implements View.OnClickListener {
    public final InputUrlFragment owner;
    /**
     * This row index is captured when the popup opens and read against historyItems at click time,
     * so the list must not shift in between.
     */
    public final int position;

    public CopyLinkListener(final InputUrlFragment owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        InputHistory item = this.owner.historyItems.get(this.position);
        ClipboardManager clipboard = (ClipboardManager) this.owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // newRawUri uses the URL both as the clip label and as the parsed Uri content.
        clipboard.setPrimaryClip(ClipData.newRawUri(item.getUrl(), Uri.parse(item.getUrl())));
        Toast.makeText(this.owner.context, this.owner.getString(R.string.copy_link_success), Toast.LENGTH_SHORT).show();
        this.owner.deletePopup.dismiss();
    }
}
