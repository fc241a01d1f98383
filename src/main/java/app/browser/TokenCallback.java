package app.browser;

import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.models.Token;

/**
 * First step of loading a page. It exchanges the token for a Bearer header, then fetches the link.
 * A response other than 200, one without a token, or a failure ends the load (loadFailed).
 */
public class TokenCallback implements retrofit2.Callback<Token> {

    public final CategoryVideoFragment fragment;
    public final boolean append;
    /** The grid's adapter when the load began; showing the tab again rebuilds the grid with a new one. */
    public final CategoryVideoFragment.VideoAdapter adapter;

    public TokenCallback(CategoryVideoFragment fragment, boolean append) {
        this.fragment = fragment;
        this.append = append ;
        this.adapter = fragment.adapter;
    }

    /** A failed step: the page counts as not loaded, so the next scroll asks for it again. */
    public void loadFailed() {
        if (adapter == fragment.adapter) {
            fragment.currentPage--;
            fragment.loading = false;
            fragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onResponse(retrofit2.Call<Token> call, retrofit2.Response<Token> response) {
        if (response.code() == 200 && response.body() != null) {
            Token token = response.body();
            StringBuilder header = AppUtils.newBuilder("Bearer ").append(token.token);

            fragment.backupService.getUrl().enqueue(new UrlCallback(this, header.toString()));
        } else {
            loadFailed();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<Token> call, Throwable throwable) {
        loadFailed();
    }

}
