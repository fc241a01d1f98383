package app.browser;

import android.webkit.WebView;

import android.webkit.WebViewClient;

/**
 * Sends WebView load errors to the browser fragment's hasError flag, and each loaded page and
 * resource to its media sniffing.
 */
public class BrowserWebClient extends WebViewClient {
    public final BrowserFragment fragment;

    public BrowserWebClient(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Only sets the flag; clearing it is left to the fragment.
        fragment.hasError = true;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        fragment.sniff(url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        fragment.sniff(url);
    }
}
