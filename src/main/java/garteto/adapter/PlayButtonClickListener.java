package garteto.adapter;

import android.view.View;

import com.evvedor.slideshowmaker.videomaker.model.MusicInfo;

/**
 * A row's play button: tells the adapter's listener of the tap, then flips the row's play flag,
 * clears the others' and redraws, so the listener still sees whether the track was playing.
 */
public class PlayButtonClickListener implements View.OnClickListener {
    public final MusicAdapter adapter;
    public final int position;
    public final MusicInfo musicInfo;

    public PlayButtonClickListener(MusicAdapter adapter, int position, MusicInfo musicInfo) {
        this.adapter = adapter;
        this.position = position;
        this.musicInfo = musicInfo;
    }

    @Override
    public void onClick(View view) {
        if (adapter.playListener != null) {
            adapter.playListener.onPlayClicked(position, musicInfo);
        }
        // Only the tapped row stays flagged: the track now playing.
        boolean play = !musicInfo.isPlay();
        boolean prepared = musicInfo.isPrepare();
        adapter.resetPlayState();
        musicInfo.setPlay(play);
        musicInfo.setPrepare(prepared);
        adapter.notifyDataSetChanged();
    }
}
