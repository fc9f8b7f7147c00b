/*
 * Creates a WeakTracker from the stored tag and the owner's configuration, then registers it in
 * the owner's tracker list through a weak reference.
 */
package garteto.internal;

import java.lang.ref.WeakReference;

public final class WeakTrackerFactory implements TrackerFactory {
    public final TrackerOwner owner;
    public final String tag;

    @Override
    public final Tracker create() {
        TrackerOwner owner = this.owner;
        String tag = this.tag;

        if (owner == null) {
            // The statement throw null raises a NullPointerException when no owner was given.
            throw null;
        } else {
            TrackerConfig config = owner.config;
            // A detached config gives the tracker a null owner; otherwise the tracker points back
            // at the owner.
            WeakTracker tracker = new WeakTracker(tag, config.detached ? null : owner, config.mode, config.flags, config.options);
            // The owner only keeps a weak reference, so unused trackers can be collected.
            owner.trackers.add(new WeakReference<>(tracker));
            return tracker;
        }
    }

    public WeakTrackerFactory(TrackerOwner owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }
}
