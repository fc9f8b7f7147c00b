/*
 * An interface with no methods, so any class can implement it without code.
 */
package garteto.internal;

public interface ServiceListener {
}
