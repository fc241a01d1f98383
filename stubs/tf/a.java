package tf;

/**
 * Stand-in for Fragmentation's Fragmentation and its builder (a_2): keeps the installed settings
 * (stack view mode, debug, exception handler).
 */
public class a {
    public static a instance;
    public final int stackViewMode;
    public final boolean debug;
    public final xf.a handler;

    a(a_2 builder) {
        stackViewMode = builder.stackViewMode;
        debug = builder.debug;
        handler = builder.handler;
    }

    public static a_2 a() {
        return new a_2();
    }

    public static class a_2 {
        int stackViewMode;
        boolean debug;
        xf.a handler;

        public a_2 d(int mode) {
            stackViewMode = mode;
            return this;
        }

        public a_2 a(boolean debugOn) {
            debug = debugOn;
            return this;
        }

        public a_2 b(xf.a exceptionHandler) {
            handler = exceptionHandler;
            return this;
        }

        public a c() {
            instance = new a(this);
            return instance;
        }
    }
}
