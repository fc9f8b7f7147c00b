/*
 * Lists caption text styles, one row per AssetItem, each with an icon, a name and a selection
 * mark. Asset mode 1 uses a drawable resource for the icon. Other modes load the asset's cover URL
 * through Glide. selectedIndex decides which row gets the mark and black name text, and
 * TextStyleClickListener reports taps and moves selectedIndex.
 */
package garteto.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.manager.NvAssetVd;
import com.evvedor.slideshowmaker.videomaker.model.AssetItem;
import garteto.listener.AssetItemListener;

import java.util.ArrayList;

public class TextStyleAdapter extends RecyclerView.Adapter {
    public Context context;
    public AssetItemListener listener = null;
    public ArrayList<AssetItem> styles = new ArrayList<>();
    /**
     * Starts at 0, so the first style appears selected before any tap.
     */
    public int selectedIndex = 0;

    public TextStyleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextStyleViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_text_style, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TextStyleViewHolder holder = (TextStyleViewHolder)viewHolder;
        AssetItem item = this.styles.get(position);
        // A row is bound only when both the item and its asset are non-null; otherwise nothing in
        // the holder is set.
        if (item != null) {
            NvAssetVd asset = item.getAsset();
            if (asset != null) {

                // Mode 1 takes its icon from getImageRes. Any other mode loads asset.coverUrl with
                // centerCrop and a placeholder.
                if (item.getAssetMode() == 1) {
                    holder.iconView.setImageResource(item.getImageRes());
                } else {
                    RequestOptions options = new RequestOptions();
                    options.centerCrop();
                    options.placeholder(R.drawable.img_placeholder);
                    RequestBuilder<Bitmap> builder = Glide.with(this.context).asBitmap();
                    builder.load(asset.coverUrl);
                    builder.apply(options).into(holder.iconView);
                }
                // The name always comes from the asset, even for mode 1 items.
                holder.nameView.setText(asset.name);
                int value;
                // value is reused: it first holds a visibility constant, then a color int.
                if (this.selectedIndex == position) {
                    value = View.VISIBLE;
                } else {
                    value = View.GONE;
                }
                holder.selectedView.setVisibility(value);
                if (this.selectedIndex == position) {
                    value = Color.parseColor("#ff000000");
                } else {
                    value = Color.parseColor("#FF727374");
                }
                holder.nameView.setTextColor(value);
                // A new listener is created on each bind so the captured position matches the
                // recycled holder's current row.
                holder.itemView.setOnClickListener(new TextStyleClickListener(this, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.styles.size();
    }

    public class TextStyleViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public View selectedView;
        public TextStyleViewHolder(View view) {
            super(view);
            this.iconView = view.findViewById(R.id.iv_text_style_items);
            this.selectedView = view.findViewById(R.id.view_selected_item);
            this.nameView = view.findViewById(R.id.txt_text_style_name_items);
        }
    }

}
