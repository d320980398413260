/*
 * Gives every PlayerListener method an empty body, so a subclass overrides only the events it
 * handles.
 */
package app.player.core;

/**
 * A {@link PlayerListener} that ignores every event, for listeners that handle only some.
 */
public class PlayerListenerAdapter implements PlayerListener {
    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onFirstFrameRendered() {
    }

    @Override
    public void onVideoPlay() {
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }

    @Override
    public boolean onInfo(int what) {
        // A subclass must override onInfo to mark an info code as handled.
        return false;
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoResume() {
    }

    @Override
    public void onVideoComplete() {
    }

    /**
     * Errors are dropped here; a subclass must override onVideoError to see them.
     */
    @Override
    public void onVideoError(Throwable error) {
    }
}
