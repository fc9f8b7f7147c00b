package garteto.adapter;

import android.view.View;

import garteto.listener.AssetItemListener;

/** A tap on a StickerAdapter row: reports it, then moves the selection to that row. */
public class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter owner;
    public final int position;

    public StickerClickListener(StickerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AssetItemListener listener = this.owner.listener;
        if (listener != null) {
            listener.onItemClick(view, this.position);
        }
        if (this.owner.selectedPosition != this.position) {
            this.owner.selectedPosition = this.position;
            this.owner.notifyDataSetChanged();
        }
    }
}
