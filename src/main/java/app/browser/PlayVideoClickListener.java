/*
 * Opens the player at one row: the click stores the adapter's whole item list as JSON under "list"
 * in the default preferences, then starts Video_Play with the row's position and from set to
 * "whatsapp".
 */
package app.browser;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.gson.Gson;

import videodownloader.allhd.video.downloaderfast.Player.Video_Play;

public class PlayVideoClickListener implements View.OnClickListener {
    public final int position;
    public final DownloadsVideoFragment.VideoAdapter adapter;

    public PlayVideoClickListener(
            DownloadsVideoFragment.VideoAdapter adapter,
            int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.adapter.context).edit();
        edit.putString("list", new Gson().toJson(this.adapter.items));
        // commit writes synchronously, so the list is stored before the activity is started.
        edit.commit();
        Intent intent = new Intent(this.adapter.context, Video_Play.class);
        intent.putExtra("position", this.position);
        intent.putExtra("from", "whatsapp");
        this.adapter.context.startActivity(intent);
    }
}
