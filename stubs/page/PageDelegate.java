package page;

import android.content.Context;
import android.view.animation.Animation;

/**
 * Stand-in for Fragmentation's SupportFragmentDelegate: the exit animation of a page (a resource,
 * Integer.MIN_VALUE when unset, or an Animation) and the context to load it with.
 */
public class PageDelegate {
    public int exitAnimRes = Integer.MIN_VALUE;
    public Animations animations;
    public Context context;

    public static class Animations {
        public Animation exitAnimation;
    }
}
