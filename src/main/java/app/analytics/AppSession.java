/*
 * Single crash and session coordinator for the analytics code, reached through
 * InstanceHolder.INSTANCE. init captures the application context, builds device info and the
 * provider holder, and makes the session config the default uncaught exception handler.
 * flushPending passes the known context to the session, activity-time, page and provider helpers.
 * reportCrash stops tracking, records the crash as an internal event, flushes, and then shuts the
 * executor down. PauseTask and ResumeTask run flushPending and the uploader's resume on the
 * AppSession they are given.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import common.BitmapUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONObject;

import app.stats.ActivityTimeTracker;
import app.stats.DeviceInfo;
import app.stats.ErrorHandler;
import app.stats.EventTracker;
import app.stats.ExecutorHolder;
import app.stats.PageTracker;
import app.stats.ProviderHolder;
import app.stats.ProviderImpl;
import app.stats.SessionConfig;
import app.stats.SessionManager;
import app.stats.Task;

public class AppSession implements ErrorHandler {
    public Context appContext;
    public ActivityTimeTracker activityTracker;
    public DeviceInfo deviceInfo;
    /**
     * Set once init has captured appContext and installed the crash handler, so that block runs a
     * single time.
     */
    public boolean initialized;
    /**
     * Monitor held while init assigns deviceInfo.
     */
    public Object lock;
    public PageTracker pageTracker;
    public ProviderHolder providerHolder;
    public SessionConfig sessionConfig;
    /**
     * Set once init has scheduled PageTracker creation; later init calls skip that step even when
     * they pass a different Activity.
     */
    public boolean started;
    public SessionManager uploader;

    /**
     * Holder idiom: INSTANCE is created on first access to InstanceHolder, and JVM class
     * initialization makes that creation happen once.
     */
    public static class InstanceHolder {
        public static final AppSession INSTANCE = new AppSession();
    }

    public AppSession() {
        this.appContext = null;
        this.sessionConfig = new SessionConfig();
        this.activityTracker = new ActivityTimeTracker();
        this.uploader = new SessionManager();
        this.deviceInfo = null;
        this.lock = new Object();
        this.providerHolder = null;
        this.pageTracker = null;
        this.initialized = false;
        this.started = false;
        // Back-reference that lets the config, once installed as the uncaught exception handler,
        // reach this session.
        this.sessionConfig.owner = this;
    }

    /**
     * Every step sits in one catch-all, so a failure while reporting never throws from the crash
     * path. Steps run in a fixed order: tracking stops and the lifecycle callbacks are removed,
     * the crash is recorded, pending data is flushed and preferences are committed, and the
     * executor is shut down last.
     */
    public void reportCrash(Throwable crash) {
        try {
            if (this.activityTracker != null) {
                this.activityTracker.stop();
            }
            if (this.pageTracker != null) {
                this.pageTracker.recordPageEnd();
                Application application = this.pageTracker.application;
                if (application != null) {
                    application.unregisterActivityLifecycleCallbacks(this.pageTracker.lifecycleCallbacks);
                }
            }
            if (this.appContext != null) {
                if (crash != null) {
                    ProviderHolder storage = this.providerHolder;
                    if (storage != null) {
                        // Crash record: ts in epoch milliseconds, error_source 1, and context
                        // holding the stack text.
                        JSONObject obj = new JSONObject();
                        obj.put("ts", System.currentTimeMillis());
                        obj.put("error_source", 1);
                        String context = null;
                        try {
                            Writer result = new StringWriter();
                            PrintWriter printWriter = new PrintWriter(result);
                            crash.printStackTrace(printWriter);
                            Throwable t = crash.getCause();
                            // After the top-level trace, walks getCause until null and appends
                            // each cause's full trace in turn.
                            while (t != null) {
                                t.printStackTrace(printWriter);
                                t = t.getCause();
                            }
                            context = result.toString();
                            printWriter.close();
                            result.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        obj.put("context", context);
                        // AppInfo.get reads EventTracker.context for the log header, so it is
                        // pointed at this session's context here.
                        EventTracker.context = this.appContext;
                        EventTracker.InstanceHolder.INSTANCE.sendInternalEvent(SessionManager.getId(), obj.toString(), 1);
                    }
                }
                flushPending(this.appContext);
                // commit writes synchronously, unlike apply.
                BitmapUtils.getSharedPreferences(this.appContext).edit().commit();
            }
            ExecutorHolder.shutdown();
        } catch (Throwable t) {
        }
    }

    /**
     * synchronized, so two concurrent calls cannot both pass the started or initialized checks.
     * Only an Activity context gets a PageTracker, and it is created on the executor, not on the
     * caller's thread. Errors are swallowed.
     */
    public final synchronized void init(final Context context) {
        try {
            if (!this.started) {
                this.started = true;
                ExecutorHolder.execute(new Task() {
                    @Override
                    public void run() {
                        if (context instanceof Activity) {
                            AppSession.this.pageTracker = new PageTracker((Activity) context);
                        }
                    }
                });
            }
            if (!this.initialized) {
                this.appContext = context.getApplicationContext();
                this.initialized = true;
                if (this.deviceInfo == null) {
                    synchronized (this.lock) {
                        this.deviceInfo = new DeviceInfo(this.appContext);
                    }
                }
                this.providerHolder = ProviderHolder.getInstance(this.appContext);
                // From here an uncaught crash reaches reportCrash through the session's config.
                this.sessionConfig.previous = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(this.sessionConfig);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Uses the given context only when appContext is still null, for example when init never ran.
     * It then initializes the uploader and passes the context to the activity-time, page and
     * provider helpers, in that order. With no context at all it does nothing, and any exception
     * silently skips the remaining steps.
     */
    public final void flushPending(Context context) {
        try {
            if (this.appContext == null && context != null) {
                this.appContext = context.getApplicationContext();
            }
            if (this.appContext != null) {
                if (this.uploader != null) {
                    this.uploader.init(this.appContext);
                }
                ActivityTimeTracker.startTracking(this.appContext);
                PageTracker.uploadPendingData(this.appContext);
                ProviderHolder holder = this.providerHolder;
                if (holder != null) {
                    ProviderImpl provider;
                    // The provider reference is read while holding the holder's monitor; setup
                    // runs after the lock is released.
                    synchronized (holder) {
                        provider = (ProviderImpl) holder.provider;
                    }
                    provider.setup(this.appContext);
                }
            }
        } catch (Throwable t) {
        }
    }
}
