package garteto.v7;

import garteto.adapter.DownloadAdapter;

/**
 * Keeps the presenter for download actions. This class declares no methods of its own.
 */
public class CaptionStyleListener implements DownloadAdapter.DownloadActionListener {
    public final AssetListFragment fragment;

    public CaptionStyleListener(AssetListFragment assetListFragment) {
        this.fragment = assetListFragment;
    }
}
