/*
 * Background task that gets a remote file's size through BrowserFragment.getFileSize and writes
 * it, in megabytes, into the TextView given at construction.
 */
package app.browser;

import android.os.AsyncTask;
import android.widget.TextView;

import java.io.IOException;
import java.text.DecimalFormat;

public class FileSizeTask extends AsyncTask {
    public final TextView sizeView;

    public FileSizeTask(final BrowserFragment fragment, final TextView sizeView) {
        this.sizeView = sizeView;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        Long size = null;

        try {
            // objects[0] must be the URL string. On an IOException the size stays null.
            size = BrowserFragment.getFileSize((String) objects[0]);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return size;
    }

    @Override
    public void onPostExecute(Object o) {
        Long size = (Long) o;
        // A null or zero size leaves the view's text unchanged.
        if (size != null && size != 0) {
            DecimalFormat decimalFormat = new DecimalFormat("00.00");
            // Bytes are divided by 1024*1024 and formatted with the pattern 00.00. For example,
            // 5,242,880 bytes gives 5.0, shown as 05.00MB.
            double convertSize = (double) (size) / (1024 * 1024);

            String sizeString = decimalFormat.format(convertSize);
            this.sizeView.setText(sizeString + "MB");
            super.onPostExecute(size);
        }
    }
}
