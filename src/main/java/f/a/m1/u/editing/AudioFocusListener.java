/*
 * Shared audio-focus listener whose callback does nothing, so focus changes of any kind get no
 * handling here.
 */
package f.a.m1.u.editing;

import android.media.AudioManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public static final AudioFocusListener INSTANCE;

    static {
        // Built in the static block, so the single INSTANCE exists as soon as the class loads.
        AppMethodBeat.i(37585);
        INSTANCE = new AudioFocusListener();
        AppMethodBeat.o(37585);
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int i) {
        // Focus changes are ignored.
    }
}
