package com.evvedor.slideshowmaker.videomaker.manager;

/**
 * One asset package of a category, as the app holds it (localDirPath, version) and as the asset
 * server offers it (remotePackageUrl, remoteVersion). downloadStatus: 2 downloading, 4 finished,
 * 5 failed.
 */
public class NvAssetVd {
    public String uuid;
    public String name;
    public String coverUrl;
    public int category;
    public int aspectRatio;
    public String localDirPath;
    public int version;
    public String remotePackageUrl;
    public int remoteVersion;
    public int remotePackageSize;
    public int downloadStatus;
    public int downloadProgress;

    public boolean isUsable() {
        return localDirPath != null && version > 0;
    }

    public boolean hasRemoteAsset() {
        return remotePackageUrl != null;
    }

    public boolean hasUpdate() {
        return hasRemoteAsset() && remoteVersion > version;
    }
}
