package app.browser;

import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.models.Token;

/**
 * First step of loading a page. It exchanges the token for a Bearer header, then fetches the link.
 * A response other than 200 or a failure ends the chain silently.
 */
public class TokenCallback implements pg.d<Token> {

    public final CategoryVideoFragment fragment;
    public final boolean append;

    public TokenCallback(CategoryVideoFragment fragment, boolean append) {
        this.fragment = fragment;
        this.append = append ;
    }

    @Override
    public void a(pg.b<Token> call, pg.x_2<Token> response) {
        if (response.a.e == 200) {
            Token token = response.b;
            String str = "Bearer ";
            StringBuilder header = AppUtils.newBuilder(str).append(token.token);

            fragment.backupService.getUrl().R0(new UrlCallback(this, header.toString()));
        }
    }

    @Override
    public void b(pg.b<Token> call, Throwable throwable) {
    }

}
