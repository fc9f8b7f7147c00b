/*
 * Lists color adjustment types as text rows, one per ColorTypeItem, with the selected name in
 * black and the others in grey. Each bound row gets a ColorTypeClickListener. That listener marks
 * the tapped item as the only selected one and passes the choice on through listener.
 */
package garteto.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.model.ColorTypeItem;

import java.util.ArrayList;
import java.util.List;

public class ColorTypeAdapter extends RecyclerView.Adapter {
    public ColorTypeListener listener;
    public List<ColorTypeItem> colorTypes = new ArrayList<>();

    /**
     * The list is stored by reference, not copied, so the caller and ColorTypeClickListener work
     * on the same items.
     */
    public ColorTypeAdapter(Context context, List<ColorTypeItem> colorTypes) {
        this.colorTypes = colorTypes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_type_color, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorTypeAdapter.ColorTypeViewHolder holder = (ColorTypeAdapter.ColorTypeViewHolder)viewHolder;
        ColorTypeItem item = this.colorTypes.get(position);
        // A null entry is skipped, so no text, color or click listener is bound for it.
        if (item != null) {
            holder.nameView.setText(item.getColorAtrubuteText());
            int textColor;
            // Selection is read from the item itself. ColorTypeClickListener sets this flag on
            // every item before it redraws the list.
            if (item.isSelected()) {
                textColor = Color.parseColor("#ff000000");
                holder.nameView.setTextColor(textColor);
            } else {
                textColor = Color.parseColor("#FF727374");
                holder.nameView.setTextColor(textColor);
            }
            holder.itemView.setOnClickListener(new ColorTypeClickListener(this, position, item));
        }
    }

    @Override
    public int getItemCount() {
        return this.colorTypes.size();
    }

    public static class ColorTypeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ColorTypeViewHolder(View view) {
            super(view);
            this.nameView = (TextView)view.findViewById(R.id.name);
        }
    }

    /**
     * An empty marker type. ColorTypeClickListener casts it to EditVideoColorListener to reach the
     * editing activity.
     */
    public interface ColorTypeListener {
    }
}
