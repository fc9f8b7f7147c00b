package garteto.w7;

import com.evvedor.slideshowmaker.videomaker.model.MediaData;

import java.util.List;

/** Receives the media that a query found. */
public interface MediaListener {
    void onMediaLoaded(List<MediaData> list);
}
