// Stand-in for AgentWebConfig's default cookie-removal callback: ignores the result.
package xc;

import android.webkit.ValueCallback;

public class f implements ValueCallback<Boolean> {
    @Override
    public void onReceiveValue(Boolean value) {
    }
}
