package app.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.KvPrefs;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the value for UserUtils' first-start lazy. It reads the "first_start" flag from
 * KvPrefs, treating an absent key as true, and returns it boxed. Because the lazy caches the
 * result, later changes to the flag within the process are not seen through it.
 */
public final class FirstStartLoader extends Lambda implements Function0 {
    public static final FirstStartLoader INSTANCE;

    static {
        AppMethodBeat.i(43930);
        INSTANCE = new FirstStartLoader();
        AppMethodBeat.o(43930);
    }

    public FirstStartLoader() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(43918);
        AppMethodBeat.i(43922);
        boolean z = KvPrefs.getBoolean("first_start", true);
        AppMethodBeat.o(43922);
        Boolean result = Boolean.valueOf(z);
        AppMethodBeat.o(43918);
        return result;
    }
}
