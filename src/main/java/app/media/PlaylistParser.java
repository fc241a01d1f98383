/*
 * Reads a multi-quality playlist text returned for a sniff request and turns each PROGRESSIVE-URI
 * line into a media item. Each item is labeled with the most recent NAME quality. Items go to
 * MediaCache under the page URL, replacing the page's earlier items, and the sniff callback's
 * fragment is told of success. Seen qualities are kept in fields, so a parser reused for a second
 * response skips any quality it already listed.
 */
package app.media;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.browser.BrowserFragment;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.callback.StringCallback;
import com.just.agentweb.AgentWeb;

public class PlaylistParser extends StringCallback {
    public final String pageUrl;
    public final BrowserFragment tab;

    public AgentWeb browserTab;

    /**
     * Must be a SniffCallbackHolder or null, since onSuccess casts it.
     */
    public final Sniffer.SniffListener callback;
    // Qualities already listed in this playlist
    public ArrayList<String> del = new ArrayList<>();
    public ArrayList<String> qualities = new ArrayList<>();
    public ArrayList<String> urls = new ArrayList<>();


    public PlaylistParser(String pageUrl, BrowserFragment tab, AgentWeb browserTab, Sniffer.SniffListener callback) {
        this.pageUrl = pageUrl;
        this.tab = tab;
        this.callback = callback;
        this.browserTab = browserTab;
    }

    @Override
    public void onSuccess(Response<String> response) {
        // A body without RESOLUTION is ignored: nothing is stored and no callback runs.
        if (response.body.contains("RESOLUTION")) {
            List<MediaItem> list = new ArrayList<>();
            // The quality comes from the NAME attribute and stays until the next one
            String quality = "";
            for (String line : response.body.split("\n")) {
                // Text after the last comma, or the whole line when there is none.
                String substring = line.substring(line.lastIndexOf(",") + 1);
                String trim = line.trim();
                if (trim.contains("NAME")) {
                    for (String part : trim.split(",")) {
                        if (part.contains("NAME")) {
                            // Keeps only digits: NAME="720" gives 720p, and NAME="1080p60" gives
                            // 108060p.
                            quality = part.replaceAll("[^0-9]", "").trim() + "p";
                            break;
                        }
                    }
                }
                if (substring.contains("PROGRESSIVE-URI")) {
                    // PROGRESSIVE-URI="v720.mp4" becomes v720.mp4 once the key, spaces and quotes
                    // are removed; a line seen before any NAME gets the empty quality.
                    String uriPart = substring.replace("PROGRESSIVE-URI=", " ");
                    String mediaUrl = "" + uriPart.trim().replace("\"", "");
                    urls.add(mediaUrl);
                    Log.d("TAG", ".....urll....." + urls);
                    Log.d("TAG", ".....quality....." + qualities);

                    // A quality already listed in this playlist is skipped.
                    if (!del.isEmpty()) {
                        int found = 0;
                        Iterator it = del.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            String next = (String) it.next();
                            Log.d("TAG", "..............words................. " + del);

                            // The equals test implies the contains test, so a match means an
                            // exactly equal quality.
                            if (quality.contains(next)) {
                                if (quality.equals(next)) {
                                    found = 1;
                                    break;
                                }
                            }
                        }
                        if (found == 0) {
                            del.add(quality);
                            qualities.add(quality);
                            MediaItem mediaItem = new MediaItem(mediaUrl, pageUrl, quality);
                            list.add(mediaItem);
                        }
                    } else {
                        del.add(quality);
                        qualities.add(quality);
                        MediaItem mediaItem = new MediaItem(mediaUrl, pageUrl, quality);
                        list.add(mediaItem);
                    }
                }
            }

            // Runs even when no line matched, leaving the page with an empty item set.
            MediaCache.storeItems(tab, pageUrl, list);
            if (callback != null) {

                ((SniffCallbackHolder) callback).fragment.onSniffSuccess(browserTab, pageUrl, true);
            }
        }
    }
}
