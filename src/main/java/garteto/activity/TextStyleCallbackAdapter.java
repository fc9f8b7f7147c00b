package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import garteto.ui.TextSettingFragment;

/**
 * Keeps the text style activity it was made for; it overrides no fragment methods.
 */
public class TextStyleCallbackAdapter implements TextSettingFragment.Listener {
    public final TextStyleActivity textStyleActivity;

    public TextStyleCallbackAdapter(TextStyleActivity activity) {
        textStyleActivity = activity;
    }

}
