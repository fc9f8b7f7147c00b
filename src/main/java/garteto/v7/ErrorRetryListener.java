package garteto.v7;

import android.view.View;

public class ErrorRetryListener implements View.OnClickListener {
    public final VideoWorkPresenter fragment;

    public ErrorRetryListener(VideoWorkPresenter assetListFragment) {
        this.fragment = assetListFragment;
    }

    @Override
    public void onClick(View v) {
        // The error view is hidden and the loading view shown before reloading, so the retry shows
        // progress.
        fragment.errorView.setVisibility(View.GONE);
        fragment.loadingView.setVisibility(View.VISIBLE);
        VideoWorkPresenter.loadData(fragment);
    }
}
