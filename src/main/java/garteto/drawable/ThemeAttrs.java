package garteto.drawable;

import com.google.android.material.R;

/**
 * Material's theme attributes that ElevationOverlayConfig reads; AppTheme sets them.
 */
public final class ThemeAttrs {
    public static final int elevationOverlayEnabled = R.attr.elevationOverlayEnabled;
    public static final int elevationOverlayColor = R.attr.elevationOverlayColor;
    public static final int colorSurface = R.attr.colorSurface;
}
