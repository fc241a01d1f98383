/*
 * Builds and shows an alert dialog from a context and message when run, titled Error or Info
 * depending on isError. With hasNeutralButton it has a single Dismiss button; otherwise it has
 * Learn More, handled by LearnMoreClickListener using this runnable's context, plus Dismiss.
 */
package app.ads;

import android.app.AlertDialog;
import android.content.Context;

public class ErrorDialogRunnable implements Runnable {

    public final Context context;
    public final String message;
    public final boolean isError;
    public final boolean hasNeutralButton;

    public ErrorDialogRunnable(
            Context context,
            String message,
            boolean isError,
            boolean hasNeutralButton) {
        this.context = context;
        this.message = message;
        this.isError = isError;
        this.hasNeutralButton = hasNeutralButton;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setMessage(this.message);
        if (this.isError) {
            builder.setTitle("Error");
        } else {
            builder.setTitle("Info");
        }
        if (this.hasNeutralButton) {
            // A null listener leaves the button with only the dialog's default behaviour of
            // closing it.
            builder.setNeutralButton("Dismiss", null);
        } else {
            builder.setPositiveButton("Learn More", new LearnMoreClickListener(this));
            builder.setNegativeButton("Dismiss", null);
        }
        builder.create().show();
    }
}
