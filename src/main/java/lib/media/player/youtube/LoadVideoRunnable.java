package lib.media.player.youtube;

import com.minezo.player.youtube.WebViewYouTubePlayer;

/**
 * Loads a video into the player page, from startSeconds; run it on the main thread.
 */
public final class LoadVideoRunnable implements Runnable {
    public final WebViewYouTubePlayer player;
    public final String videoId;
    public final float startSeconds;

    public LoadVideoRunnable(WebViewYouTubePlayer player, String videoId, float startSeconds) {
        this.player = player;
        this.videoId = videoId;
        this.startSeconds = startSeconds;
    }

    @Override
    public void run() {
        // The id goes into the script as a quoted string; quotes and backslashes are dropped.
        String id = videoId == null ? "" : videoId.replaceAll("['\"\\\\]", "");
        player.loadUrl("javascript:loadVideo('" + id + "', " + startSeconds + ")");
    }
}
