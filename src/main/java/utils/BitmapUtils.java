package utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import page.PageComponent;

public class BitmapUtils {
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
