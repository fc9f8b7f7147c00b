/*
 * Draws a caption color picker in a RecyclerView, one row per CaptionColorInfo in colors. Each
 * bind shows either a default icon or a round color swatch, and a selection mark taken from the
 * entry's mSelected flag. It then attaches a click listener built from the adapter and the row
 * position. colors and listener are public fields that are filled from outside.
 */
package garteto.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.customLayout.RoundColorView;
import com.evvedor.slideshowmaker.videomaker.model.CaptionColorInfo;
import garteto.listener.AssetItemListener;

import java.util.ArrayList;

public class CaptionColorAdapter extends RecyclerView.Adapter {
    public Context context;
    public AssetItemListener listener = null;
    /**
     * Order matters: index 0 is always drawn as the no-color item, so its mColorValue is never
     * parsed.
     */
    public ArrayList<CaptionColorInfo> colors = new ArrayList<>();

    public CaptionColorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_text_outline, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorViewHolder holder = (ColorViewHolder) viewHolder;
        CaptionColorInfo info = this.colors.get(position);
        // The first entry is the "no color" item
        if (position == 0) {
            holder.defaultIcon.setVisibility(View.VISIBLE);
            holder.colorView.setVisibility(View.GONE);
        } else {
            holder.defaultIcon.setVisibility(View.GONE);
            holder.colorView.setVisibility(View.VISIBLE);
            // mColorValue must be a string that Color.parseColor accepts, such as "#FF0000". Any
            // other form throws IllegalArgumentException during the bind.
            holder.colorView.setColor(Color.parseColor(info.mColorValue));
        }

        // The mark follows only the model flag, so whatever handles the click must update
        // mSelected and notify the adapter before the mark moves.
        if (info.mSelected) {
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.GONE);
        }
        // A new listener is created on each bind, so the captured position matches the row the
        // recycled holder now shows.
        holder.itemView.setOnClickListener(new CaptionColorClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder
    {
        public RoundColorView colorView;
        public ImageView defaultIcon;
        public View selectedView;

        public ColorViewHolder(View view)
        {
            super(view);
            defaultIcon = (ImageView)view.findViewById(R.id.iv_text_outline_items);
            colorView = (RoundColorView)view.findViewById(R.id.round_text_outline_item);
            selectedView = view.findViewById(R.id.view_selected_item);
        }
    }

}
