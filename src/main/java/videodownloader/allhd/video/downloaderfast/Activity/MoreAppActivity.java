/*
 * Shows a three-column grid of other apps taken from the static SplashScreenActivity.appList. When
 * a network is connected, it also starts loading a native banner ad. The shared list is shuffled
 * in place on every open, so the new order is also what any other reader of that static list sees.
 * When the list is null or empty, the grid is left as the layout defines it and space_for stays
 * visible. The toolbar's navigation button takes the same path as the system back press.
 */
package videodownloader.allhd.video.downloaderfast.Activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Collections;

import app.moreapp.AppListAdapter;

import app.moreapp.MoreAppFbAdListener;

import videodownloader.allhd.video.downloaderfast.R;

public class MoreAppActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public RecyclerView appRecycler;
    public TextView spaceText;

    public FrameLayout nativeBottom;
    public LinearLayout bottomContainer;
    public FrameLayout tempAdLayout;
    public static final int initialAdState = 0;
    public FrameLayout placeholderAdContainer;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdContainer;
    public NativeBannerAd nativeBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        spaceText = findViewById(R.id.space_for);
        appRecycler = findViewById(R.id.recyclerviewApp);
        toolbar = findViewById(R.id.toolbar_moreapp);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        nativeBottom = findViewById(R.id.moreapp_linear_bottom);
        placeholderAdContainer = findViewById(R.id.moreapp_fl_adplaceholder);
        tempAdLayout = findViewById(R.id.moreapp_lytTemp);
        nativeAdContainer = findViewById(R.id.moreapp_native_ad_container);


        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        boolean connected = netInfo != null && netInfo.isConnected();
        // The ad loads only while a network is connected. Its listener is given this activity;
        // offline, no ad object is created at all.
        if(connected) {
            nativeBannerAd = new NativeBannerAd(MoreAppActivity.this, "");
            nativeBannerAd.setAdListener(new MoreAppFbAdListener(MoreAppActivity.this));
            nativeBannerAd.loadAd();
        }

        if (SplashScreenActivity.appList != null && !SplashScreenActivity.appList.isEmpty()) {
        spaceText.setVisibility(View.GONE);
        // Shuffling must happen before the adapter is created so the grid shows the new order.
        // AppListAdapter receives the shared list itself.
        Collections.shuffle(SplashScreenActivity.appList);
        appRecycler.setVisibility(View.VISIBLE);
        // Span count 3 puts three apps in each row, so seven apps fill two full rows and one more.
        appRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        appRecycler.setAdapter(new AppListAdapter(this, SplashScreenActivity.appList));

        }
    }


}
