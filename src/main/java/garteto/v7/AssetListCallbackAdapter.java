package garteto.v7;

import garteto.adapter.AssetListAdapter;

/**
 * Holds the owning fragment and defines no methods of its own.
 */
public class AssetListCallbackAdapter implements AssetListAdapter.AssetListCallback {
    public final AssetListFragment owner;

    public AssetListCallbackAdapter(AssetListFragment fragment) {
        owner = fragment;
    }
}
