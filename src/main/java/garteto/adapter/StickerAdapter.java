/*
 * Shows sticker covers from one of two lists: gifStickers when gifMode is true, otherwise
 * stickers. Each bind loads the cover through Glide. The row at selectedPosition gets a frame and
 * a play or pause icon chosen by playing. Each row's clicks go to a StickerClickListener built
 * from the adapter and the position.
 */
package garteto.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.manager.NvAssetVd;
import garteto.manager.AssetManager;
import garteto.listener.AssetItemListener;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<NvAssetVd> stickers = new ArrayList<>();
    public ArrayList<AssetManager.GifStickerItem> gifStickers = new ArrayList<>();
    /**
     * Changing gifMode changes both the source list and the item count, so the adapter must be
     * notified after it changes.
     */
    public boolean gifMode = false;
    public boolean playing = false;
    public AssetItemListener listener = null;
    /**
     * -1 means no row is selected, so no row shows the icon or the frame.
     */
    public int selectedPosition = -1;

    public StickerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_ani_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StickerViewHolder holder = (StickerViewHolder) viewHolder;
        // This reads from the same list that getItemCount measured. A position from one list could
        // run past the end of the other.
        String coverUrl = this.gifMode ? this.gifStickers.get(position).coverUrl : this.stickers.get(position).coverUrl;
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        // The placeholder shows while the cover is loading.
        options.placeholder(R.drawable.img_placeholder);
        RequestBuilder<Bitmap> builder = Glide.with(this.context).asBitmap();
        builder.load(coverUrl);
        // Glide ties the request to the ImageView, so a newer load for a recycled holder replaces
        // its older one.
        builder.apply(options).into(holder.coverView);
        if (this.selectedPosition == position) {
            // On the selected row, the icon is play while playing is false and pause while it is
            // true.
            holder.playIcon.setImageResource(!this.playing ? R.drawable.ic_media_play : R.drawable.ic_media_pause);
        } else {
            holder.playIcon.setImageResource(R.drawable.ic_media_pause);
        }

        // The icon and the frame are visible only on the row at selectedPosition.
        holder.playIcon.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);
        holder.selectedFrame.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new StickerClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        ArrayList<?> items;
        if (this.gifMode) {
            items = this.gifStickers;
        } else {
            items = this.stickers;
        }

        return items.size();
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public ImageView playIcon;
        public View selectedFrame;
        public StickerViewHolder(View view) {
            super(view);
            this.coverView = view.findViewById(R.id.iv_sticker_item);
            this.playIcon = view.findViewById(R.id.iv_gif_stiker_paly);
            this.selectedFrame = view.findViewById(R.id.view_selected_item);
        }
    }
}
