package qb;

/**
 * Stand-in for Firebase's FirebaseRemoteConfigSettings (a = minimum fetch interval, seconds) and its
 * Builder (b).
 */
public class i {
    public final long a;

    public i(b builder, Object unused) {
        this.a = builder.a;
    }

    public static class b {
        public long a = rb.k.i;
    }
}
