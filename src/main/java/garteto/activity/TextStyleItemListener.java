/*
 * Text-placement listener that holds TextStyleActivity and declares no TextPlaceListener methods
 * itself.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import garteto.v7.TextPlaceFragment;

public class TextStyleItemListener implements TextPlaceFragment.TextPlaceListener {

    public final TextStyleActivity textStyleActivity;

    public TextStyleItemListener(TextStyleActivity activity) {
        this.textStyleActivity = activity;
    }

}
