/*
 * Text-size listener holding TextStyleActivity; it keeps the reference and declares no
 * TextSizeListener methods of its own.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import garteto.v7.TextSizeFragment;

public class TextStyleOptionListener implements TextSizeFragment.TextSizeListener {

    public final TextStyleActivity textStyleActivity;

    public TextStyleOptionListener(TextStyleActivity activity) {
        this.textStyleActivity = activity;
    }

}
