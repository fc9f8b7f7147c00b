/*
 * Tests several small library pieces in isolation: the XChaCha20Poly1305 key manager's parsing and
 * validation, factories that read their providers on each get(), a tracker factory that registers
 * each tracker weakly with its owner, the elevation overlay values read from the app theme, and a
 * timer task that dismisses a dialog. The tests share no state; each builds its own objects.
 */
package com.evvedor.slideshowmaker.videomaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import garteto.elevation.ElevationOverlayConfig;
import garteto.internal.AeadFactory;
import garteto.internal.ByteData;
import garteto.internal.ContextHolder;
import garteto.internal.DismissTask;
import garteto.internal.ScheduledService;
import garteto.internal.ServiceConfig;
import garteto.internal.ServiceFactory;
import garteto.internal.SharedContext;
import garteto.internal.TrackerConfig;
import garteto.internal.TrackerOwner;
import garteto.internal.WeakTracker;
import garteto.internal.WeakTrackerFactory;
import garteto.internal.XChaCha20Poly1305KeyManager;
import garteto.internal.XChaCha20Poly1305KeyProto;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /** Wire format of an XChaCha20Poly1305Key: field 1 version, field 3 key value. */
    private static ByteData key(int version, int length) {
        // The key value is the bytes 1 to length after a four-byte header. The length is stored in
        // a single byte, which covers the 16- and 32-byte keys used here.
        byte[] bytes = new byte[4 + length];
        bytes[0] = 0x08;
        bytes[1] = (byte) version;
        bytes[2] = 0x1a;
        bytes[3] = (byte) length;
        for (int i = 0; i < length; i++) {
            bytes[4 + i] = (byte) (i + 1);
        }
        return ByteData.copyFrom(bytes);
    }

    @Test
    public void keyManagerParsesAndChecksKeys() throws GeneralSecurityException {
        XChaCha20Poly1305KeyManager manager = new XChaCha20Poly1305KeyManager();
        XChaCha20Poly1305KeyProto key = (XChaCha20Poly1305KeyProto) manager.parseKey(key(0, 32));
        assertEquals(0, key.version);
        // The parsed key value must equal the bytes after the header, offsets 4 to 36 for a
        // 32-byte key.
        assertArrayEquals(Arrays.copyOfRange(key(0, 32).toByteArray(), 4, 36), key.keyValue.toByteArray());
        manager.validateKey(key);

        try {
            // A wrong length must fail with exactly this message; a version-1 key must also fail,
            // but its message is not checked.
            manager.validateKey(manager.parseKey(key(0, 16)));
            fail("a 16-byte key passed");
        } catch (GeneralSecurityException e) {
            assertEquals("invalid XChaCha20Poly1305Key: incorrect key length", e.getMessage());
        }
        try {
            manager.validateKey(manager.parseKey(key(1, 32)));
            fail("a version 1 key passed");
        } catch (GeneralSecurityException expected) {
        }
    }

    @Test
    public void factoriesBuildFromCurrentProviderValues() {
        // A one-element array lets the provider lambda return a value the test swaps later. Each
        // get() must read the provider at call time, not at construction.
        SharedContext[] context = {new SharedContext()};
        AeadFactory aeadFactory = new AeadFactory(() -> context[0]);
        ContextHolder first = (ContextHolder) aeadFactory.get();
        SharedContext firstContext = context[0];
        context[0] = new SharedContext();
        ContextHolder second = (ContextHolder) aeadFactory.get();
        assertSame(firstContext, first.context);
        assertSame(context[0], second.context);

        ServiceConfig config = new ServiceConfig();
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // Two of the five providers return null. The service keeps the config, executor and
        // context it was given, and each get() builds a new service.
        ServiceFactory serviceFactory = ServiceFactory.create(() -> config, () -> null, () -> null, () -> executor, () -> context[0]);
        ScheduledService service = (ScheduledService) serviceFactory.get();
        assertNotSame(service, serviceFactory.get());
        assertSame(config, service.config);
        assertSame(executor, service.executor);
        assertSame(context[0], service.context);
        // Shuts down the single-thread executor so its thread does not outlive the test.
        executor.shutdown();
    }

    @Test
    public void weakTrackerFactoryRegistersTrackersWeakly() {
        TrackerConfig config = new TrackerConfig();
        // The mode is copied into each tracker when it is created.
        config.mode = 2;
        TrackerOwner owner = new TrackerOwner(config);
        WeakTrackerFactory factory = new WeakTrackerFactory(owner, "tag");
        WeakTracker attached = (WeakTracker) factory.create();
        assertSame(owner, attached.owner);
        assertEquals("tag", attached.tag);
        assertEquals(2, attached.mode);

        // With detached set, the new tracker has no owner, yet the owner still holds a weak
        // reference to it, kept in creation order.
        config.detached = true;
        WeakTracker detached = (WeakTracker) factory.create();
        assertNull(detached.owner);
        assertEquals(2, owner.trackers.size());
        assertSame(attached, owner.trackers.get(0).get());
        assertSame(detached, owner.trackers.get(1).get());
    }

    @Test
    public void elevationOverlayConfigReadsTheAppTheme() {
        // The theme wrapper gives the config the app theme's attributes to read.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ElevationOverlayConfig config = new ElevationOverlayConfig(context);
        assertFalse(config.elevationOverlayEnabled);
        assertEquals(0xFF000000, config.elevationOverlayColor);
        assertEquals(0xFFFFFFFF, config.surfaceColor);
        assertEquals(context.getResources().getDisplayMetrics().density, config.displayDensity, 0f);
    }

    @Test
    public void dismissTaskDismissesCancelsAndNotifiesOnce() throws InterruptedException {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage("saved").create();
        dialog.show();
        Timer timer = new Timer();
        AtomicInteger calls = new AtomicInteger();
        CountDownLatch called = new CountDownLatch(1);
        // The task first runs after 50 ms and then every 20 ms unless cancelled. The callback
        // counts its runs and releases the latch.
        timer.schedule(new DismissTask(dialog, timer, () -> {
            calls.incrementAndGet();
            called.countDown();
        }), 50, 20);

        assertTrue(called.await(5, TimeUnit.SECONDS));
        // The extra 100 ms spans several more periods, so a second callback would show up if the
        // timer kept running. Idling the main looper runs any dismissal work posted to the main
        // thread.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(1, calls.get());
        try {
            // Scheduling on a cancelled java.util.Timer throws IllegalStateException, which proves
            // the task cancelled its timer.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            fail("the timer was not cancelled");
        } catch (IllegalStateException expected) {
        }
    }
}
