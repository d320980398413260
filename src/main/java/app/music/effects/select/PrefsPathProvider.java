/*
 * Kotlin no-argument function object, shared as a singleton, whose invoke returns a Prefs bound to
 * the sp_music_history store. MusicPrefsHolder passes it in when building its Lazy field.
 */
package app.music.effects.select;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrefsPathProvider extends Lambda implements Function0 {
    public static final PrefsPathProvider INSTANCE;

    static {
        AppMethodBeat.i(34494);
        INSTANCE = new PrefsPathProvider();
        AppMethodBeat.o(34494);
    }

    public PrefsPathProvider() {
        // The 0 passed to Lambda is the arity, matching Function0's no-argument invoke.
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(34483);
        AppMethodBeat.i(34487);
        // A new Prefs object is built on every call, so callers wanting one instance must keep the
        // result.
        Prefs prefs = new Prefs("sp_music_history");
        AppMethodBeat.o(34487);
        AppMethodBeat.o(34483);
        return prefs;
    }
}
