/*
 * Feeds a list widget with past URL inputs and shows only each entry's title, in rows that are
 * recycled with a HistoryViewHolder kept in the view's tag.
 */
package app.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.InputHistory;

public class InputHistoryAdapter extends BaseAdapter {

    public Context context;
    public List<InputHistory> items;

    public InputHistoryAdapter(Context context, List<InputHistory> items) {
        this.context = context;
        this.items = items;
        context.getSharedPreferences(
                context.getString(R.string.pref_file_name),
                Context.MODE_PRIVATE);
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HistoryViewHolder holder;
        // A new row is inflated and tagged only when no recycled view is passed in; a recycled row
        // reuses its tagged holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.input_url_history_item, parent, false);

            holder = new HistoryViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.history_title);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        InputHistory item = items.get(position);
        holder.title.setText(item.getTitle());

        return convertView;
    }

    public class HistoryViewHolder {
        public TextView title;
    }
}
