package garteto.bitutil;

public class BitUtils {
    /** The value rounded up to the next multiple of alignment. */
    public static int alignTo(int value, int alignment) {
        return (value + alignment - 1) / alignment * alignment;
    }
}
