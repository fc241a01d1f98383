/*
 * Unit of queued work; TaskQueue reads type to choose handling and delay as the pause after
 * execute before the next task.
 */
package animation.queue;

import androidx.fragment.app.FragmentManager;

public abstract class Task {
    public int type = 0;
    public long delay = 0;
    public FragmentManager target;

    public Task() {
    }

    public Task(int type) {
        this.type = type;
    }

    public Task(int type, FragmentManager target) {
        this.type = type;
        this.target = target;
    }

    public abstract void execute();
}
