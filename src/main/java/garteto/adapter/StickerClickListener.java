/*
 * Handles a tap on a sticker row: the adapter's listener hears it, then the row becomes the
 * selected one.
 */
package garteto.adapter;

import android.view.View;

import garteto.listener.AssetItemListener;

public class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter owner;
    public final int position;

    public StickerClickListener(StickerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Runs before the selection moves, so the listener still reads the previous
        // selectedPosition.
        AssetItemListener listener = this.owner.listener;
        if (listener != null) {
            listener.onItemClick(view, this.position);
        }

        // A tap on the row already selected causes no redraw.
        if (this.owner.selectedPosition < 0 || this.owner.selectedPosition != this.position) {
            this.owner.selectedPosition = this.position;
            this.owner.notifyDataSetChanged();
        }

    }
}
