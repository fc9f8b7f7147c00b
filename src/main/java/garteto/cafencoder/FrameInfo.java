package garteto.cafencoder;

/** One index entry of a .caf file: where an image starts, its length and its flags. */
public class FrameInfo {
    public long position;
    public int size;
    public int flags;
}
