package garteto.x7;

import android.media.MediaPlayer;
import android.util.Log;

/** A track the player cannot read is marked unprepared, so play() leaves it alone. */
public class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final AudioPlayer audioPlayer;

    public PlayerErrorListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.e("AudioPlayer", "error " + what + ", " + extra);
        audioPlayer.stopProgress();
        if (audioPlayer.musicInfo != null) {
            audioPlayer.musicInfo.setPrepare(false);
        }
        return true;
    }
}
