/*
 * Eager singleton: INSTANCE is created once in the static initializer when the class is first
 * initialized.
 */
package f.a.m1.u.n1.d2.teltalio;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class TeltaLioHolder {
    public static final TeltaLioHolder INSTANCE;

    static {
        AppMethodBeat.i(35205);
        INSTANCE = new TeltaLioHolder();
        AppMethodBeat.o(35205);
    }
}
