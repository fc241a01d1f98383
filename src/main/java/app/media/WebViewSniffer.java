/*
 * Sniffs a playlist URL by sending an OkGo GET request tagged with the tab. PlaylistParser then
 * stores the qualities it finds and reports success.
 */
package app.media;

import android.util.Log;

import app.browser.BrowserFragment;
import com.lzy.okgo.request.base.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.just.agentweb.AgentWeb;

public class WebViewSniffer extends Sniffer {
    @Override
    public void sniff(BrowserFragment tab, final AgentWeb bdWebView, final String url, final SniffListener callback) {

        Log.d("TAG", "..............webFragment................. " + tab);
        Log.d("TAG", "........webview1111........ " + bdWebView);

        final
        String pageUrl = bdWebView.webCreator.webView.getUrl()
                ;
        try {


            BaseRequest<String, ?> request = new GetRequest<>(url);


            request.tag = tab;
            // The page URL is read again from the web view at send time.
            request.execute(new PlaylistParser(bdWebView.webCreator.webView.getUrl(), tab, bdWebView, callback));



        } catch (
                Exception e) {
            // Only errors thrown while building or starting the request are caught here.
            Log.d("TAG", ".............e.... " + e);
        }
    }


}
