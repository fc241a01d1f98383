/*
 * Shows an exit confirmation screen whose buttons close the whole task, return to the previous
 * screen, or open the app's store listing. On creation it starts loading an interstitial through
 * AnalyticsHelper. When a network connection is active, it also loads a native banner ad whose
 * listener receives this activity. The back key is swallowed, so the screen can only be left
 * through its buttons, and onDestroy destroys any ad objects that exist.
 */
package videodownloader.allhd.video.downloaderfast.MoreApp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.nativead.NativeAd;

import ads.AnalyticsHelper;

import app.moreapp.ExitAdListener;

import androidx.appcompat.app.AppCompatActivity;

import videodownloader.allhd.video.downloaderfast.AppOpenManager;
import videodownloader.allhd.video.downloaderfast.R;

public class ExitActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView yesButton, noButton, rateUsButton;
    public LinearLayout adContainer;
    public FrameLayout adPlaceholder, tempLayout, bottomLayout;
    public NativeAd nativeAd;
    public NativeAdLayout adLayout;
    public NativeBannerAd bannerAd;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onClick(View view) {
        // Buttons are told apart by view id, so all three share this one listener; any other view
        // id does nothing.
        if (view.getId() == R.id.yes) {
            // Static AppOpenManager state is changed before the task closes: the flag is set to
            // true and its cached ad reference is dropped.
            AppOpenManager.isShowingAd = true;
            AppOpenManager.appOpenAd = null;
            // finishAffinity finishes this activity and the ones beneath it in the task that share
            // its affinity, not only this screen.
            finishAffinity();
        } else if (view.getId() == R.id.no) {
            finish();
        } else if (view.getId() == R.id.rateus) {
            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            try {
                // The market scheme is tried first; on a device with no activity for it,
                // startActivity throws ActivityNotFoundException and the web address below is
                // opened instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                anfe.printStackTrace();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
    }

    /**
     * The body is empty and super is not called, so the back key neither finishes nor leaves this
     * screen.
     */
    @Override
    public void onBackPressed() {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_activity);
        AnalyticsHelper.loadInterstitial(this);
        bottomLayout = findViewById(R.id.exit_linear_bottom);
        adPlaceholder = findViewById(R.id.exit_fl_adplaceholder);
        tempLayout = findViewById(R.id.exit_lytTemp);
        adLayout = findViewById(R.id.exit_native_ad_container);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null test must come
        // first; with no connection no banner ad is created and bannerAd stays null.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (isConnected) {
            bannerAd = new NativeBannerAd(this, "");
            ExitAdListener adListener = new ExitAdListener(this);
            // The listener is given this activity before loadAd starts, so it is in place for the
            // load's result.
            bannerAd.setAdListener(adListener);
            bannerAd.loadAd();
        }

        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        rateUsButton = findViewById(R.id.rateus);
        // All three buttons route to onClick above.
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        rateUsButton.setOnClickListener(this);
        RecyclerView exitRecyclerView = findViewById(R.id.recyclerviewApp);

    }

    @Override
    public void onDestroy() {
        // The ads hold their listeners, which hold this activity.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

}
