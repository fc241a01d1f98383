/*
 * Click listener that moves the guide sheet's ViewPager to the page index it was built with,
 * scrolling smoothly rather than jumping.
 */
package app.media;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.browser.GuideDialogFragment;

public final class PageSelectListener implements View.OnClickListener {
    public final GuideDialogFragment sheet;
    /**
     * Page index handed straight to setCurrentItem; no range check happens here.
     */
    public final int position;

    public PageSelectListener(GuideDialogFragment guideDialogFragment, int position) {
        this.sheet = guideDialogFragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ViewPager viewPager = sheet.viewPager;
        viewPager.setCurrentItem(position, true);
    }
}
