package garteto.v7;

import android.util.Log;

import garteto.adapter.EndlessScrollListener;

/**
 * 列表滚动分页加载
 */
public class AssetLoadMoreCallback extends EndlessScrollListener {
    public final VideoWorkPresenter fragment;

    public AssetLoadMoreCallback(VideoWorkPresenter assetListFragment) {
        super();
        this.fragment = assetListFragment;
    }

    /**
     * With more pages, the loading flag and load state 1 are set before the request. Otherwise
     * load state 4 is set and nothing is requested.
     */
    @Override
    public void onLoadMore() {
        Log.e("AssetListFragment", "mHasNext = " + fragment.hasNext);
        if (fragment.hasNext) {
            fragment.isLoading = true;
            // 表示正在加载
            fragment.adapter.setLoadState(1);
            VideoWorkPresenter.loadData(fragment);
        } else {
            fragment.adapter.setLoadState(4);
        }
    }
}
