package app.browser;

import api.ApiService;
import videodownloader.allhd.video.downloaderfast.models.AllDataModel;
import videodownloader.allhd.video.downloaderfast.models.UrlModel;

public class UrlCallback implements retrofit2.Callback<UrlModel> {

    public final TokenCallback tokenCallback;
    public final String tokenValue;

    public UrlCallback(TokenCallback tokenCallback, String tokenValue) {
        this.tokenCallback = tokenCallback;
        this.tokenValue = tokenValue;
    }

    @Override
    public void onResponse(retrofit2.Call<UrlModel> call, retrofit2.Response<UrlModel> response) {
        // Throws if the body is null or the data list is empty. Only the first entry's link is
        // used.
        CategoryVideoFragment.videoUrl =  response.body().data.get(0).link;

            CategoryVideoFragment fragment = tokenCallback.fragment;

            // Category 1 is requested as category 0
            if (fragment.catIndex == 1) {
                fragment.catIndex = 0;
            }

            ApiService service = fragment.backupService;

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
        tokenCallback.fragment.loadingDialog.dismiss();
    }

}
