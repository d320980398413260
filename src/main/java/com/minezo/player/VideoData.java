package com.minezo.player;

import android.text.TextUtils;

import app.ads.WrappedAdInfo;

/**
 * What a player view needs to show one video: where to play it from, its cover and title, its
 * size and how to fit it, and the feed and ad facts that the play reports carry.
 */
public class VideoData {
    /**
     * 0 and up name the source: 3 is a network video, 5 a local file; other values outside 0..5
     * are rejected by the player views.
     */
    public int sourceType;
    public String videoId;
    public String title;
    public String coverUrl;
    public String url;
    public String playUrl;
    public String videoPath;
    public boolean isLocalFile;
    public long duration;
    public int width;
    public int height;
    /**
     * Height over width; -1 when unknown.
     */
    public float ratio = -1.0f;
    public float aspectRatio = -1.0f;
    public float thresholdRatio;
    public float cropRatioThreshold;
    public int orientation;
    public int videoType;
    public int scaleType;
    public boolean autoPlay;
    public boolean single;
    public boolean isAd;
    public boolean isAdItem;
    public WrappedAdInfo adInfo;
    public int docIndex;
    public int docIdIndex;
    public int sessionPosition;
    public int requestTimes;

    public VideoData() {
    }

    public VideoData(String videoId) {
        this.videoId = videoId;
    }

    /**
     * The address to play: the url when set, else the play url, else the local path.
     */
    public String getUrl() {
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        if (!TextUtils.isEmpty(playUrl)) {
            return playUrl;
        }
        return videoPath;
    }

    public void setVideoUrl(String url) {
        this.url = url;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getScaleType() {
        return scaleType;
    }

    public WrappedAdInfo getAdInfo() {
        return adInfo;
    }

    public WrappedAdInfo getAdData() {
        return adInfo;
    }

    public int getSessionPosition() {
        return sessionPosition;
    }

    public int getRequestTimes() {
        return requestTimes;
    }
}
