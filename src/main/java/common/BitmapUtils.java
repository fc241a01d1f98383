package common;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import page.PageComponent;

public class BitmapUtils {
    /** The analytics settings file. */
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("analytics_config", Context.MODE_PRIVATE);
    }

    /**
     * The page on top of the manager's fragments (the last added that is a page), or null.
     */
    public static PageComponent getTopPage(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof PageComponent) {
                return (PageComponent) fragments.get(i);
            }
        }
        return null;
    }
}
