/*
 * Drives the export and share flow end to end under Robolectric. The editor compiles a one-image
 * timeline, writes the video into the project video folder and starts the share screen with the
 * path in the "vidshow_path" extra. The share screen turns that path into a content URI, plays it,
 * and builds one send intent per app. The my-videos screen lists the folder, opens a video on the
 * share screen and deletes a video after a confirm. exportFromEditor must finish before any
 * assertion on the export's outcome, because the export only completes once the main looper is
 * idled.
 */
package com.evvedor.slideshowmaker.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.activity.MainActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainVideoActivity;
import com.evvedor.slideshowmaker.videomaker.activity.VideoShareActivity;
import com.evvedor.slideshowmaker.videomaker.activity.VideoWorkActivity;
import com.evvedor.slideshowmaker.videomaker.model.TimelineData;
import com.google.android.exoplayer2.Player;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import garteto.util.ProjectFileUtil;

@RunWith(RobolectricTestRunner.class)
public class ExportShareTest {

    /**
     * Exports a one-image timeline and checks the editor's busy state on both sides of it. While
     * compiling, the screen is kept on and the progress view shows. Row 1 of moreLayout is tapped
     * while still busy and must start no activity for a result. Keep-screen-on and the progress
     * view are undone only after the main looper has run the posted completion.
     */
    private MainVideoActivity exportFromEditor() {
        // The reset gives the editor exactly one image, so the export has a fixed, short input.
        TimelineData.reset(new ArrayList<>(Collections.singletonList("/sdcard/DCIM/a.jpg")));
        MainVideoActivity editor = Robolectric.setupActivity(MainVideoActivity.class);
        editor.findViewById(R.id.export).performClick();
        assertTrue((editor.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(View.VISIBLE, editor.compileProgressView.getVisibility());
        EditorTest.row((RecyclerView) editor.moreLayout, 1).performClick();
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        // Runs the work the export posted to the main thread; every assertion after this line
        // depends on it.
        ShadowLooper.idleMainLooper();
        assertFalse(editor.isBusy);
        assertEquals(View.GONE, editor.compileProgressView.getVisibility());
        assertEquals(0, editor.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return editor;
    }

    @Test
    public void exportWritesTheVideoAndOpensTheShareScreen() {
        MainVideoActivity editor = exportFromEditor();
        String path = editor.exportFragment.videoPath;
        // The output must sit directly in the video folder, and this same path is what the share
        // screen receives.
        assertEquals(ProjectFileUtil.getVideoFolder(), new File(path).getParent());
        assertTrue(new File(path).isFile());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(VideoShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(path, share.getStringExtra("vidshow_path"));
    }

    @Test
    public void failedExportShowsTheMessageAndOpensNothing() throws Exception {
        // Replacing the video folder with a plain file of the same name leaves the export no
        // directory to write into, which drives it into its failure branch.
        File folder = new File(ProjectFileUtil.getVideoFolder());
        folder.delete();
        assertTrue(folder.createNewFile());
        MainVideoActivity editor = exportFromEditor();
        // The dialog must show element 1 of this string array, not element 0.
        String[] message = editor.getResources().getStringArray(R.array.msg_export_video_failed);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message[1], ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A failed export must not start the share screen.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    private VideoShareActivity shareScreen(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoShareActivity.class);
        // A null path leaves the "vidshow_path" extra out entirely, which is the case
        // shareScreenWithoutPathDoesNothing covers.
        return Robolectric.buildActivity(VideoShareActivity.class, path == null ? intent : intent.putExtra("vidshow_path", path)).setup().get();
    }

    @Test
    public void shareScreenPlaysTheVideoAndSharesItToEachApp() throws Exception {
        File video = new File(ProjectFileUtil.getVideoFolder(), "Video_1.mp4");
        // An empty file is enough, because only the URI and the intents are checked, not the media
        // content.
        assertTrue(video.createNewFile());
        VideoShareActivity screen = shareScreen(video.getPath());
        assertEquals("Storage Path: " + video.getPath(), screen.pathText.getText().toString());
        Uri uri = screen.videoUri;
        // The player gets a content URI from the app's own provider authority (package name plus
        // ".provider") rather than the raw file path.
        assertEquals("content", uri.getScheme());
        assertEquals(screen.getPackageName() + ".provider", uri.getAuthority());
        assertEquals(uri, screen.player.getCurrentMediaItem().playbackProperties.uri);
        assertTrue(screen.player.getPlaybackState() != Player.STATE_IDLE);

        // The two arrays are parallel: each button maps to the package its send intent must
        // target. The "more" button targets none, so any app can take it.
        int[] buttons = {R.id.share_fb, R.id.share_insta, R.id.share_whatsapp, R.id.share_more};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp", null};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(screen).getNextStartedActivity();
            // Only the Instagram button (index 1) starts its send intent directly; every other
            // button wraps it in a chooser. For that reason the send intent is unwrapped from
            // EXTRA_INTENT before it is checked.
            assertEquals(i != 1, Intent.ACTION_CHOOSER.equals(started.getAction()));
            Intent send = Intent.ACTION_CHOOSER.equals(started.getAction()) ? (Intent) started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
            assertEquals(packages[i], send.getPackage());
        }
        // the chooser of "more" hands the read grant on
        screen.findViewById(R.id.share_more).performClick();
        Intent more = (Intent) shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue((more.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // With activity checking on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent, which models the apps being absent. Each of the three app buttons
        // then shows a toast naming its app; "more" is left out of this loop.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String[] names = {"Facebook", "Instagram", "Whatsapp"};
        for (int i = 0; i < names.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertEquals(names[i] + " Not installed...", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void shareScreenWithoutPathDoesNothing() {
        VideoShareActivity screen = shareScreen(null);
        for (int id : new int[]{R.id.share_fb, R.id.share_insta, R.id.share_whatsapp, R.id.share_more}) {
            screen.findViewById(id).performClick();
        }
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        // Without a path no player is ever created.
        assertNull(screen.player);
    }

    @Test
    public void myVideosListsOpensAndDeletesVideos() throws Exception {
        File older = new File(ProjectFileUtil.getVideoFolder(), "Video_1.mp4");
        File newer = new File(ProjectFileUtil.getVideoFolder(), "Video_2.mp4");
        assertTrue(older.createNewFile() && newer.createNewFile());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.my_videos).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The intent MainActivity actually started is replayed to build VideoWorkActivity, so it
        // gets the same extras the real navigation passes.
        VideoWorkActivity work = Robolectric.buildActivity(VideoWorkActivity.class, open).setup().get();
        RecyclerView list = work.videoList;
        // The list is never attached to a window, so it is measured and laid out by hand at
        // 480x800 to make the RecyclerView create its row views.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        // Video_2.mp4 is listed first, which puts Video_1.mp4 at position 1 for the taps below.
        assertEquals("Video_2.mp4", ((TextView) list.getChildAt(0).findViewById(R.id.vid_my_video_Title_vdo)).getText().toString());

        list.getChildAt(1).performClick();
        assertEquals(older.getPath(), shadowOf(work).getNextStartedActivity().getStringExtra("vidshow_path"));

        list.getChildAt(0).findViewById(R.id.delete).performClick();
        // The negative button cancels: the file and both adapter items survive.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(newer.exists());
        assertEquals(2, work.adapter.getItemCount());

        list.getChildAt(0).findViewById(R.id.delete).performClick();
        // The positive button deletes: the file goes from disk and from videoPaths, and the
        // adapter shrinks to one item, while the other video is untouched.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(Collections.singletonList(older.getPath()), work.videoPaths);
        assertEquals(1, work.adapter.getItemCount());
    }
}
