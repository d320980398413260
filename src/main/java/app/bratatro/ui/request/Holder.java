/*
 * Exposes one Holder instance through INSTANCE, created when the class loads.
 */
package app.bratatro.ui.request;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class Holder {
    public static final Holder INSTANCE;

    static {
        AppMethodBeat.i(35909);
        INSTANCE = new Holder();
        AppMethodBeat.o(35909);
    }
}
