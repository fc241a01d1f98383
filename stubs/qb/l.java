package qb;

/**
 * Stand-in for Firebase's RemoteConfigComponent: holds the default Remote Config.
 */
public class l {
    private d config;

    public synchronized d c() {
        if (config == null) {
            config = new d();
        }
        return config;
    }
}
