/*
 * Describes one row of a colour list: the label shown, the effect name and the name of the
 * parameter it adjusts. Only the selected flag can change after construction.
 */
package com.evvedor.slideshowmaker.videomaker.model;

/** A row of the colour screen: its label, the effect and the effect's parameter it sets. */
public class ColorTypeItem {
    private final String colorAtrubuteText;
    private final String fxName;
    private final String colorTypeName;
    /**
     * False until setSelected is called. Nothing in this class keeps only one row selected.
     */
    private boolean selected;

    public ColorTypeItem(String colorAtrubuteText, String fxName, String colorTypeName) {
        this.colorAtrubuteText = colorAtrubuteText;
        this.fxName = fxName;
        this.colorTypeName = colorTypeName;
    }

    public String getColorAtrubuteText() {
        return colorAtrubuteText;
    }

    public String getFxName() {
        return fxName;
    }

    public String getColorTypeName() {
        return colorTypeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
