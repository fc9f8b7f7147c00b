package garteto.x7;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Stack;

/** Keeps the live editing screens in the order they were opened. */
public class ActivityNavigator {
    public static Stack<Activity> activityStack;
    private static ActivityNavigator instance;

    public static synchronized ActivityNavigator getInstance() {
        if (instance == null) {
            instance = new ActivityNavigator();
        }
        return instance;
    }

    /** The screen on top, or null when none is open. */
    public Activity getCurrentActivity() {
        if (activityStack == null || activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /** Closes the screen on top and takes it off the stack. */
    public void goBack() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void navigateTo(Activity from, Class<?> target, Bundle extras) {
        Intent intent = new Intent(from, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivity(intent);
    }

    public void startActivityForResult(Activity from, Class<?> target, Bundle extras, int requestCode) {
        Intent intent = new Intent(from, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivityForResult(intent, requestCode);
    }
}
