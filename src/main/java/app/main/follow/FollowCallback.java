package app.main.follow;

/**
 * Called back once the comment sheet opened from a video page is gone, so the page can refresh
 * what the sheet may have changed (follow state, comment count).
 */
public interface FollowCallback {
    void onDone();
}
