/*
 * Lazily created singleton: the first getInstance call builds it and hands that call's context to
 * its ProviderImpl, and later contexts are ignored.
 */
package app.stats;

import android.content.Context;

public class ProviderHolder {
    private static ProviderHolder instance;
    public Object provider = new ProviderImpl();

    public static synchronized ProviderHolder getInstance(Context context) {
        if (instance == null) {
            instance = new ProviderHolder();
            ((ProviderImpl) instance.provider).setup(context);
        }
        return instance;
    }
}
