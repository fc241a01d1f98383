package api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import videodownloader.allhd.video.downloaderfast.App;
import videodownloader.allhd.video.downloaderfast.R;

/**
 * The Retrofit client for the backend at the string resource api_base_url. Replies are handed
 * to the callbacks on the main thread.
 */
public class ApiClient {
    public static Retrofit retrofit;

    /**
     * Built on the first call and reused after that. It is synchronized, so callers that race
     * still share one instance. App.appContext must be set before the first call.
     */
    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ApiInterceptor()).build();
            // Callbacks are posted to the main looper, so they may touch views directly.
            retrofit = new Retrofit.Builder()
                    .baseUrl(App.appContext.getString(R.string.api_base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    /** The data calls go to the same backend. */
    public static Retrofit getBackupInstance() {
        return getInstance();
    }
}
