/*
 * Shows video categories from the API as swipeable tabs, each tab a CategoryVideoFragment for that
 * category's index. onCreate builds a loading dialog, loads a native banner ad when connected, and
 * either calls loadCategories or shows the no-internet view with its retry button. loadCategories
 * makes two chained calls: a token request, then a category request that sends the token as a
 * Bearer header. Any null body or failure ends in showRetry. The static activeInstance points to
 * this screen from onCreate until its own onDestroy.
 */
package videodownloader.allhd.video.downloaderfast.Activity;

import ads.AnalyticsHelper;

import api.ApiClient;
import api.ApiService;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import app.browser.CategoryVideoFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.screen.BackClickListener;
import app.screen.InternetCheckClickListener;
import app.screen.StatusNativeAdListener;

import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.Token;
import videodownloader.allhd.video.downloaderfast.models.catListModel;

public class StatusAllDataActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    public Toolbar toolbar;
    public ApiService apiService;
    public LinearLayout noInternetLayout;
    public TextView retryButton;
    public Dialog loadingDialog;
    /**
     * Static reference to the most recently created instance; onDestroy clears it only when it
     * still points to the instance being destroyed.
     */
    public static Activity activeInstance;
    /**
     * Starts empty and is replaced by the list from a successful category response;
     * CategoryPagerAdapter is given the same list.
     */
    public ArrayList<catListModel.categorydata> categories = new ArrayList<>();
    public NativeAdLayout exitNativeAdContainer;
    public FrameLayout exitAdPlaceholder, exitTempLayout;
    public NativeBannerAd bannerAd;
    public NativeAd nativeAd;
    public LinearLayout adContainerLayout;

    /**
     * Requests an interstitial and runs BackPressHelper, then the default back handling, which
     * finishes this activity.
     */
    @Override
    public void onBackPressed() {
        AnalyticsHelper.showInterstitial(this);
        BackPressHelper.handleBackPress();
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_status_cat_data);
        activeInstance = this;
        //_________________Dialog Loader_________________//
        loadingDialog = new Dialog(this);
        // The transparent window background lets the dialog layout's own shape show. Because the
        // dialog is not cancelable, back presses do not close it; the success and retry paths
        // dismiss it.
        loadingDialog.setContentView(R.layout.data_dialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        //Add for Native Ad
        exitAdPlaceholder = findViewById(R.id.exit_fl_adplaceholder);
        exitTempLayout = findViewById(R.id.exit_lytTemp);
        exitNativeAdContainer = findViewById(R.id.exit_native_ad_container);
        // The native banner ad is loaded only with a connected network, and StatusNativeAdListener
        // receives its events along with this activity.
        if (isNetworkAvailable()) {
            bannerAd = new NativeBannerAd(this, "");
            bannerAd.setAdListener(new StatusNativeAdListener(this));
            bannerAd.loadAd();
        }
        apiService = ApiClient.getInstance().create(ApiService.class);
        noInternetLayout = findViewById(R.id.nointernet);
        retryButton = findViewById(R.id.retry);

        tabLayout = findViewById(R.id.tab_status);
        toolbar = findViewById(R.id.toolbar_status);
        setSupportActionBar(toolbar);
        viewPager = findViewById(R.id.status_viewpager);

        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        retryButton.setOnClickListener(new InternetCheckClickListener(this));

        // Connectivity is checked once at creation to choose between loading and the no-internet
        // view; the interstitial request after it runs in both cases.
        if (isNetworkAvailable()) {
            noInternetLayout.setVisibility(View.GONE);
            loadCategories();
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
        AnalyticsHelper.showInterstitial(this);
    }

    /**
     * Retrofit on Android delivers both callbacks on the main thread, so they update views
     * directly.
     */
    public void loadCategories() {
        // Show loading indicator
        if (!isFinishing()) {
            // The isFinishing check keeps the dialog from being shown on a finishing activity,
            // whose window may already be gone.
            loadingDialog.show();
        }

        // Fetch token and categories
        apiService.getToken().enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                // Retrofit gives a null body for non-2xx responses. That case goes to this
                // callback's onFailure with a null Throwable, so it also ends in showRetry.
                Token token = response.body();
                if (token == null) {
                    onFailure(call, null);
                    return;
                }
                // For example, a token "abc" becomes the header value "Bearer abc".
                String bearerToken = "Bearer " + token.token;

                // Now load categories with the token
                apiService.getCategories(bearerToken).enqueue(new Callback<catListModel>() {
                    @Override
                    public void onResponse(Call<catListModel> call, Response<catListModel> response) {
                        catListModel categoryList = response.body();
                        if (categoryList != null) {
                            // Each success replaces the list and sets a new adapter, so a retry
                            // rebuilds all tabs. setViewPager builds the tabs from the adapter's
                            // titles, so it must run after setAdapter.
                            categories = categoryList.data;
                            CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager(), StatusAllDataActivity.this, categories);
                            viewPager.setAdapter(adapter);
                            tabLayout.setViewPager(viewPager); // Link the TabLayout with the ViewPager

                            noInternetLayout.setVisibility(View.GONE);
                            loadingDialog.dismiss();
                        } else {
                            showRetry();
                        }
                    }

                    @Override
                    public void onFailure(Call<catListModel> call, Throwable t) {
                        showRetry();
                    }
                });

            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                showRetry();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Because of the identity check, a newer instance's reference stays in place when an older
        // instance is destroyed after it.
        super.onDestroy();
        // The static reference goes with the screen, so a finished screen is not kept alive.
        if (activeInstance == this) {
            activeInstance = null;
        }
    }

    /** A failed load closes the loading dialog and offers the retry view. */
    public void showRetry() {
        loadingDialog.dismiss();
        noInternetLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns false when there is no active network; a true result does not show whether the API
     * server can be reached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Tab titles come from cat_name, and each fragment gets cat_index under the "catIndex"
     * argument key. FragmentPagerAdapter calls getItem only when no fragment exists yet for a
     * position, so each page's argument is set once.
     */
    public class CategoryPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<catListModel.categorydata> categories;

        public CategoryPagerAdapter(FragmentManager fm, Context context, ArrayList<catListModel.categorydata> categories) {
            super(fm);
            this.categories = categories;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).cat_name;
        }

        @Override
        public Fragment getItem(int position) {
            // Pass cat_index to the fragment
            int catIndex = categories.get(position).cat_index;
            Fragment fragment = new CategoryVideoFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("catIndex", catIndex);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
