/*
 * Second step of a page load. It takes the list of links, stores the first one in the fragment's
 * static videoUrl, and requests the page's data using the Bearer header, current page number and
 * category. AllDataCallback receives that answer, and any failure here goes to the owning
 * TokenCallback's loadFailed.
 */
package app.browser;

import api.ApiService;
import videodownloader.allhd.video.downloaderfast.models.AllDataModel;
import videodownloader.allhd.video.downloaderfast.models.UrlModel;

public class UrlCallback implements retrofit2.Callback<UrlModel> {

    public final TokenCallback tokenCallback;
    /**
     * Holds the full header value, "Bearer " followed by the token.
     */
    public final String tokenValue;

    public UrlCallback(TokenCallback tokenCallback, String tokenValue) {
        this.tokenCallback = tokenCallback;
        this.tokenValue = tokenValue;
    }

    @Override
    public void onResponse(retrofit2.Call<UrlModel> call, retrofit2.Response<UrlModel> response) {
        // An answer without a body or without links ends the load. Only the first entry's link is
        // used.
        UrlModel body = response.body();
        if (body == null || body.data == null || body.data.isEmpty()) {
            // Called with a null throwable only to reach loadFailed.
            onFailure(call, null);
            return;
        }
        CategoryVideoFragment.videoUrl =  body.data.get(0).link;

            CategoryVideoFragment fragment = tokenCallback.fragment;

            // Category 1 is requested as category 0
            if (fragment.catIndex == 1) {
                fragment.catIndex = 0;
            }

            ApiService service = fragment.backupService;

            // currentPage was already incremented by loadPage, so the first load asks for page 1.
            retrofit2.Call<AllDataModel> dataCall = service.getAllData(
                    CategoryVideoFragment.videoUrl,
                    tokenValue,
                    fragment.currentPage,
                    fragment.catIndex
            );

            dataCall.enqueue(new AllDataCallback(UrlCallback.this));
    }

    @Override
    public void onFailure(retrofit2.Call<UrlModel> call, Throwable throwable) {
        // loadFailed does nothing if the grid has been rebuilt since this load began.
        tokenCallback.loadFailed();
    }

}
