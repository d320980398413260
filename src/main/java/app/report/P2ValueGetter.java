/*
 * Supplies the sample value for group "p2" as a singleton Kotlin Function0. Each invoke reads
 * "sen_p2" through SampleManager, logs it under "SenReport", and returns it boxed as an Integer.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;
import app.trace.util.TraceHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class P2ValueGetter extends Lambda implements Function0 {
    public static final P2ValueGetter instance;

    static {
        AppMethodBeat.i(39129);
        instance = new P2ValueGetter();
        AppMethodBeat.o(39129);
    }

    public P2ValueGetter() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(39116);
        AppMethodBeat.i(39120);
        // The default of 10 is used until SampleManager.reportSample("p2", n) stores a value.
        int sampleOr = SampleManager.instance.getSampleOr("p2", 10);
        LogRecorder.d(3, "SenReport", TraceHelper.concatInt("p2:", sampleOr));
        AppMethodBeat.o(39120);
        Integer valueOf = Integer.valueOf(sampleOr);
        AppMethodBeat.o(39116);
        return valueOf;
    }
}
