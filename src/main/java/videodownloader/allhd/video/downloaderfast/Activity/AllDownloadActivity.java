/*
 * Shows the download screen: a toolbar and a three-page tab pager of progress, downloading and
 * saved-video fragments, plus a native banner ad that is requested only when a network is
 * connected. Opening the screen sets BrowserFragment.overlayOpen, and leaving through the back
 * button or the toolbar arrow clears it again; an interstitial is shown both on entry and on exit.
 * The created activity is published in the static instance field. A successful result for request
 * code 2 is sent on to the static refreshHandler as message 1, then a refresh runnable runs after
 * a delay.
 */
package videodownloader.allhd.video.downloaderfast.Activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ads.AnalyticsHelper;

import app.browser.BrowserFragment;
import app.browser.DownloadingFragment;
import app.browser.DownloadProgressFragment;
import app.browser.SavedVideosFragment;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.screen.AllDownloadFbAdListener;
import app.screen.AllDownloadRefreshRunnable;

import videodownloader.allhd.video.downloaderfast.R;

public class AllDownloadActivity extends AppCompatActivity {

    /**
     * Set at the end of onCreate and never cleared here, so it keeps pointing at the last created
     * screen even after that screen finishes.
     */
    public static AllDownloadActivity instance;
    public FrameLayout exitAdPlaceholder;
    public FrameLayout exitTempLayout;
    public LinearLayout adContainer;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdContainer;
    public NativeBannerAd nativeBannerAd;
    public SmartTabLayout tabLayout;
    public Toolbar toolbar;
    public ViewPager viewPager;

    /**
     * Assigned outside this class; onActivityResult sends it message 1 only when it is non-null.
     */
    public static Handler refreshHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_download);

        BrowserFragment.overlayOpen = true;
        exitAdPlaceholder = findViewById(R.id.exit_fl_adplaceholder);
        exitTempLayout = findViewById(R.id.exit_lytTemp);
        nativeAdContainer = findViewById(R.id.exit_native_ad_container);
        // getActiveNetworkInfo returns null when there is no active network, hence the null check
        // before isConnected.
        NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean connected = false;
        if (activeNetwork != null && activeNetwork.isConnected()) {
            connected = true;
        }
        // Without a connection no banner ad is requested and nativeBannerAd stays null.
        if (connected) {
            nativeBannerAd = new NativeBannerAd(this, "");
            nativeBannerAd.setAdListener(new AllDownloadFbAdListener(this));
            nativeBannerAd.loadAd();
        }
        tabLayout = findViewById(R.id.tab_download);
        viewPager = findViewById(R.id.viewpager_download);
        toolbar = findViewById(R.id.toolbar_download);
        // SmartTabLayout builds its tabs from the pager's adapter, so the adapter is attached
        // before setViewPager is called.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager);
        setSupportActionBar(toolbar);
        // The toolbar arrow reuses onBackPressed, so both ways out show the interstitial and reset
        // the overlay flag.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        instance = this;
        AnalyticsHelper.showInterstitial(this);
    }

    @Override
    public void onBackPressed() {
        AnalyticsHelper.showInterstitial(this);
        // Clears the flag that onCreate set, before the activity finishes.
        BrowserFragment.overlayOpen = false;
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the result of a delete request.
        if (resultCode == RESULT_OK && requestCode == 2) {
            if (refreshHandler != null) {
                Message message = new Message();
                message.what = 1;
                refreshHandler.sendMessage(message);
            }
            Toast.makeText(this, "Delete successfully", Toast.LENGTH_SHORT).show();
            // After the handler message and the toast, AllDownloadRefreshRunnable runs 500 ms
            // later on a Handler bound to the calling thread's looper.
            new Handler().postDelayed(new AllDownloadRefreshRunnable(this), 500);
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only for positions whose fragment the FragmentManager
     * does not already hold, so each page is built once and reused.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Titles line up with the fragments built in getItem; getCount returns a fixed 3 to match these titles.
         */
        public String[] titles = {"Progress", "Videos", "Images"};

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
            return titles[position];
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives DownloadProgressFragment and 1 gives DownloadingFragment; every
            // other position, in practice 2, falls through to SavedVideosFragment.
            if (position == 0) {
                return new DownloadProgressFragment();
            }
            if (position == 1) {
                return new DownloadingFragment();
            }
            return new SavedVideosFragment();
        }
    }
}
