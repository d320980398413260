/*
 * Exposes one static int constant, DEFAULT_VALUE, which its static initializer sets to 0.
 */
package app.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ConstantsHolder {
    public static final int DEFAULT_VALUE;

    static {
        AppMethodBeat.i(37500);
        DEFAULT_VALUE = 0;
        AppMethodBeat.o(37500);
    }
}
