/*
 * Binds a list of HistoryEntry bookmarks to RecyclerView rows inflated from the bookmark_item
 * layout, filling the icon, title, URL and relative time of each row. Each bind attaches three
 * listeners that carry the row's position: one on the edit button, one for a tap and one for a
 * long press. The onClick method reads an Integer position from the view's tag and looks it up in
 * the bookmarks list of the fragment behind actionListener. It then passes a close_bookmark action
 * with the entry's URL to the fragment registered under the tag history_bookmark. The editMode and
 * multiSelect flags start false and are not read in this class.
 */
package app.download.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import app.browser.BookmarkFragment;
import app.browser.BookmarkFragment.ActionHandler;

import data.HistoryEntry;

import java.util.List;

import util.AppUtils;

import videodownloader.allhd.video.downloaderfast.R;

public class BookmarkAdapter extends RecyclerView.Adapter  {

    @NonNull
    public Context context;
    @NonNull
    public List<HistoryEntry> items;

    public BookmarkAdapter(@NonNull List<HistoryEntry> items, @NonNull Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public BookmarkAdapter.OnBookmarkActionListener actionListener;
    public Dialog dialog;
    public boolean editMode = false;
    /**
     * Marker type with no methods. onClick casts any non-null instance to
     * BookmarkFragment.ActionHandler, so an instance of another type makes that cast throw.
     */
    public interface OnBookmarkActionListener {
    }

    public BookmarkAdapter.OnBookmarkLongPressListener longPressListener;
    public interface OnBookmarkLongPressListener {
        void onItemLongClick(int position);
    }

    public boolean multiSelect = false;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        BookmarkAdapter.BaseBookmarkViewHolder holder = (BookmarkAdapter.BaseBookmarkViewHolder) viewHolder;
        HistoryEntry entry = this.items.get(i);

        holder.siteIcon.setImageResource(R.drawable.website_96px);
        holder.title.setText(entry.title);
        holder.url.setText(entry.url);
        // The entry's time is the reference instant that the view renders as a relative time.
        holder.time.setReferenceTime(entry.time);

        holder.editButton.setOnClickListener(new MoreMenuClickListener(this, i));
        holder.itemView.setOnClickListener(new BookmarkHistoryClickListener(this, i));
        holder.itemView.setOnLongClickListener(new BookmarkLongClickListener(this, i));
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return this.inflateBookmarkHolder(viewGroup);
    }

    public void onClick(@NonNull View view) {
        // The tag is unboxed before the listener check, so the clicked view must carry an Integer
        // position tag or this line throws, even when no listener is set.
        int tag = (Integer)view.getTag();
        if (this.actionListener == null) {
            return;
        }
        // The same steps run whether or not the edit button was clicked. The position indexes
        // handler.fragment.bookmarks, so that list must hold the same entries in the same order as
        // items.
        if (view.getId() == R.id.bookmark_edit){
            int position = tag;
            OnBookmarkActionListener listener = this.actionListener;
            ActionHandler handler = (ActionHandler) listener;
            HistoryEntry entry = handler.fragment.bookmarks.get(position);
            BookmarkFragment fragment = (BookmarkFragment) handler.fragment.getFragmentManager().findFragmentByTag("history_bookmark");
            String TAG="";
            TAG=TAG+fragment.getClass();
            // The bundle names bookmark_history_fragment as the source and close_bookmark as the
            // action, and it carries the entry's URL under the key url.
            Bundle bundle = AppUtils.createBundle("from", "bookmark_history_fragment", "action", "close_bookmark");
            bundle.putString("url", entry.url);
            fragment.listener.handleAction(bundle);

        }else {
            int position = tag;
            OnBookmarkActionListener listener = this.actionListener;
            ActionHandler handler = (ActionHandler) listener;
            HistoryEntry entry = handler.fragment.bookmarks.get(position);
            BookmarkFragment fragment = (BookmarkFragment) handler.fragment.getFragmentManager().findFragmentByTag("history_bookmark");
            String TAG="";
            TAG=TAG+fragment.getClass();
            Bundle bundle = AppUtils.createBundle("from", "bookmark_history_fragment", "action", "close_bookmark");
            bundle.putString("url", entry.url);
            fragment.listener.handleAction(bundle);

        }

    }

    /**
     * Inflates bookmark_item without attaching it to parent, because RecyclerView attaches rows
     * itself.
     */
    public BookmarkAdapter.BaseBookmarkViewHolder inflateBookmarkHolder(ViewGroup parent) {
        return new BookmarkAdapter.BookmarkViewHolder(AppUtils.inflate(parent, R.layout.bookmark_item, parent, false));
    }
    /**
     * Holder fields start null and the subclass constructor fills them from the layout.
     * onBindViewHolder therefore needs holders created by inflateBookmarkHolder.
     */
    public class BaseBookmarkViewHolder extends RecyclerView.ViewHolder {
        public TextView url;
        public TextView title;
        public RelativeTimeTextView time;
        public ImageView siteIcon;
        public ImageView editButton;

        public BaseBookmarkViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class BookmarkViewHolder extends BookmarkAdapter.BaseBookmarkViewHolder  {
        public BookmarkViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in bookmark_item. The time view is a RelativeTimeTextView from
            // the ago library.
            time = itemView.findViewById(R.id.textView42);
            url = itemView.findViewById(R.id.textView3);
            title = itemView.findViewById(R.id.bookmark_title);
            siteIcon = itemView.findViewById(R.id.history_site_icon);
            editButton = itemView.findViewById(R.id.bookmark_edit);

        }


    }
}
