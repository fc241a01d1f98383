package app.browser;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.gson.Gson;

import videodownloader.allhd.video.downloaderfast.Activity.ImageViewActivity;
import videodownloader.allhd.video.downloaderfast.models.DataModel;

/**
 * Opens ImageViewActivity on one WhatsApp status image, tagged with "whatsapp" as its source.
 */
public class WhatsappImageClickListener implements View.OnClickListener {
    public final WhatsappStatusFragment.WhatsappStatusAdapter holder;
    public final int position;

    public WhatsappImageClickListener(WhatsappStatusFragment.WhatsappStatusAdapter viewHolder, int i) {
        this.holder = viewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The full status list is written as JSON under "list" with a synchronous commit, so it is
        // stored before ImageViewActivity starts.
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.holder.activity).edit();
        edit.putString("list", new Gson().toJson(this.holder.items));
        edit.commit();
        // The extras are the tapped item's path, the source tag, the position and the whole list
        // as "imagearray".
        this.holder.activity.startActivity(new Intent(this.holder.activity, ImageViewActivity.class).putExtra("path", ((DataModel) this.holder.items.get(this.position)).getPath()).putExtra("fromWhich", "whatsapp").putExtra("pos", this.position).putExtra("imagearray", this.holder.items));
    }
}
