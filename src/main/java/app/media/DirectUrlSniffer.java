/*
 * Sniffer for a URL that is itself the media: it stores that URL as the current page's one item,
 * replacing any earlier items, then reports success.
 */
package app.media;

import app.browser.BrowserFragment;
import com.just.agentweb.AgentWeb;

public class DirectUrlSniffer extends Sniffer {
    @Override
    public void sniff(final BrowserFragment tab, final AgentWeb bdWebView, final String url, SniffListener callback) {

        final String pageUrl = bdWebView.webCreator.webView.getUrl();
        MediaCache.addItem(tab, pageUrl, new MediaItem(url, pageUrl, null));

        ((SniffCallbackHolder) callback).fragment.onSniffSuccess(bdWebView, pageUrl, true);
    }
}
