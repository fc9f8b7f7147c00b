/*
 * Answers whether the app has been denied a runtime permission, checking against the application
 * context that the checker keeps.
 */
package garteto.manager;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Tells which runtime permissions the app lacks. */
public class PermissionChecker {
    public final Context context;

    public PermissionChecker(Context context) {
        // The application context is kept instead of the one passed in, so the checker holds no
        // activity alive.
        this.context = context.getApplicationContext();
    }

    public boolean lacksPermission(String permission) {
        // True only for PERMISSION_DENIED, so a granted permission gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }
}
