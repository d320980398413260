/*
 * Supplies the report group behind ReportConfig.reportGroup. It reads the sample stored under
 * key_report_group, the key that ReportConfig.setReportGroup writes, and boxes it as an Integer
 * for the Lazy wrapper.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportGroupSupplier extends Lambda implements Function0 {
    public static final ReportGroupSupplier INSTANCE;

    static {
        AppMethodBeat.i(39107);
        INSTANCE = new ReportGroupSupplier();
        AppMethodBeat.o(39107);
    }

    public ReportGroupSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(39094);
        AppMethodBeat.i(39099);
        Prefs prefs = SampleManager.cache;
        AppMethodBeat.i(39353);
        int group = SampleManager.instance.getOrCreateSample("key_report_group");
        AppMethodBeat.o(39353);
        AppMethodBeat.o(39099);
        // Boxed because Function0.invoke returns Object; ReportLimitChecker casts it back through
        // Number.
        Integer valueOf = Integer.valueOf(group);
        AppMethodBeat.o(39094);
        return valueOf;
    }
}
