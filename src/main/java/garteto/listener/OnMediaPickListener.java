package garteto.listener;

import com.evvedor.slideshowmaker.videomaker.model.MediaData;

import java.util.List;

/** Host of a media picker: receives the items that the user picked. */
public interface OnMediaPickListener {
    void onMediaPicked(List<MediaData> mediaDataList, Object tag);
}
