/*
 * Feeds a list widget with completion suggestions, each showing a title, a URL and an icon.
 * getView reuses recycled rows through a CompleteViewHolder stored as the view's tag, so
 * findViewById runs only when a row is first inflated. The icon is a star for type 1 and a history
 * drawable for any other type, each with a night variant chosen by BitmapUtils.isNightMode.
 */
package app.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import common.BitmapUtils;

import java.util.List;

import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.InputComplete;

public class InputCompleteAdapter extends BaseAdapter {

    public Context context;
    public List<InputComplete> items;


    public InputCompleteAdapter(Context context, List<InputComplete> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CompleteViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder attached; otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.input_complete_item, parent, false);

            holder = new CompleteViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.complete_item_title);
            holder.url = (TextView) convertView.findViewById(R.id.complete_item_url);
            holder.icon = (ImageView) convertView.findViewById(R.id.complete_item_icon);
            convertView.setTag(holder);
        } else {
            holder = (CompleteViewHolder) convertView.getTag();
        }

        InputComplete item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.url.setText(item.getUrl());

        // Type 1 picks the star; every other value, including 0 or a negative number, gets the
        // history icon.
        if (item.getType() == 1) {
            if (BitmapUtils.isNightMode(context))
                holder.icon.setBackgroundResource(R.drawable.ic_star_night);
            else
                holder.icon.setBackgroundResource(R.drawable.ic_star);
        } else {
            if (BitmapUtils.isNightMode(context))
                holder.icon.setBackgroundResource(R.drawable.ic_bt_history_night);
            else
                holder.icon.setBackgroundResource(R.drawable.ic_bt_history);
        }

        return convertView;
    }

    public class CompleteViewHolder {
        public TextView title, url;
        public ImageView icon;
    }
}
