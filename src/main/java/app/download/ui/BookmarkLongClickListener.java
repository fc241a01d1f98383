/*
 * Forwards a long press on a bookmark row, with its position, to the adapter's longPressListener
 * if one is set, and always consumes the press.
 */
package app.download.ui;

import android.view.View;

public class BookmarkLongClickListener implements View.OnLongClickListener {

    public final BookmarkAdapter fragment;
    public final int position;

    public BookmarkLongClickListener(final BookmarkAdapter fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        if (fragment.longPressListener != null) {
            fragment.longPressListener.onItemLongClick(position);
        }
        return true;
    }
}
