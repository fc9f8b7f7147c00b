package garteto.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves a vertical gap above and below each item and a horizontal gap after it (pixels). */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int vertical;
    public final int horizontal;

    public SpacingItemDecoration(int vertical, int horizontal) {
        this.vertical = vertical;
        this.horizontal = horizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, vertical, horizontal, vertical);
    }
}
