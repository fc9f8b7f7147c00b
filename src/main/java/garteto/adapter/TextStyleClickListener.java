/*
 * Reports a tap on a text-style row to the adapter's listener, then moves the selection mark by
 * redrawing only the old and new selected rows.
 */
package garteto.adapter;

import android.view.View;

import garteto.listener.AssetItemListener;

public class TextStyleClickListener implements View.OnClickListener {
    public final TextStyleAdapter owner;
    public final int position;

    public TextStyleClickListener(TextStyleAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AssetItemListener listener = this.owner.listener;
        if (listener != null) {
            listener.onItemClick(view, this.position);
        }

        // The old index is notified before it is overwritten. For example, moving from 2 to 5
        // redraws row 2 and then row 5.
        if (this.owner.selectedIndex != this.position) {
            this.owner.notifyItemChanged(this.owner.selectedIndex);
            owner.selectedIndex = this.position;
            this.owner.notifyItemChanged(this.owner.selectedIndex);
        }

    }
}
