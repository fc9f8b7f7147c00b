package garteto.internal;

import java.nio.ByteBuffer;

public abstract class ProtoMessageBase implements ProtoMessage {
    protected abstract ProtoMessageBase newMessage();

    /**
     * Takes one field of the wire: a Long for a varint, a byte[] for a length-delimited value.
     */
    protected abstract void readField(int number, Object value);

    /**
     * Reads protocol buffer wire format into a new message of the default instance's type. The
     * registry names no extensions here.
     */
    public static ProtoMessageBase parse(ProtoMessageBase defaultInstance, ByteData data, ParseRegistry registry) {
        ByteBuffer in = ByteBuffer.wrap(data.toByteArray());
        ProtoMessageBase message = defaultInstance.newMessage();
        while (in.hasRemaining()) {
            long tag = readVarint(in);
            if ((tag & 7) == 0) {
                message.readField((int) (tag >>> 3), readVarint(in));
            } else if ((tag & 7) == 2) {
                byte[] value = new byte[(int) readVarint(in)];
                in.get(value);
                message.readField((int) (tag >>> 3), value);
            } else {
                throw new IllegalArgumentException("unsupported wire type " + (tag & 7));
            }
        }
        return message;
    }

    private static long readVarint(ByteBuffer in) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = in.get();
            value |= (long) (b & 0x7f) << shift;
            if (b >= 0) {
                return value;
            }
        }
    }
}
