/*
 * Opens the target file for a fresh .caf and sets the channel past the header slot and the
 * reserved index area, so image bytes can be appended first while the header and index are written
 * later at their fixed offsets. The constructor copies the frame rate and aspect ratio out of the
 * RatioPair objects. If opening fails, fileChannel is null and outStream is never set.
 */
package garteto.cafencoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import garteto.cafcreator.RatioPair;

/**
 * The open .caf file and what is known of it while it is written. The header goes at offset 0,
 * the index table at defaultIndexOffset when it fits in the reserved area, and the images after
 * that area.
 */
public class NvCafEncoder {
    /**
     * The 64-byte header fills bytes 0 to 63, so the index can start right after it.
     */
    public final int defaultIndexOffset = 64;
    /**
     * Matches FrameInfo's long position plus int size plus int flags (8 + 4 + 4 bytes).
     */
    public final int indexEntrySize = 16;
    /**
     * Room for 4096 / 16 = 256 index entries.
     */
    public final int reservedIndexSize = 4096;

    public FileChannel fileChannel;
    public OutStream outStream;
    public final CafHeader header = new CafHeader();
    public final ArrayList<FrameInfo> frameInfoList = new ArrayList<>();
    public Bitmap scaledBitmap;
    public int width;
    public int height;
    public final int imageType;
    public final int frameRateNum;
    public final int frameRateDen;
    public final int aspectRatioNum;
    public final int aspectRatioDen;
    public final int playMode;
    public int frameCount;
    public long indexTableOffset;

    public NvCafEncoder(Context context, String targetPath, int width, int height, int imageType,
                        RatioPair frameRate, RatioPair aspectRatio, int playMode) {
        this.width = width;
        this.height = height;
        this.imageType = imageType;
        this.frameRateNum = frameRate.numerator;
        this.frameRateDen = frameRate.denominator;
        this.aspectRatioNum = aspectRatio.numerator;
        this.aspectRatioDen = aspectRatio.denominator;
        this.playMode = playMode;
        try {
            RandomAccessFile file = new RandomAccessFile(targetPath, "rw");
            // Truncates any earlier file at this path so no old bytes remain past the new data.
            file.setLength(0);
            fileChannel = file.getChannel();
            // 64 + 4096 = 4160, the offset of the first image.
            fileChannel.position(defaultIndexOffset + reservedIndexSize);
            outStream = new OutStream(fileChannel);
        } catch (IOException e) {
            Log.e("NvCafEncoder", "open: " + targetPath, e);
            fileChannel = null;
        }
    }

    /** Writes little-endian values at the channel's position. */
    public static class OutStream {
        public final FileChannel channel;

        public OutStream(FileChannel channel) {
            this.channel = channel;
        }

        /**
         * FileChannel.write may write fewer bytes than remain, so it loops until the buffer is
         * drained.
         */
        public void write(byte[] bytes) throws IOException {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            while (buffer.hasRemaining()) {
                channel.write(buffer);
            }
        }

        /**
         * For example, 0x01020304 is written as the bytes 04 03 02 01.
         */
        public void writeInt32(int value) throws IOException {
            write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
        }

        public void writeInt64(long value) throws IOException {
            write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
        }

        /**
         * force(false) pushes the file content to storage without requiring a metadata update.
         */
        public void flush() throws IOException {
            channel.force(false);
        }

        public void close() throws IOException {
            channel.close();
        }
    }
}
