/*
 * Tests the sticker screens under Robolectric: picking stickers from the built-in and custom tabs
 * of the sticker screen, and turning a picture into an animated custom sticker through the region
 * screen and then the effect screen. Each test starts from a timeline of two pictures.
 * openStickers goes through the EditorTest helpers to the sticker screen and keeps the editor for
 * later checks. The helpers lay out a list so a row can be clicked, find assets by uuid, drive
 * seek bars through their listener, and walk a timeline's stickers in order.
 */
package com.evvedor.slideshowmaker.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.activity.MainStickerActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainVideoActivity;
import com.evvedor.slideshowmaker.videomaker.activity.OnlyImageActivity;
import com.evvedor.slideshowmaker.videomaker.activity.StickerAnimActivity;
import com.evvedor.slideshowmaker.videomaker.activity.StickerAnimEffectActivity;
import com.evvedor.slideshowmaker.videomaker.manager.NvAssetVd;
import com.evvedor.slideshowmaker.videomaker.model.TimelineData;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import garteto.manager.AssetManager;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void twoPictures() {
        // The paths are wrapped in an ArrayList so the list can grow or shrink, which the list
        // from Arrays.asList does not allow.
        TimelineData.reset(new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg")));
    }

    /**
     * Measures and lays out the list at 2000 × 600 px before each lookup, because an unlaid
     * RecyclerView has no view holders. A row outside that area has no holder, so the itemView
     * access throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Throws an AssertionError carrying the uuid when no asset has it, so a missing asset fails
     * the test by name.
     */
    private static int indexOf(List<NvAssetVd> assets, String uuid) {
        for (int i = 0; i < assets.size(); i++) {
            if (assets.get(i).uuid.equals(uuid)) {
                return i;
            }
        }
        throw new AssertionError(uuid);
    }

    /**
     * Calls the listener directly as a user change without moving the bar itself, then runs 200 ms
     * of main-looper work.
     */
    private static void drag(SeekBar seekBar, int progress) {
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, progress, true);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /**
     * Follows the timeline's linked order from the first sticker through getNextAnimatedSticker
     * until it reaches null.
     */
    private static List<NvsTimelineAnimatedSticker> stickers(NvsTimeline timeline) {
        List<NvsTimelineAnimatedSticker> list = new ArrayList<>();
        for (NvsTimelineAnimatedSticker s = timeline.getFirstAnimatedSticker(); s != null; s = timeline.getNextAnimatedSticker(s)) {
            list.add(s);
        }
        return list;
    }

    private MainVideoActivity editor;

    private MainStickerActivity openStickers() {
        editor = EditorTest.openEditor("/sdcard/a.jpg", "/sdcard/b.jpg");
        return EditorTest.openScreen(editor, 2, MainStickerActivity.class);
    }

    private File picture(String name) throws Exception {
        // Writes a black 40 × 30 PNG with desktop ImageIO, which works because Robolectric runs on
        // the JVM.
        File file = folder.newFile(name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @Test
    public void stickerTabAddsAtPositionAndPlaysItsSpan() {
        MainStickerActivity activity = openStickers();
        drag(activity.videoController.seekBar, 20);
        RecyclerView list = activity.stickerFragment.getView().findViewById(R.id.rv_sticker);
        int heart = indexOf(activity.stickerAssets, "Heart");
        int star = indexOf(activity.stickerAssets, "Star");

        row(list, heart).performClick();
        NvsTimelineAnimatedSticker first = activity.currentSticker;
        // A new sticker spans 4 s from the playhead: from 2 s to 6 s.
        assertEquals(2000000L, first.getInPoint());
        assertEquals(6000000L, first.getOutPoint());
        // The first sticker sits at z 0; the next sticker added goes to 1, above it.
        assertEquals(0f, first.getZValue(), 0);
        assertEquals(heart, activity.stickerFragment.adapter.selectedPosition);

        // the same sticker again plays its span, and again stops
        row(list, heart).performClick();
        // A second click on the selected sticker plays its span. The hidden play button and, after
        // 1 s of looper time, a position between 2.5 s and 6 s show this.
        assertEquals(3, activity.nvsStreamingContext.getStreamingEngineState());
        assertEquals(View.GONE, activity.videoController.playButton.getVisibility());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        long position = activity.nvsStreamingContext.getTimelineCurrentPosition(activity.timeline);
        assertTrue(position > 2500000L && position < 6000000L);
        // A third click stops playback, and no sticker has been added by the replays.
        row(list, heart).performClick();
        assertEquals(0, activity.nvsStreamingContext.getStreamingEngineState());
        assertEquals(Arrays.asList(first), stickers(activity.timeline));

        // a kept sticker stays; the new one goes on top, and the next pick replaces it
        row(list, star).performClick();
        NvsTimelineAnimatedSticker second = activity.currentSticker;
        assertEquals(position, second.getInPoint());
        assertEquals(1f, second.getZValue(), 0);
        assertEquals("Star", activity.stickerUuid);
        // Heart replaces the Star just added rather than adding a third sticker, and it keeps z 1.
        row(list, heart).performClick();
        assertEquals(Arrays.asList(first, activity.currentSticker), stickers(activity.timeline));
        assertEquals(1f, activity.currentSticker.getZValue(), 0);
        EditorTest.back(editor, activity);
        assertEquals(Arrays.asList(first, activity.currentSticker), stickers(editor.timeline));
    }

    @Test
    public void customTabAddsOpensPickerAndAddsFromFile() throws Exception {
        File caf = folder.newFile("cat.caf");
        File own = picture("own.png");
        AssetManager assets = new AssetManager(RuntimeEnvironment.getApplication());
        // The third argument becomes the sticker uuid once its row is picked, as the Zoom check
        // below shows. For gone.gif, the second argument names a file that does not exist.
        assets.addCustomSticker("/sdcard/cat.GIF", caf.getPath(), null);
        assets.addCustomSticker("/sdcard/gone.gif", "/sdcard/gone.caf", null);
        assets.addCustomSticker(own.getPath(), own.getPath(), "Zoom");
        MainStickerActivity activity = openStickers();

        activity.tabLayout.getTabAt(1).select();
        assertEquals(1, activity.viewPager.getCurrentItem());
        View tab = activity.customStickerFragment.getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_custom_sticker).getVisibility());
        tab.findViewById(R.id.btn_add_sticker).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlyImageActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(4003, picker.getIntExtra("select_media_from", 0));

        RecyclerView list = tab.findViewById(R.id.rv_sticker);
        // There is one row per custom sticker, including the one whose file is gone.
        assertEquals(3, list.getAdapter().getItemCount());
        // a GIF whose converted file is gone adds nothing
        row(list, 1).performClick();
        assertNull(activity.currentSticker);
        row(list, 0).performClick();
        assertEquals(1, stickers(activity.timeline).size());
        assertEquals(0, activity.stickerIndex);
        // Picking row 2 replaces the row 0 sticker, so the timeline holds only the current
        // sticker.
        row(list, 2).performClick();
        assertEquals("Zoom", activity.stickerUuid);
        assertEquals(Arrays.asList(activity.currentSticker), stickers(activity.timeline));
    }

    @Test
    public void pictureBecomesAnimatedCustomSticker() throws Exception {
        // The region screen gets the picture path; Next writes a file and starts the effect screen
        // with that path under customStickerPath.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StickerAnimActivity.class).putExtra("imageSrcFilePath", picture("cat.png").getPath());
        StickerAnimActivity region = Robolectric.buildActivity(StickerAnimActivity.class, open).setup().get();
        region.findViewById(R.id.btn_sticker_next).performClick();
        Intent next = shadowOf(region).getNextStartedActivity();
        String path = next.getStringExtra("customStickerPath");
        assertTrue(new File(path).isFile());

        // The effect screen is built from the exact intent that was started, so it reads the same
        // path.
        StickerAnimEffectActivity effect = Robolectric.buildActivity(StickerAnimEffectActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = effect.findViewById(R.id.rv_sticker_anim);
        int swing = indexOf(effect.stickerAssets, "Swing");
        int zoom = indexOf(effect.stickerAssets, "Zoom");
        row(list, swing).performClick();
        assertEquals(View.GONE, effect.hintView.getVisibility());
        assertEquals(View.VISIBLE, effect.stickerPanel.getVisibility());
        // The out point of 8000000 µs is 8 s.
        assertEquals(8000000L, effect.animatedSticker.getOutPoint());

        // another animation replaces the first over the whole timeline and plays from 0
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        row(list, zoom).performClick();
        NvsTimelineAnimatedSticker sticker = effect.animatedSticker;
        assertEquals(Arrays.asList(sticker), stickers(effect.timeline));
        assertEquals(0L, sticker.getInPoint());
        assertEquals(0L, effect.streamingContext.getTimelineCurrentPosition(effect.timeline));
        assertEquals(3, effect.streamingContext.getStreamingEngineState());
        // the selected one again only replays
        effect.streamingContext.stop();
        row(list, zoom).performClick();
        assertSame(sticker, effect.animatedSticker);
        assertEquals(3, effect.streamingContext.getStreamingEngineState());
        // a seek of the preview goes back to 1 s
        drag(effect.timelineController.seekBar, 50);
        assertEquals(1000000L, effect.streamingContext.getTimelineCurrentPosition(effect.timeline));

        effect.findViewById(R.id.btn_sticker_done).performClick();
        assertTrue(effect.isFinishing());
        assertTrue(region.isFinishing());
        AssetManager.GifStickerItem made = effect.assetManager.getCustomStickers().get(0);
        assertEquals(path, made.filePath);
        assertEquals("Zoom", made.uuid);
    }
}
