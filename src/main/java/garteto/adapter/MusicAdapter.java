/*
 * Lists MusicInfo tracks, each with a title, an artist and a play button whose icon follows
 * isPlay. Each bind attaches a PlayButtonClickListener holding this adapter, the row position and
 * its MusicInfo. resetPlayState clears the play and prepare flags on every non-null entry and then
 * redraws all rows. The list passed to the constructor is kept by reference, so callers must
 * notify after changing it.
 */
package garteto.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.model.MusicInfo;

import java.util.ArrayList;
import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<MusicInfo> musicList = new ArrayList();
    /**
     * Callback taking the row position and its MusicInfo.
     */
    public OnPlayClickListener playListener;

    public interface OnPlayClickListener {
        void onPlayClicked(int i, MusicInfo musicInfo);
    }

    public static class MusicViewHolder extends RecyclerView.ViewHolder {
        public TextView authorText;
        public TextView nameText;
        public ImageButton playButton;

        public MusicViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.txt_music_name);
            this.authorText = (TextView) view.findViewById(R.id.txt_music_author);
            this.playButton = (ImageButton) view.findViewById(R.id.iv_sound_btn_play);
        }
    }

    public MusicAdapter(Context context, List<MusicInfo> list) {
        this.context = context;
        this.musicList = list;
    }

    @Override
    public int getItemCount() {
        return this.musicList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MusicViewHolder musicViewHolder = (MusicViewHolder) viewHolder;
        // The bounds and null checks mean a null entry's row keeps whatever text, icon and
        // listener its recycled holder already had.
        if (i < this.musicList.size()) {
            final MusicInfo musicInfo = this.musicList.get(i);
            if (musicInfo != null) {
                musicViewHolder.nameText.setText(musicInfo.getTitle());
                musicViewHolder.authorText.setText(musicInfo.getArtist());
                // The icon is read from isPlay only at bind time, so a change to the flag shows
                // only after the row is rebound.
                if (musicInfo.isPlay()) {
                    Drawable pauseIcon = ContextCompat.getDrawable(this.context, R.drawable.ic_media_pause);
                    musicViewHolder.playButton.setBackground(pauseIcon);
                } else {
                    Drawable playIcon = ContextCompat.getDrawable(this.context, R.drawable.ic_media_play);
                    musicViewHolder.playButton.setBackground(playIcon);
                }
                final int position = i;
                musicViewHolder.playButton.setOnClickListener(new PlayButtonClickListener(this, position, musicInfo));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout is inflated with the parent's context rather than the stored one.
        return new MusicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_audio, viewGroup, false));
    }

    /**
     * A null list makes this a no-op with no redraw.
     */
    public void resetPlayState() {
        List<MusicInfo> list = this.musicList;
        if (list != null) {
            for (MusicInfo musicInfo : list) {
                if (musicInfo != null) {
                    musicInfo.setPlay(false);
                    musicInfo.setPrepare(false);
                }
            }
            notifyDataSetChanged();
        }
    }
}
