package garteto.x7;

import android.app.Activity;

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

    /** Finishes the screen on top, the one the user sees. */
    public void goBack() {
        if (activityStack != null && !activityStack.isEmpty()) {
            activityStack.lastElement().finish();
        }
    }
}
