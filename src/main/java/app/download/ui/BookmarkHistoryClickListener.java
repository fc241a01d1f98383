package app.download.ui;

import android.view.View;

/**
 * Passes a row click to the adapter's item listener when there is one; otherwise it does nothing.
 */
public class BookmarkHistoryClickListener implements View.OnClickListener {

    public final BookmarkAdapter fragment;
    public final int position;

    public BookmarkHistoryClickListener(final BookmarkAdapter fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (fragment.itemClickListener != null) {
            fragment.itemClickListener.onItemClick(position);
        }
    }
}
