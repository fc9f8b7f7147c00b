/*
 * Font-fragment listener holding TextStyleActivity; it declares no callback methods of its own.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import garteto.v7.TextFontFragment;

public class TextStyleAdapterListener implements TextFontFragment.Listener {

    public final TextStyleActivity textStyleActivity;

    public TextStyleAdapterListener(TextStyleActivity activity) {
        this.textStyleActivity = activity;
    }

}
