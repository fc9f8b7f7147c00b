/*
 * Toggles bold from the font panel. The fragment's own state is flipped first. Then, when the text
 * style screen has a current caption, the new value is set on that caption and on its saved
 * CaptionInfo, and the captions are redrawn.
 */
package garteto.v7;

import android.view.View;

import garteto.activity.TextStyleAdapterListener;

/**
 * Turns the current caption's bold on or off from the font panel's bold button.
 */
public class FontBoldToggleListener implements View.OnClickListener {
    public final TextFontFragment owner;

    public FontBoldToggleListener(TextFontFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Flipping first means owner.bold below already holds the new value.
        owner.setBold(!owner.bold);
        if (owner.listener != null) {
            TextStyleAdapterListener l = (TextStyleAdapterListener) owner.listener;
            // With no current caption, only the panel's button state changes.
            if (l.textStyleActivity.currentCaption != null) {
                l.textStyleActivity.currentCaption.setBold(owner.bold);
                int i = l.textStyleActivity.getCaptionInfoIndex(l.textStyleActivity.selectedCaption);
                // The saved info is updated only when the selected caption is found in the list;
                // otherwise the change shows on screen but is not stored.
                if (i >= 0) {
                    l.textStyleActivity.captionInfoList.get(i).setBold(owner.bold);
                }
                l.textStyleActivity.refreshCaptions();
            }
        }
    }
}
