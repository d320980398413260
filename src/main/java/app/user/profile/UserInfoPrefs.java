/*
 * Singleton accessor for the user-info Prefs. UserInfoPrefsSupplier builds it on the first
 * getPrefs call, and later calls reuse it. rec_others_to_me defaults to true.
 */
package app.user.profile;


import app.util.Prefs;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Lazy;

public final class UserInfoPrefs {
    public static final UserInfoPrefs INSTANCE;
    public static final Lazy prefsLazy;

    static {
        AppMethodBeat.i(40329);
        INSTANCE = new UserInfoPrefs();
        prefsLazy = kotlin.LazyKt.lazy(UserInfoPrefsSupplier.INSTANCE);
        AppMethodBeat.o(40329);
    }

    public final Prefs getPrefs() {
        AppMethodBeat.i(40298);
        Prefs invoke = (Prefs) prefsLazy.getValue();
        AppMethodBeat.o(40298);
        return invoke;
    }

    public final boolean isRecOthersToMe() {
        AppMethodBeat.i(40323);
        boolean z = getPrefs().getBoolean("rec_others_to_me", true);
        AppMethodBeat.o(40323);
        return z;
    }

    public final boolean hasUserInfo() {
        AppMethodBeat.i(40302);
        // A missing key reads as -1 and so counts as present. Only a stored 0 makes this false.
        boolean z = getPrefs().getInt("user_info", -1) != 0;
        AppMethodBeat.o(40302);
        return z;
    }

    public final void setUserInfo(int i) {
        AppMethodBeat.i(40310);
        // Stores the raw value. Passing 0 makes hasUserInfo return false, and any other value
        // makes it return true.
        getPrefs().putInt("user_info", i);
        AppMethodBeat.o(40310);
    }
}
