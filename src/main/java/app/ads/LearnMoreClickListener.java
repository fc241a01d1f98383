/*
 * Click listener for the Learn More button built by ErrorDialogRunnable; it passes that dialog's
 * context and a fixed help page Uri to zzr.zzV.
 */
package app.ads;

import android.content.DialogInterface;
import android.net.Uri;

import com.google.android.gms.ads.internal.util.zzr;
import com.google.android.gms.ads.internal.zzs;

public class LearnMoreClickListener implements DialogInterface.OnClickListener {
    public final ErrorDialogRunnable dialog;
    public LearnMoreClickListener(ErrorDialogRunnable dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        zzs.zzc();
        zzr.zzV(dialog.context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
    }
}
