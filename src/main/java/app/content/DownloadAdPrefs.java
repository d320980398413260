/*
 * Holds a constant zero and runs a static initializer bracketed by method-trace enter and exit
 * markers.
 */
package app.content;

import android.util.ArrayMap;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class DownloadAdPrefs {
    public static final int ZERO;

    static {
        ZERO = 0;
        AppMethodBeat.i(49554);
        new ArrayMap<>();
        AppMethodBeat.o(49554);
    }
}
