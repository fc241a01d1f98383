/*
 * Carries the browser fragment that sniffers cast their SniffListener back to, so they can report
 * success.
 */
package app.media;

import app.browser.BrowserFragment;

public final class SniffCallbackHolder implements Sniffer.SniffListener {

    public final BrowserFragment fragment;

    public SniffCallbackHolder(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }
}
