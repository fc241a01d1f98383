package app.media;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.browser.BrowserFragment;
import xc.BrowserTab;

/**
 * Builds a fresh request queue for each call and sends a GET for the URL with "/config" appended.
 */
public class VolleyRequestSniffer extends Sniffer {
    @Override
    public void sniff(final BrowserFragment tab, BrowserTab bdWebView, String url, final SniffListener sniffCallback) {
        Context context = tab.getActivity();
        g3.b network = new g3.b(new g3.f());
        // The queue's disk cache sits in a "volley" folder under the app cache directory.
        File file = new File(context.getCacheDir(), "volley");
        f3.p_2 queue = new f3.p_2(new g3.d(file), network);
        // Stop any running dispatchers before starting new ones
        f3.d cacheDispatcher = queue.i;
        if (cacheDispatcher != null) {
            cacheDispatcher.f = true;
            cacheDispatcher.interrupt();
        }
        for (f3.j dispatcher : queue.h) {
            if (dispatcher != null) {
                dispatcher.f = true;
                dispatcher.interrupt();
            }
        }
        // A new cache dispatcher and a full set of network dispatchers are started for every
        // sniff, and none are ever stopped.
        queue.i = new f3.d(queue.c, queue.d, queue.e, queue.g);
        queue.i.start();
        int i = 0;
        while (true) {
            f3.j[] dispatchers = queue.h;
            if (i >= dispatchers.length) {
                break;
            }
            f3.j newDispatcher = new f3.j(queue.d, queue.f, queue.e, queue.g);
            dispatchers[i] = newDispatcher;
            newDispatcher.start();
            i++;
        }
        Log.d("TAG", "f7677a: ...,....newRequestQueue....." + queue);


        final List<MediaItem> list = new ArrayList<>();
        // GET request for the config, added to the queue by hand
        f3.o_2 request = new g3.g_2(0, url + "/config", null, new f3.q_2.b<JSONObject>() {
        }, new f3.q_2.a() {
        });
        // The request is registered by hand, so its queue, sequence number and marker are set in
        // the same order the queue would use.
        request.i = queue;
        synchronized (queue.b) {
            queue.b.add(request);
        }
        request.h_2 = queue.a.incrementAndGet();
        request.a("add-to-queue");
        // Requests flagged by j go to the network queue directly; the others pass through the
        // cache queue first.
        if (!request.j) {
            queue.d.add(request);
        } else {
            queue.c.add(request);
        }
    }
}
