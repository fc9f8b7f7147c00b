/*
 * Retries a failed asset list load by hiding the error layout, showing the progress view and
 * calling the fragment's loader again.
 */
package garteto.v7;

import android.view.View;

public class ErrorRetryListener implements View.OnClickListener {
    public final AssetListFragment fragment;

    public ErrorRetryListener(AssetListFragment assetListFragment) {
        this.fragment = assetListFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.progressView.setVisibility(View.VISIBLE);
        AssetListFragment.loadAssetList(fragment);
    }
}
