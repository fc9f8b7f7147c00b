/*
 * Flips the text size fragment's apply-to-all flag through setApplyToAll, which swaps its icon.
 * When a listener is attached, it stores the new value as sizeApplyToAll on the text style
 * activity.
 */
package garteto.v7;

import android.view.View;

import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import garteto.activity.TextStyleOptionListener;

public class TextSizeApplyToAllListener implements View.OnClickListener {
    public final TextSizeFragment fragment;

    public TextSizeApplyToAllListener(TextSizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setApplyToAll(!fragment.applyToAll);

        if (fragment.listener != null) {
            TextStyleActivity activity = ((TextStyleOptionListener) fragment.listener).textStyleActivity;
            activity.sizeApplyToAll = fragment.applyToAll;
        }
    }
}
