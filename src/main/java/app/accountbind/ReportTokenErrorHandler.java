/*
 * Error callback that logs a throwable under the reportToken label and then calls a no-argument
 * failed function. Unlike the other error handlers here, it passes no message, so the caller
 * decides what to show.
 */
package app.accountbind;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import miui.common.log.LogRecorder;

public final class ReportTokenErrorHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function0 $failed;

    public ReportTokenErrorHandler(kotlin.jvm.functions.Function0 failed) {
        super(1);
        this.$failed = failed;
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(42429);
        invoke((Throwable) obj);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(42429);
        return unit;
    }

    /**
     * A null throwable fails the null check, and then neither the log nor failed runs.
     */
    public final void invoke(Throwable throwable) {
        AppMethodBeat.i(42433);
        Intrinsics.checkNotNullParameter(throwable, "it");
        LogRecorder.e(6, "AccountBindHelper", "reportToken", throwable);
        this.$failed.invoke();
        AppMethodBeat.o(42433);
    }
}
