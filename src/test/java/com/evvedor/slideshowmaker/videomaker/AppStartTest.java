/*
 * Robolectric tests of the app's start-up path. They cover the splash consent check box, its saved
 * flag and the timed hand-off to MainActivity, plus the privacy link and the main screen's ad
 * card. They also check how MainActivity and StoragePermissionsActivity exchange permission
 * results. Each test drives activities directly, reads what they started through shadow activities
 * and advances the main looper's clock by hand to cross timed delays.
 */
package com.evvedor.slideshowmaker.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.evvedor.slideshowmaker.videomaker.activity.MainActivity;
import com.evvedor.slideshowmaker.videomaker.activity.SplashScreenActivity;
import com.evvedor.slideshowmaker.videomaker.activity.StoragePermissionsActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashAsksConsentOnceThenOpensMain() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        assertEquals(View.VISIBLE, splash.bottomLayout.getVisibility());
        assertTrue(splash.privacyCheckBox.isChecked());

        // The box starts checked. Unchecking it makes continue both disabled and INVISIBLE, and
        // checking it again re-enables it.
        splash.privacyCheckBox.performClick();
        assertFalse(splash.continueButton.isEnabled());
        assertEquals(View.INVISIBLE, splash.continueButton.getVisibility());
        splash.privacyCheckBox.performClick();
        assertTrue(splash.continueButton.isEnabled());

        splash.continueButton.performClick();
        assertEquals(View.GONE, splash.bottomLayout.getVisibility());
        assertEquals(View.VISIBLE, splash.progressBar.getVisibility());
        // Continue stores true under checkSpref in the splashhpref preferences. That flag is what
        // makes the second splash below open without the consent layout.
        assertTrue(splash.getSharedPreferences("splashhpref", Context.MODE_PRIVATE).getBoolean("checkSpref", false));
        // 4900 ms and then 200 ms more bracket the launch delay: nothing has started at 4.9 s, and
        // MainActivity has started by 5.1 s.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The Robolectric application is the same, so the stored flag survives. The consent layout
        // is GONE, and the 5000 ms wait alone is enough to launch MainActivity.
        SplashScreenActivity again = Robolectric.setupActivity(SplashScreenActivity.class);
        assertEquals(View.GONE, again.bottomLayout.getVisibility());
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyLinkOpensBrowser() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        TextView link = splash.privacyLinkView;
        ClickableSpan[] spans = ((Spannable) link.getText()).getSpans(0, link.length(), ClickableSpan.class);
        spans[0].onClick(link);
        Intent browser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith("https://"));
    }

    @Test
    public void mainScreenShowsNoAdWhenNoneLoads() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The ad card stays GONE when no ad arrives in the test environment, yet the nativeAd
        // object is still created.
        assertEquals(View.GONE, main.findViewById(R.id.card_fb).getVisibility());
        assertTrue(main.nativeAd != null);
    }

    @Test
    public void missingPermissionsAreRequestedAndDenialForGoodOpensSettings() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.requestMissingPermissions();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Request code 110 is how the permission screen's result returns to MainActivity's result
        // handling.
        assertEquals(110, request.requestCode);
        assertEquals(StoragePermissionsActivity.class.getName(), request.intent.getComponent().getClassName());

        // Result code 2 is the denied-for-good case traced in the next test. On it, MainActivity
        // opens the application details settings page for its own package.
        shadowOf(main).receiveResult(request.intent, 2, null);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void permissionScreenReportsGrantDenialAndDenialForGood() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // The permissions to ask for travel in this extra. On setup, the screen requests them with
        // request code 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoragePermissionsActivity.class)
                .putExtra("com.meicam.sdkdemo.utils.permission.extra_permission", permissions);

        StoragePermissionsActivity screen = Robolectric.buildActivity(StoragePermissionsActivity.class, intent).setup().get();
        assertEquals(0, shadowOf(screen).getLastRequestedPermission().requestCode);
        // Result codes, traced case by case. Both granted (0, 0) returns 0 and finishes. A denial
        // whose rationale can still be shown (CAMERA, with the rationale flag set) returns 1.
        // Denials with no rationale (-1, -1) return 2.
        screen.onRequestPermissionsResult(0, permissions, new int[]{0, 0});
        assertEquals(0, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());

        screen = Robolectric.buildActivity(StoragePermissionsActivity.class, intent).setup().get();
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        screen.onRequestPermissionsResult(0, permissions, new int[]{-1, 0});
        assertEquals(1, shadowOf(screen).getResultCode());

        screen = Robolectric.buildActivity(StoragePermissionsActivity.class, intent).setup().get();
        screen.onRequestPermissionsResult(0, permissions, new int[]{-1, -1});
        assertEquals(2, shadowOf(screen).getResultCode());

        // With the permissions already granted, setup alone yields result 0 and finishes, with no
        // onRequestPermissionsResult call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        ActivityController<StoragePermissionsActivity> held = Robolectric.buildActivity(StoragePermissionsActivity.class, intent).setup();
        assertEquals(0, shadowOf(held.get()).getResultCode());
        assertTrue(held.get().isFinishing());
    }
}
