/*
 * Holds one shared zero-length byte array for any place that needs an empty array.
 */
package garteto.internal;

public final class Bytes {
    public static final byte[] EMPTY_BYTES = new byte[0];
}
