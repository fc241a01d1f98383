package app.browser;

import android.widget.RelativeLayout;

import java.util.List;

import callback.ResultCallback;

/**
 * A callback used through its single shared instance. onResult casts the result to a List and
 * reads the static BrowserFragment.rootLayout into a local.
 */
public final class ListConsumer implements ResultCallback {
    public static final ListConsumer INSTANCE = new ListConsumer();

    @Override
    public final void onResult(Object obj) {
        List list = (List) obj;
        RelativeLayout relativeLayout = BrowserFragment.rootLayout;

    }
}
