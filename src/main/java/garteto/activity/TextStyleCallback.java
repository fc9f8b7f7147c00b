/*
 * Outline-change listener for TextStyleActivity that only keeps the activity reference and
 * declares no callbacks of its own.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import garteto.v7.TextOutlineFragment;

public class TextStyleCallback implements TextOutlineFragment.OutlineChangeListener {

    public final TextStyleActivity textStyleActivity;

    public TextStyleCallback(TextStyleActivity textStyleActivity) {
        this.textStyleActivity = textStyleActivity;
    }

}
