package sdk.app.lib.game.often.manager;

/** Hears that the user's often-played games should be loaded again (after a sign-in). */
public interface OftenGameListener {
    void updateOftenGame(String gameId);
}
