package com.evvedor.slideshowmaker.videomaker.manager;

/** One asset package as the app holds it. */
public class NvAssetVd {
    public String uuid;
    public String name;
    public String coverUrl;
    public String localDirPath;
}
