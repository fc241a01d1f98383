package common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.ByteArrayOutputStream;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

import videodownloader.allhd.video.downloaderfast.R;

/**
 * Small helpers: icon bytes, dp to pixels, the browser's night-mode preference, the analytics
 * settings file, the top page of a fragment manager.
 */
public class BitmapUtils {
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 has no effect; the whole icon, alpha included, is
        // kept.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 2.5 is 7.5, giving 8
        // rather than 7.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isNightMode(Context context) {
        // Day mode when the preference was never saved.
        return context.getSharedPreferences(context.getString(R.string.pref_file_name), Context.MODE_PRIVATE)
                .getBoolean(context.getString(R.string.pref_key_night_mode), false);
    }

    /** The analytics settings file. */
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("analytics_config", Context.MODE_PRIVATE);
    }

    /**
     * The page on top of the manager's fragments (the last added that is a page), or null.
     */
    public static ISupportFragment getTopPage(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ISupportFragment) {
                return (ISupportFragment) fragments.get(i);
            }
        }
        return null;
    }

    /** The file name at the end of a URL's path, without its query. */
    public static String getFileName(String url) {
        String path = Uri.parse(url).getPath();
        return path == null ? url : path.substring(path.lastIndexOf('/') + 1);
    }
}
