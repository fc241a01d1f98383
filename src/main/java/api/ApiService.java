package api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;
import videodownloader.allhd.video.downloaderfast.models.AllDataModel;
import videodownloader.allhd.video.downloaderfast.models.AppList;
import videodownloader.allhd.video.downloaderfast.models.Token;
import videodownloader.allhd.video.downloaderfast.models.UrlModel;
import videodownloader.allhd.video.downloaderfast.models.catListModel;

/**
 * The app's backend API (Retrofit); its base address is the string resource api_base_url.
 */
public interface ApiService {

    /**
     * Relative paths resolve against api_base_url. The name goes in as a query parameter.
     */
    @GET("apps")
    Call<AppList> getAppList(@Query("name") String name);

    @GET("token")
    Call<Token> getToken();

    /**
     * The value is sent exactly as given. Retrofit leaves the header out when the value is null.
     */
    @GET("categories")
    Call<catListModel> getCategories(@Header("Authorization") String authorization);

    /**
     * Its reply holds the link that getAllData is later called with.
     */
    @GET("url")
    Call<UrlModel> getUrl();

    /** One page of a category's status videos, read from a link that getUrl gave. */
    @GET
    Call<AllDataModel> getAllData(@Url String url, @Header("Authorization") String authorization,
                                  @Query("page") int page, @Query("cat_index") int catIndex);
}
