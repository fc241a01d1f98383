/*
 * Handles a dialog button press by sharing the message it was built with as plain text through the
 * system chooser, which is started from the info object's a_4 member.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.ads.internal.util.zzak;

/**
 * The "Share" button of the ad information dialog: shares its text through the chooser.
 */
public class ShareClickListener implements DialogInterface.OnClickListener {
    public final zzak info;
    public final String message;

    public ShareClickListener(zzak info, String message) {
        this.info = info;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The message travels as EXTRA_TEXT, and wrapping the intent in a chooser makes the user
        // pick the receiving app on every press.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message);
        info.a_4.startActivity(Intent.createChooser(send, "Share"));
    }
}
