package lib.player.api;

/**
 * A view that plays one video; PlayerViewContainer hosts one and forwards its Player calls to
 * it.
 */
public interface PlayerView extends Player {
}
