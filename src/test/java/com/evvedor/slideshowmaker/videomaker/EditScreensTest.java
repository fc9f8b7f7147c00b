/*
 * Robolectric tests that build the clip edit screens in MainEditActivity.EDIT_SCREENS and drive
 * their views. Before every test TimelineData is reset to the same two photo paths, and each
 * screen reads that shared state at setup, so each one starts on a two-clip timeline. The tests
 * check four things: the edit list starts each screen and back finishes it; each screen's preview
 * plays, pauses and seeks the streaming engine; the color screen maps its seek bar to effect
 * values both ways; and the image move and split screens keep their drag and centring geometry.
 */
package com.evvedor.slideshowmaker.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.activity.BaseClipEditActivity;
import com.evvedor.slideshowmaker.videomaker.activity.EditAdjustmentActivity;
import com.evvedor.slideshowmaker.videomaker.activity.EditImageMoveActivity;
import com.evvedor.slideshowmaker.videomaker.activity.EditVideoColorActivity;
import com.evvedor.slideshowmaker.videomaker.activity.EditVideoSpiltActivity;
import com.evvedor.slideshowmaker.videomaker.activity.EditVideoTrimActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainEditActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainVideoActivity;
import com.evvedor.slideshowmaker.videomaker.customLayout.PhotoDrawRect;
import com.evvedor.slideshowmaker.videomaker.model.TimelineData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EditScreensTest {

    @Before
    public void pickPhotos() {
        // Runs before each test so that no test sees clips left by another.
        TimelineData.reset(new ArrayList<>(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg")));
    }

    /**
     * Builds the screen with no intent and runs it through setup (create, start, resume, visible),
     * so it reads the reset TimelineData directly rather than anything passed by the edit list.
     */
    private static <T extends BaseClipEditActivity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void editListOpensEachScreenOnTheEditorsTimelineAndBackReturns() {
        MainEditActivity main = Robolectric.setupActivity(MainEditActivity.class);
        // The loop below pairs child i with EDIT_SCREENS[i], so the list must have one tile per
        // screen, in the same order.
        assertEquals(8, main.editView.getChildCount());
        for (int i = 0; i < 8; i++) {
            main.editView.getChildAt(i).performClick();
            // Reading the next started intent also removes it, so each pass sees only the intent
            // that its own click produced.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(MainEditActivity.EDIT_SCREENS[i].getName(), started.getComponent().getClassName());
            // The screen is built from the started intent, so it gets whatever extras the edit
            // list passed.
            BaseClipEditActivity screen = Robolectric.buildActivity(MainEditActivity.EDIT_SCREENS[i].asSubclass(BaseClipEditActivity.class), started).setup().get();
            assertEquals(2, screen.timeline.getVideoTrackByIndex(0).getClipCount());
            // Clip 1 being b.jpg shows that the screen keeps the order set in pickPhotos.
            assertEquals("/sdcard/DCIM/b.jpg", screen.timeline.getVideoTrackByIndex(0).getClipByIndex(1).getFilePath());
            assertTrue(screen.videoFragment.isAdded());
            // Back finishes only the edit screen; the check after the loop confirms that the edit
            // list stays open.
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
        assertFalse(main.isFinishing());
    }

    @Test
    public void everyScreenPlaysPausesAndSeeksTheEngine() {
        for (Class<?> type : MainEditActivity.EDIT_SCREENS) {
            BaseClipEditActivity screen = open(type.asSubclass(BaseClipEditActivity.class));
            View root = screen.videoFragment.getView();
            root.findViewById(R.id.player_layout).performClick();
            // Tapping the player area starts playback. The engine then reports state 3 and the
            // icon shows pause; pausing below returns state 0 and the play icon.
            assertEquals(3, screen.nvsStreamingContext.getStreamingEngineState());
            assertEquals(R.mipmap.ic_pause, shadowOf(screen.videoFragment.playIcon.getBackground()).getCreatedFromResId());
            // Progress counts 100 ms steps, so one second of playback is about 10 steps; a minimum
            // of 9 allows for one step of lag.
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            assertTrue(screen.videoFragment.seekBar.getProgress() >= 9);
            screen.videoFragment.playButton.performClick();
            assertEquals(0, screen.nvsStreamingContext.getStreamingEngineState());
            assertEquals(R.mipmap.ic_play, shadowOf(screen.videoFragment.playIcon.getBackground()).getCreatedFromResId());

            SeekBar bar = screen.videoFragment.seekBar;
            // Calls the listener directly as a user change. 25 steps × 100 000 µs = 2 500 000 µs,
            // which the preview shows with tenths as 00:02.5.
            shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 25, true);
            assertEquals(2500000L, screen.nvsStreamingContext.getTimelineCurrentPosition(screen.timeline));
            assertEquals("00:02.5", screen.videoFragment.positionView.getText().toString());
            // These two screens also have a position label of their own, which must follow the
            // same seek.
            if (screen instanceof EditAdjustmentActivity) {
                assertEquals("00:02.5", ((EditAdjustmentActivity) screen).positionView.getText().toString());
            } else if (screen instanceof EditVideoTrimActivity) {
                assertEquals("00:02.5", ((EditVideoTrimActivity) screen).positionView.getText().toString());
            }
            screen.finish();
        }
    }

    @Test
    public void colorRowsPointTheSeekBarAtTheirEffectAndTheBarSetsIt() {
        // Opened through the editor and its edit tile, so the color screen's result can be carried
        // back to the editor's timeline.
        MainVideoActivity editor = EditorTest.openEditor("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg");
        MainEditActivity edit = EditorTest.openScreen(editor, 0, MainEditActivity.class);
        EditVideoColorActivity screen = openColor(edit);
        RecyclerView rows = screen.colorTypeView;
        assertEquals(50, screen.seekBar.getProgress());
        // Setting values on the effects before tapping rows shows that each row reads its bar
        // position from its effect.
        screen.vignetteFx.setFloatVal("Degree", 0.35);
        screen.colorPropertyFx.setFloatVal("Contrast", 0.5);

        // Property rows map progress p to (p − 50) / 50. Contrast 0.5 shows as 75, and progress 20
        // writes −0.6. Brightness stays 0 because only the tapped row's property changes.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(75, screen.seekBar.getProgress());
        shadowOf(screen.seekBar).getOnSeekBarChangeListener().onProgressChanged(screen.seekBar, 20, true);
        assertEquals(-0.6, screen.colorPropertyFx.getFloatVal("Contrast"), 1e-6);
        assertEquals(0, screen.colorPropertyFx.getFloatVal("Brightness"), 1e-6);

        // Scrolling and idling binds row 3, since a row that is not laid out has no view holder to
        // click.
        rows.scrollToPosition(3);
        ShadowLooper.idleMainLooper();
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // Vignette degree maps as p / 100: 0.35 shows as 35, and progress 60 writes 0.6 without
        // touching contrast.
        assertEquals(35, screen.seekBar.getProgress());
        // Exactly one of the five row models is marked selected, and its text turns opaque black.
        for (int i = 0; i < 5; i++) {
            assertEquals(i == 3, screen.colorTypeAdapter.colorTypes.get(i).isSelected());
        }
        assertEquals(0xff000000, ((TextView) rows.findViewHolderForAdapterPosition(3).itemView).getCurrentTextColor());
        shadowOf(screen.seekBar).getOnSeekBarChangeListener().onProgressChanged(screen.seekBar, 60, true);
        assertEquals(0.6, screen.vignetteFx.getFloatVal("Degree"), 1e-6);
        assertEquals(-0.6, screen.colorPropertyFx.getFloatVal("Contrast"), 1e-6);
        // Back on the editor, its timeline holds the effects; the screen opens on them again.
        screen.finish();
        EditorTest.back(editor, edit);
        // After the result comes back, the editor's first clip carries three effects, and
        // reopening the color screen reads contrast from them.
        assertEquals(3, editor.timeline.getVideoTrackByIndex(0).getClipByIndex(0).getFxCount());
        edit = EditorTest.openScreen(editor, 0, MainEditActivity.class);
        assertEquals(-0.6, openColor(edit).colorPropertyFx.getFloatVal("Contrast"), 1e-6);
    }

    /**
     * Child 5 of the edit list starts the color screen, which is built from that started intent.
     */
    private static EditVideoColorActivity openColor(MainEditActivity edit) {
        edit.editView.getChildAt(5).performClick();
        return Robolectric.buildActivity(EditVideoColorActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
    }

    @Test
    public void imageMoveKeepsEachDraggedRectAndSplitCentresItsSpan() {
        // Each of the three rect views is dragged from its centre by (+10, +5) and must write its
        // own stored rect.
        EditImageMoveActivity move = open(EditImageMoveActivity.class);
        PhotoDrawRect[] views = {move.cropView, move.sourceView, move.targetView};
        for (PhotoDrawRect view : views) {
            float x = view.getWidth() / 2f;
            float y = view.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + 10, y + 5, 0));
        }
        RectF[] stored = {move.cropRect, move.sourceRect, move.targetRect};
        for (int i = 0; i < 3; i++) {
            float w = views[i].getWidth();
            float h = views[i].getHeight();
            assertTrue(w > 0);
            // The stored rect starts as the centred half-size box and moves by the drag. For a 400
            // × 200 view it ends at (110, 55, 310, 155).
            assertEquals(new RectF(w / 4 + 10, h / 4 + 5, w * 3 / 4 + 10, h * 3 / 4 + 5), stored[i]);
        }

        EditVideoSpiltActivity split = open(EditVideoSpiltActivity.class);
        // Idling lets posted layout work place the span before its position is read.
        ShadowLooper.idleMainLooper();
        View span = split.spiltTimeSpan;
        // The span's on-screen centre includes its translation and must sit within 1 px of half
        // the screen width.
        float centre = span.getLeft() + span.getTranslationX() + span.getWidth() / 2f;
        assertTrue(span.getWidth() > 0);
        assertEquals(split.getResources().getDisplayMetrics().widthPixels / 2f, centre, 1f);
    }
}
