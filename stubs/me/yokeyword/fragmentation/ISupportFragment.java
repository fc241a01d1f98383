// Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry serves.
package me.yokeyword.fragmentation;

/**
 * Stand-in for Fragmentation's ISupportFragment: a fragment that TaskQueue asks for its delegate.
 */
public interface ISupportFragment {
    SupportFragmentDelegate getSupportDelegate();
}
