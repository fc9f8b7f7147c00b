/*
 * Makes a video thumbnail on a background thread and shows it on an image view. A
 * LoadThumbnailTask holds its own view and path. doInBackground picks the thumbnail size from the
 * static thumbnailKind, and onPostExecute sets the bitmap on the main thread.
 */
package garteto.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

/** Sets a video's thumbnail on an image view, made on a background thread. */
public class ThumbnailLoader {
    public static Context context;
    public static String videoPath;
    public static ImageView imageView;
    /** "mini" (512 x 384) or "micro" (96 x 96). */
    public static String thumbnailKind;

    /**
     * An inner class, not a static one, so each task is created from a ThumbnailLoader instance.
     */
    public class LoadThumbnailTask extends AsyncTask<String, Void, Bitmap> {
        public final ImageView view;
        public final String path;

        public LoadThumbnailTask(ImageView view, String path) {
            this.view = view;
            this.path = path;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Only the exact string "micro" gives the small kind; any other value, null included,
            // gives the mini kind.
            int kind = "micro".equals(thumbnailKind) ? MediaStore.Video.Thumbnails.MICRO_KIND : MediaStore.Video.Thumbnails.MINI_KIND;
            return ThumbnailUtils.createVideoThumbnail(path, kind);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null result, which is what ThumbnailUtils returns when it can't make a frame,
            // leaves the view's current image in place.
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        }
    }
}
