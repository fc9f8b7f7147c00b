/*
 * Static helpers for theme attributes, display metrics, media scanning and time formatting.
 */
package garteto.y7;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.google.android.material.resources.MaterialAttributes;

import garteto.x7.ActivityNavigator;

import java.util.Locale;

public class MediaUtils {
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attr, defaultValue);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 16 dp at density 2.75 gives 44,
        // and 1 dp at density 1.5 gives 2.0, which becomes 2.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Hands the file to the media scanner, through the screen on top of the editing screens. */
    public static void scanFile(String path, String mimeType) {
        // Needs at least one screen on the static stack. peek throws EmptyStackException on an
        // empty stack, and a null stack fails with a NullPointerException.
        Context context = ActivityNavigator.activityStack.peek().getApplicationContext();
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{mimeType}, null);
    }

    /** A length in microseconds as "mm:ss". */
    public static String formatDuration(long durationUs) {
        // Integer division drops the fraction, so 125,900,000 µs is 125 s and shows as 02:05.
        // Minutes are not capped, so 3,600 s shows as 60:00.
        long seconds = durationUs / 1000000L;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
