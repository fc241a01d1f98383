/*
 * Opens a popup menu anchored to the clicked view, with each pick routed to
 * BookmarkMenuItemClickListener for this row's position.
 */
package app.download.ui;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.PopupMenu;

import videodownloader.allhd.video.downloaderfast.R;

public class MoreMenuClickListener implements View.OnClickListener {

    public final BookmarkAdapter fragment;
    public final int position;

    public MoreMenuClickListener(final BookmarkAdapter fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The wrapper applies popupMenuStyle11 to the menu without changing the adapter's context.
        ContextThemeWrapper popMenuContext = new ContextThemeWrapper(fragment.context, R.style.popupMenuStyle11);
        PopupMenu popupMenu = new PopupMenu(popMenuContext, view);
        popupMenu.inflate(R.menu.long_press_menu);
        popupMenu.show();
        // Setting the listener after show still catches every pick, since clicks arrive only after
        // this method returns.
        popupMenu.setOnMenuItemClickListener(new BookmarkMenuItemClickListener(fragment, position));
    }
}
