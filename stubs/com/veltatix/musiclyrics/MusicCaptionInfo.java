package com.veltatix.musiclyrics;

/**
 * Stand-in for the lyrics SDK's caption entry (the engine's music-lyrics helper is not
 * available): one lyric line with its start time and duration in ms.
 */
public class MusicCaptionInfo {
    private final long captionStartTime;
    private final long captionDurtion;
    private final String captionText;

    public MusicCaptionInfo(long captionStartTime, long captionDurtion, String captionText) {
        this.captionStartTime = captionStartTime;
        this.captionDurtion = captionDurtion;
        this.captionText = captionText;
    }

    public long getCaptionStartTime() {
        return captionStartTime;
    }

    public long getCaptionDurtion() {
        return captionDurtion;
    }

    public String getCaptionText() {
        return captionText;
    }
}
