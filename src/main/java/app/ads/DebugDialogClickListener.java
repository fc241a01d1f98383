/*
 * Handles a choice in a debug options dialog by comparing the clicked index with three option
 * indices given at construction. The info choice turns the query string in info.b into key = value
 * lines and shows them in an alert dialog with Share and Close buttons, which needs info.a_4 to be
 * an Activity. The creative preview and troubleshooting choices each hand a runnable holding the
 * same zzak to AdExecutors.executor instead of doing the work inside onClick.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.util.zzak;
import com.google.android.gms.ads.internal.util.zzr;
import com.google.android.gms.ads.internal.zzs;

import app.adinternal.AdExecutors;
import app.adinternal.AdLog;

import java.util.Map;

public class DebugDialogClickListener implements DialogInterface.OnClickListener {
    public final zzak info;
    /**
     * Dialog item indices, checked in the order info, creative preview, troubleshooting; if two
     * are equal the earlier one wins, and a clicked index matching none does nothing.
     */
    public final int infoOption;
    public final int creativePreviewOption;
    public final int troubleshootingOption;

    public DebugDialogClickListener(zzak info, int infoOption, int creativePreviewOption, int troubleshootingOption) {
        this.info = info;
        this.infoOption = infoOption;
        this.creativePreviewOption = creativePreviewOption;
        this.troubleshootingOption = troubleshootingOption;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String message;
        zzak info = this.info;
        int infoOption = this.infoOption;
        int creativePreviewOption = this.creativePreviewOption;
        int troubleshootingOption = this.troubleshootingOption;
        info.getClass();
        if (i == infoOption) {
            // AlertDialog.Builder below uses info.a_4 as its context, so a non-Activity context is
            // rejected with a logged error and no dialog is shown.
            if (!(info.a_4 instanceof Activity)) {
                AdLog.error("Can not create dialog without Activity Context");
                return;
            }
            String query = info.b;
            if (!TextUtils.isEmpty(query)) {
                zzs.zzc();
                StringBuilder sb = new StringBuilder();
                // encodedQuery takes the text as already encoded, so each form-style + is first
                // rewritten as %20 to carry a space; for example a=x+y becomes a=x%20y.
                Map<String, String> params = zzr.zzP(new Uri.Builder().encodedQuery(query.replaceAll("\\+", "%20")).build());
                for (String key : params.keySet()) {
                    // Each entry becomes key = value followed by a blank line, in the map's key
                    // order; trim then drops the trailing newlines after the last entry.
                    sb.append(key).append(" = ").append(params.get(key)).append("\n\n");
                }
                message = sb.toString().trim();
                // A query that yields no entries shows No debug information instead of an empty
                // message, the same text used when the query is null or empty.
                if (TextUtils.isEmpty(message)) {
                    message = "No debug information";
                }
            } else {
                message = "No debug information";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(info.a_4);
            builder.setMessage(message);
            builder.setTitle("Ad Information");
            // Share receives the exact message shown; Close uses the shared listener that does
            // nothing, so that button only closes the dialog.
            builder.setPositiveButton("Share", new ShareClickListener(info, message));
            builder.setNegativeButton("Close", NoOpClickListener.NO_OP_LISTENER);
            builder.create().show();
        } else if (i == creativePreviewOption) {
            AdLog.debug("Debug mode [Creative Preview] selected.");
            AdExecutors.executor.execute(new CreativePreviewRunnable(info));
        } else if (i == troubleshootingOption) {
            AdLog.debug("Debug mode [Troubleshooting] selected.");
            AdExecutors.executor.execute(new TroubleshootingRunnable(info));
        }
    }
}
