/*
 * Drives TaskQueue on the main looper, recording each task's name in ran when it executes. Each
 * task has a type and a FragmentManager target. The first test queues two type-0 tasks and checks
 * they run in order. The second queues a type-3 "back" task while a type-1 "pop" still holds the
 * queue. It checks that the back task is dropped and the type-0 task after it runs once the 300 ms
 * hold ends.
 */
package animation.queue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {
    private final List<String> ran = new ArrayList<>();
    /**
     * The queue is bound to a main-looper handler, so queued tasks run only when the test idles
     * that looper.
     */
    private final TaskQueue queue = new TaskQueue(new Handler(Looper.getMainLooper()));

    private Task task(final String name, int type, androidx.fragment.app.FragmentManager target) {
        return new Task(type, target) {
            @Override
            public void execute() {
                ran.add(name);
            }
        };
    }

    @Test
    public void runsActionsOneAfterAnotherInOrder() {
        queue.enqueue(task("first", 0, null));
        queue.enqueue(task("second", 0, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("first", "second"), ran);
    }

    @Test
    public void backIsDroppedWhileAPopIsRunning() {
        androidx.fragment.app.FragmentManager manager =
                Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        queue.enqueue(task("pop", 1, manager));
        shadowOf(Looper.getMainLooper()).idle();
        // Both tasks are queued after the pop has started but before its 300 ms hold ends.
        queue.enqueue(task("back", 3, manager));
        queue.enqueue(task("after", 0, manager));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("pop"), ran);
        // The pop holds the queue for its exit animation, 300 ms by default.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(List.of("pop", "after"), ran);
    }
}
