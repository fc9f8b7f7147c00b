/*
 * Holds the asset list fragment as a DownloadAdapter download action listener; the class declares
 * no methods of its own.
 */
package garteto.v7;

import garteto.adapter.DownloadAdapter;

public class AssetListCallbackAdapter implements DownloadAdapter.DownloadActionListener {
    public final AssetListFragment owner;

    public AssetListCallbackAdapter(AssetListFragment fragment) {
        owner = fragment;
    }
}
