/*
 * Measures how long each activity stays in the foreground and batches the results for upload. The
 * constructor registers lifecycle callbacks on the application, so that each resume stamps a start
 * time for the current page. Each pause turns that stamp into elapsed milliseconds and appends the
 * page name and duration to the static pendingData JSON. uploadPendingData swaps that batch out
 * under the class lock and passes a copy to the event sender. Because currentPage and pendingData
 * are static, every tracker instance shares one current page and one pending batch.
 */
package app.stats;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.analytics.AppInfo;

public class PageTracker {
    // 记录每个页面的 id 和进入时间
    public final Map<String,Long> pageStartTimes = new HashMap<String,Long>();

    /**
     * Package name plus local class name, e.g. package "a.b" with class "ui.Main" gives
     * "a.b.ui.Main"; recordPageEnd always reads whichever page was set last.
     */
    public static String currentPage;

    public Application application = null;

    public static JSONObject pendingData = new JSONObject();

    // 在 Activity 所属的 Application 上注册生命周期回调，若尚未记录页面则记录当前页面
    public PageTracker(Activity activity) {
        if (activity != null) {
        application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            // Only a tracker created while no page is set records this activity directly; later
            // pages are recorded by onActivityResumed.
            if(currentPage == null){
                recordPageStart(activity);
            }
        }
    }

    public static void uploadPendingData(Context context){
        JSONObject dataToSend = null;
        try {
            // Same lock as the append in recordPageEnd, so a page end is never split between the
            // batch being sent and the new empty one.
            synchronized (PageTracker.class){
                if(pendingData.length()>0){
                    String jsonString = pendingData.toString();
                    // The batch is copied through its string form and then replaced, so the send
                    // below runs outside the lock on a snapshot.
                    dataToSend = new JSONObject(jsonString);

                    pendingData = new JSONObject();
                }
            }

            // An empty batch sends nothing.
            if(dataToSend!=null && dataToSend.length() > 0){
                EventTracker.context=context;
                ((EventTracker.EventSender) null).instance.sendEvent(AppInfo.get(),dataToSend, EventTracker.EventCategory.AUTOPAGE);
            }
        }catch (Throwable ignore){}
    }

    //记录打开页面
    public final void recordPageStart(Activity activity) {
        currentPage = activity.getPackageName() + "." + activity.getLocalClassName();
        synchronized (pageStartTimes) {
            pageStartTimes.put(currentPage, System.currentTimeMillis());
        }
    }

    // 记录离开页面
    public final void recordPageEnd() {
        try {
            // 根据id，从hashmap中获取进入界面的时间
            long duration = 0;
            // If currentPage has no start entry, duration stays 0, yet the page is still appended
            // below with that zero.
            synchronized (pageStartTimes) {
                if (pageStartTimes.containsKey(currentPage)) {
                    // Example: a start of 1000 and a current time of 4500 give a duration of 3500
                    // ms.
                    duration = System.currentTimeMillis() - pageStartTimes.get(currentPage);
                    // Removing the entry means a second pause without a resume finds no start and
                    // records 0 instead of reusing the old time.
                    pageStartTimes.remove(currentPage);
                }
            }
            synchronized (PageTracker.class){
                try{
                    // Pages ended since the last upload are kept together: one page gives
                    // {"page_name": p, "duration": d}, more give an array under each key.
                    pendingData.accumulate("page_name", currentPage);
                    pendingData.accumulate("duration", duration);
                }catch (Throwable ignore){}
            }
        }catch (Throwable ignore){}
    }

    //监听页面生命周期：恢复时记录进入，暂停时记录离开
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            recordPageStart(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Ends whatever currentPage names, which is the page set by the most recent resume,
            // not necessarily the activity passed in.
            recordPageEnd();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
}
