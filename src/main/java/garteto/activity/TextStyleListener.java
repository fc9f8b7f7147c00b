/*
 * Style-list listener bound to TextStyleActivity; only the activity reference is kept, with no
 * overridden callbacks.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import garteto.v7.TextStyleListFragment;

public class TextStyleListener implements TextStyleListFragment.Listener {
    public final TextStyleActivity textStyleActivity;

    public TextStyleListener(TextStyleActivity activity) {
        this.textStyleActivity = activity;
    }
}
