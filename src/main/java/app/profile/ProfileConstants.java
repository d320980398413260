/*
 * Static profile values: NO_VALUE is 0, and lastTime is a mutable shared long that starts at 0.
 */
package app.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ProfileConstants {
    public static final int NO_VALUE;
    public static long lastTime;

    static {
        NO_VALUE = 0;
        AppMethodBeat.i(45811);
        AppMethodBeat.o(45811);
    }
}
