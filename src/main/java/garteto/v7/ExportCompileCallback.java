/*
 * Receives export results from NvsStreamingContext for an ExportFragment. On failure it shows an
 * error message, releases the host activity's busy state and removes the temporary animated
 * sticker. On success it resets the compile settings, scans the written file and swaps the
 * exporting view for the finished view.
 */
package garteto.v7;

import android.view.View;
import android.view.WindowManager;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.activity.MainVideoActivityListener;

import garteto.y7.DialogUtils;
import garteto.y7.MediaUtils;

public class ExportCompileCallback implements NvsStreamingContext.CompileCallback {
    public final ExportFragment owner;

    public ExportCompileCallback(ExportFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompileProgress(NvsTimeline timeline, int progress) {
    }

    @Override
    public void onCompileFailed(NvsTimeline timeline) {
        // The message uses the first two entries of msg_export_video_failed, so that array needs
        // at least two items.
        String[] array = owner.getResources().getStringArray(R.array.msg_export_video_failed);
        DialogUtils.showMessage(owner.getActivity(), array[0], array[1]);

        if (owner.listener != null) {
            MainVideoActivityListener listener = (MainVideoActivityListener) owner.listener;
            // Keep-screen-on is cleared, the busy flag is reset and the progress view is hidden
            // together, so the activity accepts work again.
            listener.mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            listener.mainActivity.isBusy = false;
            listener.mainActivity.compileProgressView.setVisibility(View.GONE);
        }

        // The sticker is set to null after removal so a later completion callback does not try to
        // remove it a second time.
        if (owner.animatedSticker != null) {
            owner.timeline.removeAnimatedSticker(owner.animatedSticker);
            owner.animatedSticker = null;
        }
    }

    @Override
    public void onCompileFinished(NvsTimeline timeline) {
        owner.streamingContext.setCompileConfigurations(null);

        // The output path is passed to MediaUtils.scanFile with the video/mp4 MIME type.
        MediaUtils.scanFile(owner.videoPath, "video/mp4");

        // The finished view is shown only when both views still exist.
        if (owner.finishedView != null) {
            if (owner.exportingLayout != null) {
                owner.exportingLayout.setVisibility(View.GONE);
                owner.finishedView.setVisibility(View.VISIBLE);
            }
        }
    }
}
