/*
 * Binds tabs to tab_manage_item rows through BaseQuickAdapter, with DraggableModule for drag
 * support. The row at selectedPosition gets a blue frame, and each row shows its tab's title and
 * thumbnail.
 */
package app.download.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.models.Tab;

public class TabManageAdapter extends BaseQuickAdapter<Tab, BaseViewHolder> implements DraggableModule {

    /**
     * Compared with each row's adapter position in convert, so only rows rebound after a change
     * show the new selection.
     */
    public int selectedPosition = 0;

    public TabManageAdapter(List<Tab> tabs) {
        super(R.layout.tab_manage_item, tabs);
    }

    @Override
    public void convert(BaseViewHolder helper, Tab tab) {
        if (this.selectedPosition == helper.getAdapterPosition()) {
            helper.setBackgroundResource(R.id.tab_item_layout, R.drawable.shape_corner_blue);
        } else {
            helper.setBackgroundResource(R.id.tab_item_layout,R.drawable.shape_corner);
        }
        helper.setText(R.id.tab_item_title, tab.getTitle());
        // A tab without a thumbnail shows the home drawable instead.
        if (tab.getThumbnail() != null) {
            helper.setImageBitmap(R.id.tab_item_thumbnail, tab.getThumbnail());
        } else {
            helper.setImageResource(R.id.tab_item_thumbnail, R.drawable.home);
        }
    }
}
