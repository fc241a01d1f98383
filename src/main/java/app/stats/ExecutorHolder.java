package app.stats;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The single analytics thread: tasks run one after another, in the order they are given.
 */
public class ExecutorHolder {
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Task task) {
        // A shut-down executor would reject the task, so it is replaced first.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(task);
    }

    public static void shutdown() {
        // Queued tasks still run. A later execute call starts a new thread instead of being
        // rejected.
        executor.shutdown();
    }
}
