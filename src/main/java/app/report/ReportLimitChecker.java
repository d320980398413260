/*
 * Decides, once per process through ReportConfig.underLimit, whether this install falls inside the
 * reporting sample by comparing the report group with ReportConfig.LIMIT.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportLimitChecker extends Lambda implements Function0 {
    public static final ReportLimitChecker INSTANCE;

    static {
        AppMethodBeat.i(39304);
        INSTANCE = new ReportLimitChecker();
        AppMethodBeat.o(39304);
    }

    public ReportLimitChecker() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(39294);
        AppMethodBeat.i(39298);
        AppMethodBeat.i(39269);
        int group = ((Number) ReportConfig.reportGroup.getValue()).intValue();
        AppMethodBeat.o(39269);
        // The comparison is strictly below 10: group 9 gives true and group 10 gives false.
        Boolean valueOf = Boolean.valueOf(group < ReportConfig.LIMIT);
        AppMethodBeat.o(39298);
        AppMethodBeat.o(39294);
        return valueOf;
    }
}
