package app.ad;

import com.google.android.exoplayer2.Player;

/**
 * The player events a player view listens to: ExoPlayer's own event listener (state changes,
 * errors, timeline and track changes), under the name the app's player views implement.
 */
public interface PlayerEventListener extends Player.EventListener {
}
