/*
 * Binds SpeedEditCallbacks.OnSpeedChangeListener to a MainVideoTransitionActivity; the
 * constructor-set activity reference is its only member.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.MainVideoTransitionActivity;

import garteto.adapter.SpeedEditCallbacks;

public class MainVideoTransitionSpeedListener implements SpeedEditCallbacks.OnSpeedChangeListener {
    public final MainVideoTransitionActivity activity;
    public MainVideoTransitionSpeedListener(MainVideoTransitionActivity activity) {
        this.activity = activity;
    }
}
