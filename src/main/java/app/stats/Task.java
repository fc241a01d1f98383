package app.stats;

/**
 * Unit of work run on the analytics executor (ExecutorHolder).
 */
public abstract class Task implements Runnable {
}
