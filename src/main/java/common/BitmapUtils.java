package common;

import android.content.Context;
import android.content.SharedPreferences;

public class BitmapUtils {
    /** The analytics settings file. */
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("analytics_config", Context.MODE_PRIVATE);
    }
}
