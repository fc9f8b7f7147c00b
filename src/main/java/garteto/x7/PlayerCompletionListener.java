package garteto.x7;

import android.media.MediaPlayer;

/** Stops the progress check when the player reaches the end of its track. */
public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer audioPlayer;

    public PlayerCompletionListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        audioPlayer.stopProgress();
    }
}
