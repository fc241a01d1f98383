/*
 * Adapts a list of CheckItem objects to a BaseAdapter, with each row showing the item's title and
 * a checkbox set to its checked state. getView inflates checklist_item only when no recycled view
 * is passed in, and it caches the child views in a holder stored as the view's tag. The holder is
 * rebound with the current item on every call.
 */
package app.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.CheckItem;

public class CheckListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<CheckItem> items;

    public CheckListAdapter(Context context, ArrayList<CheckItem> items) {
        this.context = context;
        this.items = items;
    }


    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list changes
        // order.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CheckListAdapter.CheckItemViewHolder h;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.checklist_item, parent, false);
            h = new CheckListAdapter.CheckItemViewHolder();
            h.title = convertView.findViewById(R.id.check_item_title);
            h.checkBox = convertView.findViewById(R.id.check_item_checkbox);
            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(h);
        } else {
            h=(CheckItemViewHolder)convertView.getTag();
        }
        CheckItem item = items.get(position);
        h.title.setText(item.getTitle());
        // The checked state is set on every bind because a recycled row still shows the previous
        // item's state.
        h.checkBox.setChecked(item.isChecked());

        return convertView;
    }

    public class CheckItemViewHolder{
        public CheckBox checkBox;
        public TextView title;
    }

}
