/*
 * Dubbing adapter listener that keeps a reference to MainDubbingActivity and declares no callback
 * methods of its own.
 */
package garteto.activity;

import com.evvedor.slideshowmaker.videomaker.activity.MainDubbingActivity;

import garteto.adapter.DubbingAdapter;

public class MainDubbingListener implements DubbingAdapter.Listener {
    public final MainDubbingActivity mainDubbingActivity;

    public MainDubbingListener(MainDubbingActivity mainDubbingActivity) {
        this.mainDubbingActivity = mainDubbingActivity;
    }
}
