/*
 * Chains the photo query to a video query. When the photos arrive, it runs a VideoQueryTask and
 * passes the photos followed by the videos to the wrapped listener as one list.
 */
package garteto.y7;

import android.content.Context;

import com.evvedor.slideshowmaker.videomaker.model.MediaData;

import java.util.ArrayList;
import java.util.List;

import garteto.w7.MediaListener;

/** Takes the photos, queries the videos on the same thread and hands both on as one list. */
public class MediaMergeCallback implements MediaListener {
    public final Context context;
    public final MediaListener listener;

    public MediaMergeCallback(Context context, MediaListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onMediaLoaded(final List<MediaData> photos) {
        // run() is called directly, so the video query runs on whichever thread delivered the
        // photos.
        new VideoQueryTask(context, new MediaListener() {
            @Override
            public void onMediaLoaded(List<MediaData> videos) {
                // Copying leaves the caller's photo list unchanged, and the photos come first in
                // the merged result.
                List<MediaData> merged = new ArrayList<>(photos);
                merged.addAll(videos);
                listener.onMediaLoaded(merged);
            }
        }).run();
    }
}
