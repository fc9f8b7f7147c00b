/*
 * Color-fragment listener wrapping TextStyleActivity; it stores the reference and overrides
 * nothing.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import garteto.v7.TextColorFragment;

public class TextStyleCallbackAdapter implements TextColorFragment.Listener {
    public final TextStyleActivity textStyleActivity;

    public TextStyleCallbackAdapter(TextStyleActivity activity) {
        textStyleActivity = activity;
    }

}
