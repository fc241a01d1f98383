/*
 * Lists search engines for an AdapterView, one row per SearchEngineItem showing its title and icon
 * resource. Rows are recycled. A row is inflated and its views cached in a ViewHolder tag only
 * when no reusable view is supplied.
 */
package app.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.SearchEngineItem;

public class SearchEngineAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<SearchEngineItem> items;

    public SearchEngineAdapter(Context context, ArrayList<SearchEngineItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they shift when items move and are not stable.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflated with attachToRoot false so the list, not the inflater, adds the row to the
        // parent.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.search_engine_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.search_engine_title);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.search_engine_icon);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its ViewHolder, so only the text and icon are reset
            // below.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SearchEngineItem item = items.get(i);
        viewHolder.title.setText(item.getTitle());
        viewHolder.icon.setImageResource(item.getIcon());
        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView title;
    }
}
