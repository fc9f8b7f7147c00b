/*
 * Mutable settings: a detached flag, a mode, flags and an untyped options object.
 */
package garteto.internal;

public final class TrackerConfig {
    public boolean detached;
    public int mode;
    public int flags;
    public Object options;
}
