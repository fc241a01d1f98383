/*
 * Shows a single-choice list of CheckItem entries in a dialog and stores the tapped item's value
 * in the app's preference file, under the key given at creation. newInstance packs the title,
 * items and preference key into arguments, and onCreate reads them back. onViewCreated binds the
 * items to a CheckListAdapter. After a tap, the dialog updates the matching summary label on the
 * fragment tagged "settings_fragment". For user agent and text size it asks the host to apply
 * settings to open tabs, and for text size it also reloads the current page. Then it closes
 * itself.
 */
package app.browser;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import app.download.ui.CheckListAdapter;
import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.Activity.BrowserActivity;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.CheckItem;

public class CheckListDialog extends DialogFragment {


    /**
     * Held between onAttach and onDetach; the click handler uses it to reach preferences.
     */
    public Context context;
    public ListView listView;
    public String title;
    public String prefKey;
    public ArrayList<CheckItem> items;
    public CheckListAdapter adapter;

    /**
     * The data list must hold Parcelable items, since it travels through the arguments bundle.
     * With an empty spPrefKey, taps move the checkmark but nothing is persisted.
     */
    public static CheckListDialog newInstance(String title, ArrayList data, String spPrefKey) {
        CheckListDialog checkListDialog = new CheckListDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putParcelableArrayList("data", data);
        args.putString("sp_key", spPrefKey);
        checkListDialog.setArguments(args);

        return checkListDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getArguments() != null) {
            title = getArguments().getString("title");
            // Without arguments, title, items and prefKey all stay null.
            items = getArguments().getParcelableArrayList("data");
            prefKey = getArguments().getString("sp_key");
        }

        setStyle(STYLE_NO_FRAME, R.style.MiddleDialogStyle);



    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView titleView = view.findViewById(R.id.check_list_title);
        titleView.setText(title);

        listView = view.findViewById(R.id.check_list);

        // The adapter and the click handler share the same items list. Changing checked flags
        // there and calling notifyDataSetChanged is enough to redraw.
        adapter = new CheckListAdapter(context, items);
        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //reset your items
                for (CheckItem checkItem : items) {
                    checkItem.setChecked(false);
                }


                //then update your item and notify it
                CheckItem m = items.get(i);
                // Clearing every flag before setting the tapped one keeps exactly one item
                // checked.
                m.setChecked(true);


                String value = m.getValue();
                // Saves only when both the key and the item value are non-empty. apply updates the
                // in-memory preferences at once and writes to disk asynchronously.
                if (!TextUtils.isEmpty(prefKey) && !TextUtils.isEmpty(value)) {
                    SharedPreferences.Editor editor = context.getSharedPreferences(getString(R.string.pref_file_name),
                            Context.MODE_PRIVATE).edit();
                    editor.putString(prefKey, value);
                    editor.apply();
                }
                // re-render the data
                adapter.notifyDataSetChanged();

                // get the settings fragment

                SettingsFragment settingsFragment = (SettingsFragment) getFragmentManager().findFragmentByTag("settings_fragment");
                // When no settings fragment is found, the dialog stays open after the tap; the
                // label update and dismiss happen only when it exists.
                if (settingsFragment != null) {
                    String id = prefKey;
                    String currentTitle = m.getTitle();
                    // prefKey is matched against the settings fragment's own key strings. The
                    // search engine branch only updates the label and does not notify the tabs.
                    if (id.equals(settingsFragment.getString(R.string.pref_key_user_agent))) {
                        settingsFragment.currentUserAgent.setText(currentTitle);
                        applyToTabs(settingsFragment);
                    } else if (id.equals(settingsFragment.getString(R.string.pref_key_search_engine))) {
                        settingsFragment.currentSearchEngine.setText(currentTitle);
                    } else if (id.equals(settingsFragment.getString(R.string.pref_key_text_zoom_size))) {
                        settingsFragment.currentTextSize.setText(currentTitle);
                        applyToTabs(settingsFragment);
                        // Reload web page
                        if (settingsFragment.context != null) {
                            // The reload needs the settings fragment still attached and a current
                            // tab with a web view. It runs after the settings have been sent to
                            // the tabs.
                            BrowserActivity browser = (BrowserActivity) settingsFragment.context;
                            if (browser.getCurrentTab() != null && browser.getCurrentTab().browserTab != null)
                                browser.getCurrentTab().browserTab.webCreator.webView.reload();
                        }
                    }
                    // Dismiss
                    dismiss();
                }

            }
        });


    }

    /** Asks the host to apply the stored browser settings (text size, user agent...) to the open tabs. */
    public static void applyToTabs(SettingsFragment settingsFragment) {
        // The host receives from settings_fragment with action upgrade_browser_setting. The
        // settings fragment's listener field must be set.
        settingsFragment.listener.handleAction(
                AppUtils.createBundle("from", "settings_fragment", "action", "upgrade_browser_setting"));
    }

}
