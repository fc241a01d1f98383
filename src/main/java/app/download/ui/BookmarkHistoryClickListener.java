package app.download.ui;

import android.view.View;

/**
 * Passes a row click, with its position as the view tag, to the adapter's onClick.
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
        view.setTag(position);
        fragment.onClick(view);
    }
}
