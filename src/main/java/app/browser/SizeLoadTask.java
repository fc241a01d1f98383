/*
 * Background task that gets a remote file's size through BrowserFragment.getFileSize. It shows the
 * size, in megabytes, in the video_size TextView of the dialog passed in.
 */
package app.browser;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.TextView;

import java.io.IOException;
import java.text.DecimalFormat;

import videodownloader.allhd.video.downloaderfast.R;

public class SizeLoadTask extends AsyncTask {
    public final Dialog dialog;

    public SizeLoadTask(final BrowserFragment fragment, final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        Long size = null;

        try {
            // objects[0] must be the URL string. An IOException leaves the size null.
            size = BrowserFragment.getFileSize((String) objects[0]);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return size;
    }

    @Override
    public void onPostExecute(Object o) {
        Long size = (Long) o;
        // A null or zero size leaves the dialog's text as it was. The dialog must contain
        // R.id.video_size, or the setText call below fails.
        if (size != null && size != 0) {
            DecimalFormat decimalFormat = new DecimalFormat("00.00");
            // Example: 1,572,864 bytes is 1.5, formatted with 00.00 as 01.50MB.
            double convertSize = (double) (size) / (1024 * 1024);

            String sizeString = decimalFormat.format(convertSize);
            TextView videoSizeTextView = dialog.findViewById(R.id.video_size);
            videoSizeTextView.setText(sizeString + "MB");
            super.onPostExecute(size);
        }
    }
}
