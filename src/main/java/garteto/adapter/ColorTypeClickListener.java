/*
 * Handles a tap on a color-type row. It makes the tapped item the only selected one and redraws
 * the list. It then points the editing activity at the matching video effect and moves its seek
 * bar to that effect's current value. The activity is reached through the adapter's listener,
 * which is cast to EditVideoColorListener. colorTypeName names the parameter that is read from the
 * chosen effect.
 */
package garteto.adapter;

import android.view.View;

import com.meicam.sdk.NvsVideoFx;
import com.evvedor.slideshowmaker.videomaker.activity.EditVideoColorActivity;
import com.evvedor.slideshowmaker.videomaker.model.ColorTypeItem;
import garteto.activity.EditVideoColorListener;

public class ColorTypeClickListener implements View.OnClickListener {
    public final ColorTypeAdapter adapter;
    public final int position;
    public final ColorTypeItem item;

    public ColorTypeClickListener(ColorTypeAdapter adapter, int position, ColorTypeItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Clears every other flag, so exactly one item, the one at position, ends up selected.
        for(int i = 0; i < this.adapter.colorTypes.size(); ++i) {
            if (i == this.position) {
                this.adapter.colorTypes.get(i).setSelected(true);
            } else {
                this.adapter.colorTypes.get(i).setSelected(false);
            }
        }

        // Every row is redrawn because any of them may have lost its selection.
        this.adapter.notifyDataSetChanged();
        ColorTypeAdapter.ColorTypeListener listener = this.adapter.listener;
        if (listener != null) {
            ColorTypeItem selectedItem = this.item;
            EditVideoColorListener colorListener = (EditVideoColorListener)listener;
            // The activity is changed only when the item has both a type name and an effect name.
            if (selectedItem != null) {
                if (selectedItem.getColorTypeName() != null) {
                    if (selectedItem.getFxName() != null) {
                        // This is set before the effect branch because each branch reads the
                        // parameter named by colorTypeName. An fxName that matches none of the
                        // three names still updates colorTypeName but leaves currentFx and the
                        // seek bar unchanged.
                        colorListener.activity.colorTypeName = selectedItem.getColorTypeName();
                        // Switch to the chosen effect and show its current value on the seek bar
                        if (selectedItem.getFxName().equals("Color Property")) {
                            EditVideoColorActivity activity = colorListener.activity;
                            NvsVideoFx fx = activity.currentFx = activity.colorPropertyFx;
                            // Color Property values go through the activity's toProgress mapping.
                            // The other two effects are scaled directly.
                            activity.seekBar.setProgress(activity.toProgress((float) fx.getFloatVal(activity.colorTypeName)));
                        } else if (selectedItem.getFxName().equals("Vignette")) {
                            EditVideoColorActivity activity = colorListener.activity;
                            NvsVideoFx fx = activity.currentFx = activity.vignetteFx;
                            // Vignette and Sharpen values are multiplied by 100 and truncated. For
                            // example, 0.456 becomes progress 45.
                            activity.seekBar.setProgress((int) (fx.getFloatVal(activity.colorTypeName) * 100.0));
                        } else if (selectedItem.getFxName().equals("Sharpen")) {
                            EditVideoColorActivity activity = colorListener.activity;
                            NvsVideoFx fx = activity.currentFx = activity.sharpenFx;
                            activity.seekBar.setProgress((int) (fx.getFloatVal(activity.colorTypeName) * 100.0));
                        }
                    }
                }
            }
        }

    }
}
