/*
 * Plays the preview from the start of the clip whose thumbnail was tapped, through the transition
 * activity's video fragment. It leaves the adapter's selection unchanged.
 */
package garteto.adapter;

import android.view.View;

import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsTrack;
import garteto.activity.MainVideoTransitionListener;

public class TransitionPreviewClickListener implements View.OnClickListener {
    public final TransitionAdapter owner;
    public final int position;

    public TransitionPreviewClickListener(TransitionAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TransitionAdapter.TransitionSelectListener listener = this.owner.listener;
        if (listener != null) {
            // The row position is used directly as the clip index on the video track.
            int index = this.position;
            MainVideoTransitionListener transitionListener = (MainVideoTransitionListener)listener;
            // Nothing plays until the activity has a video track.
            NvsTrack videoTrack = transitionListener.activity.videoTrack;
            if (videoTrack != null && videoTrack.getClipCount() >= index) {
                NvsClip clip = transitionListener.activity.videoTrack.getClipByIndex(index);
                if (clip != null) {
                    // Play from the start of the tapped clip
                    long inPoint = clip.getInPoint();
                    transitionListener.activity.videoFragment.play(inPoint, -1L);
                }
            }
        }

    }
}
