/*
 * Holds the MaterialType enum, whose only constant is SYMMETRIC.
 */
package garteto.internal;

public final class KeyDataProto {
    public enum MaterialType {
        SYMMETRIC
    }
}
