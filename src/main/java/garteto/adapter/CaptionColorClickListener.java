package garteto.adapter;

import android.view.View;

/** Reports a tap on a colour swatch to the adapter's listener. */
public class CaptionColorClickListener implements View.OnClickListener {
    public final CaptionColorAdapter owner;
    public final int position;

    public CaptionColorClickListener(CaptionColorAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onItemClick(view, position);
        }
    }
}
