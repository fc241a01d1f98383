/*
 * Dialog click listener whose click does nothing; one shared instance is kept in NO_OP_LISTENER
 * for buttons that should only close their dialog.
 */
package app.ads;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {

    public static final DialogInterface.OnClickListener NO_OP_LISTENER = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {}
}
