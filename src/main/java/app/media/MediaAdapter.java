/*
 * Binds media items to selectable list rows, showing each item's file name without its extension,
 * a readable size, and the quality when one is set. The selected list is shared with the click
 * listeners that each bind installs. Row and check-box clicks add or remove items there and keep
 * the select-all button in step.
 */
package app.media;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import common.BitmapUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import videodownloader.allhd.video.downloaderfast.R;
import videodownloader.allhd.video.downloaderfast.customviews.ToggleImageView;

public class MediaAdapter extends BaseQuickAdapter<MediaItem, BaseViewHolder> {



    public static final int defaultType;
    /**
     * Membership uses MediaItem.equals, so items with the same URL count as one.
     */
    public List<MediaItem> selected = new ArrayList<>();

    static {
        defaultType = 0;
    }

    public interface SelectionListener {
    }

    public SelectionListener selectionListener;

    public MediaAdapter(List<MediaItem> list) {
        super(R.layout.recycler_item_multi_media, list);
    }


    @Override
    public void convert(BaseViewHolder holder, MediaItem item) {

        boolean isSelected = selected.contains(item);


        ToggleImageView toggleImageView = (ToggleImageView) holder.getView(R.id.iv_select);
        toggleImageView.setChecked(isSelected);

        toggleImageView.setOnClickListener(new SelectClickListener(this, toggleImageView, item));

        String extension = MimeTypeMap.getFileExtensionFromUrl(item.url);
        String name = BitmapUtils.getFileName(item.url);

        if (!TextUtils.isEmpty(extension)) {
            name = name.replace("." + extension, "");
        }

        ((TextView) holder.getView(R.id.tv_name)).setText(name);
        TextView textView = (TextView) holder.getView(R.id.tv_size);

        long size = item.size;
        // A size of 0 shows unknown size, and a negative size, such as the default -1, shows
        // loading.
        if (size <= 0) {
            if (size == 0) {
                textView.setText(R.string.unknown_size);
            } else {
                textView.setText(R.string.loading);
            }
        } else if (size / 1073741824 >= 1) {
            // Integer division picks the unit: 1,610,612,736 bytes is 1 GiB or more and shows as
            // 1.5G, while 5,000,000 bytes shows as 4.77M.
            textView.setText(new BigDecimal(((float) size) / 1.07374182E9f).setScale(2, RoundingMode.HALF_UP).floatValue() + "G");
        } else if (size / 1048576 >= 1) {
            textView.setText(new BigDecimal(((float) size) / 1048576.0f).setScale(2, RoundingMode.HALF_UP).floatValue() + "M");
        } else if (size / 1024 >= 1) {
            // Kilobytes round to a whole number: 1,536 bytes is 1.5, shown as 2K.
            textView.setText(new BigDecimal(size / 1024.0f).setScale(0, RoundingMode.HALF_UP).intValue() + "K");
        } else {

            textView.setText(item.size + "B");
        }
        if (!TextUtils.isEmpty(item.quality)) {
            textView.setText(textView.getText() + "   |   " + item.quality);

        }


        // Rebinding replaces both listeners, so a recycled row acts on its current item.
        holder.itemView.setOnClickListener(new ItemClickListener(this, toggleImageView));
    }
}
