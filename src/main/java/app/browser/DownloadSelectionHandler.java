package app.browser;

import java.util.HashMap;

import ads.VideoUrlFetcher;
import app.media.MediaCache;
import app.media.MediaItem;
import xc.TabWebView;

/**
 * Turns the links VideoUrlFetcher found into a media cache entry for the page in the
 * current tab.
 */
public class DownloadSelectionHandler implements VideoUrlFetcher.Listener {
    public final BrowserFragment host;

    public DownloadSelectionHandler(BrowserFragment browser) {
        this.host = browser;
    }

    @Override
    public void onDownloadSelected(HashMap<String, String> selectedLinks, String selectedLink) {
        String url = selectedLinks.get(selectedLink);

        // Only the "Download" entry is used, whatever was selected.
        if (selectedLinks.get("Download") != null && !selectedLinks.get("Download").contains("proxy")) {
            String downloadLink = selectedLinks.get("Download");
            BrowserFragment browser = this.host;
            MediaCache.addItem(browser, ((TabWebView) browser.browserTab.tabWebView).webView.getUrl(),
                    new MediaItem(downloadLink, ((TabWebView) this.host.browserTab.tabWebView).webView.getUrl(), null));
            browser.onSniffSuccess(browser.browserTab, ((TabWebView) browser.browserTab.tabWebView).webView.getUrl(), true);
            BrowserFragment.dismissMenu();
        }

    }
}
