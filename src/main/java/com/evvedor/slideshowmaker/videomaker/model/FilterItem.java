package com.evvedor.slideshowmaker.videomaker.model;

/**
 * A theme, filter or transition row: its name, where it comes from (built in with an image
 * resource, bundled in the assets, or another package, with an image url) and its package id.
 */
public class FilterItem {
    public static final int FILTERMODE_BUILTIN = 0;
    public static final int FILTERMODE_BUNDLE = 1;

    private final String filterName;
    private final int filterMode;
    private final int imageId;
    private final String imageUrl;
    private final String packageId;

    public FilterItem(String filterName, int filterMode, int imageId, String imageUrl, String packageId) {
        this.filterName = filterName;
        this.filterMode = filterMode;
        this.imageId = imageId;
        this.imageUrl = imageUrl;
        this.packageId = packageId;
    }

    public String getFilterName() {
        return filterName;
    }

    public int getFilterMode() {
        return filterMode;
    }

    public int getImageId() {
        return imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPackageId() {
        return packageId;
    }
}
