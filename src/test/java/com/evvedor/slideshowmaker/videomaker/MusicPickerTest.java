/*
 * Drives the audio picker activity under Robolectric against a faked media setup. setUp gives the
 * bundled asset a 500 ms metadata length, makes every shadow media player report 60 s, and inserts
 * one MediaStore song. open starts the activity in a given selection mode and waits until both
 * fragment lists have filled. The tests then tap rows and drag trim handles with synthetic
 * touches, and check the activity's fields, the shared AudioPlayer and the result intent.
 */
package com.evvedor.slideshowmaker.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.ContentValues;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore.Audio.Media;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evvedor.slideshowmaker.videomaker.activity.OnlyAudioActivity;
import com.evvedor.slideshowmaker.videomaker.model.MusicInfo;

import java.time.Duration;

import garteto.v7.MusicListFragment;
import garteto.x7.AudioPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicPickerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The bundled track: the retriever reads its 0.5 s length from the asset's descriptor.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        AssetFileDescriptor asset = app.getAssets().openFd("music/Soft Tone.wav");
        // The source key is built through the transform set just above, so it is the text asset@
        // followed by this start offset. A retriever opened on the same asset descriptor and
        // offset reads a 500 ms duration.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(asset.getFileDescriptor(),
                asset.getStartOffset(), asset.getLength()), MediaMetadataRetriever.METADATA_KEY_DURATION, "500");
        // Each player reports 60000 ms whatever its source; the second argument is a zero
        // preparation delay, so prepare completes without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The device's audio as MediaStore lists it: one 60 s song.
        ContentValues values = new ContentValues();
        values.put(Media.DISPLAY_NAME, "sea.mp3");
        values.put(Media.RELATIVE_PATH, "Music/");
        values.put(Media.TITLE, "Sea Song");
        values.put(Media.ARTIST, "Ann");
        // MediaStore durations are in milliseconds, while MusicInfo holds microseconds: this 60000
        // is read back as 60000000 in bothPagesListTheirTracks.
        values.put(Media.DURATION, 60000L);
        app.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
    }

    @After
    public void tearDown() {
        // The tests reach the player through getInstance rather than through the activity, so it
        // is released after every test.
        AudioPlayer.getInstance(app).release();
    }

    /**
     * Polls at most 250 times, sleeping 20 ms and draining the main looper each round, which is
     * about 5 s in all, until both lists are non-empty. A timeout does not fail here; the
     * assertions catch it. The final 200 ms idle runs main-thread work that is still delayed.
     */
    private OnlyAudioActivity open(int mode) throws InterruptedException {
        Intent intent = new Intent(app, OnlyAudioActivity.class).putExtra("select_music_from", mode);
        OnlyAudioActivity activity = Robolectric.buildActivity(OnlyAudioActivity.class, intent).setup().get();
        // The bundled tracks are read on a thread and the MediaStore rows by a loader.
        for (int i = 0; i < 250 && (activity.localMusicFragment.musicList.isEmpty()
                || activity.mySoundFragment.musicList.isEmpty()); i++) {
            // The real sleep lets the background reading thread advance, because idling only runs
            // the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    /**
     * getChildAt counts attached child views, so the position matches the adapter position only
     * while the list is unscrolled.
     */
    private static View row(MusicListFragment fragment, int position) {
        return fragment.musicRecycler.getChildAt(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void tapPlay(MusicListFragment fragment) {
        tapPlay(fragment, 0);
    }

    private static void tapPlay(MusicListFragment fragment, int position) {
        row(fragment, position).findViewById(R.id.iv_sound_btn_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Sends down, move and up events 50 ms apart at y 10 in the handle's own coordinates, so the
     * handle sees one jump from fromX to toX. It then drains the looper.
     */
    private static void drag(View handle, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bothPagesListTheirTracks() throws Exception {
        OnlyAudioActivity activity = open(5002);

        assertEquals(1, activity.localMusicFragment.musicRecycler.getChildCount());
        assertEquals("Sea Song", text(row(activity.localMusicFragment, 0), R.id.txt_music_name));
        assertEquals("Ann", text(row(activity.localMusicFragment, 0), R.id.txt_music_author));
        // 60000 ms from MediaStore becomes 60000000 µs; on the bundled page, 500 ms becomes 500000
        // in the same way.
        assertEquals(60000000L, activity.localMusicFragment.musicList.get(0).getDuration());
        assertEquals("Soft Tone", text(row(activity.mySoundFragment, 0), R.id.txt_music_name));
        assertEquals(500000L, activity.mySoundFragment.musicList.get(0).getDuration());
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void tappingATrackPlaysItAndTappingAgainPauses() throws Exception {
        OnlyAudioActivity activity = open(5002);

        tapPlay(activity.localMusicFragment);
        assertEquals(View.VISIBLE, activity.currentMusicLayout.getVisibility());
        assertEquals("Sea Song", activity.musicNameText.getText().toString());
        // In mode 5002 this view shows the artist; in mode 5001 it shows position and length, as
        // the next test checks.
        assertEquals("Ann", activity.musicDurationText.getText().toString());
        assertTrue(AudioPlayer.getInstance(app).mediaPlayer.isPlaying());

        tapPlay(activity.localMusicFragment);
        assertEquals(View.GONE, activity.currentMusicLayout.getVisibility());
        assertFalse(AudioPlayer.getInstance(app).mediaPlayer.isPlaying());

        // Another track on the same page: only it is flagged, so the first one plays at one tap.
        ContentValues values = new ContentValues();
        values.put(Media.DISPLAY_NAME, "blue.mp3");
        values.put(Media.TITLE, "Blue Hour");
        values.put(Media.DURATION, 60000L);
        app.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
        // A new activity is built so that its loader sees both MediaStore rows.
        activity = open(5002);
        tapPlay(activity.localMusicFragment, 0);
        tapPlay(activity.localMusicFragment, 1);
        assertFalse(activity.localMusicFragment.musicList.get(0).isPlay());
        // If row 0 had kept its flag, this tap would pause playback and hide the layout.
        tapPlay(activity.localMusicFragment, 0);
        assertEquals(View.VISIBLE, activity.currentMusicLayout.getVisibility());
        assertTrue(AudioPlayer.getInstance(app).mediaPlayer.isPlaying());
    }

    @Test
    public void fixedLengthModeReturnsFifteenSecondsFromTheMovedStart() throws Exception {
        // In mode 5001 the length is fixed, so only the start handle is shown.
        OnlyAudioActivity activity = open(5001);
        tapPlay(activity.localMusicFragment);
        assertEquals("00:00/01:00", activity.musicDurationText.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.view_cut_right_handle).getVisibility());

        // The start handle goes as far right as the 15 s minimum lets it: 45 s into 60 s.
        drag(activity.findViewById(R.id.view_cut_left_handle), 0, activity.cutMusicView.cutWidth);
        long trimIn = activity.selectedMusic.getTrimIn();
        // The drag covered the whole cut width, yet the start stops at 60 s minus 15 s = 45 s,
        // which is 45000000 µs. The clamp sets this value, not the distance dragged.
        assertEquals(45000000L, trimIn);

        activity.useMusicButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MusicInfo result = (MusicInfo) shadowOf(activity).getResultIntent().getSerializableExtra("select_music");
        assertEquals(trimIn, result.getTrimIn());
        // The end follows the start by the fixed 15 s: 45 s + 15 s = 60 s, which is 60000000 µs.
        assertEquals(60000000L, result.getTrimOut());
        assertNull(AudioPlayer.getInstance(app).mediaPlayer);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void freeModeReturnsTheTrimmedEnd() throws Exception {
        OnlyAudioActivity activity = open(5002);
        tapPlay(activity.localMusicFragment);

        int width = activity.cutMusicView.cutWidth;
        // Moving the end handle from the full width to half of it halves the end time: 60 s × 1/2
        // = 30 s, which is 30000000 µs. The start stays at 0.
        drag(activity.findViewById(R.id.view_cut_right_handle), width, width / 2f);
        activity.useMusicButton.performClick();

        MusicInfo result = (MusicInfo) shadowOf(activity).getResultIntent().getSerializableExtra("select_music");
        assertEquals(0L, result.getTrimIn());
        assertEquals(30000000L, result.getTrimOut());
    }

    @Test
    public void bundledOnlyModeShowsSecondPageWithoutTabsOrSwiping() throws Exception {
        OnlyAudioActivity activity = open(5003);
        assertEquals(1, activity.contentPager.getCurrentItem());
        assertEquals(View.GONE, activity.tabLayout.getVisibility());

        // A 400 px swipe in ten 40 px steps over 120 ms would normally turn the page; the page is
        // still 1 after a second of settling.
        long t = SystemClock.uptimeMillis();
        activity.contentPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        for (int i = 1; i <= 10; i++) {
            activity.contentPager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10 + i * 40, 100, 0));
        }
        activity.contentPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 410, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, activity.contentPager.getCurrentItem());
    }
}
