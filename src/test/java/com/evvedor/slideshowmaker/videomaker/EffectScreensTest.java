/*
 * Robolectric tests of the filter, transition, dubbing and music screens, each opened from an
 * editor function tile through EditorTest's helpers. open keeps the editor in a field so each test
 * can call EditorTest.back and check that the screen's change reached the editor's timeline.
 * dragTo seeks a screen's preview through its seek bar listener and checks the 100 ms step
 * mapping. Each test also checks which kind of seek listener the preview carries. The music test
 * gives the platform's media shadows a fixed 0.5 s duration for a bundled track.
 */
package com.evvedor.slideshowmaker.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.activity.MainAudioActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainDubbingActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainFilterEffectActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainVideoActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainVideoTransitionActivity;
import com.evvedor.slideshowmaker.videomaker.activity.OnlyAudioActivity;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsStreamingContext;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import garteto.activity.MainAudioPositionListener;
import garteto.activity.MainDubbingPositionListener;
import garteto.activity.MainFilterPositionListener;
import garteto.activity.MainVideoTransitionSeekListener;
import garteto.util.TimelineUtil;
import garteto.v7.PlaybackTimelineController;

@RunWith(RobolectricTestRunner.class)
public class EffectScreensTest {

    /**
     * Set by open for the current test; back and the final checks reach the editor's timeline
     * through it.
     */
    private MainVideoActivity editor;

    /** Opens the screen from the editor's function tile, on a slideshow of the paths. */
    private <T extends Activity> T open(Class<T> screen, int tile, String... paths) {
        editor = EditorTest.openEditor(paths);
        return EditorTest.openScreen(editor, tile, screen);
    }

    private static View row(RecyclerView list, int position) {
        // Same as EditorTest.row, but laid out 600 px tall.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static long position(PlaybackTimelineController preview) {
        // Position in microseconds, read from the preview's own streaming context and timeline.
        return preview.streamingContext.getTimelineCurrentPosition(preview.timeline);
    }

    /** Drags the preview's seek bar to progress (100 ms steps): the position stays there. */
    private static void dragTo(PlaybackTimelineController preview, int progress) {
        // Runs the full drag sequence. Progress p lands at p × 100 000 µs, so 25 lands at 2 500
        // 000.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(preview.seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(preview.seekBar);
        drag.onProgressChanged(preview.seekBar, progress, true);
        drag.onStopTrackingTouch(preview.seekBar);
        assertEquals(progress * 100000L, position(preview));
    }

    @Test
    public void filterTapAppliesItOverTheTimelineAndReplays() {
        MainFilterEffectActivity screen = open(MainFilterEffectActivity.class, 1, "/sdcard/a.jpg", "/sdcard/b.jpg");
        // Dragging to 2.5 s first shows that applying a filter restarts playback from 0 rather
        // than from the seek point.
        dragTo(screen.timelineController, 25);
        assertTrue(screen.timelineController.playbackSeekListener instanceof MainFilterPositionListener);

        // Row 2 applies Gray as a timeline effect, plays from 0 and becomes the selected row.
        row(screen.filterView, 2).performClick();
        assertEquals("Gray", screen.timeline.getFirstTimelineVideoFx().getBuiltinTimelineVideoFxName());
        assertEquals(NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK, screen.streamingContext.getStreamingEngineState());
        assertEquals(0, position(screen.timelineController));
        assertEquals(2, screen.filterView.selectedIndex);

        // Row 1 replaces Gray with Sepia as the first timeline effect.
        row(screen.filterView, 1).performClick();
        assertEquals("Sepia", screen.timeline.getFirstTimelineVideoFx().getBuiltinTimelineVideoFxName());
        // Removes Sepia straight from the timeline. After another Gray tap, row 0 clears the
        // filter and becomes selected.
        assertNull(screen.timeline.removeTimelineVideoFx(screen.timeline.getFirstTimelineVideoFx()));
        row(screen.filterView, 2).performClick();
        row(screen.filterView, 0).performClick();
        assertNull(screen.timeline.getFirstTimelineVideoFx());
        assertEquals(0, screen.filterView.selectedIndex);
        // The last tap leaves Sepia, which back carries to the editor.
        row(screen.filterView, 1).performClick();
        EditorTest.back(editor, screen);
        assertEquals("Sepia", editor.timeline.getFirstTimelineVideoFx().getBuiltinTimelineVideoFxName());
    }

