/*
 * A single JUnit test opens two screens in turn: the launch intent's activity, then whatever that
 * activity starts after the Continue tap. Each screen is built through Robolectric's full
 * lifecycle and its visible text is printed. The test asserts nothing, so it fails only when an
 * exception is thrown.
 */
package com.evvedor.slideshowmaker.videomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric as its host: launches the manifest's launcher activity, presses
 * Continue on the splash screen and follows the app to the main screen, printing what each shows.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = show(launch);
        click(splash, R.id.btnContinue);
        // Idling 5 s lets delayed work posted by the tap run, so the started intent is recorded
        // before it is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // If the splash started nothing, this is null and show throws.
        show(shadowOf(splash).getNextStartedActivity());
    }

    private static Activity show(Intent intent) throws Exception {
        // The class comes from the intent's component, so an intent without an explicit component
        // fails here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("== " + type.getSimpleName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        // A hidden subtree is skipped whole, since isShown is false for any view that has a hidden
        // ancestor.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Logs the view's own text when it is a TextView, and otherwise the id's resource entry
        // name.
        System.out.println("  > tap " + (view instanceof TextView ? ((TextView) view).getText() : activity.getResources().getResourceEntryName(id)));
        view.performClick();
    }
}
