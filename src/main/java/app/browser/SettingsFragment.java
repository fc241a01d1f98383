/*
 * Settings screen for the browser. It reads and writes preferences in one private
 * SharedPreferences file and shows the current values. It opens CheckListDialog for text size,
 * search engine and user agent, and reports actions to the host activity as bundles with "from"
 * and "action" entries. onAttach supplies listener, prefs and context. onCreateView inflates
 * rootView, and onViewCreated then calls loadSettingsData, which depends on all of those.
 * loadSettingsData also starts a native ad request when online, which SettingsAdListener renders.
 * closeSettings clears BrowserFragment's overlay flag and asks the host to close the screen.
 */
package app.browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

import base.FragmentInteractionListener;
import base.BaseFragment;
import androidx.appcompat.app.AppCompatActivity;
import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.Activity.MoreAppActivity;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.CheckItem;

public class SettingsFragment extends BaseFragment {

    /**
     * Set in onCreateView; loadSettingsData looks up the ad views through it, so it must not run
     * before inflation.
     */
    public View rootView;

    /**
     * Shown by loadSettingsData when an ad request starts and hidden by SettingsAdListener once an
     * ad loads.
     */
    public FrameLayout tempBigLayout;
    public Space spacer;
    /**
     * Screen height in pixels, set by loadSettingsData; it sizes both the spacer and the ad media
     * view.
     */
    public int screenHeight;
    public NativeAdLayout nativeAdContainer;
    /**
     * The ad of the current request. Each loadSettingsData call replaces it, and
     * SettingsAdListener renders only an ad identical to this reference, so callbacks from earlier
     * requests are ignored.
     */
    public NativeAd facebookAd;
    public LinearLayout nativeAdView;
    public com.google.android.gms.ads.nativead.NativeAd adMobAd;

    // ArrayList
    public ArrayList<CheckItem> searchEngineItems; // Search engine item list
    public ArrayList<CheckItem> userAgentItems; // User agent item list
    public ArrayList<CheckItem> textZoomItems; // Text zoom item list

    // Variables
    public SharedPreferences prefs;
    /**
     * Assigned in onAttach and cleared in onDetach, so it is usable only while the fragment is
     * attached.
     */
    public Context context;

    // Constants
    public static final int REQUEST_NONE = 0;

    // UI Views
    public Switch adBlockSwitch;
    public Switch noPictureSwitch;
    public Switch locationSwitch;
    public Switch restoreSwitch;
    public RelativeLayout textSizeLayout;
    public RelativeLayout privacyPolicyLayout;
    public TextView currentTextSize;
    public TextView currentSearchEngine;
    public TextView currentUserAgent;
    public FrameLayout adPlaceholder,fallbackAdPlaceholder;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The host activity, assigned in onAttach and set to null in onDetach; every action bundle
     * goes through it.
     */
    public FragmentInteractionListener listener;

