/*
 * Stores one boolean flag, "like_login", in a Prefs store. The store is created on the first
 * getPref call by LikeLoginPreferenceFactory and then reused by both the getter and the setter.
 */
package app.account.phone;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

import kotlin.Lazy;

public final class LikeLoginPreference {
    public static final LikeLoginPreference INSTANCE;
    public static final Lazy preferenceLazy;

    static {
        AppMethodBeat.i(42205);
        INSTANCE = new LikeLoginPreference();
        // Kotlin's lazy runs the factory once, on first getValue, and its default mode is
        // synchronized.
        preferenceLazy = kotlin.LazyKt.lazy(LikeLoginPreferenceFactory.INSTANCE);
        AppMethodBeat.o(42205);
    }

    public final boolean isLikeLogin() {
        AppMethodBeat.i(42201);
        // Reads false when the key has never been written.
        boolean z = getPref().getBoolean("like_login", false);
        AppMethodBeat.o(42201);
        return z;
    }

    public final void setLikeLogin(boolean z) {
        AppMethodBeat.i(42197);
        getPref().putBoolean("like_login", z);
        AppMethodBeat.o(42197);
    }

    public final Prefs getPref() {
        AppMethodBeat.i(42194);
        Prefs prefs = (Prefs) preferenceLazy.getValue();
        AppMethodBeat.o(42194);
        return prefs;
    }
}
