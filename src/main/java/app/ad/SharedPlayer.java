package app.ad;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * The one player that ad VideoPlayers take turns on, so that only one decoder is held for them.
 * A VideoPlayer marks it inUse while it holds it; the others then build a private player.
 */
public final class SharedPlayer {
    private static final SharedPlayer INSTANCE = new SharedPlayer();

    /** Set while a VideoPlayer holds the player. */
    public boolean inUse;
    /** Null until first needed, and again after a release that drops it. */
    public SimpleExoPlayer player;

    private SharedPlayer() {
    }

    public static SharedPlayer getInstance() {
        return INSTANCE;
    }

    /** Builds the player the same way a private VideoPlayer does. */
    public void createPlayer(Context context) {
        player = VideoPlayer.createExoPlayer(context);
    }
}
