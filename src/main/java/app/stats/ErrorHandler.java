package app.stats;

/**
 * Receives an uncaught crash of the app.
 */
public interface ErrorHandler {
    /**
     * Receives the throwable that nothing else caught.
     */
    void reportCrash(Throwable crash);
}
