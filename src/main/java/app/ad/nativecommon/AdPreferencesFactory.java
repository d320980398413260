/*
 * Lazy initializer behind AdPreferences' store: a shared no-argument function whose invoke builds
 * a new Prefs named "native_ad" on each call, so the surrounding Lazy is what keeps it to one
 * instance.
 */
package app.ad.nativecommon;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

public final class AdPreferencesFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final AdPreferencesFactory INSTANCE;

    static {
        AppMethodBeat.i(32642);
        INSTANCE = new AdPreferencesFactory();
        AppMethodBeat.o(32642);
    }

    public AdPreferencesFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(32628);
        AppMethodBeat.i(32633);
        Prefs prefs = new Prefs("native_ad");
        AppMethodBeat.o(32633);
        AppMethodBeat.o(32628);
        return prefs;
    }
}
