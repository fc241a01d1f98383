/*
 * Shows a guide of four pages in a dialog with a transparent window, with one tappable dot per
 * page and close and got-it buttons on every page that dismiss it. onCreateView inflates the pages
 * into guidePages, gives them to a ViewPagerAdapter, adds one dot per page and selects the first.
 * The fragment registers itself as its pager's listener, so swipes reach onPageSelected.
 * onActivityCreated styles the window after the view exists.
 */
package app.browser;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.media.PageSelectListener;
import app.media.SheetDismissListener;
import videodownloader.allhd.video.downloaderfast.R;
import app.download.ui.ViewPagerAdapter;

/**
 * Full-screen guide of four pages with page dots. onPageSelected marks the dot of the shown page.
 */
public class GuideDialogFragment extends DialogFragment implements ViewPager.OnPageChangeListener {
    /**
     * Pages and dots share indexes: dot i belongs to page i.
     */
    public List<View> guidePages = new ArrayList<>();
    public List<View> dots = new ArrayList<>();
    public ViewPager viewPager;
    public ViewPagerAdapter pagerAdapter;

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < guidePages.size(); i++) {
        }
        // Every dot is reset, so only the dot at position shows as selected, and a position out of
        // range leaves them all unselected.
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).findViewById(R.id.view_dot).setBackgroundResource(i == position ? R.drawable.bg_guide_dot_selected : R.drawable.bg_guide_dot_unselected);
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    public void onActivityCreated(Bundle bundle) {
        Window window = getDialog().getWindow();
        // The no-title feature is requested before super.onActivityCreated, because window
        // features must be requested before the content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(bundle);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog fills the screen on a transparent background.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_guide, viewGroup);
        this.viewPager = (ViewPager) inflate.findViewById(R.id.vp_guide);
        this.guidePages.add(createGuidePage(R.layout.layout_guide_1));
        this.guidePages.add(createGuidePage(R.layout.layout_guide_2));
        this.guidePages.add(createGuidePage(R.layout.layout_guide_3));
        this.guidePages.add(createGuidePage(R.layout.layout_guide_4));
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this.guidePages);
        this.pagerAdapter = viewPagerAdapter;
        this.viewPager.setAdapter(viewPagerAdapter);
        // Keeps all four pages alive off screen, so none is rebuilt while the user swipes.
        this.viewPager.setOffscreenPageLimit(this.guidePages.size());
        // Converts 8 dp to pixels with rounding; at density 2.0 that is 8 × 2 + 0.5 = 16.5, which
        // the cast cuts to 16.
        this.viewPager.setPageMargin((int) ((getContext().getResources().getDisplayMetrics().density * 8.0f) + 0.5f));
        this.viewPager.addOnPageChangeListener(this);
        for (int i = 0; i < this.guidePages.size(); i++) {
            // Each dot selects its own page when tapped; the dots sit in a row below the pages.
            View inflate2 = LayoutInflater.from(getContext()).inflate(R.layout.layout_guide_dot, (ViewGroup) null);
            // Each listener gets this fragment and its own index i.
            inflate2.setOnClickListener(new PageSelectListener(this,i));
            this.dots.add(inflate2);
            ((ViewGroup) inflate.findViewById(R.id.ll_guide_dots)).addView(inflate2);
        }
        // Marks dot 0 at the start, because the pager does not report its first page to the
        // listener.
        onPageSelected(0);
        return inflate;
    }

    /**
     * Each page layout must contain the views iv_close and got_it, and got_it must be an
     * ImageView. Both dismiss the dialog, the close icon through SheetDismissListener.
     */
    public final View createGuidePage(int i) {
        View inflate = LayoutInflater.from(getContext()).inflate(i, (ViewGroup) null);
        inflate.findViewById(R.id.iv_close).setOnClickListener(new SheetDismissListener(this));
        ((ImageView) inflate.findViewById(R.id.got_it)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GuideDialogFragment.this.dismiss();
            }
        });
        return inflate;
    }

    public void onDestroyView() {
        super.onDestroyView();
    }



}
