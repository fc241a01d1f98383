/*
 * Binds Shortcut items to grid cells, each showing the site title and an icon decoded from the
 * shortcut's stored bytes. Cells are reused through a ViewHolder kept in the view's tag. For that
 * reason every bind resets the delete button's visibility, its click listener and the bitmap.
 */
package app.download.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.Shortcut;

/**
 * Grid adapter for site shortcuts; editMode shows a delete button on every cell, which deletes
 * that shortcut.
 */
public class SiteGridAdapter extends BaseAdapter {

    public Context context;
    public List<Shortcut> sites;
    /**
     * A boxed Boolean that is auto-unboxed in getView, so it must not be set to null.
     */
    public Boolean editMode;

    public SiteGridAdapter(Context context, List<Shortcut> sites) {
        this.editMode = false;
        this.context = context;
        this.sites = sites;
        context.getSharedPreferences(
                context.getString(R.string.pref_file_name), Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return sites.size();
    }

    @Override
    public Object getItem(int position) {
        return sites.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a removal changes the id of every later cell.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SiteGridAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.sites_grid_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.delete_site);
            viewHolder.siteIcon = (ImageView) convertView.findViewById(R.id.site_icon);
            viewHolder.siteName = (TextView) convertView.findViewById(R.id.site_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SiteGridAdapter.ViewHolder) convertView.getTag();
        }

        // show delete button
        if (this.editMode) {
            // Set in both branches because a recycled cell keeps the visibility from its last
            // bind.
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteButton.setVisibility(View.GONE);
        }
        // The delete button removes the shortcut from the store and from the grid.
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The removed Shortcut's delete is called on the object remove returns. The
                // position is the one captured at this bind, and notifyDataSetChanged rebinds
                // every cell with fresh positions. For example, deleting position 2 of five sites
                // leaves four, and the cell that was at 3 is rebound as position 2.
                sites.remove(position).delete();
                notifyDataSetChanged();
            }
        });

        String siteName = sites.get(position).getTitle();
        viewHolder.siteName.setText(siteName);


        // show site icon
        if (sites.get(position).getIcon() != null) {
            // set icon
            byte[] icon = sites.get(position).getIcon();
            // An empty byte array gives a null bitmap without decoding, and bytes BitmapFactory
            // cannot decode also yield null.
            viewHolder.siteIcon.setImageBitmap(icon.length != 0 ? BitmapFactory.decodeByteArray(icon, 0, icon.length) : null);
        } else {
            // No icon shows none, not the icon a recycled cell still holds.
            viewHolder.siteIcon.setImageBitmap(null);
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView deleteButton;
        public ImageView siteIcon;
        public TextView siteName;
    }
}
