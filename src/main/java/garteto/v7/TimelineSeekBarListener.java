/*
 * Seeks the playback controller's timeline as the user drags its seek bar, then notifies the main
 * video activity. The seeking flag is true only between touch start and touch stop.
 */
package garteto.v7;

import android.widget.SeekBar;

import com.evvedor.slideshowmaker.videomaker.activity.MainVideoActivity;

public class TimelineSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final PlaybackTimelineController controller;

    public TimelineSeekBarListener(PlaybackTimelineController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Each step is 100000 timeline units, so progress 25 seeks to 2500000. The long
            // literal makes the product a long, so a large progress cannot overflow an int.
            long timestamp = progress * 100000L;

            controller.seekTo(timestamp, 0);
            controller.updatePosition(timestamp);
            if (controller.seekListener != null) {
                MainVideoActivity.onTimelineSeek(((MainVideoActivity.SeekCallback) controller.seekListener).activity);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        controller.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controller.seeking = false;
    }
}
