/*
 * Holds one int constant, ZERO, set to zero in a static initializer.
 */
package app.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ConstantHolder {
    public static final int ZERO;

    static {
        ZERO = 0;
        AppMethodBeat.i(27366);
        AppMethodBeat.o(27366);
    }
}
