/*
 * Address entry for the browser: typed text becomes a URL or a search and is handed to the host
 * activity. Below the field sits a list of past inputs stored with LitePal, which is replaced
 * while typing by suggestions from bookmarks and history. onAttach captures the host as a
 * FragmentInteractionListener and opens the preferences. onViewCreated wires all views and
 * listeners, and onHiddenChanged reloads history and refocuses the field when shown again. Public
 * fields are shared with DeleteHistoryListener, CopyLinkListener and EngineSelectListener, which
 * act on historyItems, the adapters and the popups. Navigation ends in startSearch and closing in
 * closeInput, and both report to the listener with a Bundle.
 */
package app.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.BaseFragment;
import common.BitmapUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

import data.HistoryEntry;
import data.BookmarkManager;

import util.AppUtils;
import base.FragmentInteractionListener;
import utils.UrlUtils;
import app.download.ui.InputCompleteAdapter;
import app.download.ui.InputHistoryAdapter;
import app.download.ui.SearchEngineAdapter;

import videodownloader.allhd.video.downloaderfast.Activity.BrowserActivity;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.InputComplete;
import videodownloader.allhd.video.downloaderfast.models.InputHistory;
import videodownloader.allhd.video.downloaderfast.models.SearchEngineItem;

public class InputUrlFragment extends BaseFragment {
    /**
     * The host activity, set in onAttach and set to null in onDetach. It receives every go_url and
     * close_input_url bundle.
     */
    public FragmentInteractionListener listener;
    public LinearLayout backLayout;
    public LinearLayout searchLayout;
    public EditText urlEdit;
    public ImageView clearButton;
    public ImageView lineIcon;
    /**
     * Loaded newest first. The history adapter keeps this same list object, so after onViewCreated
     * it must be refilled in place rather than reassigned.
     */
    public List<InputHistory> historyItems;
    public ListView completeList;
    public InputCompleteAdapter completeAdapter;
    /**
     * Refilled on each text change with the suggestions shown in completeList. A tapped row's
     * position indexes it.
     */
    public List<InputComplete> completeItems;
    public RelativeLayout clearLayout;
    public Context context;
    /**
     * Pending input for startSearch. It comes from the arguments in onCreate, from the edit text,
     * or from a tapped history or suggestion row.
     */
    public String url;
    public ListView historyList;
    public InputHistoryAdapter historyAdapter;
    /**
     * Replaced on each long press unless one is still showing. DeleteHistoryListener and
     * CopyLinkListener dismiss it.
     */
    public PopupWindow deletePopup;
    /**
     * Replaced on each search-icon tap unless one is still showing. EngineSelectListener dismisses
     * it.
     */
    public PopupWindow enginePopup;
    public ImageView searchIcon;
    /**
     * Opened in onAttach and not cleared in onDetach. It holds the preferred engine title under
     * pref_key_search_engine.
     */
    public SharedPreferences prefs;

    public InputUrlFragment() {
    }

    /**
     * Hides the keyboard, then turns fragment.url into a loadable address: text that
     * UrlUtils.isUrl rejects is appended, encoded, to the chosen engine's search URL, anything else
     * goes through toUrl. Blank input sends nothing. Callers must set fragment.url first, and
     * context, prefs and listener: onAttach sets them, onDetach clears context and listener.
     */
    public static void startSearch(InputUrlFragment fragment) {
        // Whitespace-only input returns before the keyboard is hidden or any bundle is built, so
        // nothing changes on screen.
        if (fragment.url == null || fragment.url.trim().isEmpty()) return;
        InputMethodManager imm = (InputMethodManager) fragment.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The cast requires the host to be a BrowserActivity. Using the decor view's token hides
        // the keyboard whichever view holds focus.
        imm.hideSoftInputFromWindow(((BrowserActivity) fragment.context).getWindow().getDecorView().getWindowToken(), 0);
        Bundle bundle = new Bundle();
        bundle.putString("from", "input_url_fragment");
        bundle.putString("action", "go_url");
        String prefEngine;
        String url;
        // Example: "cats" fails isUrl, so it becomes the chosen engine's search URL followed by
        // "cats". Input "a b" is trimmed and encoded as "a%20b".
        if (!UrlUtils.isUrl(fragment.url)) {
            // With no stored engine the default is Google, under the key the settings screen uses.
            prefEngine = fragment.prefs.getString(fragment.context.getString(R.string.pref_key_search_engine), "Google");
            UrlUtils.getSearchUrl(prefEngine);
            url = UrlUtils.getSearchUrl(prefEngine) + Uri.encode(fragment.url.trim());
        } else {
            url = UrlUtils.toUrl(fragment.url);
        }
        bundle.putString("url", url);
        // The keys from, action and url tell the host which fragment sent the bundle and which
        // address to open.
        fragment.listener.handleAction(bundle);
    }

