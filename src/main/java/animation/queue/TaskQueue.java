/*
 * Runs tasks one at a time on the handler's thread. enqueue posts each task to the handler, which
 * appends it and starts processing if the queue was empty. processNext executes the head task but
 * leaves it queued, then posts a QueueAdvancer after the task's delay; that advancer removes the
 * head and calls processNext again. As a result, each task holds the head for its delay before the
 * next one runs.
 */
package animation.queue;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import common.BitmapUtils;

public class TaskQueue {

    public Queue<Task> tasks = new LinkedList<>();
    /** Tasks posted to the handler and not yet added to tasks. */
    public final AtomicInteger posted = new AtomicInteger();
    public Handler handler;

    public TaskQueue(Handler handler) {
        this.handler = handler;
    }

    /**
     * Type 3 is dropped while a type 1 task is at the head; type 4 runs at once on the main thread
     * when the queue is empty and no task is still on its way to it.
     */
    public void enqueue(final Task task) {

        if (task.type == 3) {
            Task topTask = tasks.peek();
            if (topTask != null && topTask.type == 1) {
                return;
            }
        }

        if (task.type == 4 && tasks.isEmpty() && posted.get() == 0 && Thread.currentThread() == Looper.getMainLooper().getThread()) {
            task.execute();
            return;
        }

        // Counted before posting so that a type 4 task enqueued meanwhile does not run ahead of
        // this one.
        posted.incrementAndGet();
        handler.post(new Runnable() {
            @Override
            public void run() {
                posted.decrementAndGet();
                tasks.add(task);
                // A size of one means nothing was running, so the chain restarts here; otherwise
                // the pending QueueAdvancer reaches this task.
                if (tasks.size() == 1) {
                    processNext();
                }
            }
        });
    }

    public final void processNext() {
        if (tasks.isEmpty()) {
            return;
        }
        Task task = tasks.peek();
        task.execute();

        // A type 1 task's delay becomes the top page's exit animation duration. It stays 300 ms
        // when there is no page, no animation, or the resource fails to load.
        if (task.type == 1) {
            ISupportFragment target = BitmapUtils.getTopPage(task.target);
            long duration = 300L;
            if (target != null) {
                SupportFragmentDelegate options = target.getSupportDelegate();
                if (options.exitAnimRes == Integer.MIN_VALUE) {  // no animation resource set
                    if (options.animations != null && options.animations.exitAnimation != null) {
                        duration = options.animations.exitAnimation.getDuration();
                    }
                } else {
                    try {
                        Animation animation = AnimationUtils.loadAnimation(options.context, options.exitAnimRes);
                        duration = animation.getDuration();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            task.delay = duration;
        }
        handler.postDelayed(new QueueAdvancer(this), task.delay);
    }
}
