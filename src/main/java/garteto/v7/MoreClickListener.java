/*
 * Shows the main video activity's more layout when the playback controller's more button is
 * clicked; nothing happens when no more-listener is set.
 */
package garteto.v7;

import android.view.View;

import com.evvedor.slideshowmaker.videomaker.activity.MainVideoActivity;

public class MoreClickListener implements View.OnClickListener {

    public final PlaybackTimelineController controller;

    public MoreClickListener(PlaybackTimelineController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // moreListener must be a MainVideoActivity.MoreCallback, because it is cast to that type
        // here.
        if (controller.moreListener != null) {
            ((MainVideoActivity.MoreCallback) controller.moreListener).activity.moreLayout.setVisibility(View.VISIBLE);
        }
    }
}
