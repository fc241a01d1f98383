package videodownloader.allhd.video.downloaderfast.Activity;

import ads.AnalyticsHelper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.browser.WhatsappStatusFragment;
import app.browser.DownloadsVideoFragment;

import app.ads2.WhatsappNativeAdListener;

import videodownloader.allhd.video.downloaderfast.R;

public class WhatsappActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    public Toolbar toolbar;
    public NativeAdLayout exitNativeAdContainer;
    public FrameLayout exitAdPlaceholder, exitTempLayout;
    public NativeBannerAd bannerAd;
    public NativeAd nativeAd;
    public LinearLayout adContainerLayout;

    public static final int DEFAULT_TAB_INDEX = 0;

    @Override
    public void onBackPressed() {

        AnalyticsHelper.showInterstitial(this);
        BackPressHelper.handleBackPress();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_whatsapp);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(getResources().getColor(R.color.background));
        }
        //Add for Native Ad
        exitAdPlaceholder = findViewById(R.id.exit_fl_adplaceholder);
        exitTempLayout = findViewById(R.id.exit_lytTemp);
        exitNativeAdContainer = findViewById(R.id.exit_native_ad_container);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isconnected = networkInfo != null && networkInfo.isConnected();
        if (isconnected) {
            bannerAd = new NativeBannerAd(this, "");
            bannerAd.setAdListener(new WhatsappNativeAdListener(this));
            bannerAd.loadAd();
        }
        viewPager = findViewById(R.id.whatsapp_viewpager);
        tabLayout = findViewById(R.id.whatsapp_tablayout);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        viewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager(), WhatsappActivity.this));
        viewPager.setOffscreenPageLimit(2);


        tabLayout.setViewPager(viewPager);
        tabLayout.setSmoothScrollingEnabled(true);

        AnalyticsHelper.showInterstitial(this);
    }


    public class TabsPagerAdapter extends FragmentPagerAdapter {


        final int PAGE_COUNT = 2;
        public String[] tabTitles = new String[]{"Video", "Images"};

        public TabsPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:

                    return new DownloadsVideoFragment();
                case 1:
                    return new WhatsappStatusFragment();

            }
            return null;
        }

    }
}
