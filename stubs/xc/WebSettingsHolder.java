// Stand-in for AgentWeb's AbsAgentWebSettings: the WebView's WebSettings, with AgentWeb's
// defaults (JavaScript and DOM storage on).
package xc;

import android.webkit.WebSettings;

public class WebSettingsHolder {
    public final WebSettings webSettings;

    public WebSettingsHolder(WebSettings webSettings) {
        this.webSettings = webSettings;
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }
}
