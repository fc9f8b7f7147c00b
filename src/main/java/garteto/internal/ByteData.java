package garteto.internal;

/**
 * Immutable bytes: copied on the way in and on the way out.
 */
public final class ByteData {
    public static final ByteData EMPTY = new ByteData(Bytes.EMPTY_BYTES);

    private final byte[] bytes;

    private ByteData(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteData copyFrom(byte[] bytes) {
        return new ByteData(bytes.clone());
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
