// Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry serves.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.view.animation.Animation;

/**
 * Stand-in for Fragmentation's SupportFragmentDelegate: the exit animation of a fragment (a
 * resource, Integer.MIN_VALUE when unset, or an Animation of its AnimatorHelper) and the context to
 * load it with.
 */
public class SupportFragmentDelegate {
    public int exitAnimRes = Integer.MIN_VALUE;
    public AnimatorHelper animations;
    public Context context;

    public static class AnimatorHelper {
        public Animation exitAnimation;
    }
}
