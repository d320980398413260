package app.report;

import kotlin.LazyKt;


import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Lazy;

/**
 * 存储事件上报的范围
 *
 */

public final class ReportConfig {
    public static final ReportConfig INSTANCE;
    /**
     * Each value is computed on its first getValue and then reused.
     */
    public static final Lazy eventSet = LazyKt.lazy(ReportEventSet.INSTANCE);
    public static final Lazy reportGroup = LazyKt.lazy(ReportGroupSupplier.INSTANCE);
    public static final Lazy underLimit = LazyKt.lazy(ReportLimitChecker.INSTANCE);
    public static final int LIMIT = 10;

    static {
        AppMethodBeat.i(39300);
        INSTANCE = new ReportConfig();
        AppMethodBeat.o(39300);
    }

    /**
     * True when the sample group under "key_report_group" is below LIMIT. The answer is fixed
     * after the first call.
     */
    public static final boolean isUnderLimit() {
        AppMethodBeat.i(39282);
        boolean booleanValue = ((Boolean) underLimit.getValue()).booleanValue();
        AppMethodBeat.o(39282);
        return booleanValue;
    }

    /**
     * Stores the report group (0..99) that reportGroup and isUnderLimit read; the developer page
     * uses 1 to report everything and 99 to report nothing. It applies from the next start, as
     * the group is read once per process.
     */
    public static void setReportGroup(int group) {
        SampleManager.cache.putInt("key_report_group", group);
    }
}
