/*
 * Holds one int constant, DEFAULT_VALUE, set to 0 in the static initializer.
 */
package app.music.search.history;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SearchConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        AppMethodBeat.i(34635);
        AppMethodBeat.o(34635);
    }
}
