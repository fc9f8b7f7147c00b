/*
 * Shows clip thumbnails in order, each followed by a transition icon, with the icon after the last
 * clip hidden. Thumbnails load from imagePaths through Glide. The icon comes from filterItem as a
 * built-in drawable, a file decoded from the app's assets, or a URL loaded as a still image. Icon
 * taps go to TransitionClickListener, and thumbnail taps go to TransitionPreviewClickListener.
 */
package garteto.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.customLayout.RoundImageView;
import com.evvedor.slideshowmaker.videomaker.model.FilterItem;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TransitionAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * One path per clip. Both click listeners use a row's position as the clip or transition
     * index, so this list must follow the track's clip order.
     */
    public List<String> imagePaths = new ArrayList<>();
    public int selectedIndex = 0;
    /**
     * A single filter item serves every row, so all icons show the same effect.
     */
    public FilterItem filterItem;
    public TransitionSelectListener listener;

    /**
     * A null argument keeps the default: an empty list gives zero rows, and a null filter item
     * gives no icon images.
     */
    public TransitionAdapter(Context context, List<String> imagePaths, FilterItem filterItem) {
        if (imagePaths != null) {
            this.imagePaths = imagePaths;
        }

        if (filterItem != null) {
            this.filterItem = filterItem;
        }
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.imagePaths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TransitionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_videothumb, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TransitionAdapter.TransitionViewHolder holder = (TransitionAdapter.TransitionViewHolder)viewHolder;
        RequestBuilder<Bitmap> thumbBuilder = Glide.with(this.context).asBitmap();
        thumbBuilder = thumbBuilder.load(this.imagePaths.get(position));
        thumbBuilder.into(holder.thumbView);
        FilterItem item = this.filterItem;
        if (item != null) {
            int filterMode = item.getFilterMode();
            int imageId;
            String imageUrl;
            // The built-in branch does not return. If the item also has a URL, the URL branch
            // below runs as well and loads over the drawable.
            if (filterMode == FilterItem.FILTERMODE_BUILTIN) {
                imageId = this.filterItem.getImageId();
                if (imageId != 0) {
                    holder.effectView.setImageResource(imageId);
                }
            }

            imageUrl = this.filterItem.getImageUrl();
            if (imageUrl != null) {
                // In bundle mode imageUrl is a path inside the app's assets. The stream is closed
                // by try-with-resources, and an open or decode error is printed while the icon
                // keeps its previous image.
                if (filterMode == FilterItem.FILTERMODE_BUNDLE) {
                    try (InputStream stream = this.context.getAssets().open(imageUrl)) {
                        holder.effectView.setImageBitmap(BitmapFactory.decodeStream(stream));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    RequestOptions options = new RequestOptions();
                    options.centerCrop();
                    // Glide decodes only the first frame of a GIF, so the icon stays still.
                    options.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE);
                    RequestBuilder<Bitmap> builder = Glide.with(this.context).asBitmap();
                    builder = builder.load(imageUrl);
                    builder.apply(options).into(holder.effectView);
                }
            }
        }

        // The last thumbnail has no transition after it
        if (position == this.imagePaths.size() - 1) {
            holder.effectView.setVisibility(View.INVISIBLE);
        } else {
            holder.effectView.setVisibility(View.VISIBLE);
        }

        // selectedIndex marks a transition slot, not a thumbnail, and starts at 0.
        if (this.selectedIndex == position) {
            holder.effectView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.common_border_select2));
        } else {
            holder.effectView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.common_shape_unselect2));
        }
        // The icon selects a transition, while the thumbnail only plays a preview, so the two
        // views get different listeners.
        holder.effectView.setOnClickListener(new TransitionClickListener(this, position));
        holder.thumbView.setOnClickListener(new TransitionPreviewClickListener(this, position));
    }

    public interface TransitionSelectListener {
    }

    public static class TransitionViewHolder extends RecyclerView.ViewHolder
    {
        public LinearLayout container;
        public ImageView effectView;
        public RoundImageView thumbView;

        public TransitionViewHolder(View view)
        {
            super(view);
            container = (LinearLayout)view.findViewById(R.id.rl_component_view);
            thumbView = (RoundImageView)view.findViewById(R.id.iv_thumb_transition);
            effectView = (ImageView)view.findViewById(R.id.iv_thumb_effect_transition);
        }
    }
}
