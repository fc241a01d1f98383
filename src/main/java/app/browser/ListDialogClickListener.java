/*
 * Click handler for a list dialog: it resets BrowserFragment's selection, passes the adapter's
 * selected list to applySelection, and only then dismisses the dialog. The list is read when the
 * click happens, so it holds whatever was chosen while the dialog was open.
 */
package app.browser;

import android.app.Dialog;
import android.view.View;

import java.util.List;

import app.media.MediaAdapter;
import app.media.MediaItem;

public class ListDialogClickListener implements View.OnClickListener {

    public final BrowserFragment mainScreen;
    public final MediaAdapter category;
    public final Dialog dialog;


    public ListDialogClickListener(BrowserFragment mainScreen, MediaAdapter category, Dialog dialog) {

        this.mainScreen = mainScreen;
        this.category = category;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        BrowserFragment.resetSelection();

        List<MediaItem> selectedList = category.selected;

        BrowserFragment.applySelection(mainScreen, selectedList);

        dialog.dismiss();
    }

}
