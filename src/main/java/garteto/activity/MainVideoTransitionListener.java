/*
 * Binds TransitionAdapter.TransitionSelectListener to a MainVideoTransitionActivity; its only
 * member is the activity reference given to the constructor.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.MainVideoTransitionActivity;

import garteto.adapter.TransitionAdapter;

public class MainVideoTransitionListener implements TransitionAdapter.TransitionSelectListener {
    public final MainVideoTransitionActivity activity;
    public MainVideoTransitionListener(MainVideoTransitionActivity activity) {
        this.activity = activity;
    }
}
