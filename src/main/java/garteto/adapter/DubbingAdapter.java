/*
 * Lists the clips of one NvsTrack as numbered rows showing in and out points formatted by
 * EditTimelineController.formatTime. A tap goes through the listener to the dubbing activity and
 * plays that clip's span on its timeline controller.
 */
package garteto.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.activity.MainDubbingActivity;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsTrack;

import garteto.activity.MainDubbingListener;
import garteto.v7.EditTimelineController;

/** Lists the clips of the dubbing track, each with its span; tapping one plays that span. */
public class DubbingAdapter extends RecyclerView.Adapter {
    public NvsTrack track;
    public Listener listener;

    public DubbingAdapter(NvsTrack track) {
        this.track = track;
    }

    @Override
    public int getItemCount() {
        // Reads the count live from the track instead of a copied list. After clips are added or
        // removed, the adapter must be notified before the rows match.
        return track.getClipCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made. The
        // inflated root is later treated as a TextView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dubbing, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The clip is fetched again on each bind, and position + 1 is passed so the first clip is
        // shown as 1.
        final NvsClip clip = track.getClipByIndex(position);
        ((TextView) holder.itemView).setText(holder.itemView.getContext().getString(R.string.dubbing_row,
                position + 1, EditTimelineController.formatTime(clip.getInPoint()), EditTimelineController.formatTime(clip.getOutPoint())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is cast back to MainDubbingListener to reach the activity.
                if (listener != null) {
                    // This works only when listener is a MainDubbingListener. Any other Listener
                    // implementation makes the cast throw ClassCastException.
                    MainDubbingActivity activity = ((MainDubbingListener) listener).mainDubbingActivity;
                    // Uses the clip captured when the row was bound, so the span played is the one
                    // shown on the row.
                    activity.timelineController.play(clip.getInPoint(), clip.getOutPoint());
                }
            }
        });
    }

    /** Holds the dubbing screen; DubbingAdapter casts it back. */
    public interface Listener {
    }
}
