/*
 * Shows the home screen with two entry tiles, a banner ad and an exit path. onCreate builds a
 * non-cancelable exit dialog whose three buttons all report to this activity's onClick, gives each
 * tile its own click listener, creates the process-wide AppOpenManager when needed, shows an
 * interstitial and loads a medium-rectangle banner. A back press opens ExitActivity when a network
 * is connected and shows the exit dialog otherwise. When the static shouldReload flag is true on
 * resume, one more interstitial is shown and the flag is cleared.
 */
package videodownloader.allhd.video.downloaderfast.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.screen.HomeAdListener;
import app.screen.HomeBrowserClickListener;
import app.screen.HomeStatusClickListener;

import ads.AdIds;
import ads.AnalyticsHelper;

import videodownloader.allhd.video.downloaderfast.App;
import videodownloader.allhd.video.downloaderfast.AppOpenManager;
import videodownloader.allhd.video.downloaderfast.MoreApp.ExitActivity;
import videodownloader.allhd.video.downloaderfast.R;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout videoLayout, statusLayout;
    public TextView yesButton, noButton, rateUsButton;
    public Dialog exitDialog;
    /**
     * Static and public, so any class can set it. onResume reads it, resets it to false and shows
     * an interstitial, so each time it is set true it yields at most one extra interstitial.
     */
    public static boolean shouldReload = false;
    /** The app-open ad manager; a second one would load and show its ads twice. */
    public static AppOpenManager appOpenManager;
    /** The banner; onDestroy destroys it. */
    public AdView mAdView;


    @Override
    public void onBackPressed() {

        // Online: open the exit screen; offline: show the exit dialog
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check below is
        // what sends an offline device to the dialog branch.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        boolean connected = netInfo != null && netInfo.isConnected();
        if (connected) {
            startActivity(new Intent(HomeActivity.this, ExitActivity.class));
        } else {
            // Returning here keeps a second back press from calling show on a dialog that is
            // already on screen.
            if (exitDialog != null && exitDialog.isShowing()) {
                return;
            }
            // exitDialog is assigned in onCreate, so it is null only if a back press arrives
            // before onCreate has run; the check skips the dialog in that case.
            if (exitDialog != null) {
                exitDialog.show();
            }

        }

    }

    @Override
    public void onClick(View view) {
        // One listener serves the three exit dialog buttons; Yes closes the dialog, then every
        // activity in this task through finishAffinity.
        if (view.getId() == R.id.yes) {
            exitDialog.dismiss();
            finishAffinity();
        } else if (view.getId() == R.id.no) {
            exitDialog.dismiss();
        } else if (view.getId() == R.id.rateus) {
            String packageName = HomeActivity.this.getPackageName();
            try {
                // The market: scheme opens the store app. If no app handles it,
                // ActivityNotFoundException sends the same package id to the store's web page
                // instead.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }

            // Runs after either launch attempt, so the dialog is closed whether the store app or
            // the web page opened.
            exitDialog.dismiss();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        exitDialog = new Dialog(HomeActivity.this);
        exitDialog.setContentView(R.layout.exitdialog);
        // A transparent window background leaves only the exitdialog layout's own drawing visible
        // around its content.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Because the dialog can't be cancelled, back presses and outside taps leave it open; only
        // the Yes, No and rate-us handlers dismiss it.
        exitDialog.setCancelable(false);

        yesButton = exitDialog.findViewById(R.id.yes);
        rateUsButton = exitDialog.findViewById(R.id.rateus);
        noButton = exitDialog.findViewById(R.id.no);

        // All three buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        yesButton.setOnClickListener(HomeActivity.this);
        rateUsButton.setOnClickListener(HomeActivity.this);
        noButton.setOnClickListener(HomeActivity.this);

        TextView  textView = findViewById(R.id.space_for);

        videoLayout = findViewById(R.id.video_downloader);
        statusLayout = findViewById(R.id.status_downloader);
        RelativeLayout relativeLayout = findViewById(R.id.home_layout);

        videoLayout.setOnClickListener(new HomeBrowserClickListener(this));
        statusLayout.setOnClickListener(new HomeStatusClickListener(this));

        // One AppOpenManager for the process, created only when no app-open ad is loaded yet and
        // the App instance exists.
        if(AppOpenManager.appOpenAd == null && appOpenManager == null){
            if (App.instance != null) {
                appOpenManager = new AppOpenManager(App.instance);
            }

        }

        AnalyticsHelper.showInterstitial(this);

        LinearLayout ll_banner = findViewById(R.id.ll_banner);
        // The banner is built in code and added to ll_banner. Its unit id and size are both set
        // before loadAd, which the ads library needs before it will load.
        mAdView = new AdView(this);
        mAdView.setAdUnitId(AdIds.bannerAdId);
        ll_banner.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new HomeAdListener(HomeActivity.this));

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // mAdView is assigned in onCreate, so it is non-null here once onCreate has completed.
        mAdView.destroy();
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (shouldReload) {
            shouldReload = false;
            AnalyticsHelper.showInterstitial(this);
        }

    }

}
