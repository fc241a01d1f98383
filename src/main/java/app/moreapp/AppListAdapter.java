/*
 * Binds a list of app entries to RecyclerView rows, showing each entry's name and icon and
 * attaching a click listener built from the adapter and that entry. onCreateViewHolder inflates a
 * row layout into an AppViewHolder, which looks up the row's views once, and onBindViewHolder then
 * fills those views for a position.
 */
package app.moreapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import util.AppUtils;
import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.AppList;

public class AppListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<AppList.DATum> items;

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView icon;
        public TextView title;

        public AppViewHolder(View view) {
            super(view);
            this.container = (RelativeLayout) view.findViewById(R.id.rrelll);
            this.icon = (ImageView) view.findViewById(R.id.rv_imageView);
            this.title = (TextView) view.findViewById(R.id.rv_textView);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
        }
    }

    /**
     * Stores the list reference as given; it must be non-null because getItemCount calls size on
     * it.
     */
    public AppListAdapter(Context context, List<AppList.DATum> list) {
        this.context = context;
        this.items = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i10) {
        // The cast holds because onCreateViewHolder only ever creates AppViewHolder instances.
        AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
        final AppList.DATum datum = this.items.get(i10);
        // A TextView scrolls as a marquee only while selected, so this lets long names scroll if
        // the row layout enables marquee ellipsizing.
        appViewHolder.title.setSelected(true);
        appViewHolder.title.setText(datum.getName());
        datum.getName();
        Glide.with(this.context).load(datum.getIcon()).into(appViewHolder.icon);
        appViewHolder.container.setOnClickListener(new AppItemClickListener(this, datum));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        return new AppViewHolder(AppUtils.inflate(viewGroup, R.layout.back_moreapp_list_item, viewGroup, false));
    }
}
