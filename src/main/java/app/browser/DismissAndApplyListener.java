/*
 * Click handler that dismisses the stored dialog, then calls BrowserFragment's static
 * resetSelection followed by applySelection with the stored fragment and item list. Dismissal
 * comes first, and the reset always runs before the apply.
 */
package app.browser;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

public class DismissAndApplyListener implements View.OnClickListener {

    public final BrowserFragment mainScreen;
    public final Dialog dialog;
    public final ArrayList items;


    public DismissAndApplyListener(BrowserFragment mainScreen, Dialog dialog, ArrayList items) {
        this.mainScreen = mainScreen;
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        BrowserFragment.resetSelection();
        BrowserFragment.applySelection(mainScreen, items);
    }
}
