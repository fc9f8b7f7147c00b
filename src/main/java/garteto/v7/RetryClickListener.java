/*
 * Retry for a failed asset list load: hides the error view, shows the progress view, then starts
 * the list load again through the fragment.
 */
package garteto.v7;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final AssetListFragment owner;

    public RetryClickListener(AssetListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.errorLayout.setVisibility(View.GONE);
        owner.progressView.setVisibility(View.VISIBLE);
        AssetListFragment.loadAssetList(owner);
    }
}
