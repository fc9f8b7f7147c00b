/*
 * Seek listener for TextStyleActivity that restores the caption selection after a seek. It seeks
 * the controller's streaming context to the position saved in BackupData. It then finds the
 * caption at the resulting position whose z-value matches selectedCaption. 100 ms later, posted on
 * the container view, it hands that caption to the timeline controller, refreshes the view and
 * copies the caption's text alignment to the style view.
 */
package garteto.activity;

import com.meicam.sdk.NvsTimelineCaption;
import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;
import com.evvedor.slideshowmaker.videomaker.model.BackupData;

import java.util.List;

import garteto.v7.PlaybackTimelineController;

public class TextStylePositionListener implements PlaybackTimelineController.OnPlaybackSeekListener {
    public final TextStyleActivity textStyleActivity;

    public TextStylePositionListener(TextStyleActivity activity) {
        this.textStyleActivity = activity;
    }

    @Override
    public void onSeekCompleted() {
        // The saved BackupData position, not the position the seek reached, decides where the
        // timeline ends up.
        long seekPosition = BackupData.instance().getCurSeekTimelinePos();
        // Seek the current position.
        textStyleActivity.timelineController.streamingContext.seekTimeline(textStyleActivity.timelineController.timeline, seekPosition, 1, 2);
        // Get the current caption.
        long curPosition = textStyleActivity.streamingContext.getTimelineCurrentPosition(textStyleActivity.timeline);
        // Captions are looked up at the position the streaming context reports after the seek, not
        // directly at seekPosition.
        List<NvsTimelineCaption> captions = textStyleActivity.timeline.getCaptionsByTimelinePosition(curPosition);

        int count = captions.size();
        // Takes the first caption at that position whose z-value, truncated to int, equals
        // selectedCaption; if none matches, currentCaption keeps its old value.
        for (int i = 0; i < count; i++) {
            NvsTimelineCaption caption = captions.get(i);
            // For example, z-values 1.0, 2.7 and 3.0 truncate to 1, 2 and 3, so a selectedCaption
            // of 2 picks the second caption.
            int zValue = (int) caption.getZValue();
            if (textStyleActivity.selectedCaption == zValue) {
                textStyleActivity.currentCaption = captions.get(i);
                break;
            }
        }
        // refresh the new caption.
        textStyleActivity.containerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The assignment inside the call sets the controller's currentCaption before
                // selecting it, so both fields agree; a null currentCaption is passed through
                // unchanged.
                textStyleActivity.timelineController.selectCaption(textStyleActivity.timelineController.currentCaption = textStyleActivity.currentCaption);
                textStyleActivity.timelineController.refreshView();
                NvsTimelineCaption tempCaption = textStyleActivity.currentCaption;
                // Alignment is copied only for a non-null caption, so with no caption the style
                // view's align index stays as it was.
                if (tempCaption != null) {
                    int alignVal = tempCaption.getTextAlignment();
                    textStyleActivity.timelineController.captionStyleView.setAlignIndex(alignVal);
                }
            }
        }, 100);
    }
}
