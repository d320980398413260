/*
 * Holds a process-wide singleton and a Lazy field. The Lazy is set once in the static initializer
 * from the PrefsPathProvider instance, whose invoke returns a Prefs named sp_music_history.
 */
package app.music.effects.select;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Lazy;

public final class MusicPrefsHolder {
    public static final MusicPrefsHolder INSTANCE;
    public static final Lazy lazyPrefs;

    static {
        AppMethodBeat.i(34587);
        INSTANCE = new MusicPrefsHolder();
        lazyPrefs = AppCompatDelegateImpl.h.j0(PrefsPathProvider.INSTANCE);
        AppMethodBeat.o(34587);
    }
}
