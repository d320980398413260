/*
 * Keeps the free-use counter in a Prefs store that AdDownloadConfigProvider creates on first use;
 * AdLoadListener sets the counter to 1 after a rewarded ad.
 */
package app.ad.slide;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

import kotlin.Lazy;

public final class FreeCountStore {
    public static final FreeCountStore INSTANCE;
    public static final Lazy storeLazy;

    static {
        AppMethodBeat.i(32612);
        INSTANCE = new FreeCountStore();
        storeLazy = kotlin.LazyKt.lazy(AdDownloadConfigProvider.INSTANCE);
        AppMethodBeat.o(32612);
    }

    public final Prefs getStore() {
        AppMethodBeat.i(32586);
        Prefs prefs = (Prefs) storeLazy.getValue();
        AppMethodBeat.o(32586);
        return prefs;
    }

    public final Prefs getPrefs() {
        // Returns the same object as getStore.
        return getStore();
    }

    public final void setFreeCount(int i) {
        AppMethodBeat.i(32592);
        // Overwrites the stored value rather than adding to it.
        getStore().putInt("free_count", i);
        AppMethodBeat.o(32592);
    }
}
