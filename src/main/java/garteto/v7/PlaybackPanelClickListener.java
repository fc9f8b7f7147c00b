/*
 * Makes a tap on the playback panel act as a tap on the play button, unless the controller's
 * clickDisabled flag is set.
 */
package garteto.v7;

import android.view.View;

public class PlaybackPanelClickListener implements View.OnClickListener {

    public final EditTimelineController host;

    public PlaybackPanelClickListener(EditTimelineController host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (!host.clickDisabled) {
            host.playButton.callOnClick();
        }
    }
}
