/*
 * Seeks the edit controller's timeline as the user drags its seek bar and updates the shown
 * position. Changes made from code, and touch start or stop, do nothing.
 */
package garteto.v7;

import android.widget.SeekBar;

public class TimelineSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final EditTimelineController host;

    public TimelineSeekListener(EditTimelineController host) {
        this.host = host;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Same scale as the playback seek bar: progress 10 maps to 1000000, computed as a
            // long.
            long timestamp = progress * 100000L;
            host.seekTo(timestamp, 0);
            host.updatePosition(timestamp);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
