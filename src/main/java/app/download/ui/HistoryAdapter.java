/*
 * Lists browsing history entries in a RecyclerView, reusing the bookmark_item layout for each
 * row's icon, title, URL and relative time. Each bind hands the row's position to a
 * PopupMenuOpener on the edit button and to a HistoryItemClickListener on the row. Those classes
 * share the adapter's dialog, deleting flag, items and context with the delete and dismiss
 * listeners. The adapter's own onClick reads the row position from the view's tag and finds that
 * entry in the historyItems of the fragment behind listener. It then passes a close_history action
 * with the entry's URL to the fragment tagged history.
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

import app.browser.HistoryFragment;
import app.browser.HistoryFragment.ActionHandler;

import data.HistoryEntry;

import java.util.List;

import util.AppUtils;

import videodownloader.allhd.video.downloaderfast.R;

public class HistoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    public HistoryAdapter.OnHistoryActionListener listener;

    /**
     * Starts false. DeleteConfirmListener sets it while a removal runs so that a second tap does
     * not delete again.
     */
    public boolean deleting;

    /**
     * The confirmation dialog created by PopupMenuItemListener and closed by the delete and
     * dismiss listeners. It is null until the first delete prompt.
     */
    public Dialog dialog;

    /**
     * Marker type with no methods. A non-null value is cast to HistoryFragment.ActionHandler on
     * click, so an instance of another type makes that cast throw.
     */
    public interface OnHistoryActionListener {
    }

    @NonNull
    public Context context;

    @NonNull
    public List<HistoryEntry> items;

    public HistoryAdapter(@NonNull List<HistoryEntry> items, @NonNull Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        HistoryAdapter.BaseHistoryViewHolder holder = (HistoryAdapter.BaseHistoryViewHolder) viewHolder;
        HistoryEntry entry = this.items.get(i);

        holder.icon.setImageResource(R.drawable.website_96px);
        holder.title.setText(entry.title);
        holder.url.setText(entry.url);
        holder.time.setReferenceTime(entry.time);

        // Both listeners keep the position i from this bind, not the holder's later position.
        holder.editButton.setOnClickListener(new PopupMenuOpener(this, i));
        holder.itemView.setOnClickListener(new HistoryItemClickListener(this, i));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return this.inflateHistoryHolder(parent);
    }


    @Override
    public void  onClick(@NonNull View view) {
        // The tag is read before the listener check, so the view must carry an Integer position
        // tag.
        int position = (Integer) view.getTag();
        if (listener == null) {
            return;
        }
        // The same steps run for the edit button or the row. The position indexes the fragment's
        // historyItems, which must hold the same entries in the same order as items.
        if (view.getId()== R.id.bookmark_edit){

            HistoryAdapter.OnHistoryActionListener actionListener = listener;
            ActionHandler handler = (ActionHandler) actionListener;
            HistoryEntry entry = handler.fragment.historyItems.get(position);
            HistoryFragment fragment = (HistoryFragment) handler.fragment.getFragmentManager().findFragmentByTag("history");
            String TAG="";
            TAG=TAG+fragment.getClass();
            Bundle bundle = AppUtils.createBundle("from", "bookmark_history_fragment", "action", "close_history");
            bundle.putString("url", entry.url);
            fragment.listener.handleAction(bundle);

        }else {
            HistoryAdapter.OnHistoryActionListener actionListener = listener;
            ActionHandler handler = (ActionHandler) actionListener;
            HistoryEntry entry = handler.fragment.historyItems.get(position);
            HistoryFragment fragment = (HistoryFragment) handler.fragment.getFragmentManager().findFragmentByTag("history");
            String TAG="";
            TAG=TAG+fragment.getClass();
            Bundle bundle = AppUtils.createBundle("from", "bookmark_history_fragment", "action", "close_history");
            bundle.putString("url", entry.url);
            fragment.listener.handleAction(bundle);



        }


    }

    public class BaseHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView url;
        public TextView title;
        public RelativeTimeTextView time;
        public ImageView icon;
        public ImageView editButton;

        public BaseHistoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Rows are inflated without being attached, because RecyclerView attaches them itself.
     */
    public BaseHistoryViewHolder inflateHistoryHolder(ViewGroup parent) {
        return new HistoryAdapter.HistoryViewHolder(AppUtils.inflate(parent, R.layout.bookmark_item, parent, false));
    }


    public class HistoryViewHolder extends HistoryAdapter.BaseHistoryViewHolder {


        /**
         * Fills the base holder's fields. onBindViewHolder casts to the base type and needs all of
         * these fields set.
         */
        public HistoryViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.textView42);
            title = itemView.findViewById(R.id.bookmark_title);
            url = itemView.findViewById(R.id.textView3);
            icon = itemView.findViewById(R.id.history_site_icon);
            editButton = itemView.findViewById(R.id.bookmark_edit);

        }
    }

}
