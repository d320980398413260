package lib.player.api;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of one container; every event goes to each of them in the order they were added.
 * Copy-on-write, so a listener may remove itself while an event is being delivered.
 */
public class PlayerListenerList extends CopyOnWriteArrayList<PlayerListener> implements PlayerListener {

    @Override
    public void onVideoStart() {
        for (PlayerListener l : this) l.onVideoStart();
    }

    @Override
    public void onVideoPlay() {
        for (PlayerListener l : this) l.onVideoPlay();
    }

    @Override
    public void onVideoPause() {
        for (PlayerListener l : this) l.onVideoPause();
    }

    @Override
    public void onVideoResume() {
        for (PlayerListener l : this) l.onVideoResume();
    }

    @Override
    public void onVideoStop() {
        for (PlayerListener l : this) l.onVideoStop();
    }

    @Override
    public void onVideoRelease() {
        for (PlayerListener l : this) l.onVideoRelease();
    }

    @Override
    public void onVideoComplete() {
        for (PlayerListener l : this) l.onVideoComplete();
    }

    @Override
    public void onVideoError(Throwable error) {
        for (PlayerListener l : this) l.onVideoError(error);
    }

    @Override
    public void onPlayerEvent() {
        for (PlayerListener l : this) l.onPlayerEvent();
    }

    @Override
    public void onVolumeChanged(float volume) {
        for (PlayerListener l : this) l.onVolumeChanged(volume);
    }

    @Override
    public void onPlaybackActive(boolean active) {
        for (PlayerListener l : this) l.onPlaybackActive(active);
    }

    /** True unless some listener refuses the code; every listener is asked. */
    @Override
    public boolean canProceed(int code) {
        boolean proceed = true;
        for (PlayerListener l : this) {
            if (!l.canProceed(code)) {
                proceed = false;
            }
        }
        return proceed;
    }
}
