/*
 * Supplies the sample value for group "p1" as a singleton Kotlin Function0. Each invoke reads
 * "sen_p1" through SampleManager, logs it under "SenReport", and returns it boxed.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;
import app.trace.util.TraceHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class P1ValueGetter extends Lambda implements Function0 {
    public static final P1ValueGetter instance;

    static {
        AppMethodBeat.i(39289);
        instance = new P1ValueGetter();
        AppMethodBeat.o(39289);
    }

    public P1ValueGetter() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(39275);
        AppMethodBeat.i(39280);
        // The default of 20 applies only while no "p1" value has been stored; a stored value, even
        // 0, replaces it.
        int sampleOr = SampleManager.instance.getSampleOr("p1", 20);
        LogRecorder.d(3, "SenReport", TraceHelper.concatInt("p1:", sampleOr));
        AppMethodBeat.o(39280);
        Integer valueOf = Integer.valueOf(sampleOr);
        AppMethodBeat.o(39275);
        return valueOf;
    }
}
