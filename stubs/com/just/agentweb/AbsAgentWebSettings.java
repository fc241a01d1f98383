// Stand-in for AgentWeb's AbsAgentWebSettings: the WebView's WebSettings, with AgentWeb's
// defaults (JavaScript and DOM storage on).
package com.just.agentweb;

import android.webkit.WebSettings;

public class AbsAgentWebSettings {
    public final WebSettings webSettings;

    public AbsAgentWebSettings(WebSettings webSettings) {
        this.webSettings = webSettings;
        // AgentWeb itself sets many more settings.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }
}
