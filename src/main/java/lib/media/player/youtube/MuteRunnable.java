package lib.media.player.youtube;

import com.minezo.player.youtube.WebViewYouTubePlayer;

/**
 * Mutes or unmutes the player page; run it on the main thread.
 */
public final class MuteRunnable implements Runnable {
    public final WebViewYouTubePlayer player;
    public final boolean mute;

    public MuteRunnable(WebViewYouTubePlayer player, boolean mute) {
        this.player = player;
        this.mute = mute;
    }

    @Override
    public void run() {
        player.loadUrl(mute ? "javascript:mute()" : "javascript:unMute()");
    }
}
