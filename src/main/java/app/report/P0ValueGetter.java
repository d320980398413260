/*
 * Supplies the sample value for group "p0" as a singleton Kotlin Function0. Each invoke reads the
 * persisted "sen_p0" entry through SampleManager, logs it under the "SenReport" tag, and boxes it
 * as an Integer.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;
import app.trace.util.TraceHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class P0ValueGetter extends Lambda implements Function0 {
    public static final P0ValueGetter instance;

    static {
        AppMethodBeat.i(39133);
        instance = new P0ValueGetter();
        AppMethodBeat.o(39133);
    }

    public P0ValueGetter() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(39123);
        AppMethodBeat.i(39126);
        // Falls back to 100 when no "p0" sample has been stored through
        // SampleManager.reportSample.
        int sampleOr = SampleManager.instance.getSampleOr("p0", 100);
        LogRecorder.d(3, "SenReport", TraceHelper.concatInt("p0:", sampleOr));
        AppMethodBeat.o(39126);
        Integer valueOf = Integer.valueOf(sampleOr);
        AppMethodBeat.o(39123);
        return valueOf;
    }
}
