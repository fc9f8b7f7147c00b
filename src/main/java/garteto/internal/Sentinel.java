package garteto.internal;

/**
 * Declares a final class whose only member is its implicit constructor.
 */
public final class Sentinel {
}
