// Stand-in for AgentWeb (com.just.agentweb.AgentWeb): one Android WebView added to a parent
// ViewGroup, built through AgentBuilder and PreAgentWeb.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {
    /** The web creator holding the WebView (AgentWeb's getWebCreator()). */
    public final DefaultWebCreator webCreator;
    /** The settings of the WebView (AgentWeb's getAgentWebSettings()). */
    public final AbsAgentWebSettings agentWebSettings;
    /** The URL loader (AgentWeb's getUrlLoader()). */
    public final UrlLoaderImpl urlLoader;

    public AgentWeb(AgentBuilder builder, Object unused) {
        // isNeedDefaultProgress is ignored and the WebView is added bare, unlike AgentWeb, which
        // adds a progress bar when asked.
        WebView webView = new WebView(builder.activity);
        webCreator = new DefaultWebCreator(webView);
        agentWebSettings = new AbsAgentWebSettings(webView.getSettings());
        urlLoader = new UrlLoaderImpl(webView);
        if (builder.webChromeClient != null) webView.setWebChromeClient(builder.webChromeClient);
        webView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient : new WebViewClient());
        if (builder.layoutParams != null) builder.viewGroup.addView(webView, builder.index, builder.layoutParams);
        else builder.viewGroup.addView(webView, builder.index);
    }

    /** AgentBuilder: the parent, its child index, the default progress indicator, the layout params, the clients, the tag. */
    public static class AgentBuilder {
        public final Activity activity;
        public ViewGroup viewGroup;
        public int index = -1;
        public boolean isNeedDefaultProgress;
        public ViewGroup.LayoutParams layoutParams;
        public WebChromeClient webChromeClient;
        public WebViewClient webViewClient;
        public int tag;

        public AgentBuilder(Activity activity) {
            this.activity = activity;
        }
    }
}
