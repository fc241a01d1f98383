package app.media;

import android.view.View;

import videodownloader.allhd.video.downloaderfast.customviews.ToggleImageView;

/**
 * Handles a row tap by tapping the row's check box, which toggles the item's selection.
 */
public class ItemClickListener implements View.OnClickListener {
    public final ToggleImageView toggleView;

    public ItemClickListener(MediaAdapter adapter, ToggleImageView view) {
        this.toggleView = view;
    }

    @Override
    public void onClick(View view) {
        toggleView.performClick();
    }
}
