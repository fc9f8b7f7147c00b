/*
 * A final class with no members, so it carries no state or behavior.
 */
package garteto.internal;

public final class CombinerAccess {
}
