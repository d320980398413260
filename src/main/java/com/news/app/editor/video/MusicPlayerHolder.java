package com.news.app.editor.video;

/**
 * Holds the video being made (edited with its music and uploaded) so that only one runs at a
 * time.
 */
public final class MusicPlayerHolder {
    private static final MusicPlayerHolder INSTANCE = new MusicPlayerHolder();

    private Object task;

    public static MusicPlayerHolder getInstance() {
        return INSTANCE;
    }

    public synchronized boolean hasTask() {
        return task != null;
    }

    public synchronized void setTask(Object task) {
        this.task = task;
    }

    public synchronized void clearTask() {
        this.task = null;
    }
}
