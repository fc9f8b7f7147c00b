package com.evvedor.slideshowmaker.videomaker.model;

/** One of the developer's other apps, as the developer list file gives it. */
public class DeveloperModel {
    public String name;
    public String icon;
    public String link;
}
