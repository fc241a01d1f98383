/*
 * Two log endpoints, primary first; logUrlList takes both values when the class initializes.
 */
package app.analytics;

public class LogUrls {
    public static String primaryLogUrl = "http://alog.umeng.com/app_logs";
    public static String backupLogUrl = "http://alog.umengcloud.com/app_logs";
    public static String[] logUrlList = {primaryLogUrl, backupLogUrl};
}
