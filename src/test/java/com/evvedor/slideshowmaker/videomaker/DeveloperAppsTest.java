/*
 * Robolectric tests of the list of other apps shown on leaving. MainActivity fetches the JSON at
 * the developer_url system property on start. It stores the body under DataKey in the preferences
 * file named default, or prints fail when the fetch fails. Pressing back opens
 * ExitAdsDisplayActivity, which lists the stored apps and opens the chosen one's link. Each test
 * starts its own AssetServer, and the After method stops it and clears the property.
 */
package com.evvedor.slideshowmaker.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.activity.ExitAdsDisplayActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.AssetServer;

@RunWith(RobolectricTestRunner.class)
public class DeveloperAppsTest {
    /**
     * Two entries with empty icons. The exit test expects the second one, Collage, at row 1 along
     * with its market link.
     */
    private static final String APPS = "[{\"name\":\"Photo Frames\",\"icon\":\"\",\"link\":\"market://details?id=a.frames\"},"
            + "{\"name\":\"Collage\",\"icon\":\"\",\"link\":\"market://details?id=a.collage\"}]";
    @Rule
    public TemporaryFolder served = new TemporaryFolder();
    private AssetServer server;

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("developer_url");
    }

    private SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("default", 0);
    }

    /**
     * Polls for up to 10 s, sleeping 10 ms of real time and idling the main looper 20 ms each
     * round so the background fetch and its posted results can land.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void startStoresListOrPrintsFail() throws Exception {
        Files.write(new File(served.getRoot(), "developer.json").toPath(), APPS.getBytes("UTF-8"));
        server = new AssetServer(served.getRoot(), 0);
        System.setProperty("developer_url", server.url() + "files/developer.json");
        Robolectric.setupActivity(MainActivity.class);
        // The stored string is compared whole against the served bytes, so the body must be kept
        // exactly as received.
        waitFor(() -> preferences().contains("DataKey"));
        assertEquals(APPS, preferences().getString("DataKey", null));

        // For the second start, the preferences are cleared and the server stopped so the fetch
        // fails. System.out is captured to wait for the printed fail and is restored in finally,
        // even on timeout.
        preferences().edit().clear().commit();
        server.stop();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Robolectric.setupActivity(MainActivity.class);
            waitFor(() -> printed.toString().contains("fail"));
        } finally {
            System.setOut(out);
        }
        // A failed fetch leaves DataKey unset.
        assertNull(preferences().getString("DataKey", null));
    }

    @Test
    public void backShowsExitScreenWithStoredApps() throws Exception {
        // No developer.json is written here, so the exit list comes from the preferences stored
        // just below.
        server = new AssetServer(served.getRoot(), 0);
        System.setProperty("developer_url", server.url() + "files/developer.json");
        preferences().edit().putString("DataKey", APPS).commit();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onBackPressed();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ExitAdsDisplayActivity.class.getName(), next.getComponent().getClassName());

        ExitAdsDisplayActivity exit = Robolectric.buildActivity(ExitAdsDisplayActivity.class, next).setup().get();
        // Idling lets the adapter bind, so child row 1 exists to read and click.
        ShadowLooper.idleMainLooper();
        RecyclerView list = exit.findViewById(R.id.rv_developer);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Collage", ((TextView) list.getChildAt(1).findViewById(R.id.tv_app_name)).getText().toString());
        list.getChildAt(1).performClick();
        Intent store = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=a.collage", store.getDataString());

        // Back closes only the exit screen, and MainActivity stays open.
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
        assertFalse(main.isFinishing());

        ExitAdsDisplayActivity again = Robolectric.buildActivity(ExitAdsDisplayActivity.class, next).setup().get();
        // A fresh exit screen built from the same intent finishes through its exit button as well.
        again.findViewById(R.id.btn_exit).performClick();
        assertTrue(again.isFinishing());
    }
}
