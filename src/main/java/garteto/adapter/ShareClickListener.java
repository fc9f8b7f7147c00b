/*
 * Reads the holder's layout position and starts VideoShareActivity with that position's entry from
 * the activity's videoPaths, passed under the "vidshow_path" extra.
 */
package garteto.adapter;

import android.content.Intent;
import android.view.View;

import com.evvedor.slideshowmaker.videomaker.activity.VideoShareActivity;
import com.evvedor.slideshowmaker.videomaker.activity.VideoWorkActivity;

// Opens the clicked video on the share screen.
public class ShareClickListener implements View.OnClickListener {

    public final VideoListAdapter adapter;
    public final VideoListAdapter.VideoViewHolder holder;

    public ShareClickListener(VideoListAdapter adapter, VideoListAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getLayoutPosition();
        // adapter.activity must be a VideoWorkActivity, or this cast throws ClassCastException.
        VideoWorkActivity activity = (VideoWorkActivity) adapter.activity;
        Intent intent = new Intent(activity, VideoShareActivity.class);
        // The path comes from the activity's videoPaths, not the adapter's. The two line up only
        // while they hold the same entries in the same order.
        intent.putExtra("vidshow_path", activity.videoPaths.get(position));
        activity.startActivity(intent);
    }
}
