/*
 * Base for media sniffers; SniffListener has no methods, so implementations cast it to reach a
 * fragment.
 */
package app.media;

import app.browser.BrowserFragment;
import com.just.agentweb.AgentWeb;

public abstract class Sniffer {
    public abstract void sniff(BrowserFragment tab, AgentWeb bdWebView, String url, SniffListener sniffCallback);

    public interface SniffListener {
    }
}
