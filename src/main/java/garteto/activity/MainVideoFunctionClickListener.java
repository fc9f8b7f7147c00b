/*
 * Dispatches taps on the main video screen's function items. The view's tag is compared with
 * resolved string resources in a fixed order. The first match opens its editing activity through
 * MainVideoActivity.startEditActivity, each with its own request code, from 1002 for edit up to
 * 1008 for dubbing. A tag that matches none opens a ComponentDialog instead.
 */
package garteto.activity;

import android.view.View;

import com.meicam.sdk.NvsTrack;
import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.activity.MainAudioActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainDubbingActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainEditActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainFilterEffectActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainStickerActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainTextActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainVideoActivity;
import com.evvedor.slideshowmaker.videomaker.activity.MainVideoTransitionActivity;

import garteto.dialog.ComponentDialog;
import garteto.listener.AssetItemListener;
import garteto.util.DialogButtonListener;
import garteto.util.DialogContentInitializer;
import garteto.y7.DialogUtils;

public class MainVideoFunctionClickListener implements AssetItemListener {
    public final MainVideoActivity activity;
    public MainVideoFunctionClickListener(MainVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps are ignored while the activity is busy. Otherwise playback is stopped before any
        // screen or dialog opens.
        if (activity.isBusy)
            return;
        activity.nvsStreamingContext.stop();
        // The tag must be a non-null String, as the cast and the equals calls on it require. It is
        // compared with text resolved again on every tap.
        String tag = (String) view.getTag();
        if (tag.equals(MainVideoActivity.resolveString(activity,R.string.function_edit))) {
            MainVideoActivity.startEditActivity(activity, MainEditActivity.class, 1002);
            return;
        }
        if (tag.equals(MainVideoActivity.resolveString(activity,R.string.function_filter))) {
            MainVideoActivity.startEditActivity(activity, MainFilterEffectActivity.class, 1003);
            return;
        }
        if (tag.equals(MainVideoActivity.resolveString(activity,R.string.function_sticker))) {
            MainVideoActivity.startEditActivity(activity, MainStickerActivity.class, 1004);
            return;
        }
        if (tag.equals(MainVideoActivity.resolveString(activity,R.string.function_caption))) {
            MainVideoActivity.startEditActivity(activity, MainTextActivity.class, 1005);
            return;
        }
        if (tag.equals(MainVideoActivity.resolveString(activity,R.string.function_transition))) {
            // Transitions need at least two clips: when the first video track has one clip or
            // none, a message from msg_video_transition is shown instead. With no timeline, or no
            // track at index 0, the check is skipped and the screen opens.
            if (activity.timeline != null) {
                NvsTrack videoTrack = activity.timeline.getVideoTrackByIndex(0);
                if (videoTrack != null && videoTrack.getClipCount() <= 1) {
                    String[] array = activity.getResources().getStringArray(R.array.msg_video_transition);
                    DialogUtils.showMessage(activity, array[0], array[1]);
                    return;
                }
            }
            MainVideoActivity.startEditActivity(activity, MainVideoTransitionActivity.class, 1006);
            return;
        }
        if (tag.equals(MainVideoActivity.resolveString(activity, R.string.music))) {
            MainVideoActivity.startEditActivity(activity, MainAudioActivity.class, 1007);
            return;
        }
        if (tag.equals(MainVideoActivity.resolveString(activity,R.string.function_dubbing))) {
            MainVideoActivity.startEditActivity(activity, MainDubbingActivity.class, 1008);
        } else {
            // Any tag that matched none of the functions above lands here. The dialog takes the
            // first three entries of msg_edit_component and gets its own button listener.
            String[] strings = activity.getResources().getStringArray(R.array.msg_edit_component);
            ComponentDialog dialog = new ComponentDialog(activity, 1);
            dialog.contentInitializer = new DialogContentInitializer(dialog, strings[0], strings[1], strings[2]);
            dialog.buttonListener = new DialogButtonListener(dialog);
            dialog.show();
        }
    }
}
