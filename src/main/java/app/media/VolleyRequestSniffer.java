/*
 * Sniffs a player page by fetching its JSON config with Volley and storing one media item per
 * progressive file under the page URL. It then reports success through the callback's fragment.
 * The request queue lives only for this call and is stopped on either answer, success or error.
 */
package app.media;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;

import app.browser.BrowserFragment;
import com.just.agentweb.AgentWeb;

/**
 * Builds a request queue for each call and sends a GET for the URL with "/config" appended; the
 * config's progressive files become the page's items.
 */
public class VolleyRequestSniffer extends Sniffer {
    @Override
    public void sniff(final BrowserFragment tab, final AgentWeb bdWebView, String url, final SniffListener sniffCallback) {
        // The fragment must be attached, since a null activity fails at getCacheDir.
        Context context = tab.getActivity();
        BasicNetwork network = new BasicNetwork(new HurlStack());
        File file = new File(context.getCacheDir(), "volley");
        final RequestQueue queue = new RequestQueue(new DiskBasedCache(file), network);
        // One queue per sniff: it is stopped once its answer is in.
        queue.start();
        Log.d("TAG", "f7677a: ...,....newRequestQueue....." + queue);

        // Read now, so items are filed under the page shown when sniffing began, even if the page
        // changes before the answer.
        final String pageUrl = bdWebView.webCreator.webView.getUrl();
        final List<MediaItem> list = new ArrayList<>();
        // GET request for the player config, whose progressive files are one item per quality
        queue.add(new JsonObjectRequest(Request.Method.GET, url + "/config", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                queue.stop();
                try {
                    // Missing keys throw JSONException, but entries added before the failure stay:
                    // if the third file lacks url, the first two are still stored.
                    JSONArray files = response.getJSONObject("request").getJSONObject("files").getJSONArray("progressive");
                    for (int i = 0; i < files.length(); i++) {
                        JSONObject file = files.getJSONObject(i);
                        // optString gives an empty quality when the key is absent, and the adapter
                        // then shows no quality.
                        list.add(new MediaItem(file.getString("url"), pageUrl, file.optString("quality")));
                    }
                } catch (JSONException e) {
                    Log.d("TAG", "config: " + e);
                }
                // With no items, nothing is stored and no success is reported; the error path does
                // the same.
                if (!list.isEmpty()) {
                    MediaCache.storeItems(tab, pageUrl, list);
                    ((SniffCallbackHolder) sniffCallback).fragment.onSniffSuccess(bdWebView, pageUrl, true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
            }
        }));
    }
}
