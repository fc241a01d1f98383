package app.stats;

/**
 * Settings of one analytics session; owner is the session that crashes are reported to. Set up as
 * the app's uncaught-exception handler, it reports a crash to owner, then hands it to the handler
 * that was there before, so the app still crashes as it did.
 */
public class SessionConfig implements Thread.UncaughtExceptionHandler {
    public ErrorHandler owner;
    public Thread.UncaughtExceptionHandler previous;

    @Override
    public void uncaughtException(Thread thread, Throwable crash) {
        // owner must be set before this handler is installed. Reporting comes first because the
        // previous handler may end the process.
        owner.reportCrash(crash);
        if (previous != null) {
            previous.uncaughtException(thread, crash);
        }
    }
}
