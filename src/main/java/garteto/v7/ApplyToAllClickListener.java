/*
 * Each click flips the text-position fragment's apply-to-all flag and redraws its toggle through
 * updateApplyToAll. It also copies the new value into the text style activity.
 */
package garteto.v7;

import android.view.View;

import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import garteto.activity.TextStyleItemListener;

public class ApplyToAllClickListener implements View.OnClickListener {
    public final TextPlaceFragment fragment;

    public ApplyToAllClickListener(TextPlaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.applyToAll = !fragment.applyToAll;
        fragment.updateApplyToAll(fragment.applyToAll);

        if (fragment.listener != null) {
            // The listener must be a TextStyleItemListener, because it is cast to that type here.
            TextStyleActivity activity = ((TextStyleItemListener) fragment.listener).textStyleActivity;
            activity.placeApplyToAll = fragment.applyToAll;
        }
    }
}
