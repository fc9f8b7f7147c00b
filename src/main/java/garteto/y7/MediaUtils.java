package garteto.y7;

import java.util.Locale;

/** Media helpers shared by the screens. */
public class MediaUtils {
    /** A length in microseconds as "mm:ss". */
    public static String formatDuration(long durationUs) {
        long seconds = durationUs / 1000000L;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
