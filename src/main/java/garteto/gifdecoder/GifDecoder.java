package garteto.gifdecoder;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/** A GIF file's frames and their delays; Glide's GIF decoder does the decoding. */
public class GifDecoder {
    public final StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
    public boolean isGif;
    public int frameCount;
    public final Vector<GifFrame> frames = new Vector<>();
    public int delay;

    public static class GifFrame {
        /** in ms */
        public int delay;
    }

    public GifDecoder(String path) {
        File file = new File(path);
        try (InputStream stream = new FileInputStream(file)) {
            int status = decoder.read(stream, (int) file.length());
            frameCount = decoder.getFrameCount();
            isGif = status == com.bumptech.glide.gifdecoder.GifDecoder.STATUS_OK && frameCount > 0;
        } catch (IOException e) {
            isGif = false;
        }
        for (int i = 0; i < frameCount; i++) {
            GifFrame frame = new GifFrame();
            frame.delay = decoder.getDelay(i);
            frames.add(frame);
        }
    }

    /** The frame at index, decoded from the first frame on when it is not the next one; null when out of range. */
    public Bitmap getFrame(int index) {
        if (index < 0 || index >= frameCount) {
            return null;
        }
        if (index <= decoder.getCurrentFrameIndex()) {
            decoder.resetFrameIndex();
        }
        Bitmap bitmap = null;
        while (decoder.getCurrentFrameIndex() < index) {
            decoder.advance();
            bitmap = decoder.getNextFrame();
        }
        return bitmap;
    }
}
