// Stand-in for AgentWeb's UrlLoaderImpl: a(url) loads the URL in the WebView.
package xc;

import android.webkit.WebView;

public class d1_2 {
    public final WebView webView;

    public d1_2(WebView webView) {
        this.webView = webView;
    }

    public void a(String url) {
        webView.loadUrl(url);
    }
}
