/*
 * Executor task that fills the session's appContext if it is still unset, then resumes its
 * SessionManager with a context. No exception leaves run.
 */
package app.analytics;

import android.content.Context;

import app.stats.SessionManager;
import app.stats.Task;

public class ResumeTask extends Task {
    public final AppSession agent;
    public final Context context;

    public ResumeTask(AppSession agent, Context context) {
        this.agent = agent;
        this.context = context;
    }

    @Override
    public void run() {
        AppSession session = this.agent;
        Context applicationContext = this.context.getApplicationContext();
        try {
            if (session.appContext == null && applicationContext != null) {
                session.appContext = applicationContext.getApplicationContext();
            }
            SessionManager manager = session.uploader;
            if (manager != null) {
                Context appContext = session.appContext;
                // The session's stored context wins, so a context captured earlier by init is used
                // before the one this task carries.
                manager.resume(appContext == null ? applicationContext.getApplicationContext() : appContext);
            }
        } catch (Throwable t) {
        }
    }
}
