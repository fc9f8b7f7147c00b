/*
 * Lists external videos the same way the image query lists photos. It runs one MediaStore query
 * ordered by date added, newest first, and builds a MediaData of type 1 for each row, holding the
 * path and duration. It then delivers the complete list to the listener on the executing thread.
 */
package garteto.y7;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.evvedor.slideshowmaker.videomaker.model.MediaData;

import java.util.ArrayList;
import java.util.List;

import garteto.w7.MediaListener;

/** Lists the device's videos, newest first, as media of type 1 with their duration in ms. */
public class VideoQueryTask implements Runnable {
    public final Context context;
    public final MediaListener listener;

    public VideoQueryTask(Context context, MediaListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        List<MediaData> list = new ArrayList<>();
        // Projection order fixes the indices below: 0 is the file path and 1 is the duration in
        // milliseconds. The duration is stored unconverted, unlike the audio scan's microseconds.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION}, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        // A null cursor skips the loop, but the listener is still notified with an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                MediaData media = new MediaData();
                media.setPath(cursor.getString(0));
                media.setType(1);
                media.setDuration(cursor.getLong(1));
                list.add(media);
            }
            cursor.close();
        }
        listener.onMediaLoaded(list);
    }
}
