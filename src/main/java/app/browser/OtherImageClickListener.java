package app.browser;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.gson.Gson;

import videodownloader.allhd.video.downloaderfast.Activity.ImageViewActivity;
import videodownloader.allhd.video.downloaderfast.models.DataModel;

/**
 * Opens ImageViewActivity on one saved item, tagged with "other" as its source.
 */
public class OtherImageClickListener implements View.OnClickListener {
    public final SavedVideosFragment.SavedVideosAdapter holder;
    public final int position;

    public OtherImageClickListener(SavedVideosFragment.SavedVideosAdapter viewHolder, int i) {
        this.holder = viewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The adapter's whole list is stored as JSON under "list" in the default preferences
        // before the activity starts. commit writes synchronously, so the value is in place by
        // then.
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.holder.activity).edit();
        edit.putString("list", new Gson().toJson(this.holder.items));
        edit.commit();
        // The extras carry the item's path, the source tag, the position and the same list as the
        // "imagearray" extra.
        this.holder.activity.startActivity(new Intent(this.holder.activity, ImageViewActivity.class).putExtra("path", ((DataModel) this.holder.items.get(this.position)).getPath()).putExtra("fromWhich", "other").putExtra("pos", this.position).putExtra("imagearray", this.holder.items));
    }
}
