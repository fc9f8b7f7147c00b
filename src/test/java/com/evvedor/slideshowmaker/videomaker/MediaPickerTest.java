/*
 * Covers OnlyImageActivity's pick modes against a fake MediaStore. The activity is started with a
 * mode in "select_media_from" and an index in "picInPicVideoIndex", queries images or videos and
 * fills its grid. On a tap it returns a path, opens a ratio popup, shows a duration message,
 * replaces a picture-in-picture entry or opens the sticker animation screen, depending on the
 * mode. open registers MediaProvider before building the activity, and pick then polls the looper
 * until the query has filled the grid. The provider's row lists are static, so each test sets the
 * ones it reads; GifToCafTest reuses open and pick.
 */
package com.evvedor.slideshowmaker.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.activity.OnlyImageActivity;
import com.evvedor.slideshowmaker.videomaker.activity.StickerAnimActivity;
import com.evvedor.slideshowmaker.videomaker.model.BackupData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {

    /** The host's media: rows of (path, duration) for images and for videos. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static, so tests can set rows before the provider instance exists; the rows persist
         * across tests in the same JVM unless reassigned.
         */
        static List<Object[]> images = new ArrayList<>();
        static List<Object[]> videos = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Queries on the external video URI read videos; every other URI, the image one
            // included, reads images.
            for (Object[] row : uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) ? videos : images) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Only the DATA column gets the path. Every other requested column, such as a
                    // duration, gets the row's second value, so a duration of 3000L reaches the
                    // cursor as given.
                    values[i] = projection[i].equals(MediaStore.MediaColumns.DATA) ? row[0] : row[1];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Records which dialog view reached onDialogViewClick. */
    public static class RatioActivity extends OnlyImageActivity {
        View clicked;

        @Override
        public void onDialogViewClick(garteto.dialog.CustomDialog dialog, View view) {
            // The view is stored before the superclass handles the click, so the test can compare
            // it with the button it tapped.
            clicked = view;
            super.onDialogViewClick(dialog, view);
        }
    }

    static <T extends OnlyImageActivity> T open(Class<T> type, int mode, int index) {
        // The fake provider is registered under MediaStore.AUTHORITY before setup, so the
        // activity's query reaches it. An index of -1 is passed where no picture-in-picture slot
        // applies.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("select_media_from", mode).putExtra("picInPicVideoIndex", index);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the query to fill the grid, then taps the item at position. */
    static void pick(Activity activity, int position) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.rv_photo_video_list);
        // Polls up to 200 rounds of a 10 ms sleep plus 20 ms of main-looper time. The lookup below
        // throws NullPointerException if the row never appeared.
        for (int i = 0; i < 200 && grid.findViewHolderForAdapterPosition(position) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idles the looper so work posted by the click, such as setting a result, finishing or
        // showing dialogs, has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void photoPickReturnsItsPath() throws Exception {
        MediaProvider.images = Arrays.asList(new Object[]{"/sdcard/a.jpg", 0}, new Object[]{"/sdcard/b.png", 0});
        // Mode 4001 titles the screen "Select a photo" and returns the tapped path as
        // "picturePath" with RESULT_OK.
        OnlyImageActivity activity = open(OnlyImageActivity.class, 4001, -1);
        assertEquals("Select a photo", ((TextView) activity.findViewById(R.id.tv_title_center)).getText().toString());
        // The latest dialog right after setup is the loading dialog, and it must no longer be
        // showing after the pick.
        Dialog loading = ShadowDialog.getLatestDialog();
        pick(activity, 1);
        assertFalse(loading.isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("/sdcard/b.png", shadowOf(activity).getResultIntent().getStringExtra("picturePath"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratioModeOpensRatioDialogAndItsButtonReturnsThePick() throws Exception {
        MediaProvider.images = Arrays.<Object[]>asList(new Object[]{"/sdcard/a.jpg", 0});
        RatioActivity activity = open(RatioActivity.class, 4002, -1);
        pick(activity, 0);
        // In mode 4002 a tap opens a popup instead of returning. Only its ratio button returns the
        // path, and that tap also closes the popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View button = popup.getContentView().findViewById(R.id.btn_ration2);
        button.performClick();
        assertSame(button, activity.clicked);
        assertFalse(popup.isShowing());
        assertEquals("/sdcard/a.jpg", shadowOf(activity).getResultIntent().getStringExtra("picturePath"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortVideoShowsMinimumDurationMessage() throws Exception {
        MediaProvider.images = Arrays.<Object[]>asList(new Object[]{"/sdcard/a.jpg", 0});
        MediaProvider.videos = Arrays.asList(new Object[]{"/sdcard/long.mp4", 3000L}, new Object[]{"/sdcard/short.mp4", 2500L});
        // Mode 4004 lists videos. Picking the 3000 ms video opens no new dialog, so 3000 ms meets
        // the minimum. Picking the 2500 ms video shows the three-second message and keeps the
        // activity open.
        OnlyImageActivity activity = open(OnlyImageActivity.class, 4004, -1);
        assertEquals("Select a video", ((TextView) activity.findViewById(R.id.tv_title_center)).getText().toString());
        Dialog loading = ShadowDialog.getLatestDialog();
        pick(activity, 0);
        assertSame(loading, ShadowDialog.getLatestDialog());
        pick(activity, 1);
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertEquals("Please pick a video of at least 3 seconds.",
                ((TextView) message.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void picInPicPickReplacesEntryAtIndex() throws Exception {
        MediaProvider.videos = Arrays.<Object[]>asList(new Object[]{"/sdcard/new.mp4", 9000L});
        // The picture-in-picture list lives in the BackupData singleton, so the test resets it and
        // then checks it in place.
        List<String> pip = BackupData.instance().getPicInPicVideoArray();
        pip.clear();
        pip.addAll(Arrays.asList("/sdcard/one.mp4", "/sdcard/two.mp4"));
        // Mode 1003 with index 1 replaces the entry at index 1: [one, two] becomes [one, new].
        OnlyImageActivity activity = open(OnlyImageActivity.class, 1003, 1);
        pick(activity, 0);
        assertEquals(Arrays.asList("/sdcard/one.mp4", "/sdcard/new.mp4"), pip);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // The same mode with index -1 leaves the list unchanged and the activity open.
        OnlyImageActivity unindexed = open(OnlyImageActivity.class, 1003, -1);
        pick(unindexed, 0);
        assertEquals(Arrays.asList("/sdcard/one.mp4", "/sdcard/new.mp4"), pip);
        assertFalse(unindexed.isFinishing());
    }

    @Test
    public void stickerPictureOpensStickerAnimation() throws Exception {
        MediaProvider.images = Arrays.<Object[]>asList(new Object[]{"/sdcard/cat.png", 0});
        // In sticker mode 4003, a non-GIF image goes straight to StickerAnimActivity and the
        // converter overlay stays hidden; GIFs take the conversion path covered by GifToCafTest.
        OnlyImageActivity activity = open(OnlyImageActivity.class, 4003, -1);
        pick(activity, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerAnimActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/sdcard/cat.png", started.getStringExtra("imageSrcFilePath"));
        assertEquals(View.GONE, activity.gifConverterLayout.getVisibility());
    }

    @Test
    public void emptyPickDoesNothingAndBackHidesOverlay() {
        MediaProvider.images = new ArrayList<>();
        OnlyImageActivity activity = open(OnlyImageActivity.class, 4001, -1);
        // An empty pick list is ignored: no result is set and the activity stays open.
        activity.onMediaPicked(new ArrayList<>(), null);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());

        // The back arrow and system back must each hide the converter overlay and finish the
        // activity. A second activity is opened so each path starts from a fresh screen.
        activity.gifConverterLayout.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.tv_title_back).performClick();
        assertEquals(View.GONE, activity.gifConverterLayout.getVisibility());
        assertTrue(activity.isFinishing());

        OnlyImageActivity other = open(OnlyImageActivity.class, 4001, -1);
        other.gifConverterLayout.setVisibility(View.VISIBLE);
        other.onBackPressed();
        assertEquals(View.GONE, other.gifConverterLayout.getVisibility());
        assertTrue(other.isFinishing());
    }
}
