/*
 * Toggles italic from the font panel. It first flips the fragment's own state, then, if the text
 * style screen has a current caption, writes the new value to that caption and to its saved
 * CaptionInfo and redraws the captions.
 */
package garteto.v7;

import android.view.View;

import garteto.activity.TextStyleAdapterListener;

/**
 * Turns the current caption's italic on or off from the font panel's italic button.
 */
public class FontItalicToggleListener implements View.OnClickListener {
    public final TextFontFragment owner;

    public FontItalicToggleListener(TextFontFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The flip happens before anything else, so owner.italic carries the new value into the
        // lines below.
        owner.setItalic(!owner.italic);
        if (owner.listener != null) {
            TextStyleAdapterListener l = (TextStyleAdapterListener) owner.listener;
            // When no caption is current, the tap only changes the panel's button state.
            if (l.textStyleActivity.currentCaption != null) {
                l.textStyleActivity.currentCaption.setItalic(owner.italic);
                int i = l.textStyleActivity.getCaptionInfoIndex(l.textStyleActivity.selectedCaption);
                // A negative index means the selected caption has no saved info. The change then
                // shows only on screen.
                if (i >= 0) {
                    l.textStyleActivity.captionInfoList.get(i).setItalic(owner.italic);
                }
                l.textStyleActivity.refreshCaptions();
            }
        }
    }
}
