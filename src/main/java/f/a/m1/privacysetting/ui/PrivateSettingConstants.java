/*
 * Holds a single int constant, DEFAULT_VALUE, set to 0 in the static initializer.
 */
package f.a.m1.privacysetting.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class PrivateSettingConstants {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        AppMethodBeat.i(32401);
        AppMethodBeat.o(32401);
    }
}
