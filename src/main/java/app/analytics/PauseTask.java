/*
 * Executor task that calls AppSession.flushPending with the application context of the context it
 * was created with.
 */
package app.analytics;

import android.content.Context;

import app.stats.Task;

public class PauseTask extends Task {
    public final AppSession agent;
    public final Context context;

    public PauseTask(AppSession agent, Context context) {
        this.agent = agent;
        this.context = context;
    }

    @Override
    public void run() {
        this.agent.flushPending(this.context.getApplicationContext());
    }
}
