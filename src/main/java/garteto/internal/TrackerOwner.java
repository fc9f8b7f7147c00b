/*
 * Keeps a config and a list of weak references to trackers, so being in this list does not keep a
 * tracker from garbage collection.
 */
package garteto.internal;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class TrackerOwner {
    public final TrackerConfig config;
    public final List<WeakReference<Tracker>> trackers = new ArrayList<>();

    public TrackerOwner(TrackerConfig config) {
        this.config = config;
    }
}
