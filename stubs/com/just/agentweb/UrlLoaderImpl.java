// Stand-in for AgentWeb's UrlLoaderImpl: loadUrl(url) loads the URL in the WebView.
package com.just.agentweb;

import android.webkit.WebView;

public class UrlLoaderImpl {
    public final WebView webView;

    public UrlLoaderImpl(WebView webView) {
        this.webView = webView;
    }

    public void loadUrl(String url) {
        // Runs on the calling thread; AgentWeb posts to the main thread.
        webView.loadUrl(url);
    }
}
