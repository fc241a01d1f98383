package app.browser;

import java.util.HashMap;

import app.dialog.DownloadLinksDialog;
import app.media.MediaCache;
import app.media.MediaItem;
import xc.TabWebView;

/**
 * Turns the link picked in DownloadLinksDialog into a media cache entry for the page in the
 * current tab.
 */
public class DownloadSelectionHandler implements DownloadLinksDialog.Listener {
    public final BrowserFragment host;

    public DownloadSelectionHandler(BrowserFragment browser) {
        this.host = browser;
    }

    @Override
    public void onDownloadSelected(HashMap<String, String> selectedLinks, String selectedLink) {
        String url = selectedLinks.get(selectedLink);

        // Only the "Download" entry is used, whatever was selected. A non-empty map that has no
        // "Download" key makes contains throw a NullPointerException.
        if (!selectedLinks.isEmpty() && !selectedLinks.get("Download").contains("proxy")) {
            String downloadLink = selectedLinks.get("Download");
            BrowserFragment browser = this.host;
            MediaCache.addItem(browser, ((TabWebView) browser.browserTab.tabWebView).webView.getUrl(),
                    new MediaItem(downloadLink, ((TabWebView) this.host.browserTab.tabWebView).webView.getUrl(), null));
            BrowserFragment.dismissMenu();
        }

    }
}
