/*
 * Acts on the item picked from a history row's popup menu. The incognito item opens a title-less,
 * non-cancelable delete dialog in the adapter's shared dialog field. It wires Cancel to
 * DismissDialogListener and OK to DeleteConfirmListener for this position. The copy item puts the
 * entry's trimmed URL on the clipboard. The method returns true only when one of those two items
 * acts.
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

import data.HistoryEntry;

import videodownloader.allhd.video.downloaderfast.R;

public class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final HistoryAdapter owner;

    public final int position;

    public PopupMenuItemListener(HistoryAdapter owner, int position) {
        super();
        this.owner = owner;

        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.incognito:
                // Prevent multiple dialogs from showing
                if ((owner.dialog != null) && (owner.dialog.isShowing())) {
                    // Don't do anything if the dialog is showing
                    handled = false;
                    break;
                }

                // The new dialog replaces the reference in owner.dialog, which the dismiss and
                // delete listeners later close.
                owner.dialog = new Dialog(owner.context);
                owner.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                owner.dialog.setContentView(R.layout.delete_dialog);
                // Neither outside touches nor the back button close it, so it ends only through
                // the Cancel or OK listeners.
                owner.dialog.setCanceledOnTouchOutside(false);
                owner.dialog.setCancelable(false);



                TextView title_dialog=owner.dialog.findViewById(R.id.dialog_title);
                TextView cancel= owner.dialog.findViewById(R.id.ad_cancel);
                TextView ok=owner.dialog.findViewById(R.id.ad_ok);
                // title and title_dialog look up the same view, so the later setText wins and the
                // dialog shows "Remove from history?".
                TextView title= owner.dialog.findViewById(R.id.dialog_title);

                title.setText("Clear History");
                title_dialog.setText("Remove from history?");
                cancel.setOnClickListener(new DismissDialogListener(owner));
                ok.setOnClickListener(new DeleteConfirmListener(owner, position));

                owner.dialog.show();

                handled = true;
                break;
            case R.id.copy:

                Context context = owner.context;
                HistoryEntry fileInfo = owner.items.get(position);
                String url=fileInfo.url;

                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Trimming drops leading and trailing whitespace, and the null label leaves the
                // clip without a label.
                ClipData clip = ClipData.newPlainText(null, url.trim());
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(context,"Link Copied",Toast.LENGTH_SHORT).show();
                handled = true;
                break;
            default:
                // Unhandled ids return false, so the click is reported as not consumed.
                handled = false;
        }

        return handled;
    }

}
