/*
 * Applies the opacity slider to the current caption's text colour. Only user drags act on it. The
 * slider value becomes the colour alpha and updates the live caption and the activity's
 * colorAlpha. The selected caption's stored info gets the colour string and alpha before the
 * captions are refreshed.
 */
package garteto.v7;

import android.widget.SeekBar;

import com.meicam.sdk.NvsColor;
import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;

import garteto.activity.TextStyleCallbackAdapter;
import garteto.y7.ColorUtil;

public class TextColorSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final TextColorFragment owner;

    public TextColorSeekListener(TextColorFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            owner.alphaText.setText(String.valueOf(progress));
            // Setting the progress from code reports fromUser false, so this call does not
            // re-enter the update branch.
            owner.alphaSeekBar.setProgress(progress);

            if (owner.listener != null) {
                TextStyleActivity activity = ((TextStyleCallbackAdapter) owner.listener).textStyleActivity;
                if (null != activity.currentCaption) {
                    NvsColor textColor = activity.currentCaption.getTextColor();
                    // Progress 50, for example, gives an alpha of 0.5f. The colour string is built
                    // after this line, so it carries the new alpha.
                    textColor.a = ((float) progress) / 100.0f;
                    String colorString = ColorUtil.toColorString(textColor);
                    ((TextStyleCallbackAdapter) owner.listener).textStyleActivity.currentCaption.setTextColor(textColor);
                    activity = ((TextStyleCallbackAdapter) owner.listener).textStyleActivity;
                    activity.colorAlpha = progress;

                    // Stored info changes only when the selected caption has an entry; the live
                    // caption and colorAlpha change either way.
                    int index = activity.getCaptionInfoIndex(activity.selectedCaption);
                    if (index >= 0) {
                        ((TextStyleCallbackAdapter) owner.listener).textStyleActivity.captionInfoList.get(index).setCaptionColor(colorString);
                        ((TextStyleCallbackAdapter) owner.listener).textStyleActivity.captionInfoList.get(index).setCaptionColorAlpha(progress);
                    }

                    ((TextStyleCallbackAdapter) owner.listener).textStyleActivity.refreshCaptions();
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
