/*
 * Turns the user's drags of the outline width bar into the current caption's outline width, then
 * redraws the preview. The value is also copied into the activity's outlineWidth and into the
 * stored caption info.
 */
package garteto.v7;

import android.widget.SeekBar;

import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import garteto.activity.TextStyleCallback;

/** The outline width bar (0..16): sets the current caption's outline width. */
public class OutlineWidthSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextOutlineFragment owner;

    public OutlineWidthSeekListener(TextOutlineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Values set from code report fromUser false and skip the caption update, so only drags
        // edit the width.
        if (fromUser) {
            owner.txtSeekbarWidth.setText(String.valueOf(progress));
            if (owner.listener != null) {
                TextStyleActivity activity = ((TextStyleCallback) owner.listener).textStyleActivity;
                if (activity.currentCaption != null) {
                    // The bar's progress is used as the width unchanged, so 8 on the bar is width
                    // 8, the same value a colour pick sets.
                    activity.currentCaption.setOutlineWidth(progress);
                    activity.outlineWidth = progress;
                    int index = activity.getCaptionInfoIndex(activity.selectedCaption);
                    // A negative index means the selected key has no stored info, yet the live
                    // caption has still changed.
                    if (index >= 0) {
                        activity.captionInfoList.get(index).setOutlineWidth(progress);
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
