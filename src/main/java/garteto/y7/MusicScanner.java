/*
 * Holds the screen that asks for music and decides which file names count as audio, using a fixed
 * list of extensions matched without regard to case. ScanCallback carries the tracks found.
 */
package garteto.y7;

import androidx.fragment.app.FragmentActivity;

import com.evvedor.slideshowmaker.videomaker.model.MusicInfo;

import java.util.List;
import java.util.Locale;

/** Finds audio tracks for a screen: tells audio files by their extension and reports the scan. */
public class MusicScanner {
    /**
     * Each entry is matched against the end of the lowercased name, so entries must stay lowercase
     * and keep their dot.
     */
    private static final String[] AUDIO_EXTENSIONS = {".mp3", ".wav", ".m4a", ".aac", ".ogg", ".flac"};
    public final FragmentActivity activity;

    public interface ScanCallback {
        void onScanFinished(List<MusicInfo> musicInfos);
    }

    public MusicScanner(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isAudioFile(String fileName) {
        if (fileName == null) {
            // A null name counts as not audio instead of throwing.
            return false;
        }
        // Locale.US keeps lowercasing the same in every device language, so "SONG.MP3" becomes
        // "song.mp3" and matches.
        String name = fileName.toLowerCase(Locale.US);
        for (String extension : AUDIO_EXTENSIONS) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
