package com.evvedor.slideshowmaker.videomaker.model;

/** A tile of a row of functions: its name and icon. */
public class AssetInfoDescription {
    public String mAssetName;
    public int mImageId;

    public AssetInfoDescription(String assetName, int imageId) {
        this.mAssetName = assetName;
        this.mImageId = imageId;
    }
}
