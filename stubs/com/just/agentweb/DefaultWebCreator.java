// Stand-in for AgentWeb's DefaultWebCreator: holds the tab's WebView.
package com.just.agentweb;

import android.webkit.WebView;

public class DefaultWebCreator {
    public final WebView webView;

    public DefaultWebCreator(WebView webView) {
        this.webView = webView;
    }
}
