package com.meicam.sdk;

/** Stand-in for the engine's timeline caption: its text, span, category and role in a theme. */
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
}
