/*
 * A final class with no members; ContextHolder and ScheduledService each hold one.
 */
package garteto.internal;

public final class SharedContext {
}
