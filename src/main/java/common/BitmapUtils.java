package common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import videodownloader.allhd.video.downloaderfast.R;

/**
 * Small helpers: icon bytes, dp to pixels, the browser's night-mode preference, the analytics
 * settings file.
 */
public class BitmapUtils {
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isNightMode(Context context) {
        return context.getSharedPreferences(context.getString(R.string.pref_file_name), Context.MODE_PRIVATE)
                .getBoolean(context.getString(R.string.pref_key_night_mode), false);
    }

    /** The analytics settings file. */
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("analytics_config", Context.MODE_PRIVATE);
    }
}
