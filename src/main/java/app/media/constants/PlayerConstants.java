/*
 * Holds a single shared integer flag constant, set to zero.
 */
package app.media.constants;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class PlayerConstants {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        AppMethodBeat.i(59236);
        AppMethodBeat.o(59236);
    }
}
