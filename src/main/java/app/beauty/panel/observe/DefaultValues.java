/*
 * Holds one public int constant, ZERO, which the static initializer sets to 0.
 */
package app.beauty.panel.observe;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DefaultValues {
    public static final int ZERO;

    static {
        ZERO = 0;
        AppMethodBeat.i(34878);
        AppMethodBeat.o(34878);
    }
}
