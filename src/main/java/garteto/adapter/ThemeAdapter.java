/*
 * Shows theme thumbnails with their names, one row per FilterItem. Built-in items use a drawable
 * id, and other modes load an image URL through Glide with options shared by every row. The row at
 * selectedIndex gets the selected border and black text. ThemeItemClickListener applies the tapped
 * theme and moves the selection.
 */
package garteto.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.model.FilterItem;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<FilterItem> filters = new ArrayList<>();
    /**
     * Built once in the constructor and reused by every bind.
     */
    public RequestOptions requestOptions;
    public FilterSelectListener listener;
    public int selectedIndex = 0;

    public ThemeAdapter(Context context) {
        this.requestOptions = new RequestOptions();
        this.context = context;
        this.requestOptions.centerCrop();
        // false keeps Glide's memory cache on, so thumbnails that scroll back into view can be
        // served from memory.
        this.requestOptions.skipMemoryCache(false);
        this.requestOptions.placeholder(R.drawable.img_placeholder);
    }

    @Override
    public int getItemCount() {
        return this.filters.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeAdapter.FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_videotheme, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FilterViewHolder holder = (FilterViewHolder)viewHolder;
        FilterItem item = this.filters.get(position);
        holder.nameView.setText(item.getFilterName());
        String imageUrl;
        // A built-in item with image id 0, or another item with a null URL, leaves the image view
        // as it was.
        if (item.getFilterMode() == FilterItem.FILTERMODE_BUILTIN) {
            int imageId = item.getImageId();
            if (imageId != 0) {
                holder.thumbView.setImageResource(imageId);
            }
        } else {
            imageUrl = item.getImageUrl();
            if (imageUrl != null) {
                RequestBuilder<Bitmap> builder = Glide.with(this.context).asBitmap();
                builder = builder.load(imageUrl);
                builder.apply(this.requestOptions).into(holder.thumbView);
            }
        }

        int textColor;
        if (this.selectedIndex == position) {
            // Both branches set the background and the text color, so a recycled holder always
            // takes the look that matches its new position.
            holder.container.setBackground(ContextCompat.getDrawable(this.context, R.drawable.common_border_select));
            textColor = Color.parseColor("#ff000000");
            holder.nameView.setTextColor(textColor);
        } else {
            holder.container.setBackground(ContextCompat.getDrawable(this.context, R.drawable.common_border_unselect));
            textColor = Color.parseColor("#FF727374");
            holder.nameView.setTextColor(textColor);
        }

        holder.itemView.setOnClickListener(new ThemeItemClickListener(this, position));
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public TextView nameView;
        public ImageView thumbView;
        public FilterViewHolder(View view) {
            super(view);
            this.container = (RelativeLayout)view.findViewById(R.id.rl_component_view);
            this.nameView = (TextView)view.findViewById(R.id.txt_component);
            this.thumbView = (ImageView)view.findViewById(R.id.iv_component);
        }
    }

    /**
     * An empty marker type. ThemeItemClickListener casts it to MainVideoEditorListener to reach
     * the main editor activity.
     */
    public interface FilterSelectListener {
    }
}
