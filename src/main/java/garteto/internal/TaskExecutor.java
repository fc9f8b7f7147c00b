/*
 * An interface with no methods; ScheduledService keeps one as a field.
 */
package garteto.internal;

public interface TaskExecutor {
}
