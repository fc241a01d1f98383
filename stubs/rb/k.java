package rb;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase's ConfigFetchHandler: fetches the config from the config source on this
 * machine, the properties file stubs/remote_config.properties (or the file in -Dremote.config),
 * into the fetched configs (e). c = executor, g = metadata, i = default minimum interval (12 h).
 */
public class k {
    public static final long i = 43200L;
    public final Executor c;
    public final e e;
    public final m g = new m();

    public k(Executor executor, e fetched) {
        this.c = executor;
        this.e = fetched;
    }

    public f fetch() throws IOException {
        Properties source = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty("remote.config", "stubs/remote_config.properties"))) {
            source.load(in);
        }
        Map<String, String> values = new HashMap<>();
        for (String key : source.stringPropertyNames()) {
            values.put(key, source.getProperty(key));
        }
        return new f(values, new Date());
    }
}
