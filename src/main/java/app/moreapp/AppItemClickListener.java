/*
 * Opens a listed app's store page when its item is clicked. It first tries a market: URI for an
 * installed store app, then the https store page when no activity takes that.
 */
package app.moreapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import videodownloader.allhd.video.downloaderfast.models.AppList;

/**
 * Opens the store page of a listed app: the store app first, else the web page.
 */
public class AppItemClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final AppList.DATum datum;

    public AppItemClickListener(AppListAdapter adapter, AppList.DATum datum) {
        this.adapter = adapter;
        this.datum = datum;
    }

    @Override
    public void onClick(View view) {
        String packageName = datum.getPackageName();
        try {
            // Throws ActivityNotFoundException when no installed app handles market: links, which
            // sends control to the web fallback.
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
