package garteto.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Holds whether the most recent scroll moved toward the end of the list.
     */
    public boolean scrolledDown = false;

    // Loads more once scrolling stops with the last item fully visible after scrolling down.
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // The RecyclerView must use a LinearLayoutManager, or this cast throws.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // 0 is the idle state, reached when scrolling has stopped.
        if (i == 0) {
            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1 && this.scrolledDown) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // A zero or upward last delta blocks onLoadMore at the bottom.
        this.scrolledDown = i2 > 0;
    }

    public abstract void onLoadMore();
}
