/*
 * An interface with no methods; WeakTracker implements it and TrackerOwner references trackers.
 */
package garteto.internal;

public interface Tracker {
}
