/*
 * Shows the device's media as a four-column grid filtered by one media type. Lookup by path is
 * done against the grouped lists. The host activity is captured as a pick callback when it
 * implements the listener interface.
 */
package garteto.v7;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.model.MediaData;

import java.util.ArrayList;
import java.util.List;

import garteto.adapter.MediaGridAdapter;
import garteto.w7.MediaListener;
import garteto.listener.OnMediaPickListener;

/**
 * 显示手机媒体
 */
@SuppressLint("ValidFragment")
public class MediaPickerFragment extends MediaListFragment implements MediaListener {
    public GridLayoutManager gridLayoutManager;
    public MediaGridAdapter mediaAdapter;
    public RecyclerView recyclerView;
    public OnMediaPickListener callback;
    public int pageIndex;
    public int pageSize;
    /**
     * This is the nested per-group media that findMediaByPath scans, separate from mediaList,
     * which feeds the grid.
     */
    public List<List<MediaData>> groupedMedia = new ArrayList<>();
    public List<MediaData> mediaList = new ArrayList<>();
    /**
     * Starts at -1, meaning no item is selected.
     */
    public int selectedIndex = -1;
    public int lastPosition;
    public AlertDialog loadingDialog;
    public int mediaType;
    public int limitMediaCount;
    public int clickType;

    public MediaPickerFragment() {
    }

    /**
     * Scans every group in order and returns the first item whose path equals the argument. When
     * nothing matches, it returns a new empty MediaData rather than null, so callers must not
     * treat a non-null result as a match.
     */
    public final MediaData findMediaByPath(String path) {
        MediaData result = new MediaData();
        for (int i = 0; i < groupedMedia.size(); i++) {
            for (int j = 0; j < groupedMedia.get(i).size(); j++) {
                if (groupedMedia.get(i).get(j).getPath().equals(path)) {
                    return groupedMedia.get(i).get(j);
                }
            }
        }
        return result;
    }

    /**
     * A type of 0 keeps every item, and any other value keeps only items of exactly that type. For
     * example, with type 2, items typed 1, 2 and 2 yield the two type-2 items. The input list is
     * left unchanged and a new list is returned.
     */
    public final List<MediaData> filterByType(List<MediaData> list, int type) {
        ArrayList<MediaData> tempList = new ArrayList<>();
        for (MediaData media : list) {
            if (0 == type || media.getType() == type) {
                tempList.add(media);
            }
        }
        return tempList;
    }

    /**
     * Fills the grid with the queried media of this picker's type and closes the loading dialog.
     */
    @Override
    public void onMediaLoaded(List<MediaData> list) {
        mediaList = filterByType(list, mediaType);
        // A new layout manager and adapter are built on every call, so repeated loads replace the
        // grid contents instead of appending.
        gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        mediaAdapter = new MediaGridAdapter(mediaList, this);
        recyclerView.setAdapter(mediaAdapter);
        // recyclerView and loadingDialog must already be assigned before this callback runs.
        loadingDialog.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The callback stays null when the host does not implement OnMediaPickListener.
        if(context instanceof OnMediaPickListener) {
            callback = (OnMediaPickListener) context;
        }
    }
}
