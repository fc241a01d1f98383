package app.browser;

import api.ApiService;
import videodownloader.allhd.video.downloaderfast.models.AllDataModel;
import videodownloader.allhd.video.downloaderfast.models.UrlModel;

public class UrlCallback implements pg.d<UrlModel> {

    public final TokenCallback tokenCallback;
    public final String tokenValue;

    public UrlCallback(TokenCallback tokenCallback, String tokenValue) {
        this.tokenCallback = tokenCallback;
        this.tokenValue = tokenValue;
    }

    @Override
    public void a(pg.b<UrlModel> call, pg.x_2<UrlModel> response) {
        // Throws if the body is null or the data list is empty. Only the first entry's link is
        // used.
        CategoryVideoFragment.videoUrl =  response.b.data.get(0).link;

            CategoryVideoFragment fragment = tokenCallback.fragment;

            // Category 1 is requested as category 0
            if (fragment.catIndex == 1) {
                fragment.catIndex = 0;
            }

            ApiService service = fragment.backupService;

            pg.b<AllDataModel> dataCall = service.getAllData(
                    CategoryVideoFragment.videoUrl,
                    tokenValue,
                    fragment.currentPage,
                    fragment.catIndex
            );

            dataCall.R0(new AllDataCallback(UrlCallback.this));
    }

    @Override
    public void b(pg.b<UrlModel> call, Throwable throwable) {
    }

}
