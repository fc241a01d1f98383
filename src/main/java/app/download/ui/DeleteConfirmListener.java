/*
 * Confirms removal of one history entry. It deletes matching rows from the HISTORY table, drops
 * the entry from the owning HistoryAdapter's list and refreshes it. It then closes the adapter's
 * dialog and shows a toast. The adapter's deleting flag blocks a second removal while one is under
 * way.
 */
package app.download.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.Toast;

import data.BookmarkDbHelper;
import data.HistoryEntry;

/**
 * A {@link android.view.View.OnClickListener} which removes an item from the list of history entries specified
 * in the constructor
 */
public class DeleteConfirmListener implements View.OnClickListener {

    public final HistoryAdapter owner;

    /**
     * Fixed when the listener is created, so it must still index the intended entry at click time.
     */
    public final int position;

    public DeleteConfirmListener(HistoryAdapter owner,final int position) {
        super();
        this.owner = owner;
        this.position = position;
    }


    @Override
    public  void onClick(View v) {
        if (!owner.deleting) {
            owner.deleting = true;

            Context context = owner.context;


            SQLiteOpenHelper databaseHandler = new BookmarkDbHelper(context);
            SQLiteDatabase db = databaseHandler.getWritableDatabase();
            final HistoryEntry fileInfo = owner.items.get(position);

            if (fileInfo != null && fileInfo.time > 0) {
                // Rows are matched by TIME alone, so every history row with the same timestamp is
                // deleted. An entry with a time of 0 or less is removed from the list but not from
                // the database.
                db.execSQL(new StringBuilder().append("DELETE FROM HISTORY WHERE TIME = ").append(fileInfo.time).toString());
            }

            databaseHandler.close();

            owner.items.remove(position);
            owner.notifyDataSetChanged();

        }

        // The dismiss, the flag reset and the toast run even when the deletion block was skipped.
        owner.dialog.dismiss();
        owner.deleting = false;
        Toast.makeText(owner.context,"Deleted successfully",Toast.LENGTH_SHORT).show();

    }

}
