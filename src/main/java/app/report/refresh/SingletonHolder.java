/*
 * Holds one eagerly created instance, built when the class initialises, with no other state.
 */
package app.report.refresh;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE;

    static {
        AppMethodBeat.i(39009);
        INSTANCE = new SingletonHolder();
        AppMethodBeat.o(39009);
    }
}
