package garteto.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.activity.VideoWorkActivity;

import java.util.ArrayList;

import garteto.thumbnail.ThumbnailLoader;

/**
 * Shows one row per video. fileNames and videoPaths are parallel lists, and the row count comes
 * from videoPaths.
 */
public class VideoListAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public VideoWorkActivity.VideoClickCallback workCallback;
    public ArrayList<String> fileNames = new ArrayList();
    public ArrayList<String> videoPaths = new ArrayList();

    /**
     * The first list becomes fileNames and the second becomes videoPaths. Both are kept as given and
     * must be the same length.
     */
    public VideoListAdapter(Activity activity, ArrayList<String> fileNames, ArrayList<String> videoPaths, VideoWorkActivity.VideoClickCallback callback) {
        this.activity = activity;
        this.videoPaths = videoPaths;
        this.fileNames = fileNames;
        this.workCallback = callback;
    }

    @Override
    public int getItemCount() {
        return this.videoPaths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
        // The text is the file name, while the thumbnail comes from the full path.
        // DeleteClickListener also builds its file path from fileNames.
        videoViewHolder.titleView.setText(fileNames.get(i));
        ThumbnailLoader loader = new ThumbnailLoader();
        // ThumbnailLoader takes its inputs through static fields, so each bind overwrites the
        // previous bind's values.
        ThumbnailLoader.context = activity;
        ThumbnailLoader.videoPath = videoPaths.get(i);
        ThumbnailLoader.imageView = videoViewHolder.thumbView;
        ThumbnailLoader.thumbnailKind = "mini";
        String videoPath = ThumbnailLoader.videoPath;
        // A null or empty path, a null view or a null context is logged, and the thumbnail is not
        // loaded.
        if (videoPath == null || videoPath.isEmpty()) {
            Log.e("SuziLoader", "Video path is not specified");
        } else {
            ImageView imageView = ThumbnailLoader.imageView;
            if (imageView == null) {
                Log.e("SuziLoader", "ImageView is not specified");
            } else if (ThumbnailLoader.context == null) {
                Log.e("SuziLoader", "Context is not specified");
            } else {
                // The task receives the view and path as arguments, so a later bind changing the
                // static fields does not redirect it.
                loader.new LoadThumbnailTask(ThumbnailLoader.imageView, ThumbnailLoader.videoPath).execute(new String[0]);
            }
        }
        // A new listener is set on every bind. It reads the holder's position when clicked.
        videoViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, videoViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflate layout for recycler view item
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_creation, viewGroup, false);

        VideoViewHolder videoViewHolder = new VideoViewHolder(inflate);

        // Item clicks are handled in ShareClickListener
        inflate.setOnClickListener(new ShareClickListener(this, videoViewHolder));

        return videoViewHolder;
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public final ImageView deleteButton;
        public ImageView thumbView;
        public TextView titleView;

        public VideoViewHolder(View view) {
            super(view);

            thumbView = (ImageView) view.findViewById(R.id.vid_my_video_vdo);
            deleteButton = (ImageView) view.findViewById(R.id.delete);
            titleView = (TextView) view.findViewById(R.id.vid_my_video_Title_vdo);
        }
    }
}
