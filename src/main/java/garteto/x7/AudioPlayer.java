package garteto.x7;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evvedor.slideshowmaker.videomaker.model.MusicInfo;

/**
 * The app's one music player. The picker loads a track into mediaPlayer; play() starts it once it
 * is prepared, and while it plays the progress check keeps it inside the track's trim range.
 */
public class AudioPlayer {
    private static AudioPlayer instance;
    public Context context;
    public MediaPlayer mediaPlayer;
    public MusicInfo musicInfo;
    public PlayerCallback playerCallback;
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null || musicInfo == null) {
                return;
            }
            // Past the trim out point the track starts again at its trim in point (both in µs).
            if (mediaPlayer.getCurrentPosition() * 1000L >= musicInfo.getTrimOut()) {
                mediaPlayer.seekTo((int) (musicInfo.getTrimIn() / 1000L));
            }
            progressHandler.postDelayed(this, 100);
        }
    };

    /** Told of the player's events by the screen that plays. */
    public interface PlayerCallback {
    }

    private AudioPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AudioPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPlayer(context);
        }
        return instance;
    }

    /** Starts the loaded track if it is prepared; otherwise the prepared listener starts it. */
    public void play() {
        if (mediaPlayer == null || musicInfo == null || !musicInfo.isPrepare()) {
            return;
        }
        mediaPlayer.start();
        stopProgress();
        progressHandler.post(progressTask);
    }

    public void stopProgress() {
        progressHandler.removeCallbacks(progressTask);
    }

    public void release() {
        stopProgress();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                Log.e("AudioPlayer", "stop: " + e);
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        musicInfo = null;
    }
}