    @Test
    public void transitionIconSetsItAfterItsClipAndThumbnailPlaysTheClip() {
        MainVideoTransitionActivity screen = open(MainVideoTransitionActivity.class, 4, "/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg");
        assertEquals(3, screen.transitionAdapter.getItemCount());
        // The last clip has nothing after it, so row 2's transition icon is hidden.
        assertEquals(View.INVISIBLE, row(screen.transitionView, 2).findViewById(R.id.iv_thumb_effect_transition).getVisibility());

        // Row 1's icon puts Fade after clip 1 only; clip 0 keeps none.
        row(screen.transitionView, 1).findViewById(R.id.iv_thumb_effect_transition).performClick();
        assertEquals("Fade", screen.videoTrack.getTransitionBySourceClipIndex(1).getBuiltinVideoTransitionName());
        assertNull(screen.videoTrack.getTransitionBySourceClipIndex(0));
        assertEquals(1, screen.transitionAdapter.selectedIndex);

        // Tapping row 2's thumbnail plays from clip 2's start, 8 000 000 µs, since each photo runs
        // 4 s.
        row(screen.transitionView, 2).findViewById(R.id.iv_thumb_transition).performClick();
        assertEquals(NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK, screen.nvsStreamingContext.getStreamingEngineState());
        assertEquals(8000000L, position(screen.videoFragment));

        // The seek to 25 steps survives the return, so the editor's seek bar shows 25 afterwards.
        dragTo(screen.videoFragment, 25);
        assertTrue(screen.videoFragment.playbackSeekListener instanceof MainVideoTransitionSeekListener);
        EditorTest.back(editor, screen);
        assertEquals("Fade", editor.timeline.getVideoTrackByIndex(0).getTransitionBySourceClipIndex(1).getBuiltinVideoTransitionName());
        assertEquals(25, editor.videoFragment.seekBar.getProgress());
    }

    @Test
    public void dubbingRecordsAtThePositionOntoTheTimelineAndTheList() {
        MainDubbingActivity screen = open(MainDubbingActivity.class, 6, "/sdcard/a.jpg", "/sdcard/b.jpg");
        // Seeking to 20 steps, 2 s, sets where the recording will start on the dubbing track.
        dragTo(screen.timelineController, 20);
        assertTrue(screen.timelineController.playbackSeekListener instanceof MainDubbingPositionListener);

        long clockStart = SystemClock.uptimeMillis();
        // The first tap starts a MediaRecorder on the microphone and plays the timeline. The
        // second tap, after 1.5 s of looper time, releases the recorder and stops playback.
        screen.recordButton.performClick();
        MediaRecorder recorder = screen.recorder;
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        assertEquals(MediaRecorder.AudioSource.MIC, shadowOf(recorder).getAudioSource());
        assertEquals(NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK, screen.streamingContext.getStreamingEngineState());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        screen.recordButton.performClick();
        // Milliseconds of uptime times 1000 gives microseconds, the upper bound for the clip's
        // length.
        long elapsed = (SystemClock.uptimeMillis() - clockStart) * 1000;

        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertEquals(NvsStreamingContext.STREAMING_ENGINE_STATE_STOPPED, screen.streamingContext.getStreamingEngineState());
        NvsClip clip = screen.dubbingTrack.getClipByIndex(0);
        assertEquals(shadowOf(recorder).getOutputPath(), clip.getFilePath());
        // The clip starts at the 2 s seek point and runs at least the 1.5 s recorded. Its row
        // shows the span as 00:02.0 – 00:03.5, and the button label returns to record.
        assertEquals(2000000L, clip.getInPoint());
        long length = clip.getOutPoint() - clip.getInPoint();
        assertTrue(length >= 1500000L && length <= elapsed);
        assertEquals(1, screen.dubbingTrack.getClipCount());
        View dubbingRow = row(screen.dubbingView, 0);
        assertEquals("Dubbing 1: 00:02.0 – 00:03.5", ((TextView) dubbingRow).getText().toString());
        assertEquals(screen.getString(R.string.dubbing_record), screen.recordButton.getText().toString());

        // Starting from 0, tapping the row must seek to the clip's 2 000 000 µs in point and play.
        dragTo(screen.timelineController, 0);
        dubbingRow.performClick();
        assertEquals(NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK, screen.streamingContext.getStreamingEngineState());
        assertEquals(2000000L, position(screen.timelineController));
        EditorTest.back(editor, screen);
        assertEquals(clip, editor.timeline.getAudioTrackByIndex(TimelineUtil.DUBBING_TRACK).getClipByIndex(0));
        // Reopened, the screen lists it; leaving it while recording stops the recording.
        ActivityController<MainDubbingActivity> again = Robolectric.buildActivity(MainDubbingActivity.class, screen.getIntent()).setup();
        assertEquals(1, again.get().dubbingAdapter.getItemCount());
        again.get().recordButton.performClick();
        recorder = again.get().recorder;
        again.pause();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertEquals(NvsStreamingContext.STREAMING_ENGINE_STATE_STOPPED, screen.streamingContext.getStreamingEngineState());
        assertEquals(2, editor.timeline.getAudioTrackByIndex(TimelineUtil.DUBBING_TRACK).getClipCount());
    }

