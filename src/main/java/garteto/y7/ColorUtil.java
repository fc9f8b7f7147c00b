/*
 * Converts colour strings to the engine's float colours and back, scaling each channel between
 * 0..255 and 0..1.
 */
package garteto.y7;

import android.graphics.Color;

import com.meicam.sdk.NvsColor;

import java.util.Locale;

/** Converts between colour strings (#RRGGBB or #AARRGGBB) and the engine's colours. */
public class ColorUtil {
    public static NvsColor toNvsColor(String colorString) {
        int color = Color.parseColor(colorString);
        // parseColor treats #RRGGBB as opaque, so alpha becomes 1.0, while #80FF0000 gives r = 1.0
        // and a of about 0.502.
        return new NvsColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f);
    }

    /** #AARRGGBB */
    public static String toColorString(NvsColor color) {
        // Rounding recovers the byte: an alpha of 0.5 gives 127.5, which rounds to 128 and is
        // written as 80.
        return String.format(Locale.US, "#%02X%02X%02X%02X", Math.round(color.a * 255), Math.round(color.r * 255),
                Math.round(color.g * 255), Math.round(color.b * 255));
    }
}
