/*
 * Handles the popup menu for one bookmark row. The copy item puts the row's trimmed URL on the
 * clipboard and shows a toast. The incognito item opens a confirmation dialog, kept in the
 * adapter's dialog field, whose buttons go to DialogDismissClickListener and to
 * DeleteBookmarkClickListener for the same position. Any other item is reported as not handled.
 */
package app.download.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import videodownloader.allhd.video.downloaderfast.R;

public class BookmarkMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final BookmarkAdapter fragment;
    public final int position;

    public BookmarkMenuItemClickListener(final BookmarkAdapter fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.copy) {
            ClipboardManager clipBoard = (ClipboardManager) fragment.context.getSystemService(Context.CLIPBOARD_SERVICE);
            String copiedURL = fragment.items.get(position).url;
            // Trimmed so leading or trailing spaces in the stored URL are not copied.
            String trimCopiedURL = copiedURL.trim();
            ClipData clipData = ClipData.newPlainText(null, trimCopiedURL);
            clipBoard.setPrimaryClip(clipData);
            Toast.makeText(fragment.context, fragment.context.getString(R.string.toast_copy_successful), Toast.LENGTH_SHORT).show();
            return true;
        }
        if (itemId == R.id.incognito) {
            // Returning false here keeps a second dialog from replacing one already showing, since
            // both would share the adapter's single dialog field.
            if (fragment.dialog != null && fragment.dialog.isShowing()) {
                return false;
            }

            fragment.dialog = new Dialog(fragment.context);
            fragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            fragment.dialog.setContentView(R.layout.delete_dialog);
            // The dialog can be closed only through its own buttons; outside touches and the back
            // key are ignored.
            fragment.dialog.setCanceledOnTouchOutside(false);
            fragment.dialog.setCancelable(false);
            TextView title = (TextView) fragment.dialog.findViewById(R.id.dialog_title);
            TextView cancelButton = (TextView) fragment.dialog.findViewById(R.id.ad_cancel);
            TextView okButton = (TextView) fragment.dialog.findViewById(R.id.ad_ok);
            title.setText("Remove from Bookmark?");
            cancelButton.setOnClickListener(new DialogDismissClickListener(fragment));
            okButton.setOnClickListener(new DeleteBookmarkClickListener(fragment, position));
            fragment.dialog.show();
            return true;
        }
        return false;
    }
}
