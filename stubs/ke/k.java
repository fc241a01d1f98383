package ke;

import java.util.List;

/** Stands in for Fetch2's FetchListener: the manager (ke.e) calls it on the main thread. */
public interface k {
    /** Started. */
    default void a(b download, List<? extends te.c> downloadBlocks, int totalBlocks) {}

    /** Progress, with the ETA in ms (-1 unknown) and the speed in bytes per second. */
    default void b(b download, long etaInMilliSeconds, long downloadedBytesPerSecond) {}

    default void c(b download, d error, Throwable throwable) {}

    default void g(b added) {}

    default void i(b paused) {}

    default void l(b cancelled) {}

    default void m(b resumed) {}

    default void o(b removed) {}

    default void q(b deleted) {}

    default void x(b completed) {}

    default void y(b queued, boolean waitingOnNetwork) {}
}
