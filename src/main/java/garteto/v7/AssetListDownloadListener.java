package garteto.v7;

import garteto.adapter.DownloadAdapter;

/**
 * Keeps the asset list fragment for download actions. This class declares no methods of its own.
 */
public class AssetListDownloadListener implements DownloadAdapter.DownloadActionListener {
    public final AssetListFragment fragment;

    public AssetListDownloadListener(AssetListFragment assetListFragment) {
        this.fragment = assetListFragment;
    }
}
