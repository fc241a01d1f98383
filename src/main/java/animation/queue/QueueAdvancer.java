/*
 * Removes the finished head task from the queue and starts the next one.
 */
package animation.queue;

public class QueueAdvancer implements Runnable {
    public final TaskQueue queue;

    public QueueAdvancer(TaskQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        queue.tasks.poll();
        queue.processNext();
    }
}
