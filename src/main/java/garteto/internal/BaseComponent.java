/*
 * A marker interface with no members; implementing it adds no methods.
 */
package garteto.internal;

public interface BaseComponent {
}
