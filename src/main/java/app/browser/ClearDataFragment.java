/*
 * Lets the user pick any of cache, cookies and browsing history and wipe the chosen data with a
 * single clear_history button. The click handler works through the three checkboxes in order,
 * using a flag to tell whether anything was chosen, and ends with a warning or success toast.
 * While the screen is shown, the static BrowserFragment.overlayOpen is true. closeClearData,
 * reached from back press and the toolbar navigation, resets it and asks the host to close the
 * fragment. The host activity must implement FragmentInteractionListener or attaching fails.
 */
package app.browser;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.AgentWebUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import base.BaseFragment;
import base.FragmentInteractionListener;
import data.BookmarkDbHelper;
import data.BookmarkManager;
import data.HistoryEntry;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.InputHistory;

 public class ClearDataFragment extends BaseFragment {


    /**
     * The host activity, set in onAttach and cleared in onDetach; closeClearData reports to it.
     */
    public FragmentInteractionListener listener;
    public Context context;
    public CheckBox historyCheckBox;
    public CheckBox cookiesCheckBox;
    public CheckBox cacheCheckBox;
    /**
     * Replaced by the full history list each time history is cleared, and its entries drive the
     * row-by-row deletes.
     */
    public List<HistoryEntry> historyItems = new ArrayList<>();

    /**
     * Flag value meaning at least one item was selected. Any other value triggers the "check one
     * item" warning.
     */
    public static final int FLAG_NONE = 0;

    @Override
    public boolean onBackPressed() {
        // Back press always closes the screen through the host and reports the event as handled.
        closeClearData();
        return true;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement the listener throws here. So while the fragment is
        // attached, listener is set.
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
        this.context = null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_clear_data, container, false);
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

         // Marked open as soon as the view exists; closeClearData sets it back to false.
         BrowserFragment.overlayOpen = true;

        Toolbar toolbar = view.findViewById(R.id.toolbar_cleardata);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeClearData();
            }
        });

        ImageView common_backImage = view.findViewById(R.id.common_img_back);

        historyCheckBox = (CheckBox) view.findViewById(R.id.checkbox_clear_history);
        cookiesCheckBox = (CheckBox) view.findViewById(R.id.checkbox_clear_cookies);
        cacheCheckBox = (CheckBox) view.findViewById(R.id.checkbox_clear_cache);



        TextView clear_history = (TextView) view.findViewById(R.id.clear_history);
        clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // stays non-zero when nothing was selected
                int flag = FLAG_NONE;

                // clear cache
                if (cacheCheckBox.isChecked()) {
                    // Locks on AgentWebConfig.class while deleting the internal and, if present, external
                    // cache directories. Any failure is swallowed, so the success toast can still
                    // appear.
                    synchronized (AgentWebConfig.class) {
                        try {
                            // The external folder is cleared only when AgentWeb returns a
                            // non-empty path for it.
                            AgentWebUtils.clearCacheFolder(new File(AgentWebConfig.getCachePath(context)), 0);
                            String externalCachePath = AgentWebUtils.getAgentWebFilePath(context);
                            if (!TextUtils.isEmpty(externalCachePath)) {
                                AgentWebUtils.clearCacheFolder(new File(externalCachePath), 0);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                } else {
                    // Only an unchecked cache box sets the flag, and a checked cookies or history
                    // box resets it. So the warning shows only when all three are unchecked. With
                    // cache off and cookies on, the flag goes 1 then 0 and a success toast shows;
                    // with only cache checked it stays 0.
                    flag = 1;
                }

                // clear cookies
                if (cookiesCheckBox.isChecked()) {
                    // The default ignore callback just receives the result; nothing here acts on
                    // whether the removal succeeded.
                    AgentWebConfig.DefaultIgnoreCallback cookieCallback = new AgentWebConfig.DefaultIgnoreCallback();
                    // Before API 21, cookies are removed synchronously and the callback is told
                    // whether any remain. From API 21, removeAllCookies runs asynchronously and
                    // calls back itself. Both paths then sync cookies through AgentWebConfig.
                    if (Build.VERSION.SDK_INT < 21) {
                        CookieManager.getInstance().removeAllCookie();
                        AgentWebConfig.toSyncCookies();
                        cookieCallback.onReceiveValue(!CookieManager.getInstance().hasCookies());
                    } else {
                        CookieManager.getInstance().removeAllCookies(cookieCallback);
                        AgentWebConfig.toSyncCookies();
                    }
                    flag = FLAG_NONE;
                }

                // clear history
                if (historyCheckBox.isChecked()) {
                    BookmarkManager historyManager = new BookmarkManager(context);
                    historyManager.refresh(false);
                    // load all items in database
                    historyItems = historyManager.getHistory();

                    BookmarkDbHelper dbHelper = new BookmarkDbHelper(context);
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    // Rows are deleted by their TIME value, one statement per entry. Null entries
                    // and entries with time 0 or below are skipped, and any other row sharing a
                    // deleted time is removed too.
                    for (int a = 0; a < historyItems.size(); a++) {
                        HistoryEntry currentItem = historyItems.get(a);
                        if (currentItem != null && currentItem.time > 0) {
                             String sql = "DELETE FROM " + "HISTORY" + " WHERE " + "TIME" + " = " + currentItem.time;
                            db.execSQL(sql);

                        }
                    }

                    // The helper is closed once all deletes have run; the db handle is not used
                    // after this.
                    dbHelper.close();

                    // Typed input history, kept separately in LitePal, is wiped in full whenever
                    // the history box is checked.
                    LitePal.deleteAll(InputHistory.class);

                    flag = FLAG_NONE;
                }

                if (flag != FLAG_NONE) {
                    Toast.makeText(context, getString(R.string.you_need_check_one_item), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, getString(R.string.clear_history_success), Toast.LENGTH_SHORT).show();
                }
            }
        });


        LinearLayout linearLayout = view.findViewById(R.id.common_top_bar_layout);
        LinearLayout cleardata_layout = view.findViewById(R.id.clear_data_layout);
        RelativeLayout history_layout = view.findViewById(R.id.history_layout);
        RelativeLayout cache_layout = view.findViewById(R.id.cache_layout);
        RelativeLayout cookies_layout = view.findViewById(R.id.cookies_layout);
    }


    /**
     * Resets the overlay flag before notifying the host, which receives close_clear_data_fragment
     * reported as coming from settings_fragment.
     */
    public final void closeClearData(){
        BrowserFragment.overlayOpen = false;
        Bundle args = new Bundle();
        args.putString("from", "settings_fragment");
        args.putString("action", "close_clear_data_fragment");
        listener.handleAction(args);
    }
}
