/*
 * Looks up downloadable video stream URLs for a page URL off the main thread. onPreExecute cancels
 * unless the URL contains "video". doInBackground turns the page URL into a JSON request, fetches
 * it with Apache HttpClient and maps each present stream field that is not "null" to a quality
 * label in videoUrls, also reading the title. onPostExecute passes the map and title to the
 * listener, cast to DownloadSelectionHandler. It does so always, or, when requireResults is set,
 * only if at least one URL was found.
 */
package ads;

import android.os.AsyncTask;

import app.browser.DownloadSelectionHandler;

import java.util.HashMap;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class VideoUrlFetcher extends AsyncTask {
   public Listener listener;
   public String url = "";
   public String title = "";
   public HashMap<String, String> videoUrls;
   public boolean requireResults;

   public VideoUrlFetcher(String url, boolean requireResults, Listener listener) {
      this.url = url;
      this.requireResults = requireResults;
      this.listener = listener;
      this.videoUrls = new HashMap<>();
   }

   public Object doInBackground(Object[] params) {
      // Playlist URLs lose their query string, so the "?fields=" appended below opens the only
      // query.
      if (this.url.contains("playlist")) {
         int queryStart = this.url.indexOf("?");
         if (queryStart >= 0) {
            this.url = this.url.substring(0, queryStart);
         }
      }

      // Insert the JSON path segment where the page URL's path starts, after its host
      StringBuilder requestUrl = new StringBuilder(this.url);
      requestUrl.insert(this.url.indexOf("/", this.url.indexOf("://") + 3), "/json");
      requestUrl.append("?fields=title,stream_h264_sd_url,stream_h264_ld_url,stream_h264_hq_url,stream_h264_url,stream_h264_hd_url,stream_h264_hd1080_url");

      String requestString = new String(requestUrl);
      String response;
      DefaultHttpClient client = new DefaultHttpClient();
      try {
         HttpGet request = new HttpGet(requestString);
         response = EntityUtils.toString(client.execute(request).getEntity(), "UTF-8");
      } catch (Exception e) {
         String message = "videourl" + e;
         response = null;
      } finally {
         // Runs on both success and failure, releasing the client's connections.
         client.getConnectionManager().shutdown();
      }

      // After a failed request, videoUrls and title stay empty, and onPostExecute still delivers
      // them when requireResults is false.
      if (response == null || response.isEmpty()) {
         return null;
      }

      try {
         JSONObject json = new JSONObject(response);
         String message = "dddd.....jSONObject :::  " + json;

         // Android's org.json getString renders a JSON null as the text "null", so this check
         // skips null fields as well as absent ones.
         if (json.has("stream_h264_sd_url") && !json.getString("stream_h264_sd_url").equalsIgnoreCase("null")) {
            this.videoUrls.put("Download", json.getString("stream_h264_sd_url"));
            String listMessage = "dddd.....mVideosList :::  " + this.videoUrls;
         }

         if (json.has("stream_h264_ld_url") && !json.getString("stream_h264_ld_url").equalsIgnoreCase("null")) {
            this.videoUrls.put("240p", json.getString("stream_h264_ld_url"));
         }

         if (json.has("stream_h264_url") && !json.getString("stream_h264_url").equalsIgnoreCase("null")) {
            this.videoUrls.put("380p", json.getString("stream_h264_url"));
         }

         if (json.has("stream_h264_hq_url") && !json.getString("stream_h264_hq_url").equalsIgnoreCase("null")) {
            this.videoUrls.put("480p", json.getString("stream_h264_hq_url"));
         }

         if (json.has("stream_h264_hd_url") && !json.getString("stream_h264_hd_url").equalsIgnoreCase("null")) {
            this.videoUrls.put("720p", json.getString("stream_h264_hd_url"));
         }

         if (json.has("stream_h264_hd1080_url") && !json.getString("stream_h264_hd1080_url").equalsIgnoreCase("null")) {
            this.videoUrls.put("1080p", json.getString("stream_h264_hd1080_url"));
         }

         // Read last: if title is missing, getString throws, but the URLs already collected are
         // kept and title stays empty.
         this.title = json.getString("title");
      } catch (Exception e) {
         e.printStackTrace();
      }
      return null;
   }

   public void onPostExecute(Object result) {
      super.onPostExecute(result);
      if (!this.requireResults) {
         ((DownloadSelectionHandler)this.listener).onDownloadSelected(this.videoUrls, this.title);
      } else {
         HashMap<String, String> urls = this.videoUrls;
         if (urls != null && urls.size() > 0) {
            ((DownloadSelectionHandler)this.listener).onDownloadSelected(this.videoUrls, this.title);
         }
      }
   }

   @Override
   public void onPreExecute() {
      // Cancelling here keeps doInBackground and onPostExecute from running, so the listener hears
      // nothing for URLs without "video".
      boolean isVideo = this.url.contains("video");
      if (!isVideo) {
         this.cancel(true);
      } else {
         this.videoUrls.clear();

         super.onPreExecute();
      }
   }

   public interface Listener {
      void onDownloadSelected(HashMap<String, String> links, String title);
   }
}
