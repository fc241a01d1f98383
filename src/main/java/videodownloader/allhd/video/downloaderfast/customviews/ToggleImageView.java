/*
 * Keeps a checked flag and the image shown in step, choosing between two drawables in setChecked.
 * toggle and performClick both go through setChecked, so the flag and the image can't drift apart.
 */
package videodownloader.allhd.video.downloaderfast.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import videodownloader.allhd.video.downloaderfast.R;

/**
 * A check box drawn as an image: a tap toggles it before its click listener runs.
 */
public class ToggleImageView extends ImageView implements Checkable {
    private boolean checked;

    public ToggleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // The image is set only here, so until setChecked is first called the view shows whatever
        // image its layout gave it, whatever the flag says.
        setImageResource(checked ? R.drawable.ic_media_checked : R.drawable.ic_media_unchecked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }
}
