/*
 * Creates a Tracker on each call to create, which takes no arguments.
 */
package garteto.internal;

public interface TrackerFactory {
    Tracker create();
}
