/*
 * Looks up a color attribute in the context's theme through Material's color helper, falling back
 * to the given default when the attribute isn't set.
 */
package garteto.theme;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

public final class ThemeColorUtils {
    public static int resolveColor(Context context, int attr, int defaultColor) {
        return MaterialColors.getColor(context, attr, defaultColor);
    }
}
