package garteto.cafcreator;

import android.content.Context;
import android.graphics.Bitmap;

import garteto.cafencoder.NvCafEncoder;
import garteto.gifdecoder.GifDecoder;

/**
 * The state and settings of one GIF to .caf conversion. The state is 101 when idle, 102 while
 * writing, 104 when the input is not a GIF, 105 without a path and 106 without a decoder.
 */
public class CafCreator {
    public int state = 101;
    public final Context context;
    public final String inputPath;
    public final String targetPath;
    public final int width;
    public final int height;
    public final int imageType;
    public final RatioPair frameRate;
    public final RatioPair pixelAspectRatio;
    public final int playMode;
    public NvCafEncoder encoder;
    public GifDecoder gifDecoder;
    public Bitmap currentBitmap;
    public OnSaveResultListener saveCallback;

    public interface OnSaveResultListener {
        void onSaveResult(boolean isSuccess);
    }

    public CafCreator(Context context, String inputPath, String targetPath, int width, int height,
                             int imageType, RatioPair frameRate, RatioPair pixelAspectRatio, int playMode) {
        this.context = context;
        this.inputPath = inputPath;
        this.targetPath = targetPath;
        this.width = width;
        this.height = height;
        this.imageType = imageType;
        this.frameRate = frameRate;
        this.pixelAspectRatio = pixelAspectRatio;
        this.playMode = playMode;
        if (inputPath != null) {
            gifDecoder = new GifDecoder(inputPath);
        }
    }
}
