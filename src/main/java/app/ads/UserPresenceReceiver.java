/*
 * Broadcast receiver that sets c_3 on the given zzr to true when the user is present after
 * unlocking and to false when the screen turns off.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.internal.util.zzr;

public class UserPresenceReceiver extends BroadcastReceiver {

    public final zzr utilities;

    public UserPresenceReceiver(zzr utilities) {
        this.utilities = utilities;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action, or a null one, leaves c_3 unchanged, since equals on the constant
        // returns false for null.
        if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
            utilities.c_3 = true;
        } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
            utilities.c_3 = false;
        }
    }
}
