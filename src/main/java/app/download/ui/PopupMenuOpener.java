/*
 * Opens the history row's popup menu from long_press_menu, styled by popupMenuStyle11 through a
 * ContextThemeWrapper. The selected item goes to a PopupMenuItemListener for the same position.
 */
package app.download.ui;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.PopupMenu;

import videodownloader.allhd.video.downloaderfast.R;

public class PopupMenuOpener implements View.OnClickListener{

    public final HistoryAdapter owner;

    public final int position;

    public PopupMenuOpener(HistoryAdapter owner, int position) {
        super();
        this.owner = owner;

        this.position = position;
    }

    // Shows the popup menu for the history entry at this position
    @Override
    public void onClick(View view) {
        Context wrapper = new ContextThemeWrapper(
                owner.context,
                R.style.popupMenuStyle11
        );

        PopupMenu popupMenu = new PopupMenu(wrapper, view);

        popupMenu.inflate(R.menu.long_press_menu);

        popupMenu.show();
        // The listener is set after show(). It is still in place before the user can pick an item,
        // because both calls run on the UI thread before any touch is handled.
        popupMenu.setOnMenuItemClickListener(new PopupMenuItemListener(owner, position));
    }
}
