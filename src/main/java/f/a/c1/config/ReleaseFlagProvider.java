/*
 * Supplies a Boolean taken from ReportConfig.isUnderLimit(), as a lazy initializer held in a
 * singleton.
 */
package f.a.c1.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportConfig;

import kotlin.jvm.internal.Lambda;

public final class ReleaseFlagProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final ReleaseFlagProvider INSTANCE;

    static {
        AppMethodBeat.i(45067);
        INSTANCE = new ReleaseFlagProvider();
        AppMethodBeat.o(45067);
    }

    public ReleaseFlagProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(45055);
        AppMethodBeat.i(45058);
        // Evaluated each time invoke runs; a lazy holder wrapping this calls it once and keeps
        // that first result.
        boolean isUnderLimit = ReportConfig.isUnderLimit();
        AppMethodBeat.o(45058);
        Boolean result = Boolean.valueOf(isUnderLimit);
        AppMethodBeat.o(45055);
        return result;
    }
}
