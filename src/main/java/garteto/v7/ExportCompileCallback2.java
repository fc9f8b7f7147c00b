/*
 * Handles NvsStreamingContext export completion for an ExportFragment, including the canceled
 * case. A canceled export skips the configuration reset, the file scan and the completion notice.
 * The temporary sticker is removed either way.
 */
package garteto.v7;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.evvedor.slideshowmaker.videomaker.activity.MainVideoActivityListener;

import garteto.y7.MediaUtils;

public class ExportCompileCallback2 implements NvsStreamingContext.CompileCallback2 {
    public final ExportFragment owner;

    public ExportCompileCallback2(ExportFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompileCompleted(NvsTimeline timeline, boolean isCanceled) {

        if (!isCanceled) {
            owner.streamingContext.setCompileConfigurations(null);

            MediaUtils.scanFile(owner.videoPath, "video/mp4");
        }

        // This runs even when the export is canceled, so the sticker never stays on the timeline
        // after an export ends.
        if (owner.animatedSticker != null) {
            owner.timeline.removeAnimatedSticker(owner.animatedSticker);
            owner.animatedSticker = null;
        }

        if (owner.listener != null) {
            MainVideoActivityListener listener = (MainVideoActivityListener) owner.listener;
            // The activity is told only about exports that finished uncanceled, and it receives
            // the output path.
            if (!isCanceled) listener.onExportCompleted(owner.videoPath);
        }
    }
}
