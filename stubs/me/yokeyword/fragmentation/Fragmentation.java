// Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry serves.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

/**
 * Stand-in for Fragmentation's Fragmentation and its FragmentationBuilder: keeps the installed
 * settings (stack view mode, debug, exception handler).
 */
public class Fragmentation {
    /** Stack view modes: none, shown on a shake, shown as a bubble. */
    public static final int NONE = 0;
    public static final int SHAKE = 1;
    public static final int BUBBLE = 2;

    public static Fragmentation instance;
    public final int stackViewMode;
    public final boolean debug;
    public final ExceptionHandler handler;

    Fragmentation(FragmentationBuilder builder) {
        stackViewMode = builder.stackViewMode;
        debug = builder.debug;
        handler = builder.handler;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static class FragmentationBuilder {
        int stackViewMode;
        boolean debug;
        ExceptionHandler handler;

        public FragmentationBuilder stackViewMode(int mode) {
            stackViewMode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debugOn) {
            debug = debugOn;
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler exceptionHandler) {
            handler = exceptionHandler;
            return this;
        }

        /**
         * Only stores the settings and never shows a stack view, unlike Fragmentation, which shows
         * one in debug mode.
         */
        public Fragmentation install() {
            instance = new Fragmentation(this);
            return instance;
        }
    }
}
