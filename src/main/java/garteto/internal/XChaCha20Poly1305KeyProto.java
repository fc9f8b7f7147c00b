/*
 * ProtoMessageBase.parse builds a fresh instance through newMessage and hands each field to
 * readField, so DEFAULT_INSTANCE is only a template. A key without field 3 keeps ByteData.EMPTY,
 * and a key without field 1 keeps version 0.
 */
package garteto.internal;

/**
 * Fields on the wire: 1 = version (varint), 3 = key value (bytes); others are skipped.
 */
public final class XChaCha20Poly1305KeyProto extends ProtoMessageBase {
    public static final XChaCha20Poly1305KeyProto DEFAULT_INSTANCE = new XChaCha20Poly1305KeyProto();

    public int version;
    public ByteData keyValue = ByteData.EMPTY;

    @Override
    protected ProtoMessageBase newMessage() {
        return new XChaCha20Poly1305KeyProto();
    }

    @Override
    protected void readField(int number, Object value) {
        if (number == 1) {
            // Narrowing keeps only the low 32 bits of the varint, so 2^32 + 1 becomes 1.
            version = (int) (long) (Long) value;
        } else if (number == 3) {
            keyValue = ByteData.copyFrom((byte[]) value);
        }
    }
}
