package app.media;

import android.view.View;

import videodownloader.allhd.video.downloaderfast.customviews.ToggleImageView;

/**
 * Handles a row tap; it reads two values and changes no state, so tapping a row does not toggle
 * selection.
 */
public class ItemClickListener implements View.OnClickListener {
    public final ToggleImageView toggleView;

    public ItemClickListener(MediaAdapter adapter, ToggleImageView view) {
        this.toggleView = view;
    }

    @Override
    public void onClick(View view) {
        int i = MediaAdapter.defaultType;
        String pathValue = ch.b.p;
    }
}
