/*
 * A Tracker that holds a tag, its owner, and the mode, flags and options it was built with. All
 * the fields are final, so none of them change after construction.
 */
package garteto.internal;

public final class WeakTracker implements Tracker {
    public final String tag;
    public final TrackerOwner owner;
    public final int mode;
    public final int flags;
    public final Object options;

    public WeakTracker(String tag, TrackerOwner owner, int mode, int flags, Object options) {
        this.tag = tag;
        this.owner = owner;
        this.mode = mode;
        this.flags = flags;
        this.options = options;
    }
}
