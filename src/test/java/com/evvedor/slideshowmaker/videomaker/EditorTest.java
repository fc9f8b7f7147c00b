/*
 * Robolectric tests of the slideshow editor, MainVideoActivity, plus static helpers that the other
 * screen tests reuse. openEditor resets TimelineData to the given paths before building the
 * editor, which reads it at setup. openScreen taps a function tile and builds the screen from the
 * intent the editor started for a result. back finishes that screen and hands its result to the
 * editor, so changes reach the editor's timeline, and row lays a list out so a row's view holder
 * exists. The tests follow a photo pick into the editor, then cover adding photos, playback and
 * seeking, themes and the function tiles.
 */
package com.evvedor.slideshowmaker.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.activity.MainAudioActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainDubbingActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainEditActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainFilterEffectActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainStickerActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainTextActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainVideoActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainVideoTransitionActivity;
import com.evvedor.slideshowmaker.videomaker.activity.OnlyImageActivity;
import com.evvedor.slideshowmaker.videomaker.model.AssetInfoDescription;
import com.evvedor.slideshowmaker.videomaker.model.TimelineData;
import com.meicam.sdk.NvsTimelineCaption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import garteto.v7.PlaybackTimelineController;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Resets the shared TimelineData before building, since the editor builds its timeline from it
     * at setup. Idling then runs work the editor posted to the main looper.
     */
    static MainVideoActivity openEditor(String... paths) {
        TimelineData.reset(new ArrayList<>(Arrays.asList(paths)));
        MainVideoActivity editor = Robolectric.buildActivity(MainVideoActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    /** Taps the editor's function tile and opens the screen that it starts. */
    static <T extends Activity> T openScreen(MainVideoActivity editor, int tile, Class<T> screen) {
        row((RecyclerView) editor.moreLayout, tile).performClick();
        // Function tiles start screens for a result. The screen is built from that exact intent so
        // that back can match it to the request.
        T activity = Robolectric.buildActivity(screen, shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Goes back from the screen to the editor, which gets its result. */
    static void back(MainVideoActivity editor, Activity screen) {
        // Finishing first sets the screen's result code and data. Passing the screen's own intent,
        // which is the one the editor started, lets the editor's result handler see the right
        // request.
        screen.finish();
        shadowOf(editor).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    static View row(RecyclerView list, int position) {
        // Measures and lays the list out at 2000 × 300 px so the adapter binds rows. Without a
        // layout, findViewHolderForAdapterPosition returns null for every position.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the photo picker that the request started and picks the photo at index. */
    private static OnlyImageActivity pick(Intent request, int index) throws Exception {
        OnlyImageActivity picker = Robolectric.buildActivity(OnlyImageActivity.class, request).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_photo_video_list);
        // Photo rows appear only after the list loads. This polls up to 200 times, sleeping 10 ms
        // and advancing the main looper 20 ms each time; if the row never appears, the click below
        // fails on null.
        for (int i = 0; i < 200 && grid.findViewHolderForAdapterPosition(index) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        grid.findViewHolderForAdapterPosition(index).itemView.performClick();
        return picker;
    }

    @Test
    public void pickedPhotoOpensTheEditorAndAddPhotoAppendsClips() throws Exception {
        // Grants the four permissions so the start flow runs with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_start_slideshow).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(OnlyImageActivity.class.getName(), request.intent.getComponent().getClassName());
        // The start button calls the picker with select_media_from 4002; the editor's add button
        // below uses 4001.
        assertEquals(4002, request.intent.getIntExtra("select_media_from", 0));

        // Three rows are served by MediaPickerTest's provider, which is registered under the
        // MediaStore authority so the picker's queries read them.
        MediaPickerTest.MediaProvider.images = Arrays.asList(new Object[]{"/sdcard/a.jpg", 0}, new Object[]{"/sdcard/b.jpg", 0}, new Object[]{"/sdcard/c.jpg", 0});
        Robolectric.setupContentProvider(MediaPickerTest.MediaProvider.class, MediaStore.AUTHORITY);
        OnlyImageActivity picker = pick(request.intent, 0);
        // Picking opens a popup window, and tapping btn_ratio1 in it completes the pick before the
        // result goes to MainActivity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_ratio1).performClick();
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(MainVideoActivity.class.getName(), start.getComponent().getClassName());
        // Built from the intent MainActivity started, so the editor opens on the picked photo.
        MainVideoActivity editor = Robolectric.buildActivity(MainVideoActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, editor.timeline.getVideoTrackByIndex(0).getClipCount());
        assertEquals("/sdcard/a.jpg", editor.timeline.getVideoTrackByIndex(0).getClipByIndex(0).getFilePath());
        assertEquals(0L, editor.nvsStreamingContext.getTimelineCurrentPosition(editor.timeline));
        assertEquals(0, editor.videoFragment.seekBar.getProgress());
        // The seek bar counts 100 ms steps, so one photo gives max 40, a 4 s timeline. Three
        // photos later give 12 000 000 µs and max 120.
        assertEquals(40, editor.videoFragment.seekBar.getMax());

        // Clearing first makes the null check mean that the cancelled result started nothing, not
        // that an older intent was missed.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());

        // Two photos added, and a cancelled add that changes nothing.
        for (int i = 1; i <= 3; i++) {
            editor.findViewById(R.id.add_photo).performClick();
            request = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals(4001, request.intent.getIntExtra("select_media_from", 0));
            Intent result = i < 3 ? shadowOf(pick(request.intent, i)).getResultIntent() : null;
            shadowOf(editor).receiveResult(request.intent, i < 3 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
        }
        // The shared paths and the timeline both hold the three photos in pick order.
        assertEquals(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"), TimelineData.instance().getClipPaths());
        assertEquals(3, editor.timeline.getVideoTrackByIndex(0).getClipCount());
        assertEquals(12000000L, editor.timeline.getDuration());
        assertEquals(120, editor.videoFragment.seekBar.getMax());

        // Tile 4 opens transitions, which list three rows for three clips. Row 0's icon sets Fade
        // after clip 0, and back carries it to the editor.
        MainVideoTransitionActivity transitions = openScreen(editor, 4, MainVideoTransitionActivity.class);
        assertEquals(3, transitions.transitionAdapter.getItemCount());
        row(transitions.transitionView, 0).findViewById(R.id.iv_thumb_effect_transition).performClick();
        back(editor, transitions);
        assertEquals("Fade", editor.timeline.getVideoTrackByIndex(0).getTransitionBySourceClipIndex(0).getBuiltinVideoTransitionName());
    }

    @Test
    public void playPauseAndSeekBar() {
        MainVideoActivity editor = openEditor("/sdcard/a.jpg");
        PlaybackTimelineController preview = editor.videoFragment;
        SeekBar seekBar = preview.seekBar;
        TextView position = preview.getView().findViewById(R.id.current_time);

        preview.playButton.performClick();
        assertEquals(3, editor.nvsStreamingContext.getStreamingEngineState());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        long played = editor.nvsStreamingContext.getTimelineCurrentPosition(editor.timeline);
        // After a second of playback the position is past 0.5 s. Progress is position / 100 000,
        // and the label shows whole seconds; the "00:0" prefix holds only below 10 s, which is
        // true for one 4 s photo.
        assertTrue(played > 500000L);
        assertEquals(played / 100000, seekBar.getProgress());
        assertEquals("00:0" + played / 1000000, position.getText().toString());
        preview.playButton.performClick();
        assertEquals(0, editor.nvsStreamingContext.getStreamingEngineState());
        // Idling another second while paused must leave the position unchanged.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(played, editor.nvsStreamingContext.getTimelineCurrentPosition(editor.timeline));

        // The more button shows the tile list, and the finished drag below hides it again.
        preview.getView().findViewById(R.id.more_button).performClick();
        assertEquals(View.VISIBLE, editor.moreLayout.getVisibility());
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        // onStartTrackingTouch sets the preview's seeking flag before the progress change seeks.
        assertTrue(preview.seeking);
        drag.onProgressChanged(seekBar, 25, true);
        drag.onStopTrackingTouch(seekBar);
        assertEquals(2500000L, editor.nvsStreamingContext.getTimelineCurrentPosition(editor.timeline));
        // 25 steps land at 2 500 000 µs, and the editor's label drops the tenths to show 00:02.
        assertEquals("00:02", position.getText().toString());
        assertEquals(View.GONE, editor.moreLayout.getVisibility());
    }

    @Test
    public void tappingAThemeAppliesItAndItsTitle() {
        MainVideoActivity editor = openEditor("/sdcard/a.jpg", "/sdcard/b.jpg");
        RecyclerView themes = editor.findViewById(R.id.rv_theme);
        // These indices stay −1 if a theme id is missing, and row(−1) would then fail on a null
        // view holder.
        int birthday = -1;
        int simple = -1;
        for (int i = 0; i < editor.themeList.size(); i++) {
            String id = editor.themeList.get(i).getPackageId();
            birthday = "Birthday".equals(id) ? i : birthday;
            simple = "Simple".equals(id) ? i : simple;
        }
        // Theme 0 is selected when the editor opens.
        assertEquals(0, editor.themeAdapter.selectedIndex);

        row(themes, birthday).performClick();
        String title = editor.getString(R.string.draw_theme_title);
        assertEquals("Birthday", TimelineData.instance().getThemeData());
        assertEquals(title, TimelineData.instance().getThemeCptionTitle());
        // Birthday adds a caption carrying the theme title string, with the category and role
        // values the engine reports, and starts playback.
        NvsTimelineCaption caption = editor.timeline.getFirstCaption();
        assertEquals(2, caption.getCategory());
        assertEquals(1, caption.getRoleInTheme());
        assertEquals(title, caption.getText());
        assertEquals(birthday, editor.themeAdapter.selectedIndex);
        assertEquals(3, editor.nvsStreamingContext.getStreamingEngineState());

        // After stopping, tapping the same theme again restarts playback and keeps the same
        // caption object rather than adding another.
        editor.videoFragment.stop();
        row(themes, birthday).performClick();
        assertEquals(3, editor.nvsStreamingContext.getStreamingEngineState());
        assertEquals(caption, editor.timeline.getFirstCaption());

        // Simple sets an empty title and leaves the timeline with no caption.
        row(themes, simple).performClick();
        assertEquals("Simple", TimelineData.instance().getThemeData());
        assertEquals("", TimelineData.instance().getThemeCptionTitle());
        assertNull(editor.timeline.getFirstCaption());
        assertEquals(simple, editor.themeAdapter.selectedIndex);
    }

    @Test
    public void functionTilesOpenTheirScreens() {
        MainVideoActivity editor = openEditor("/sdcard/a.jpg", "/sdcard/b.jpg");
        editor.videoFragment.getView().findViewById(R.id.more_button).performClick();
        RecyclerView tiles = (RecyclerView) editor.moreLayout;
        // Tiles 0 to 6 must start these screens in this order, each with request code 1002 +
        // index, so 1002 through 1008.
        Class<?>[] screens = {MainEditActivity.class, MainFilterEffectActivity.class, MainStickerActivity.class, MainTextActivity.class,
                MainVideoTransitionActivity.class, MainAudioActivity.class, MainDubbingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            row(tiles, i).performClick();
            ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            assertEquals(1002 + i, started.requestCode);
        }

        // An asset named Unknown, appended as tile 7, has no screen. Tapping it shows the
        // component message dialog, its button closes the dialog, and nothing is started.
        editor.functionAdapter.assets.add(new AssetInfoDescription("Unknown", R.drawable.ic_function_edit));
        editor.functionAdapter.notifyDataSetChanged();
        row(tiles, 7).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String[] component = editor.getResources().getStringArray(R.array.msg_edit_component);
        assertEquals(component[1], ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_button).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(editor).getNextStartedActivityForResult());

        // With one clip, tile 4 starts nothing and instead shows a dialog whose message is the
        // second msg_video_transition string.
        MainVideoActivity single = openEditor("/sdcard/a.jpg");
        single.videoFragment.getView().findViewById(R.id.more_button).performClick();
        row((RecyclerView) single.moreLayout, 4).performClick();
        assertNull(shadowOf(single).getNextStartedActivityForResult());
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String[] tip = single.getResources().getStringArray(R.array.msg_video_transition);
        assertEquals(tip[1], ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
