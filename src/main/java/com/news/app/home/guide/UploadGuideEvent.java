package com.news.app.home.guide;

/** Asks the home page to show the upload guide with this text after this delay (ms). */
public class UploadGuideEvent {
    public final String content;
    public final int delay;

    public UploadGuideEvent(String content, int delay) {
        this.content = content;
        this.delay = delay;
    }
}
