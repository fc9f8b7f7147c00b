package com.evvedor.slideshowmaker.videomaker.model;

import com.evvedor.slideshowmaker.videomaker.manager.NvAssetVd;

/** A row of an asset list: the asset and how its picture is shown (mode 1: the drawable imageRes). */
public class AssetItem {
    private final NvAssetVd asset;
    private final int assetMode;
    private final int imageRes;

    public AssetItem(NvAssetVd asset, int assetMode, int imageRes) {
        this.asset = asset;
        this.assetMode = assetMode;
        this.imageRes = imageRes;
    }

    public NvAssetVd getAsset() {
        return asset;
    }

    public int getAssetMode() {
        return assetMode;
    }

    public int getImageRes() {
        return imageRes;
    }
}
