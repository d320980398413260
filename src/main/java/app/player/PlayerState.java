package app.player;

/**
 * How a page's player should be when it (re)starts: at which position, paused or playing, and
 * muted or not. A new state starts from the beginning, playing, with sound.
 */
public final class PlayerState {
    public long position;
    public boolean paused;
    public boolean muted;

    public PlayerState() {
    }
}
