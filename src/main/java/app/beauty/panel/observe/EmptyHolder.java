/*
 * Exposes a single shared EmptyHolder instance, created once at class initialization. The class
 * holds no other state.
 */
package app.beauty.panel.observe;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE;

    static {
        AppMethodBeat.i(34906);
        INSTANCE = new EmptyHolder();
        AppMethodBeat.o(34906);
    }
}
