package rb;

import java.util.Date;
import java.util.Map;

/**
 * Stand-in for Firebase's ConfigContainer: the config values (a) and when they were fetched (c).
 */
public class f {
    public final Map<String, String> a;
    public final Date c;

    public f(Map<String, String> values, Date fetchTime) {
        this.a = values;
        this.c = fetchTime;
    }
}
