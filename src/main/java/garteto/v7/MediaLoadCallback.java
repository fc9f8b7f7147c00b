package garteto.v7;

import android.os.Handler;
import android.os.Looper;

import com.evvedor.slideshowmaker.videomaker.model.MediaData;

import java.util.List;

import garteto.w7.MediaListener;

/** Hands a query's result from the worker thread to the picker on the main thread. */
public class MediaLoadCallback implements MediaListener {
    public final MediaPickerFragment fragment;

    public MediaLoadCallback(MediaPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMediaLoaded(final List<MediaData> list) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The picker may have left its screen while the query ran.
                if (fragment.isAdded()) {
                    fragment.onMediaLoaded(list);
                }
            }
        });
    }
}
