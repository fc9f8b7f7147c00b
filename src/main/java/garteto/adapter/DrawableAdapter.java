/*
 * Shows AssetInfoDescription entries as icon-and-name rows. When a listener is present at bind
 * time, each row gets an AssetClickListener, which reads assets and listener back from this
 * adapter to report the tap.
 */
package garteto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.model.AssetInfoDescription;

import java.util.ArrayList;

import garteto.listener.AssetItemListener;

public class DrawableAdapter extends RecyclerView.Adapter {

    public Context context;
    public AssetItemListener listener = null;
    /**
     * This field has no initializer and getItemCount dereferences it. It must be assigned before
     * the RecyclerView queries the adapter.
     */
    public ArrayList<AssetInfoDescription> assets;

    public class DrawableViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public DrawableViewHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(R.id.iv_component);
            this.nameView = (TextView) view.findViewById(R.id.txt_component);
        }
    }

    public DrawableAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.assets.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DrawableViewHolder drawableViewHolder = (DrawableViewHolder) viewHolder;

        // mImageId is used as a drawable resource id.
        drawableViewHolder.iconView.setImageResource(this.assets.get(i).mImageId);
        drawableViewHolder.nameView.setText(this.assets.get(i).mAssetName);

        // A listener set after a row is bound does not reach that row until it is rebound.
        // Clearing it to null does not remove a handler already on a recycled view.
        if (this.listener != null) {
            ((DrawableViewHolder) viewHolder).itemView.setOnClickListener(new AssetClickListener(this, i));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DrawableViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_drawable_item, viewGroup, false));
    }
}
