/*
 * Reads theme values once from the Context: whether the elevation overlay is enabled (false if
 * unset), the overlay and surface colors (0 if unresolved), and the display density. The fields
 * are final, so a changed theme needs a new instance.
 */
package garteto.elevation;

import android.content.Context;

import garteto.drawable.ThemeAttrs;
import garteto.y7.MediaUtils;
import garteto.theme.ThemeColorUtils;

public class ElevationOverlayConfig {
    public final boolean elevationOverlayEnabled;
    public final int elevationOverlayColor;
    public final float displayDensity;
    public final int surfaceColor;

    public ElevationOverlayConfig(Context context) {
        this.elevationOverlayEnabled = MediaUtils.resolveBoolean(context, ThemeAttrs.elevationOverlayEnabled, false);
        this.elevationOverlayColor = ThemeColorUtils.resolveColor(context, ThemeAttrs.elevationOverlayColor, 0);
        this.surfaceColor = ThemeColorUtils.resolveColor(context, ThemeAttrs.colorSurface, 0);
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }
}
