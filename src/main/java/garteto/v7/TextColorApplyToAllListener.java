/*
 * Flips the text colour fragment's apply-to-all flag through setApplyToAll, which also updates its
 * views. When a listener is attached, it stores the new value as colorApplyToAll on the text style
 * activity.
 */
package garteto.v7;

import android.view.View;

import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import garteto.activity.TextStyleCallbackAdapter;

public class TextColorApplyToAllListener implements View.OnClickListener {
    public final TextColorFragment fragment;

    public TextColorApplyToAllListener(TextColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setApplyToAll(!fragment.applyToAll);

        // The listener is cast to TextStyleCallbackAdapter here, so it must be one.
        if (fragment.listener != null) {
            TextStyleActivity activity = ((TextStyleCallbackAdapter) fragment.listener).textStyleActivity;
            activity.colorApplyToAll = fragment.applyToAll;
        }
    }
}
