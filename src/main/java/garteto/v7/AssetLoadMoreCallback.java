/*
 * Handles the list's request for more items when it scrolls near its end, starting the next page
 * load or showing the end-of-list footer.
 */
package garteto.v7;

import android.util.Log;

import garteto.adapter.EndlessScrollListener;

/**
 * 列表滚动分页加载
 */
public class AssetLoadMoreCallback extends EndlessScrollListener {
    public final AssetListFragment fragment;

    public AssetLoadMoreCallback(AssetListFragment assetListFragment) {
        super();
        this.fragment = assetListFragment;
    }

    @Override
    public void onLoadMore() {
        Log.e("AssetListFragment", "mHasNext = " + fragment.hasNext);
        if (fragment.hasNext) {
            // The flag is set before the load starts, so the fragment can tell during the load
            // that it is fetching a further page.
            fragment.loadingMore = true;
            // 表示正在加载
            fragment.loadMoreAdapter.setFooterState(1);
            AssetListFragment.loadAssetList(fragment);
        } else {
            // No further page exists, so the footer switches to state 4 and no request is made.
            fragment.loadMoreAdapter.setFooterState(4);
        }
    }
}
