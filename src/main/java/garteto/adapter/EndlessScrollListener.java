/*
 * Calls the subclass's onLoadMore when scrolling settles with the last item completely visible and
 * the latest scroll step moving down. The RecyclerView must use a LinearLayoutManager, since the
 * layout manager is cast to that type.
 */
package garteto.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public boolean scrolledDown = false;

    // Loads more once scrolling stops with the last item fully visible after scrolling down.
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1 && this.scrolledDown) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only the most recent delta counts, so a final upward or zero step clears the flag.
        this.scrolledDown = dy > 0;
    }

    public abstract void onLoadMore();
}
