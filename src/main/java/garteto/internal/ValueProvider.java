/*
 * Supplies a value of type T from get, which takes no arguments.
 */
package garteto.internal;

public interface ValueProvider<T> {
    T get();
}
