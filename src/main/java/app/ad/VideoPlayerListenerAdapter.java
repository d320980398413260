/*
 * Supplies empty bodies for most callbacks; onSeek, onVideoPlay, onVideoPause and onError stay
 * abstract, so subclasses must implement those four.
 */
package app.ad;

public abstract class VideoPlayerListenerAdapter implements VideoPlayerListener {
    @Override
    public void onVolumeChanged(float volume) {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public boolean onKeyEvent(int keyCode) {
        // Reports keys as unhandled by default.
        return false;
    }
}
