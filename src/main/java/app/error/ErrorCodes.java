/*
 * Holds one public integer constant, zero, and an otherwise empty static initializer.
 */
package app.error;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ErrorCodes {
    public static final int DEFAULT_CODE = 0;

    static {
        AppMethodBeat.i(43839);
        AppMethodBeat.o(43839);
    }
}
