package we;

/** Stands in for Fetch2's RxFetch: App only registers its default configuration. */
public class a {
    public static final class a_4 {
        public static ke.f defaultConfiguration;

        public static void a(ke.f configuration) {
            defaultConfiguration = configuration;
        }
    }
}
