/*
 * Gives subclasses empty handlers and a false onVideoInfo result, so they only need to write
 * onVideoError, onVideoRelease, onVideoPause and onVideoPlay.
 */
package ad.media;

public abstract class NoOpVideoEventListener implements VideoEventListener {

    /**
     * False means the code was not handled; VideoEventDispatcher ORs these results.
     */
    @Override public boolean onVideoInfo(int code) {
        return false;
    }

    @Override public void onVolumeChanged(float currentVolume) {
    }

    @Override public void onVideoStart() {
    }

    @Override public void onVideoPrepared() {
    }

    @Override public void onVideoStop() {
    }

    @Override public void onVideoReset() {
    }

    @Override public void onBufferingChanged(boolean loading) {
    }

    @Override public void onVideoComplete() {
    }

}
