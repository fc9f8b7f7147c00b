/*
 * Turns the user's drags of the outline opacity bar into the alpha of the current caption's
 * outline, then redraws the preview. The value is also kept in the activity's outlineOpacity and
 * in the stored caption info. The number label is updated before the listener check, so it follows
 * the bar even when no activity is attached.
 */
package garteto.v7;

import android.widget.SeekBar;

import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;
import com.meicam.sdk.NvsColor;

import garteto.activity.TextStyleCallback;

/** The outline opacity bar (0..100): sets the alpha of the current caption's outline colour. */
public class OutlineOpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextOutlineFragment owner;

    public OutlineOpacitySeekListener(TextOutlineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code reports fromUser false and is ignored, so only drags change the
        // caption.
        if (fromUser) {
            owner.txtSeekBarOpacity.setText(String.valueOf(progress));
            if (owner.listener != null) {
                TextStyleActivity activity = ((TextStyleCallback) owner.listener).textStyleActivity;
                if (activity.currentCaption != null) {
                    NvsColor color = activity.currentCaption.getOutlineColor();
                    // The bar's 0..100 becomes the engine's 0..1 alpha, so progress 40 gives a =
                    // 0.4, while red, green and blue of the existing outline colour stay as they
                    // are.
                    color.a = progress / 100f;
                    activity.currentCaption.setOutlineColor(color);
                    activity.outlineOpacity = progress;
                    int index = activity.getCaptionInfoIndex(activity.selectedCaption);
                    if (index >= 0) {
                        // The stored alpha stays on the 0..100 scale, not the engine's 0..1 scale.
                        activity.captionInfoList.get(index).setOutlineColorAlpha(progress);
                    }
                    activity.refreshCaptions();
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
