/*
 * Generic interface naming an input type and a result type; it declares no methods.
 */
package app.task;

public interface Task <TInput, TResult> {}
