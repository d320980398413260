/*
 * Gives one Prefs object to all callers. The static Lazy calls VideoPrefsFactory on the first
 * getPrefs call, and because Kotlin's default lazy is synchronized, every later call from any
 * thread returns that instance.
 */
package app.video.prefs;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

import kotlin.Lazy;

public final class VideoPrefsHolder {
    public static final VideoPrefsHolder INSTANCE;
    public static final Lazy<Prefs> prefsLazy;

    static {
        AppMethodBeat.i(38276);
        INSTANCE = new VideoPrefsHolder();
        prefsLazy = kotlin.LazyKt.lazy(VideoPrefsFactory.INSTANCE);
        AppMethodBeat.o(38276);
    }

    public final Prefs getPrefs() {
        AppMethodBeat.i(38221);
        Prefs value = prefsLazy.getValue();
        AppMethodBeat.o(38221);
        return value;
    }
}
