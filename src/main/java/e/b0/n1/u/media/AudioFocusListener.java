/*
 * Provides one shared listener instance for audio focus requests that need a listener but do
 * nothing when focus is gained or lost.
 */
package e.b0.n1.u.media;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public static final AudioFocusListener instance = new AudioFocusListener();

    // Focus changes are ignored.
    @Override
    public final void onAudioFocusChange(int i) {
    }
}
