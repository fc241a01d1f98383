/*
 * Closes the adapter's shared delete dialog when its cancel button is tapped;
 * DeleteVideoClickListener must have created the dialog first.
 */
package app.download.ui;

import android.view.View;

public class DismissVideoDialogListener implements View.OnClickListener {
    public final DownloadVideoAdapter owner;

    public DismissVideoDialogListener(DownloadVideoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
