/*
 * Toggles the shadow button and the current caption's shadow. The caption's new value comes from
 * its own getDrawShadow, not from the fragment's shadow flag, and is saved into the selected
 * caption's info entry.
 */
package garteto.v7;

import android.graphics.PointF;
import android.view.View;

import com.meicam.sdk.NvsColor;

import garteto.activity.TextStyleAdapterListener;

public class ShadowToggleListener implements View.OnClickListener {
    public final TextFontFragment owner;

    public ShadowToggleListener(TextFontFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.setShadow(!owner.shadow);
        if (owner.listener != null) {
            TextStyleAdapterListener l = (TextStyleAdapterListener) owner.listener;
            if (l.textStyleActivity.currentCaption != null) {
                boolean drawShadow = !l.textStyleActivity.currentCaption.getDrawShadow();
                // When turning the shadow on, a fixed offset of (7, -7) and half-transparent black
                // are set first. The shadow then appears with these values.
                if (drawShadow) {
                    PointF offset = new PointF(7f, -7f);
                    NvsColor color = new NvsColor(0f, 0f, 0f, 0.5f);
                    l.textStyleActivity.currentCaption.setShadowOffset(offset);
                    l.textStyleActivity.currentCaption.setShadowColor(color);
                }
                l.textStyleActivity.currentCaption.setDrawShadow(drawShadow);
                // A negative i means no info entry exists, so only the live caption changes.
                int i = l.textStyleActivity.getCaptionInfoIndex(l.textStyleActivity.selectedCaption);
                if (i >= 0) {
                    l.textStyleActivity.captionInfoList.get(i).setShadow(drawShadow);
                }
                l.textStyleActivity.refreshCaptions();
            }
        }
    }
}