    public SettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Handles the back key by closing the settings.
     */
    @Override
    public boolean onBackPressed() {
        closeSettings();
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentInteractionListener; otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

        // This is the same file name saveBooleanPref writes to, so switch changes are visible
        // through prefs.
        this.prefs = context.getSharedPreferences(getString(R.string.pref_file_name), Context.MODE_PRIVATE);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // The overlay flag is raised when the view is created and lowered in closeSettings.
        BrowserFragment.overlayOpen = true;
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, code that uses listener or context, such as closeSettings, the switch
        // handlers and loadSettingsData, would hit null.
        listener = null;
        context = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Toolbar
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSettings();
            }
        });

        // Update preference data
        loadSettingsData();

        // UI Bindings

        privacyPolicyLayout = (RelativeLayout) view.findViewById(R.id.privacy_policy);
        ImageView imageBack = (ImageView) view.findViewById(R.id.common_img_back);

        currentSearchEngine = (TextView) view.findViewById(R.id.cur_search_engine);
        // The defaults "Google" and "Android" match the defaults in loadSettingsData, so the label
        // and the checked list item agree when nothing is stored.
        currentSearchEngine.setText(prefs.getString(getString(R.string.pref_key_search_engine), "Google"));

        currentUserAgent = (TextView) view.findViewById(R.id.cur_user_agent);
        currentUserAgent.setText(prefs.getString(getString(R.string.pref_key_user_agent), "Android"));

        adBlockSwitch = (Switch) view.findViewById(R.id.ad_block_switch);
        // Ad blocking defaults to on and the other switches default to off. Initial states are set
        // before the change listeners are attached further down, so restoring them neither writes
        // preferences nor notifies the host.
        adBlockSwitch.setChecked(prefs.getBoolean(getString(R.string.pref_key_ad_block), true));

        noPictureSwitch = (Switch) view.findViewById(R.id.no_picture_switch);
        noPictureSwitch.setChecked(prefs.getBoolean(getString(R.string.pref_key_no_picture), false));

        locationSwitch = (Switch) view.findViewById(R.id.location_switch);
        locationSwitch.setChecked(prefs.getBoolean(getString(R.string.pref_key_location_access), false));

        restoreSwitch = (Switch) view.findViewById(R.id.restore_switch);
        restoreSwitch.setChecked(prefs.getBoolean(getString(R.string.pref_key_restore_tabs), false));

        RelativeLayout restoreLayout = (RelativeLayout) view.findViewById(R.id.restore_layout);

        textSizeLayout = (RelativeLayout) view.findViewById(R.id.text_size_layout);
        currentTextSize = (TextView) view.findViewById(R.id.cur_text_size);

        String textSize = prefs.getString(getString(R.string.pref_key_text_zoom_size), "100");

        // The label falls back to "Normal" when the stored zoom matches no item. For example, a
        // stored "150" finds the item titled "Large". The sizes are distinct, so at most one item
        // matches.
        String textSizeTitle = "Normal";
        for(CheckItem item : textZoomItems) {
            if(item.getValue().equals(textSize)) {
                textSizeTitle = item.getTitle();
            }
        }

        currentTextSize.setText(textSizeTitle);

        // Opens the privacy policy address in whichever app handles ACTION_VIEW for it.
        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = SettingsFragment.this;
                String url = null;
                url = "https://privacy-policy.example/privacy.html";

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                fragment.startActivity(i);

            }
        });
        // Onclick listeners
        textSizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lists are reloaded on every tap so the checked item reflects the current
                // stored value. Each reload also starts a new ad request when online. The third
                // argument is the preference key for the list, and all three dialogs share the tag
                // "check_list_dialog".
                loadSettingsData();

                CheckListDialog.newInstance(
                        getString(R.string.text_size),
                        textZoomItems,
                        getString(R.string.pref_key_text_zoom_size)
                ).show(getFragmentManager(), "check_list_dialog");
            }
        });

        RelativeLayout searchEngineLayout = (RelativeLayout) view.findViewById(R.id.search_engine_layout);
        searchEngineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSettingsData();
                CheckListDialog.newInstance(
                        getString(R.string.search_engine),
                        searchEngineItems,
                        getString(R.string.pref_key_search_engine)
                ).show(getFragmentManager(), "check_list_dialog");
            }
        });

        RelativeLayout userAgentLayout = (RelativeLayout) view.findViewById(R.id.user_agent_layout);
        userAgentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSettingsData();
                CheckListDialog.newInstance(
                        getString(R.string.ua),
                        userAgentItems,
                        getString(R.string.pref_key_user_agent)
                ).show(getFragmentManager(), "check_list_dialog");
            }
        });

        adBlockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is written to preferences straight away through saveBooleanPref.
                saveBooleanPref(SettingsFragment.this, getString(R.string.pref_key_ad_block), isChecked);
            }
        });

        noPictureSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveBooleanPref(SettingsFragment.this, getString(R.string.pref_key_no_picture), isChecked);
                // No-picture and location changes also tell the host with action
                // "upgrade_browser_setting"; ad block and restore changes are only saved.
                Bundle bundle = new Bundle();
                bundle.putString("from", "settings_fragment");
                bundle.putString("action", "upgrade_browser_setting");
                listener.handleAction(bundle);
            }
        });

        locationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveBooleanPref(SettingsFragment.this, getString(R.string.pref_key_location_access), isChecked);

                Bundle bundle = new Bundle();
                bundle.putString("from", "settings_fragment");
                bundle.putString("action", "upgrade_browser_setting");
                listener.handleAction(bundle);
            }
        });

        restoreSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveBooleanPref(SettingsFragment.this, getString(R.string.pref_key_restore_tabs), isChecked);
            }
        });

        RelativeLayout clearDataLayout = (RelativeLayout) view.findViewById(R.id.clear_data_layout);
        clearDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host opens the clear-data screen in response to the action
                // "show_clear_data_fragment".
                Bundle bundle = AppUtils.createBundle("from", "settings_fragment", "action", "show_clear_data_fragment");
                listener.handleAction(bundle);
            }
        });

        RelativeLayout moreApp = (RelativeLayout) view.findViewById(R.id.moreApp);
        moreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MoreAppActivity.class));
            }
        });

        RelativeLayout shareApp = (RelativeLayout) view.findViewById(R.id.shareApp);
        shareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = SettingsFragment.this;
                // The share text uses a fixed package id, while the rate handler below uses
                // context.getPackageName(). Any exception here, including having no share target,
                // is caught and ignored.
                String packageName = "videodownloader.allhd.video.downloaderfast";
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, fragment.getResources().getString(R.string.app_name));
                    String sAux = "\nLet me recommend you this application\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + packageName + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    fragment.startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
            }
        });
        RelativeLayout rateApp = (RelativeLayout) view.findViewById(R.id.rateApp);
        rateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String AppPackageName = context.getPackageName(); /* app package name */
                // The store app is tried through the market scheme first; if no activity handles
                // it, the web store page is opened instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + AppPackageName)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + AppPackageName)));
                }
            }
        });

        adPlaceholder = (FrameLayout) view.findViewById(R.id.fl_ad_placeholder);

        LinearLayout topLayout = (LinearLayout) view.findViewById(R.id.settings_layout);
        LinearLayout commonBarLayout = (LinearLayout) view.findViewById(R.id.common_top_bar_layout);
        RelativeLayout contentLayout = (RelativeLayout) view.findViewById(R.id.no_picture_layout);

    }

    /**
     * Closes the settings window and returns to the browser fragment
     */
    public final void closeSettings() {
        // The overlay flag is cleared before the host is asked, through the action
        // "close_settings_fragment", to close the screen.
        BrowserFragment.overlayOpen = false;
        Bundle bundle = AppUtils.createBundle("from", "settings_fragment", "action", "close_settings_fragment");
        listener.handleAction(bundle);
    }

    /**
     * Save a boolean value into the shared preferences
     *
     * @param fragment the fragment whose context is used
     * @param key      the preferences key
     * @param value    the value to save
     */
    public static void saveBooleanPref(SettingsFragment fragment, String key, Boolean value) {
        // Opens the same file as prefs through the fragment's context, so the fragment must be
        // attached. apply() updates the in-memory preferences at once and writes to disk in the
        // background.
        SharedPreferences.Editor editor = fragment.context.getSharedPreferences(fragment.getString(R.string.pref_file_name), Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }


    /**
     * Binds the ad views, starts loading a native ad when online and
     * loads all preference data to put into the arraylists
     */
    public final void loadSettingsData() {
        // The ad views are looked up from rootView again on every call.
        tempBigLayout = rootView.findViewById(R.id.lytTempBig);
        spacer = rootView.findViewById(R.id.space);
        nativeAdContainer = rootView.findViewById(R.id.native_ad_container);
        fallbackAdPlaceholder = rootView.findViewById(R.id.fl_adplaceholder);


        // The spacer gets a fifth of the display height in pixels at full width; for example, 2000
        // px gives 400 px.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        AppUtils.newBuilder(".......................space.....................").append(spacer).toString();
        ViewGroup.LayoutParams params = spacer.getLayoutParams();
        params.height = screenHeight / 5;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;

        spacer.setLayoutParams(params);

        // Online means an active network that reports itself connected; when offline, no ad is
        // requested and tempBigLayout keeps its current visibility.
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            connected = true;
        }
        if (connected) {
            tempBigLayout.setVisibility(View.VISIBLE);
            // Each call makes a new ad object and replaces facebookAd, which makes any earlier
            // request stale for SettingsAdListener.
            facebookAd = new NativeAd(context, (String) null);
            facebookAd.loadAd();
            facebookAd.setAdListener(new SettingsAdListener(this));
        }
        // The lists are replaced rather than cleared, so a list already handed to an earlier
        // dialog is not modified here.
        searchEngineItems = new ArrayList<>();
        userAgentItems = new ArrayList<>();
        textZoomItems = new ArrayList<>();

        // Titles and sizes pair by index, and the stored value is compared as an exact string. For
        // example, "75" checks "Small"; a value outside the five sizes leaves every item
        // unchecked.
        String textZoom = prefs.getString(getString(R.string.pref_key_text_zoom_size), "100");
        String[] textZoomTitles = {"Largest", "Large", "Normal", "Small", "Smallest"};
        String[] textZoomSizes = {"200", "150", "100", "75", "50"};

        for (int i = 0; i < textZoomTitles.length; i++) {
            textZoomItems.add(new CheckItem(textZoomTitles[i], textZoomSizes[i], textZoom.equals(textZoomSizes[i])));
        }

        // Search engine and user agent are compared ignoring case, so a stored "bing" checks
        // "Bing". Each item uses the same string as both title and value.
        String searchEngine = prefs.getString(getString(R.string.pref_key_search_engine), "Google");
        String userAgent = prefs.getString(getString(R.string.pref_key_user_agent), "Android");

        // Arrays
        String[] searchEngines = {"Google", "Bing", "Yahoo", "DuckDuckGo", "Baidu", "Yandex"};
        String[] userAgents = {"Android", "iPhone", "iPad", "PC"};
        for (int i = 0; i < searchEngines.length; i++) {
            String SE = searchEngines[i];
            searchEngineItems.add(new CheckItem(SE, SE, SE.toLowerCase().equals(searchEngine.toLowerCase())));
        }

        for (int i = 0; i < userAgents.length; i++) {
            String UA = userAgents[i];
            userAgentItems.add(new CheckItem(UA, UA, UA.toLowerCase().equals(userAgent.toLowerCase())));
        }
    }

}
