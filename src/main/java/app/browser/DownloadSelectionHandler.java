package app.browser;

import java.util.HashMap;

import ads.VideoUrlFetcher;
import app.media.MediaCache;
import app.media.MediaItem;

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
            MediaCache.addItem(browser, browser.browserTab.webCreator.webView.getUrl(),
                    new MediaItem(downloadLink, this.host.browserTab.webCreator.webView.getUrl(), null));
            browser.onSniffSuccess(browser.browserTab, browser.browserTab.webCreator.webView.getUrl(), true);
            BrowserFragment.dismissMenu();
        }

    }
}
