/*
 * Shows font assets with their icon and name and marks the row at selectedIndex. A tap selects the
 * row and redraws the list. Through casts from the listener to its fragment and then to
 * TextStyleActivity, it sets the font file on the caption being edited and on its CaptionInfo
 * entry, then has the activity refresh its captions.
 */
package garteto.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.activity.TextStyleActivity;
import com.evvedor.slideshowmaker.videomaker.model.AssetItem;

import java.util.ArrayList;

import garteto.activity.TextStyleAdapterListener;
import garteto.v7.FontListListener;
import garteto.v7.TextFontFragment;

/**
 * The fonts the app holds, by name; an asset's localDirPath is the font file. A tap gives the
 * current caption that font.
 */
public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.FontViewHolder> {
    public Context context;
    public Listener listener;
    public ArrayList<AssetItem> assetList = new ArrayList<>();
    /**
     * Starts at 0, so the first row is marked before any tap.
     */
    public int selectedIndex = 0;

    public interface Listener {
    }

    public FontListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(LayoutInflater.from(context).inflate(R.layout.row_text_style, parent, false));
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, final int position) {
        holder.iconView.setImageResource(assetList.get(position).getImageRes());
        holder.nameView.setText(assetList.get(position).getAsset().name);
        // The selected row shows the marker with black name text, and every other row gets grey
        // text.
        holder.selectedView.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
        holder.nameView.setTextColor(Color.parseColor(selectedIndex == position ? "#ff000000" : "#FF727374"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind. selectFont calls notifyDataSetChanged, which
                // rebinds every row, so these positions are refreshed after each tap.
                selectFont(position);
            }
        });
    }

    public void selectFont(int position) {
        selectedIndex = position;
        // The list redraws before the listener check, so the mark moves even when no listener is
        // set.
        notifyDataSetChanged();
        if (listener == null) {
            return;
        }
        // Assumes listener is a FontListListener and the fragment's listener is a
        // TextStyleAdapterListener. Either cast throws ClassCastException otherwise.
        TextFontFragment fragment = ((FontListListener) listener).owner;
        if (fragment.listener != null) {
            TextStyleActivity activity = ((TextStyleAdapterListener) fragment.listener).textStyleActivity;
            // With no caption being edited, a tap only moves the mark.
            if (activity.currentCaption != null) {
                String path = assetList.get(position).getAsset().localDirPath;
                activity.currentCaption.setFontByFilePath(path);
                // A negative index means the selected caption has no stored entry. In that case
                // only the live caption gets the font, and captionInfoList is left unchanged.
                int i = activity.getCaptionInfoIndex(activity.selectedCaption);
                if (i >= 0) {
                    activity.captionInfoList.get(i).setFont(path);
                }
                // Runs after both the live caption and its stored entry are updated.
                activity.refreshCaptions();
            }
        }
    }

    @Override
    public int getItemCount() {
        return assetList.size();
    }

    public static class FontViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public View selectedView;

        public FontViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.iv_text_style_items);
            selectedView = view.findViewById(R.id.view_selected_item);
            nameView = view.findViewById(R.id.txt_text_style_name_items);
        }
    }
}
