/*
 * Handles a tap on a drawable row by tagging the clicked view with that asset's mAssetName, then
 * passing the view and the position captured at bind time to the owner's listener.
 */
package garteto.adapter;

import android.view.View;

public class AssetClickListener implements View.OnClickListener {
    public final DrawableAdapter owner;
    public final int position;

    public AssetClickListener(DrawableAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        v.setTag(this.owner.assets.get(this.position).mAssetName);
        this.owner.listener.onItemClick(v, this.position);
    }
}
