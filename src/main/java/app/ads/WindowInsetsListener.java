/*
 * Window insets listener that, when zzs.zzg().e().zzy() returns null, records the display cutout
 * rectangles through zzz as a single string, or an empty string when there is no cutout. Every
 * call then runs zzab.a(false, activity) and returns the view's own handling of the insets.
 */
package app.ads;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.google.android.gms.ads.internal.util.zzab;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.zzs;

import java.util.Iterator;
import java.util.Locale;

public class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final Activity activity;
    public WindowInsetsListener(zzab util, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Activity activity = this.activity;
        if (zzs.zzg().e().zzy() == null) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            String cutouts = "";
            if (displayCutout != null) {
                zzg store = zzs.zzg().e();
                Iterator<Rect> it = displayCutout.getBoundingRects().iterator();
                while (it.hasNext()) {
                    Rect rect = it.next();
                    Locale locale = Locale.US;
                    // Locale.US keeps the digits ASCII whatever the device locale, giving
                    // left,top,right,bottom such as 0,0,100,80.
                    String bounds = String.format(locale, "%d,%d,%d,%d", new Object[]{Integer.valueOf(rect.left), Integer.valueOf(rect.top), Integer.valueOf(rect.right), Integer.valueOf(rect.bottom)});
                    // A | goes before every rectangle after the first, so two cutouts give
                    // 0,0,100,80|980,0,1080,80.
                    if (!TextUtils.isEmpty(cutouts)) {
                        cutouts = String.valueOf(cutouts).concat("|");
                    }
                    String prefix = String.valueOf(cutouts);
                    String suffix = String.valueOf(bounds);
                    if (suffix.length() != 0) {
                        cutouts = prefix.concat(suffix);
                    } else {
                        cutouts = new String(prefix);
                    }
                }
                store.zzz(cutouts);
            } else {
                zzs.zzg().e().zzz(cutouts);
            }
        }
        zzab.a(false, activity);
        // Returning the view's own result keeps its default inset handling after the work above.
        return view.onApplyWindowInsets(windowInsets);
    }
}
