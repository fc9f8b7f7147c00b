/*
 * Declares a Component type that adds no members to BaseComponent.
 */
package garteto.internal;

public interface Component extends BaseComponent {
}
