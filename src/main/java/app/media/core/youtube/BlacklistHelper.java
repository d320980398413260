package app.media.core.youtube;

import android.view.View;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.media.core.youtube.player.YouTubePlayerListener;
import lib.media.player.youtube.PlayerError;

/**
 * Keeps the ids of videos whose owners do not allow them to be embedded, so that they are not
 * tried again, and hides the player that failed on one.
 */
public final class BlacklistHelper implements YouTubePlayerListener {
    private static final Set<String> blacklist = Collections.synchronizedSet(new HashSet<>());

    public final View playerView;
    private String videoId;

    public BlacklistHelper(View playerView) {
        this.playerView = playerView;
    }

    public static boolean isBlacklisted(String videoId) {
        return videoId != null && blacklist.contains(videoId);
    }

    @Override
    public void onVideoLoaded(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void onError(PlayerError error) {
        if (error == PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER) {
            if (videoId != null) {
                blacklist.add(videoId);
            }
            playerView.setVisibility(View.GONE);
        }
    }
}
