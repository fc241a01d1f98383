// Stand-in for AgentWeb's DefaultWebCreator (obfuscated xc.g0_2): holds the tab's WebView.
package xc;

import android.webkit.WebView;

public class TabWebView {
    public final WebView webView;

    public TabWebView(WebView webView) {
        this.webView = webView;
    }
}
