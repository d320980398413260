package com.news.app.home.tab;

/** What the feed's player is doing when the app is closed: the item and its buffering. */
public class PlayerState {
    public final String contentId;
    public final boolean buffering;
    public final int bufferCount;

    public PlayerState(String contentId, boolean buffering, int bufferCount) {
        this.contentId = contentId;
        this.buffering = buffering;
        this.bufferCount = bufferCount;
    }
}