    @Test
    public void musicPickedWithTheAudioPickerGoesOnTheAudioTrackAndPlays() throws Exception {
        // The bundled 0.5 s track, as the platform's retriever and player report it.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        AssetFileDescriptor asset = RuntimeEnvironment.getApplication().getAssets().openFd("music/Soft Tone.wav");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(asset.getFileDescriptor(),
                asset.getStartOffset(), asset.getLength()), MediaMetadataRetriever.METADATA_KEY_DURATION, "500");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        MainAudioActivity screen = open(MainAudioActivity.class, 5, "/sdcard/a.jpg", "/sdcard/b.jpg");
        // Dragging to 2.5 s first shows that adding music replays from 0.
        dragTo(screen.timelineController, 25);
        assertTrue(screen.timelineController.playbackSeekListener instanceof MainAudioPositionListener);

        // Add music starts OnlyAudioActivity for a result with select_music_from 5002.
        screen.addMusicButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(OnlyAudioActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(5002, request.intent.getIntExtra("select_music_from", 0));
        OnlyAudioActivity picker = Robolectric.buildActivity(OnlyAudioActivity.class, request.intent).setup().get();
        // Polls up to 250 times, 20 ms each, until the picker's music list has loaded, then idles
        // 200 ms so its rows are laid out.
        for (int i = 0; i < 250 && picker.mySoundFragment.musicList.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Previews the first track; the use button then returns it as the picker's result.
        picker.mySoundFragment.musicRecycler.getChildAt(0).findViewById(R.id.iv_sound_btn_play).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        picker.useMusicButton.performClick();
        // The same result is delivered twice, yet the track holds one clip, so a repeated result
        // does not add a duplicate.
        for (int i = 0; i < 2; i++) {
            shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }

        assertEquals(1, screen.audioTrack.getClipCount());
        NvsClip clip = screen.audioTrack.getClipByIndex(0);
        // The clip spans the track's 500 ms, from 0 to 500 000 µs, and playback restarts from 0.
        assertEquals("assets:/music/Soft Tone.wav", clip.getFilePath());
        assertEquals(0L, clip.getInPoint());
        assertEquals(500000L, clip.getOutPoint());
        assertEquals(NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK, screen.streamingContext.getStreamingEngineState());
        assertEquals(0L, position(screen.timelineController));
        EditorTest.back(editor, screen);
        assertEquals(clip, editor.timeline.getAudioTrackByIndex(TimelineUtil.MUSIC_TRACK).getClipByIndex(0));
    }
}
