/*
 * Binds OnEditorEventListener to a MainVideoActivity; its only member is the activity reference
 * set by the constructor.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.MainVideoActivity;

import garteto.listener.OnEditorEventListener;

public class MainVideoListener implements OnEditorEventListener {
    public final MainVideoActivity activity;
    public MainVideoListener(MainVideoActivity activity) {
        this.activity = activity;
    }
}
