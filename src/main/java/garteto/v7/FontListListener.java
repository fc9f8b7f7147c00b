/*
 * Implements FontListAdapter.Listener for a TextFontFragment set at construction.
 */
package garteto.v7;

import garteto.adapter.FontListAdapter;

public class FontListListener implements FontListAdapter.Listener {
    public final TextFontFragment owner;

    public FontListListener(TextFontFragment owner) {
        this.owner = owner;
    }

}
