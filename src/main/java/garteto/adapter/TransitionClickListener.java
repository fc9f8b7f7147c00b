/*
 * Handles a tap on a transition icon. It asks the transition activity to select the transition at
 * that position once the activity has a video track, then moves the highlighted border.
 */
package garteto.adapter;

import android.view.View;

import com.evvedor.slideshowmaker.videomaker.activity.MainVideoTransitionActivity;
import garteto.activity.MainVideoTransitionListener;

public class TransitionClickListener implements View.OnClickListener {
    public final TransitionAdapter owner;
    public final int position;

    public TransitionClickListener(TransitionAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TransitionAdapter.TransitionSelectListener listener = this.owner.listener;
        if (listener != null) {
            int index = this.position;
            MainVideoTransitionActivity activity = ((MainVideoTransitionListener)listener).activity;
            // Until the activity has a video track, only the highlight moves.
            if (activity.videoTrack != null) {
                MainVideoTransitionActivity.selectTransition(activity, index);
            }
        }

        // The old row is redrawn before selectedIndex is overwritten, and then the new row is
        // redrawn.
        if (this.owner.selectedIndex != this.position) {
            this.owner.notifyItemChanged(this.owner.selectedIndex);
            owner.selectedIndex = this.position;
            this.owner.notifyItemChanged(this.owner.selectedIndex);
        }

    }
}