    @Override
    public boolean onBackPressed() {
        // Back always goes through closeInput, and true is returned whatever that call does.
        closeInput();
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that is not a FragmentInteractionListener makes attach throw, so while attached
        // every listener call can rely on the field being set.
        if (context instanceof FragmentInteractionListener) {
            this.listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        this.context = context;
        this.prefs = context.getSharedPreferences(
                getString(R.string.pref_file_name), Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the url argument is kept; it later overrides the tab URL prefilled in
        // onViewCreated.
        if (getArguments() != null) {
            this.url = getArguments().getString("url");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_url, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, startSearch, closeInput and onHiddenChanged would dereference null context
        // or listener, so they must not run then.
        this.listener = null;
        this.context = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Emptying the field fires afterTextChanged, which swaps the suggestion list back for
            // the history list.
            this.urlEdit.setText("");
        } else {
            // When shown again, focus and the keyboard return to the field, the same steps
            // onViewCreated runs on first display.
            this.urlEdit.setFocusable(true);
            this.urlEdit.setFocusableInTouchMode(true);
            this.urlEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this.urlEdit, 0);
            List<InputHistory> history = this.historyItems;
            if (history != null) {
                // The adapter was built in onViewCreated on this list object, so the reload
                // refills it in place for notifyDataSetChanged and the row clicks.
                history.clear();
            }

            // Same query as in onViewCreated: newest first by creation time.
            this.historyItems.addAll(LitePal.order("createdat desc").find(InputHistory.class));
            this.historyAdapter.notifyDataSetChanged();
            // The clear bar is shown only when history exists. Nothing here hides it for an empty
            // list.
            if (this.historyItems.size() > 0) {
                this.clearLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.backLayout = view.findViewById(R.id.ll_back);
        this.searchLayout = view.findViewById(R.id.ll_search);
        this.urlEdit = view.findViewById(R.id.edt_url);
        this.clearButton = view.findViewById(R.id.img_clear);
        this.lineIcon = view.findViewById(R.id.img_line);
        LinearLayout urlContainer = view.findViewById(R.id.ly_url_r_container);
        this.clearLayout = view.findViewById(R.id.input_url_clear_layout);
        this.completeList = view.findViewById(R.id.complete_list);
        this.historyList = view.findViewById(R.id.input_url_history);
        // Shows the icon of the stored engine; tapping it opens the engine popup wired below.
        this.searchIcon = view.findViewById(R.id.input_search_icon);
        this.completeItems = new ArrayList<>();
        // Bound to completeItems, which afterTextChanged refills in place before calling
        // notifyDataSetChanged.
        this.completeAdapter = new InputCompleteAdapter(this.context, this.completeItems);
        this.completeList.setAdapter(this.completeAdapter);
        this.backLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputUrlFragment.this.closeInput();
            }
        });
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputUrlFragment.this.urlEdit.setText("");
            }
        });
        this.searchLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputUrlFragment fragment = InputUrlFragment.this;
                // The search button and the Enter key both copy the current text into url, because
                // startSearch reads only that field.
                fragment.url = fragment.urlEdit.getText().toString();
                startSearch(InputUrlFragment.this);
            }
        });
        this.urlEdit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on the down event makes one Enter press search once. Returning false
                // leaves the key to the EditText's own handling.
                if (event != null && keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputUrlFragment fragment = InputUrlFragment.this;
                    fragment.url = fragment.urlEdit.getText().toString();
                    startSearch(InputUrlFragment.this);
                }

                return false;
            }
        });
        this.urlEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Empty text shows the back button and hides search, clear and the divider. Any
                // text does the reverse.
                if (TextUtils.isEmpty(s.toString())) {
                    InputUrlFragment.this.clearButton.setVisibility(View.GONE);
                    InputUrlFragment.this.lineIcon.setVisibility(View.GONE);
                    InputUrlFragment.this.backLayout.setVisibility(View.VISIBLE);
                    InputUrlFragment.this.searchLayout.setVisibility(View.GONE);
                } else {
                    InputUrlFragment.this.clearButton.setVisibility(View.VISIBLE);
                    InputUrlFragment.this.lineIcon.setVisibility(View.VISIBLE);
                    InputUrlFragment.this.searchLayout.setVisibility(View.VISIBLE);
                    InputUrlFragment.this.backLayout.setVisibility(View.GONE);
                }

                String input = InputUrlFragment.this.urlEdit.getText().toString();
                // Non-empty input hides the history list and its clear bar and shows the
                // suggestion list.
                if (!TextUtils.isEmpty(input)) {
                    InputUrlFragment.this.clearLayout.setVisibility(View.GONE);
                    InputUrlFragment.this.historyList.setVisibility(View.GONE);
                    InputUrlFragment.this.completeList.setVisibility(View.VISIBLE);
                    List items = InputUrlFragment.this.completeItems;
                    if (items != null) {
                        items.clear();
                    }

                    // Up to four suggestions each from bookmarks and history, without duplicate URLs
                    HashSet<String> seenUrls = new HashSet<>();
                    int count = 0;

                    HistoryEntry bookmark;
                    // The input is wrapped in % on both sides as the query pattern for bookmark
                    // entries.
                    for (Iterator iterator = new BookmarkManager(getContext()).list("BOOKMARKS", AppUtils.concat("%", input, "%")).iterator(); iterator.hasNext(); ) {
                        bookmark = (HistoryEntry) iterator.next();
                        // A bookmark URL stays in seenUrls, so the history pass below skips the
                        // same URL. Suggestions get type 1 for bookmarks and 2 for history.
                        if (seenUrls.add(bookmark.getUrl()) && count < 4) {
                            InputUrlFragment.this.completeItems.add(new InputComplete(bookmark.getUrl(), bookmark.getTitle(), 1));
                            count++;
                            continue;
                        }

                        // Reading stops once four were taken; a duplicate URL below the cap is
                        // only skipped.
                        if (count >= 4) {
                            break;
                        }
                    }

                    // History has its own cap of four, so at most eight suggestions appear.
                    count = 0;

                    // Same %input% pattern, this time over history entries.
                    for (HistoryEntry history : new BookmarkManager(getContext()).list("HISTORY", AppUtils.concat("%", input, "%"))) {
                        if (seenUrls.add(history.getUrl()) && count < 4) {
                            InputUrlFragment.this.completeItems.add(new InputComplete(history.getUrl(), history.getTitle(), 2));
                            count++;
                            continue;
                        }

                        if (count >= 4) {
                            break;
                        }
                    }

                    // One notify after both passes refreshes the list with the merged suggestions.
                    InputUrlFragment.this.completeAdapter.notifyDataSetChanged();
                } else {
                    // With empty input, the clear bar returns only when there is history to clear.
                    if (InputUrlFragment.this.historyItems != null && InputUrlFragment.this.historyItems.size() > 0) {
                        InputUrlFragment.this.clearLayout.setVisibility(View.VISIBLE);
                    }

                    InputUrlFragment.this.historyList.setVisibility(View.VISIBLE);
                    InputUrlFragment.this.completeList.setVisibility(View.GONE);
                }

            }
        });
        // Prefills the field with the current tab's URL, or blank for none or about:blank. The
        // host must be a BrowserActivity with a current tab.
        String currentUrl = ((BrowserActivity) this.context).getCurrentTab().getCurrentUrl();
        if (currentUrl == null) {
            this.urlEdit.setText("");
        } else if (currentUrl.equals("about:blank")) {
            this.urlEdit.setText("");
        } else {
            this.urlEdit.setText(currentUrl);
        }

        if (!TextUtils.isEmpty(currentUrl)) {
            // Selecting the whole URL lets the first keystroke replace it.
            this.urlEdit.selectAll();
            InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this.urlEdit, 0);
        }

        // This overwrites the tab URL set above with the url argument, so the field ends with the
        // argument, or empty when none was given.
        this.urlEdit.setText(this.url);
        if (!TextUtils.isEmpty(this.url)) {
            // Selection is redone because setText cleared the earlier one.
            this.urlEdit.selectAll();
        }

        this.urlEdit.setFocusable(true);
        this.urlEdit.setFocusableInTouchMode(true);
        this.urlEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.urlEdit, 0);
        // Newest first. onHiddenChanged refills this same list object, which the adapter keeps.
        this.historyItems = LitePal.order("createdat desc").find(InputHistory.class);
        for (InputHistory history : this.historyItems) {
            String entry = history.getCreatedAt() + "||" + history.getTitle();
        }

        this.historyAdapter = new InputHistoryAdapter(this.context, this.historyItems);
        this.historyList.setAdapter(this.historyAdapter);
        // The clear-history bar appears only when there is at least one stored input.
        if (this.historyItems.size() > 0) {
            this.clearLayout.setVisibility(View.VISIBLE);
        }

        this.historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputUrlFragment fragment = InputUrlFragment.this;
                // A tapped past input goes through the same startSearch path as typed text, using
                // its stored URL.
                fragment.url = ((InputHistory) fragment.historyItems.get(position)).getUrl();
                startSearch(InputUrlFragment.this);
            }
        });
        this.historyList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Gets the row's window coordinates. x becomes the popup's offset from the centred
                // gravity, and y decides whether the popup sits below or above the row.
                int[] location = new int[2];
                view.getLocationInWindow(location);
                int x = location[0];
                int y = location[1];
                DisplayMetrics displayMetrics = InputUrlFragment.this.getResources().getDisplayMetrics();
                int finalY = y;
                int screenHeight = displayMetrics.heightPixels;
                int paddingHight = BitmapUtils.dpToPx(InputUrlFragment.this.context, 110.0F);
                int paddingBottom = BitmapUtils.dpToPx(InputUrlFragment.this.context, 50.0F);
                // Move the popup above the row when it would run past the bottom of the screen
                if (finalY + paddingHight + 50 > screenHeight) {
                    finalY -= paddingHight + paddingBottom;
                }

                // A new popup is built only when none is showing, so a second long press while one
                // is open does nothing.
                if (InputUrlFragment.this.deletePopup == null || !InputUrlFragment.this.deletePopup.isShowing()) {
                    LayoutInflater inflater = (LayoutInflater) InputUrlFragment.this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View contentView = inflater.inflate(R.layout.delete_popup_window, (ViewGroup) null, false);
                    // The fragment's own root view gives showAtLocation the window token; it does
                    // not position the popup.
                    View anchor = InputUrlFragment.this.getView();
                    // The popup is fixed at 120 dp by 100 dp, sized for the delete and copy-link
                    // entries.
                    InputUrlFragment.this.deletePopup = new PopupWindow(contentView, BitmapUtils.dpToPx(InputUrlFragment.this.context, 120.0F), BitmapUtils.dpToPx(InputUrlFragment.this.context, 100.0F));
                    // Setting a background plus outside-touchable and focusable lets a tap outside
                    // or Back dismiss the popup.
                    InputUrlFragment.this.deletePopup.setBackgroundDrawable(new BitmapDrawable());
                    InputUrlFragment.this.deletePopup.setOutsideTouchable(true);
                    InputUrlFragment.this.deletePopup.setFocusable(true);
                    // Vertical offset is 50 dp below the row's y, or above the row after the shift
                    // computed earlier.
                    InputUrlFragment.this.deletePopup.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, x, BitmapUtils.dpToPx(InputUrlFragment.this.context, 50.0F) + finalY);
                    TextView deleteButton = contentView.findViewById(R.id.popup_delete);
                    // Both listeners keep the long-pressed position and act on historyItems at
                    // that index when tapped.
                    deleteButton.setOnClickListener(new DeleteHistoryListener(InputUrlFragment.this, position));
                    TextView copyButton = contentView.findViewById(R.id.popup_copy_link);
                    copyButton.setOnClickListener(new CopyLinkListener(InputUrlFragment.this, position));
                }

                return true;
            }
        });
        // A tapped suggestion searches its stored URL, read from completeItems by the same
        // position.
        this.completeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputUrlFragment fragment = InputUrlFragment.this;
                fragment.url = InputUrlFragment.this.completeItems.get(position).getUrl();
                startSearch(InputUrlFragment.this);
            }
        });
        LinearLayout linearLayout = view.findViewById(R.id.input_top_bar_layout);
        ImageView clearHistory = view.findViewById(R.id.input_url_clear_history);
        clearHistory.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // Deletes every stored input, then empties the shared list in place so the adapter
                // sees the change, and hides the clear bar.
                LitePal.deleteAll(InputHistory.class);
                if (InputUrlFragment.this.historyItems != null) {
                    InputUrlFragment.this.historyItems.clear();
                }

                InputUrlFragment.this.historyAdapter.notifyDataSetChanged();
                InputUrlFragment.this.clearLayout.setVisibility(View.GONE);
            }
        });
        // The drawable is looked up by the lower-cased engine title; for example, "Google" becomes
        // drawable "google". A title with no matching drawable gives resource id 0.
        searchIcon.setImageResource(
                this.context.getResources().getIdentifier(
                        this.prefs.getString(
                                getString(R.string.pref_key_search_engine), "Google")
                                .toLowerCase(),
                        "drawable",
                        this.context.getPackageName()));
        searchIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The popup is placed at fixed offsets of 15 dp and 70 dp from the window's
                // top-start corner, not relative to the icon.
                int iconX = BitmapUtils.dpToPx(InputUrlFragment.this.context, 15.0F);
                int iconY = BitmapUtils.dpToPx(InputUrlFragment.this.context, 70.0F);
                if ((InputUrlFragment.this.enginePopup == null) || !InputUrlFragment.this.enginePopup.isShowing()) {
                    LayoutInflater inflater = (LayoutInflater) InputUrlFragment.this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.search_engines_popup_window, (ViewGroup) null, false);
                    View parent = InputUrlFragment.this.getView();
                    // Fixed width of 150 dp; the height wraps the engine rows.
                    InputUrlFragment.this.enginePopup = new PopupWindow(contentView, BitmapUtils.dpToPx(InputUrlFragment.this.context, 150.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                    InputUrlFragment.this.enginePopup.setBackgroundDrawable(new BitmapDrawable());
                    InputUrlFragment.this.enginePopup.setOutsideTouchable(true);
                    InputUrlFragment.this.enginePopup.setFocusable(true);

                    InputUrlFragment.this.enginePopup.showAtLocation(parent, ( Gravity.TOP | Gravity.START),
                            iconX, iconY);

                    ListView engineList = contentView.findViewById(R.id.search_engine_list);
                    // Rebuilt on each opening. Its order is the row order EngineSelectListener
                    // indexes, and each title lower-cased must name a drawable for the icon lookup
                    // above.
                    ArrayList<SearchEngineItem> engines = new ArrayList<>();
                    engines.add(new SearchEngineItem("Google", R.drawable.google));
                    engines.add(new SearchEngineItem("Bing", R.drawable.bing));
                    engines.add(new SearchEngineItem("Yahoo", R.drawable.yahoo));
                    engines.add(new SearchEngineItem("DuckDuckGo", R.drawable.duckduckgo));
                    engines.add(new SearchEngineItem("Baidu", R.drawable.baidu));
                    engines.add(new SearchEngineItem("Yandex", R.drawable.yandex));
                    SearchEngineAdapter adapter = new SearchEngineAdapter(InputUrlFragment.this.context, engines);
                    engineList.setAdapter(adapter);
                    engineList.setOnItemClickListener(new EngineSelectListener(InputUrlFragment.this, engines));
                }
            }
        });
    }

    /**
     * Hides the keyboard and asks the host to close this input. context and listener must still be
     * set, so this must run between onAttach and onDetach.
     */
    public void closeInput() {
        Bundle bundle = AppUtils.createBundle("from", "input_url_fragment", "action", "close_input_url");
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Unlike startSearch, this checks the input method service for null before hiding the
        // keyboard.
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.urlEdit.getWindowToken(), 0);
        }
        this.listener.handleAction(bundle);
    }
}
