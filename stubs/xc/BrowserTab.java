// Stand-in for AgentWeb (com.just.agentweb.AgentWeb, obfuscated xc.d): one Android WebView added to
// a parent ViewGroup, built through AgentBuilder (b) and PreAgentWeb (d_2).
package xc;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BrowserTab {
    /** The web creator holding the WebView (AgentWeb mWebCreator). */
    public final TabWebView tabWebView;
    /** The settings of the WebView (AgentWeb mAgentWebSettings). */
    public final WebSettingsHolder holder;
    /** The URL loader (AgentWeb mIUrlLoader). */
    public final d1_2 q;

    public BrowserTab(b builder, Object unused) {
        WebView webView = new WebView(builder.a);
        tabWebView = new TabWebView(webView);
        holder = new WebSettingsHolder(webView.getSettings());
        q = new d1_2(webView);
        if (builder.g != null) webView.setWebChromeClient(builder.g);
        webView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient : new WebViewClient());
        if (builder.e_3 != null) builder.b.addView(webView, builder.c, builder.e_3);
        else builder.b.addView(webView, builder.c);
    }

    /** AgentBuilder: parent (b), index (c), default indicator (d_4), layout params (e_3), chrome client (g), tag (q). */
    public static class b {
        public final Activity a;
        public ViewGroup b;
        public int c = -1;
        public boolean d_4;
        public ViewGroup.LayoutParams e_3;
        public WebChromeClient g;
        public WebViewClient webViewClient;
        public int q;

        public b(Activity activity) {
            this.a = activity;
        }
    }

    /** PreAgentWeb: b() = ready(), a(url) = go(url). */
    public static class d_2 {
        public final BrowserTab tab;

        public d_2(BrowserTab tab) {
            this.tab = tab;
        }

        public d_2 b() {
            return this;
        }

        public BrowserTab a(String url) {
            tab.q.a(url);
            return tab;
        }
    }
}
