/*
 * Holds a single boolean, enabled, computed once at class load from ReportConfig.isUnderLimit()
 * and never recomputed.
 */
package app.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportConfig;

public final class FlagHolder {

    public static final FlagHolder INSTANCE;
    public static final boolean enabled;

    static {
        AppMethodBeat.i(39631);
        INSTANCE = new FlagHolder();
        enabled = ReportConfig.isUnderLimit();
        AppMethodBeat.o(39631);
    }


}
