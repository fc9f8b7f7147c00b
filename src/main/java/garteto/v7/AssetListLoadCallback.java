/*
 * Pages the asset list: when the scroll listener asks for more, it either starts the next load on
 * the owning fragment or switches the footer to its end state.
 */
package garteto.v7;

import android.util.Log;

import garteto.adapter.EndlessScrollListener;

public class AssetListLoadCallback extends EndlessScrollListener {

    public final AssetListFragment owner;

    public AssetListLoadCallback(AssetListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onLoadMore() {
        Log.e("AssetListFragment", "mHasNext = " + owner.hasNext);
        // Only hasNext chooses the path: footer state 1 is set before the load starts, and state 4
        // when no page remains.
        if (owner.hasNext) {
            owner.loadingMore = true;
            owner.loadMoreAdapter.setFooterState(1);
            AssetListFragment.loadAssetList(owner);
        } else {
            owner.loadMoreAdapter.setFooterState(4);
        }
    }
}
