/*
 * Receives one boolean result through a single method that returns nothing.
 */
package garteto.internal;

public interface BooleanCallback {
    void onResult(boolean value);
}
