/*
 * Holds one caption's text, timeline span and style settings. Text, span and z value are set only
 * by the constructor and have getters alone, while the style fields each have a setter. copyStyle
 * copies chosen groups of style fields from another caption.
 */
package com.evvedor.slideshowmaker.videomaker.model;

import android.graphics.PointF;

/**
 * A caption the user put on the slideshow: its text and span on the timeline (microseconds), the z
 * value that tells it apart, and its style. Colours are #AARRGGBB strings; alphas run 0..100.
 */
public class CaptionInfo {
    private String text;
    private long inPoint;
    private long duration;
    private int zValue;
    private String captionStyleUuid = "";
    /**
     * Opaque white by default. Its alpha lives in captionColorAlpha, and copyStyle moves the two
     * together.
     */
    private String captionColor = "#FFFFFFFF";
    private int captionColorAlpha = 100;
    /**
     * Starts at -1 and keeps that value until setCaptionSize is called, or copyStyle is called
     * with size on.
     */
    private float captionSize = -1;
    private String font = "";
    private boolean bold;
    private boolean italic;
    private boolean shadow;
    private boolean hasOutline;
    private String outlineColor = "";
    private float outlineWidth;
    private int outlineColorAlpha = 100;
    /**
     * Null until setTranslation is called. The getter hands back this same PointF object, so
     * changing its x or y moves this caption's stored offset.
     */
    private PointF translation;

    public CaptionInfo(String text, long inPoint, long duration, int zValue) {
        this.text = text;
        this.inPoint = inPoint;
        this.duration = duration;
        this.zValue = zValue;
    }

    /** Takes the style groups whose flag is on from another caption. */
    public void copyStyle(CaptionInfo from, boolean style, boolean font, boolean color, boolean outline, boolean size) {
        // Each flag acts on its own, and text, span and z value are never copied. For example,
        // font=true with color=false takes the source's font, bold, italic and shadow but keeps
        // this caption's colour and alpha.
        if (style) {
            captionStyleUuid = from.captionStyleUuid;
        }
        if (font) {
            // The boolean parameter named font hides the field, so the field has to be reached as
            // this.font.
            this.font = from.font;
            bold = from.bold;
            italic = from.italic;
            shadow = from.shadow;
        }
        if (color) {
            captionColor = from.captionColor;
            captionColorAlpha = from.captionColorAlpha;
        }
        if (outline) {
            // All four outline fields move together, including hasOutline. So copying from a
            // caption with no outline also turns the outline off here, even if this caption had
            // one.
            hasOutline = from.hasOutline;
            outlineColor = from.outlineColor;
            outlineWidth = from.outlineWidth;
            outlineColorAlpha = from.outlineColorAlpha;
        }
        if (size) {
            captionSize = from.captionSize;
        }
    }

    public String getText() {
        return text;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getDuration() {
        return duration;
    }

    public int getZValue() {
        return zValue;
    }

    public String getCaptionStyleUuid() {
        return captionStyleUuid;
    }

    public void setCaptionStyleUuid(String captionStyleUuid) {
        this.captionStyleUuid = captionStyleUuid;
    }

    public String getCaptionColor() {
        return captionColor;
    }

    public void setCaptionColor(String captionColor) {
        this.captionColor = captionColor;
    }

    public void setCaptionColorAlpha(int captionColorAlpha) {
        this.captionColorAlpha = captionColorAlpha;
    }

    public float getCaptionSize() {
        return captionSize;
    }

    public void setCaptionSize(float captionSize) {
        this.captionSize = captionSize;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public boolean isShadow() {
        return shadow;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public boolean isHasOutline() {
        return hasOutline;
    }

    public void setHasOutline(boolean hasOutline) {
        this.hasOutline = hasOutline;
    }

    public String getOutlineColor() {
        return outlineColor;
    }

    public void setOutlineColor(String outlineColor) {
        this.outlineColor = outlineColor;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public void setOutlineWidth(float outlineWidth) {
        this.outlineWidth = outlineWidth;
    }

    public int getOutlineColorAlpha() {
        return outlineColorAlpha;
    }

    public void setOutlineColorAlpha(int outlineColorAlpha) {
        this.outlineColorAlpha = outlineColorAlpha;
    }

    public PointF getTranslation() {
        return translation;
    }

    public void setTranslation(PointF translation) {
        this.translation = translation;
    }
}
