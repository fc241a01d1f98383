/*
 * Click listener that only dismisses the dialog it was built with; the fragment argument is not
 * kept.
 */
package app.browser;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(final BrowserFragment fragment, final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
