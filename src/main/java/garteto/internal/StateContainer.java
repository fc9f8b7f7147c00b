/*
 * A final class with no fields or methods and no behavior of its own.
 */
package garteto.internal;

public final class StateContainer {
}
