package sdk.app.lib.game.often.manager;

/** Holds the listener of the often-played games (none until their view registers one). */
public class OftenGameManager {
    private static final OftenGameManager INSTANCE = new OftenGameManager();
    public OftenGameListener listener;

    public static OftenGameManager getInstance() {
        return INSTANCE;
    }
}
