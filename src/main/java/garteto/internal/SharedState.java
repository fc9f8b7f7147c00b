/*
 * Holds one StateContainer, created when the class loads and shared by every caller.
 */
package garteto.internal;

public final class SharedState {
    public static final StateContainer SHARED = new StateContainer();
}
