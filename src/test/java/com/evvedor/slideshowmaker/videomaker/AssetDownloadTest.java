/*
 * Robolectric tests of the downloadable caption style list, asset type 3. An AssetServer serves
 * files from a temporary folder, and its url is set as the server_url system property before each
 * test and cleared after. The tests cover pages of 20 items with a load-more footer, per-row
 * download progress and installation, failure marking, the error and retry layout, and back
 * navigation. Network work runs on real background threads, so the helpers poll with real sleeps
 * while idling the main looper to let the results land.
 */
package com.evvedor.slideshowmaker.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.activity.CommonMoreDownloadActivity;
import com.evvedor.slideshowmaker.videomaker.manager.NvAssetVd;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import garteto.adapter.DownloadAdapter;
import garteto.manager.AssetManager;
import garteto.v7.AssetListFragment;

import org.junit.After;
import org.junit.Before;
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
public class AssetDownloadTest {
    @Rule
    public TemporaryFolder served = new TemporaryFolder();
    private AssetServer server;
    private CommonMoreDownloadActivity activity;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port. serverDownShowsErrorAndRetryReloads reads that
        // port back so it can restart on the same address.
        server = new AssetServer(served.getRoot(), 0);
        System.setProperty("server_url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("server_url");
    }

    /**
     * Served names follow uuid.version.captionstyle, and the tests expect them split that way:
     * new.2.captionstyle lists as uuid new, version 2. Contents are size zero bytes under
     * captionstyle/.
     */
    private File pack(String name, int size) throws Exception {
        File file = new File(served.getRoot(), "captionstyle/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    private AssetListFragment open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonMoreDownloadActivity.class)
                .putExtra("titleResId", R.string.app_name).putExtra("assetType", 3);
        activity = Robolectric.buildActivity(CommonMoreDownloadActivity.class, intent).setup().get();
        return (AssetListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /**
     * Polls for up to 10 s. Each round sleeps 10 ms of wall time for background threads, then
     * advances the main looper 20 ms so posted callbacks run. Once the deadline passes, the
     * assertion fails with the message timed out.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    // A finger drags the list far up and lets go without a fling.
    private static void dragToEnd(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 0, 0));
        // Forty moves of 200 px, one second apart, leave the finger 8000 px up. The up event comes
        // 10 s after the last move at the same point, so velocity tracking sees no motion.
        for (int i = 1; i <= 40; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, MotionEvent.ACTION_MOVE, 100, -i * 200, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50000, MotionEvent.ACTION_UP, 100, -8000, 0));
    }

    // The progress timer's refresh, then the layout pass it asks for, without running other tasks.
    private static DownloadAdapter.ItemViewHolder refreshRow(AssetListFragment fragment, int position) {
        fragment.handler.handleMessage(Message.obtain(fragment.handler, 202));
        RecyclerView list = fragment.recyclerView;
        // Measuring and laying out at the list's current size makes RecyclerView rebind changed
        // rows now, so the returned holder shows the refreshed state.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return (DownloadAdapter.ItemViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsFirstPageAndLoadsNextOnScrollToEnd() throws Exception {
        for (int i = 10; i < 35; i++) {
            pack("style" + i + ".1.captionstyle", 10);
        }
        AssetListFragment fragment = open();
        waitFor(() -> fragment.assetList.size() == 20);
        assertEquals(View.GONE, fragment.progressView.getVisibility());
        assertEquals("style10", fragment.assetList.get(0).uuid);
        // Footer states as these asserts trace them: 2 after a page arrives, 1 while the next page
        // loads, and 4 once a drag finds no more items. The 25 packs give one page of 20 and then
        // one of 5.
        assertEquals(2, fragment.loadMoreAdapter.footerState);

        dragToEnd(fragment.recyclerView);
        assertEquals(1, fragment.loadMoreAdapter.footerState);
        waitFor(() -> fragment.assetList.size() == 25);
        assertEquals(2, fragment.loadMoreAdapter.footerState);
        assertEquals("style34", fragment.assetList.get(24).uuid);

        dragToEnd(fragment.recyclerView);
        assertEquals(4, fragment.loadMoreAdapter.footerState);
    }

    @Test
    public void downloadShowsProgressInstallsAndMarksFailure() throws Exception {
        pack("held.1.captionstyle", 10);
        pack("new.2.captionstyle", 100000);
        File gone = pack("gone.1.captionstyle", 10);
        // A copy of held.1 already sits in the app's files directory, so clicking that row's
        // button leaves its downloadStatus at 0.
        File held = new File(RuntimeEnvironment.getApplication().getFilesDir(), "captionstyle/held.1.captionstyle");
        held.getParentFile().mkdirs();
        held.createNewFile();
        AssetListFragment fragment = open();
        waitFor(() -> fragment.assetList.size() == 3);

        // The list order here is gone, held, new, so index 1 is held and index 2 is new.
        NvAssetVd heldAsset = fragment.assetList.get(1);
        assertEquals("held", heldAsset.uuid);
        refreshRow(fragment, 1).downloadButton.performClick();
        assertEquals(0, heldAsset.downloadStatus);

        NvAssetVd newAsset = fragment.assetList.get(2);
        refreshRow(fragment, 2).downloadButton.performClick();
        DownloadAdapter.ItemViewHolder row = refreshRow(fragment, 2);
        assertEquals(View.VISIBLE, row.progressBar.getVisibility());
        assertEquals(View.GONE, row.downloadButton.getVisibility());
        // new.2 is 100000 bytes, so its download spans several main-looper tasks. Running them one
        // at a time and refreshing after each catches in-between progress values. Status stays 2
        // while downloading and becomes 4 when done.
        ArrayList<Integer> shown = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        while (newAsset.downloadStatus == 2 && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
                row = refreshRow(fragment, 2);
                if (row.progressBar.getVisibility() == View.VISIBLE) {
                    shown.add(row.progressBar.progress);
                }
            }
        }
        assertEquals(4, newAsset.downloadStatus);
        assertTrue(shown.toString(), shown.stream().anyMatch(p -> p > 0 && p < 100));
        assertEquals(100, newAsset.downloadProgress);
        row = refreshRow(fragment, 2);
        assertEquals(View.GONE, row.progressBar.getVisibility());
        assertEquals(View.GONE, row.downloadButton.getVisibility());
        ArrayList<String> usable = new ArrayList<>();
        // A separate AssetManager over the same activity must list new.2 among the usable caption
        // styles, which shows the package was installed and not only marked.
        for (NvAssetVd asset : new AssetManager(activity).getUsableAssets(3)) {
            usable.add(asset.uuid + "." + asset.version);
        }
        assertTrue(usable.toString(), usable.contains("new.2"));

        // Deleting gone's served file makes its download fail. Status 5 marks the failure, and the
        // row goes back to showing the download button with no progress bar.
        gone.delete();
        refreshRow(fragment, 0).downloadButton.performClick();
        waitFor(() -> fragment.assetList.get(0).downloadStatus == 5);
        row = refreshRow(fragment, 0);
        assertEquals(View.GONE, row.progressBar.getVisibility());
        assertEquals(View.VISIBLE, row.downloadButton.getVisibility());
    }

    @Test
    public void serverDownShowsErrorAndRetryReloads() throws Exception {
        pack("style1.1.captionstyle", 10);
        // The port is kept so the restarted server listens at the url that server_url already
        // holds.
        int port = server.server.getAddress().getPort();
        server.stop();
        AssetListFragment fragment = open();
        waitFor(() -> fragment.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.progressView.getVisibility());

        server = new AssetServer(served.getRoot(), port);
        // Retry hides the error layout and shows progress at once, before the reload finishes.
        activity.findViewById(R.id.btn_retry).performClick();
        assertEquals(View.GONE, fragment.errorLayout.getVisibility());
        assertEquals(View.VISIBLE, fragment.progressView.getVisibility());
        waitFor(() -> fragment.assetList.size() == 1);
    }

    @Test
    public void backReturnsToCaller() {
        open();
        // Back on the download screen finishes it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
