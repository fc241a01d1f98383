package videodownloader.allhd.video.downloaderfast.MoreApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.moreapp.ExitAdListener;
import videodownloader.allhd.video.downloaderfast.AppOpenManager;
import videodownloader.allhd.video.downloaderfast.R;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    private ExitActivity start() {
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The screen's empty Facebook placement gets no fill, so the AdMob native ad fills the placeholder. */
    @Test
    public void emptyPlacementFallsBackToAdMob() {
        ExitActivity activity = start();
        assertEquals(View.GONE, activity.tempLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.adPlaceholder.getVisibility());
        NativeAdView adView = (NativeAdView) activity.adPlaceholder.getChildAt(0);
        assertEquals("Test Ad", ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Install", ((TextView) adView.findViewById(R.id.ad_call_to_action)).getText().toString());
    }

    /** A Facebook banner with a placement id fills the Facebook container. */
    @Test
    public void facebookAdFillsContainer() {
        ExitActivity activity = start();
        activity.bannerAd = new NativeBannerAd(activity, "exit_placement");
        activity.bannerAd.setAdListener(new ExitAdListener(activity));
        activity.bannerAd.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.adLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.tempLayout.getVisibility());
        assertEquals(View.GONE, activity.adPlaceholder.getVisibility());
        assertEquals(activity.adContainer, activity.adLayout.getChildAt(0));
        assertEquals("Advertiser", ((TextView) activity.adContainer.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Install", ((TextView) activity.adContainer.findViewById(R.id.native_ad_call_to_action)).getText().toString());
    }

    /** Rate us asks for the store page, No closes the screen, Yes closes the app and stops the app-open ad. */
    @Test
    public void buttons() {
        ExitActivity activity = start();
        activity.findViewById(R.id.rateus).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.no).performClick();
        assertTrue(activity.isFinishing());

        activity = start();
        AppOpenManager.isShowingAd = false;
        activity.findViewById(R.id.yes).performClick();
        assertTrue(AppOpenManager.isShowingAd);
        assertNull(AppOpenManager.appOpenAd);
        assertTrue(activity.isFinishing());
    }
}
