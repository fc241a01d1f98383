package xf;

/**
 * Stand-in for Fragmentation's ExceptionHandler: the handler App installs.
 */
public interface a {
}
