package garteto.cafencoder;

/** The 64-byte header at the start of a .caf file. */
public class CafHeader {
    public String signature;
    public int version;
    public int headerSize;
    public String imageFormat;
    public int flags;
    public int width;
    public int height;
    public int frameRateNum;
    public int frameRateDen;
    public int aspectRatioNum;
    public int aspectRatioDen;
    public int frameCount;
    public int playMode;
    public int reserved;
    public long indexTableOffset;
}
