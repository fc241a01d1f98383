/*
 * Click listener that dismisses the guide sheet given to its constructor, whichever view was
 * clicked.
 */
package app.media;

import android.view.View;

import app.browser.GuideDialogFragment;

public final class SheetDismissListener implements View.OnClickListener {
    public final GuideDialogFragment sheet;

    public SheetDismissListener(GuideDialogFragment guideDialogFragment) {
        this.sheet = guideDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
    }
}
