package page;

/**
 * Stand-in for Fragmentation's ISupportFragment: a fragment that TaskQueue asks for its delegate.
 */
public interface PageComponent {
    PageDelegate getDelegate();
}
