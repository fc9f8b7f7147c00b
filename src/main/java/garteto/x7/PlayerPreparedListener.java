/*
 * Runs when the shared AudioPlayer's MediaPlayer finishes preparing. It flags the loaded track as
 * prepared, which play() requires, and starts playback when built with autoPlay.
 */
package garteto.x7;

import android.media.MediaPlayer;

/** Marks the player's track prepared and, when asked to, starts it. */
public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioPlayer audioPlayer;
    public final boolean autoPlay;

    public PlayerPreparedListener(AudioPlayer audioPlayer, boolean autoPlay) {
        this.audioPlayer = audioPlayer;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // When no track is loaded, for example after release() has cleared musicInfo, there is
        // nothing to mark or play.
        if (audioPlayer.musicInfo == null) {
            return;
        }
        // This must come before play(), whose isPrepare check would otherwise return without
        // starting.
        audioPlayer.musicInfo.setPrepare(true);
        if (autoPlay) {
            audioPlayer.play();
        }
    }
}
