/*
 * Singleton that holds the follow-shot Prefs behind a Lazy built from
 * ValnoLioPrefsInitializer.INSTANCE. getPrefs reads the value through that Lazy, so every caller
 * gets the same Prefs object.
 */
package app.valnolio;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;
import kotlin.Lazy;

public final class ValnoLioPrefs {
    public static final ValnoLioPrefs INSTANCE;
    public static final Lazy prefsLazy;

    static {
        AppMethodBeat.i(37757);
        INSTANCE = new ValnoLioPrefs();
        prefsLazy = AppCompatDelegateImpl.h.j0(ValnoLioPrefsInitializer.INSTANCE);
        AppMethodBeat.o(37757);
    }

    public final Prefs getPrefs() {
        AppMethodBeat.i(37737);
        Prefs prefs = (Prefs) prefsLazy.getValue();
        AppMethodBeat.o(37737);
        return prefs;
    }
}
