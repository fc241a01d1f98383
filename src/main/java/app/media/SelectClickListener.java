/*
 * Click listener for a row's check box that adds or removes its item in the adapter's selection,
 * going by the box's checked state. It then syncs the select-all button.
 */
package app.media;

import android.util.Log;
import android.view.View;

import videodownloader.allhd.video.downloaderfast.customviews.ToggleImageView;

public class SelectClickListener implements View.OnClickListener {

    public final MediaAdapter adapter;
    public final ToggleImageView checkBox;
    public final MediaItem item;

    public SelectClickListener(MediaAdapter MediaAdapter, ToggleImageView toggleImageView, MediaItem item) {
        this.adapter = MediaAdapter;
        this.checkBox = toggleImageView;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        if (checkBox.isChecked()) {
            checkBox.isChecked();
            MediaAdapter adapter = this.adapter;
            MediaItem item = this.item;
            adapter.getClass();
            Log.d("TAG", "mo10037b: ................rsVar........." + item);


            // The contains test keeps one entry per URL.
            if (!adapter.selected.contains(item)) {
                adapter.selected.add(item);
                adapter.selected.size();
            }
        } else {
            MediaAdapter adapter = this.adapter;
            MediaItem item = this.item;
            // Removes the first selected item with the same URL.
            adapter.selected.remove(item);
        }
        MediaAdapter adapter = this.adapter;
        MediaAdapter.SelectionListener listener = adapter.selectionListener;
        if (listener != null) {
            // Counts decide: 3 selected of 3 checks the button, and 2 of 3 unchecks it; the
            // listener must be a ToggleSelectionListener, since the next line casts it.
            boolean z = adapter.selected.size() >= this.adapter.getData().size();

            ((ToggleSelectionListener) listener).button.setChecked(z);

        }
        checkBox.isChecked();
    }
}
