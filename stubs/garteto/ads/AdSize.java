package garteto.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads banner size; a(context, width) is the adaptive size for a width in dp. */
public class AdSize {
    public final int width;

    public AdSize(int width) {
        this.width = width;
    }

    public static AdSize a(Context context, int width) {
        return new AdSize(width);
    }
}
