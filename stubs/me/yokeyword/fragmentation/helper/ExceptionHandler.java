// Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry serves.
package me.yokeyword.fragmentation.helper;

/**
 * Stand-in for Fragmentation's ExceptionHandler: the handler App installs.
 */
public interface ExceptionHandler {
}
