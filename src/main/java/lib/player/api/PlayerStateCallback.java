package lib.player.api;

/** Receiver of a player view's state, handed to it through Player.setStateCallback. */
public interface PlayerStateCallback {
}
