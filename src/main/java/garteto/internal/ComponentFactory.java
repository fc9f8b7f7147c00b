/*
 * Supplies an Object from get; with no type parameter, the result is untyped.
 */
package garteto.internal;

public interface ComponentFactory {
    Object get();
}
