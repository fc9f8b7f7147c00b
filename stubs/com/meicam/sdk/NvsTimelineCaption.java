package com.meicam.sdk;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the engine's timeline caption: its text, span, category and role in a theme, and the
 * style the app sets (colour, font, outline, shadow, place, z value, caption style package). It
 * draws nothing; its bounding box follows from the font size, the text length and the translation
 * (timeline coordinates, origin at the frame's centre, y up).
 */
public class NvsTimelineCaption {
    public static final int USER_CATEGORY = 1;
    public static final int THEME_CATEGORY = 2;
    public static final int ROLE_IN_THEME_GENERAL = 0;
    public static final int ROLE_IN_THEME_TITLE = 1;

    private final String text;
    private final long inPoint;
    private final long outPoint;
    private final int category;
    private final int roleInTheme;
    private NvsColor textColor = new NvsColor(1, 1, 1, 1);
    private float fontSize = 40;
    private boolean bold;
    private boolean italic;
    private String fontFilePath = "";
    private boolean drawOutline;
    private float outlineWidth;
    private NvsColor outlineColor = new NvsColor(0, 0, 0, 1);
    private boolean drawShadow;
    private PointF shadowOffset = new PointF();
    private NvsColor shadowColor = new NvsColor(0, 0, 0, 1);
    private int textAlignment = 1;
    private PointF translation = new PointF();
    private float zValue;
    private String captionStylePackageId = "";

    NvsTimelineCaption(String text, long inPoint, long outPoint, int category, int roleInTheme) {
        this.text = text;
        this.inPoint = inPoint;
        this.outPoint = outPoint;
        this.category = category;
        this.roleInTheme = roleInTheme;
    }

    public String getText() {
        return text;
    }

    public int getCategory() {
        return category;
    }

    public int getRoleInTheme() {
        return roleInTheme;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public NvsColor getTextColor() {
        return new NvsColor(textColor.r, textColor.g, textColor.b, textColor.a);
    }

    public void setTextColor(NvsColor color) {
        textColor = color;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float size) {
        fontSize = size;
    }

    public boolean getBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean getItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public String getFontFilePath() {
        return fontFilePath;
    }

    public void setFontByFilePath(String path) {
        fontFilePath = path;
    }

    public boolean getDrawOutline() {
        return drawOutline;
    }

    public void setDrawOutline(boolean draw) {
        drawOutline = draw;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public void setOutlineWidth(float width) {
        outlineWidth = width;
    }

    public NvsColor getOutlineColor() {
        return new NvsColor(outlineColor.r, outlineColor.g, outlineColor.b, outlineColor.a);
    }

    public void setOutlineColor(NvsColor color) {
        outlineColor = color;
    }

    public boolean getDrawShadow() {
        return drawShadow;
    }

    public void setDrawShadow(boolean draw) {
        drawShadow = draw;
    }

    public PointF getShadowOffset() {
        return shadowOffset;
    }

    public void setShadowOffset(PointF offset) {
        shadowOffset = offset;
    }

    public NvsColor getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(NvsColor color) {
        shadowColor = color;
    }

    public int getTextAlignment() {
        return textAlignment;
    }

    public PointF getCaptionTranslation() {
        return new PointF(translation.x, translation.y);
    }

    public void setCaptionTranslation(PointF translation) {
        this.translation = new PointF(translation.x, translation.y);
    }

    public float getZValue() {
        return zValue;
    }

    public void setZValue(float value) {
        zValue = value;
    }

    public String getCaptionStylePackageId() {
        return captionStylePackageId;
    }

    public void applyCaptionStyle(String packageId) {
        captionStylePackageId = packageId == null ? "" : packageId;
    }

    /** Corners: top left, bottom left, bottom right, top right; half a font size wide a letter. */
    public List<PointF> getBoundingRectangleVertices() {
        // The engine measures the laid-out text in its font, so its boxes differ from this
        // estimate; for example, a caption of five letters at font size 40 gets a half width of 40
        // * 5 / 4 = 50 and a half height of 20 here.
        float halfWidth = fontSize * Math.max(1, text.length()) / 4;
        float halfHeight = fontSize / 2;
        return new ArrayList<>(Arrays.asList(
                new PointF(translation.x - halfWidth, translation.y + halfHeight),
                new PointF(translation.x - halfWidth, translation.y - halfHeight),
                new PointF(translation.x + halfWidth, translation.y - halfHeight),
                new PointF(translation.x + halfWidth, translation.y + halfHeight)));
    }
}
