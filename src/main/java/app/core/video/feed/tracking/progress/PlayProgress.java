package app.core.video.feed.tracking.progress;

/**
 * How far the current video has played within its current round, from 0 (start) to 1 (end).
 */
public final class PlayProgress {
    public float progress;

    public PlayProgress() {
    }

    public PlayProgress(float progress) {
        this.progress = progress;
    }
}
