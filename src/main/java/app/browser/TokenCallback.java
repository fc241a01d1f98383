package app.browser;

import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.models.Token;

/**
 * First step of loading a page. It exchanges the token for a Bearer header, then fetches the link.
 * A response other than 200 or a failure ends the chain silently.
 */
public class TokenCallback implements retrofit2.Callback<Token> {

    public final CategoryVideoFragment fragment;
    public final boolean append;

    public TokenCallback(CategoryVideoFragment fragment, boolean append) {
        this.fragment = fragment;
        this.append = append ;
    }

    @Override
    public void onResponse(retrofit2.Call<Token> call, retrofit2.Response<Token> response) {
        if (response.code() == 200) {
            Token token = response.body();
            String str = "Bearer ";
            StringBuilder header = AppUtils.newBuilder(str).append(token.token);

            fragment.backupService.getUrl().enqueue(new UrlCallback(this, header.toString()));
        }
    }

    @Override
    public void onFailure(retrofit2.Call<Token> call, Throwable throwable) {
        fragment.loadingDialog.dismiss();
    }

}
