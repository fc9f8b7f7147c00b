/*
 * Applies user drags of the size slider to the caption being edited. The progress becomes the live
 * font size, the activity's captionSize and the selected caption's stored size, and then the
 * captions are refreshed. Changes made from code are ignored.
 */
package garteto.v7;

import android.widget.SeekBar;

import com.meicam.sdk.NvsTimelineCaption;
import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import garteto.activity.TextStyleOptionListener;

public class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final TextSizeFragment owner;

    public TextSizeSeekListener(TextSizeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            owner.sizeText.setText(String.valueOf(progress));
            // Setting the same value again has no further effect, because changes from code skip
            // the fromUser branch.
            owner.sizeSeekBar.setProgress(progress);

            if (owner.listener != null) {
                NvsTimelineCaption caption = ((TextStyleOptionListener) owner.listener).textStyleActivity.currentCaption;
                if (null != caption) {
                    // Progress is used unscaled, so 48 gives a font size of 48.0f, up to the
                    // slider maximum of 500 set by TextSizeFragment.
                    float f = (float) progress;
                    caption.setFontSize(f);
                    TextStyleActivity activity = ((TextStyleOptionListener) owner.listener).textStyleActivity;
                    activity.captionSize = progress;

                    int index = activity.getCaptionInfoIndex(activity.selectedCaption);
                    if (index >= 0) {
                        ((TextStyleOptionListener) owner.listener).textStyleActivity.captionInfoList.get(index).setCaptionSize(f);
                    }

                    ((TextStyleOptionListener) owner.listener).textStyleActivity.refreshCaptions();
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
