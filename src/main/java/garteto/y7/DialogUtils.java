/*
 * Small static helpers: a foreground check for this app's process, comparators that order PointF
 * by one axis, and a message dialog with one button.
 */
package garteto.y7;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PointF;

import androidx.appcompat.app.AlertDialog;

import java.util.Comparator;
import java.util.List;

/** Dialog and app-state helpers. */
public class DialogUtils {
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A null process list is treated as being in the background.
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_FOREGROUND counts as foreground, so a visible or service
                // importance reports background.
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // If no process has the package's name, the app also counts as being in the background.
        return true;
    }

    /** Orders points by x, smallest first. */
    public static class XComparator implements Comparator<PointF> {
        @Override
        public int compare(PointF a, PointF b) {
            // Float.compare puts NaN after every number and -0.0 before 0.0, which gives a
            // consistent order for sorting.
            return Float.compare(a.x, b.x);
        }
    }

    /** Orders points by y, smallest first. */
    public static class YComparator implements Comparator<PointF> {
        @Override
        public int compare(PointF a, PointF b) {
            // Same ordering rules as XComparator, applied to the y coordinate.
            return Float.compare(a.y, b.y);
        }
    }

    /** Shows a message with a title and an OK button. */
    public static void showMessage(Context context, String title, String message) {
        // The OK button has a null listener, so tapping it only dismisses the dialog; the context
        // must be able to host an AppCompat dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
