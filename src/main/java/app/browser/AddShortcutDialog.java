/*
 * Shows a frameless dialog that creates a new browser shortcut, or edits the one passed in the
 * "shortcut" argument. onCreate reads that argument and onViewCreated fills the name and URL
 * fields from it. onClick validates the input, turns the URL text into a URL or a search query,
 * and saves the shortcut through LitePal. In add mode the shortcut is also inserted into the host
 * BrowserActivity's shortcut list and, when its address is a URL, opened in the activity's browser
 * tab. After a save, the current tab's adapter redraws. The host must be a BrowserActivity, since
 * onClick casts the context to it.
 */
package app.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.PreAgentWeb;

import java.io.ByteArrayOutputStream;
import java.util.Date;

import org.litepal.LitePal;

import utils.UrlUtils;
import videodownloader.allhd.video.downloaderfast.Activity.BrowserActivity;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.Shortcut;

public class AddShortcutDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onAttach and cleared in onDetach. onClick uses it for preferences, resources, toasts
     * and the BrowserActivity cast, so it only works while attached.
     */
    public Context context;
    public TextView closeButton;
    public TextView confirmButton;
    public TextInputEditText nameInput;
    public TextInputEditText urlInput;
    public TextInputLayout nameLayout;
    public TextInputLayout urlLayout;
    /**
     * Null in add mode. When set, the dialog edits and re-saves this same object instead of
     * creating a new one.
     */
    public Shortcut shortcut;

    // ============================================================
    // LIFECYCLE
    // ============================================================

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
            // A missing "shortcut" key leaves the field null, which selects add mode.
            shortcut = (Shortcut) getArguments().getSerializable("shortcut");
        }

        // STYLE_NO_FRAME drops the platform dialog frame, so MiddleDialogStyle and the inflated
        // layout decide the look.
        setStyle(STYLE_NO_FRAME, R.style.MiddleDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_shortcut, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        closeButton = view.findViewById(R.id.close_dialog);
        confirmButton = view.findViewById(R.id.confirm);

        nameInput = view.findViewById(R.id.edt_site_name);
        urlInput = view.findViewById(R.id.edt_site_url);
        nameLayout = view.findViewById(R.id.edt_name_layout);
        urlLayout = view.findViewById(R.id.edt_url_layout);

        // Pre-fills both fields in edit mode, so the user changes the stored values rather than
        // retyping them.
        if (shortcut != null) {
            nameInput.setText(shortcut.getTitle());
            urlInput.setText(shortcut.getUrl());
        }

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }


    /**
     * Icons reported to this client only reach the base class. The tab opened in onClick is given
     * the activity's webChromeClient, not this one.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);

        }
    };

    // ============================================================
    // CLICK HANDLER
    // ============================================================

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.close_dialog) {
            dismiss();
            return;
        }

        // Both fields are checked before any return, so both error messages can show at once. The
        // toast and early return come only after each layout's error state has been set or
        // cleared.
        if (id == R.id.confirm) {

            // validation
            if (TextUtils.isEmpty(nameInput.getText().toString())) {
                nameLayout.setError(getString(R.string.name_required));
                nameLayout.setErrorEnabled(true);
            } else nameLayout.setErrorEnabled(false);

            if (TextUtils.isEmpty(urlInput.getText().toString())) {
                urlLayout.setError(getString(R.string.url_required));
                urlLayout.setErrorEnabled(true);
            } else urlLayout.setErrorEnabled(false);

            if (TextUtils.isEmpty(nameInput.getText().toString()) ||
                    TextUtils.isEmpty(urlInput.getText().toString())) {

                Toast.makeText(context, "Name and Url is required", Toast.LENGTH_SHORT).show();
                return;
            }


            // ---------------- URL CLEAN -----------------
            String url = urlInput.getText().toString();

            // Text that UrlUtils accepts as a URL is normalized by toUrl. Anything else becomes a
            // search: the stored engine name, or "google" when none is saved, picks a prefix, and
            // the raw text is appended. So typing cats gives that engine's search prefix followed
            // by cats.
            if (UrlUtils.isUrl(url)) {
                url = UrlUtils.toUrl(url);
            } else {
                // search fallback
                String engine = context.getSharedPreferences(getString(R.string.pref_file_name), Context.MODE_PRIVATE)
                        .getString(getString(R.string.pref_key_search_engine), "google");

                String searchPrefix = UrlUtils.getSearchUrl(engine);
                url = searchPrefix + url;
            }

            // ---------------- DEFAULT ICON -----------------
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.earth);


            // ---------------- CREATE or EDIT -----------------
            Shortcut shortcutData = (shortcut == null) ? new Shortcut() : shortcut;

            // convert icon to bytes if new
            if (shortcut == null) {
                // Only new shortcuts get the bundled earth picture, encoded as lossless PNG bytes.
                // An edited shortcut keeps whatever icon it already stores.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
                shortcutData.setIcon(stream.toByteArray());
            }

            // URL and title are written in both modes, so an edit replaces both with the current
            // field contents.
            shortcutData.setUrl(url);
            shortcutData.setTitle(nameInput.getText().toString());

            // Edit mode stamps a new createdAt and saves the existing row without the
            // duplicate-URL check used for new shortcuts. It then redraws the current tab's
            // shortcut list.
            if (shortcut != null) {
                // edit mode
                shortcutData.setCreatedAt(new Date());
                shortcutData.save();

                BrowserFragment fra = ((BrowserActivity) context).getCurrentTab();
                fra.adapter.notifyDataSetChanged();
            }

            else {
                 // A new shortcut is stored only if no row has the same final URL. Otherwise the
                 // user just sees the shortcut_added message and nothing is saved or inserted.
                 BrowserActivity brw =   ((BrowserActivity) context);
                // add mode
                Shortcut exist =
                        LitePal.where("url=?", shortcutData.getUrl()).findFirst(Shortcut.class);

                if (exist == null) {
                    shortcutData.setCreatedAt(new Date());
                    shortcutData.save();

                    // Inserts before the last entry so that entry stays at the end. With 3 entries
                    // the new one goes to index 2. With 0 or 1 entries it goes to index 0, so a
                    // single existing entry also stays last.
                    if (brw.shortcuts.size() > 1)
                        brw.shortcuts.add(brw.shortcuts.size() - 1, shortcutData);
                    else
                        brw.shortcuts.add(0, shortcutData);

                    // The check runs on the final stored URL, so a search-fallback address is
                    // opened only if UrlUtils accepts it as a URL.
                    if (UrlUtils.isUrl(shortcutData.getUrl())) {

                        // Index -1 and the default progress bar are builder settings. The
                        // PreAgentWeb is made ready, then go loads the shortcut URL and returns
                        // the object kept as browserTab.
                        if (brw.browserTab == null) {
                            // build a new web tab filling the root layout and open the url in it
                            AgentWeb.AgentBuilder tabBuilder = new AgentWeb.AgentBuilder(brw);
                            CoordinatorLayout parent = brw.rootLayout;
                            tabBuilder.viewGroup = parent;
                            tabBuilder.layoutParams = new CoordinatorLayout.LayoutParams(
                                    CoordinatorLayout.LayoutParams.MATCH_PARENT,
                                    CoordinatorLayout.LayoutParams.MATCH_PARENT);
                            tabBuilder.index = -1;
                            tabBuilder.isNeedDefaultProgress = true;
                            tabBuilder.webChromeClient = brw.webChromeClient;
                            // Throws only when the builder's tag is 1 and the activity has no root
                            // layout.
                            if (tabBuilder.tag == 1 && parent == null) {
                                throw new NullPointerException("ViewGroup is null,Please check your parameters .");
                            }
                            PreAgentWeb pendingTab = new PreAgentWeb(new AgentWeb(tabBuilder, null));
                            pendingTab.ready();
                            brw.browserTab = pendingTab.go(shortcutData.getUrl());
                        } else {
                            // An existing tab is reused; its URL loader navigates it to the
                            // shortcut.
                            brw.browserTab.urlLoader.loadUrl(shortcutData.getUrl());
                        }
                    }

                    // Only a newly stored shortcut triggers this redraw; the duplicate branch
                    // skips it.
                    BrowserFragment fra = ((BrowserActivity) context).getCurrentTab();
                    fra.adapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(brw,
                            brw.getString(R.string.shortcut_added), Toast.LENGTH_SHORT)
                            .show();
                }
            }

            // Reached after every confirm that passes validation, including the duplicate case, so
            // the dialog closes whether or not anything was saved.
            dismiss();
        }
    }

}
