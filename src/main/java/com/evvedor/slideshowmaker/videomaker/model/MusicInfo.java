/*
 * Describes one track as plain fields that are filled in one by one through setters, with no
 * checks. The class implements Serializable, and every field is a String, long or boolean, so a
 * whole MusicInfo can go through standard Java serialization.
 */
package com.evvedor.slideshowmaker.videomaker.model;

import java.io.Serializable;

/**
 * One audio track: where it is read from, its tags, and its length and trim points in microseconds.
 */
public class MusicInfo implements Serializable {
    private String title;
    private String artist;
    private String filePath;
    private String assetPath;
    private String exoplayerPath;
    private String lrcPath;
    private String fileUrl;
    private long duration;
    /**
     * Setters store trim points as given. Keeping trimIn at or below trimOut, and both within
     * duration, is left to the callers.
     */
    private long trimIn;
    private long trimOut;
    /**
     * These flags are view state for the music list. PlayButtonClickListener clears every row
     * through the adapter, then sets the tapped row's isPlay to the opposite of its old value and
     * carries its isPrepare over.
     */
    private boolean isPlay;
    private boolean isPrepare;
    private boolean isAsset;
    private boolean isHttpMusic;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public void setExoplayerPath(String exoplayerPath) {
        this.exoplayerPath = exoplayerPath;
    }

    public void setLrcPath(String lrcPath) {
        this.lrcPath = lrcPath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public void setTrimIn(long trimIn) {
        this.trimIn = trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    public void setTrimOut(long trimOut) {
        this.trimOut = trimOut;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public boolean isPrepare() {
        return isPrepare;
    }

    public void setPrepare(boolean prepare) {
        isPrepare = prepare;
    }

    public boolean isAsset() {
        return isAsset;
    }

    public void setIsAsset(boolean asset) {
        isAsset = asset;
    }

    public boolean isHttpMusic() {
        return isHttpMusic;
    }
}
