package app.accountbind;

import com.tencent.matrix.trace.core.AppMethodBeat;

import k1.q;
import k1.w.c.k;
import k1.w.c.l;
import miui.common.log.LogRecorder;

/**
 * The error is only logged. failed takes no arguments, so no message or throwable reaches the
 * caller.
 */
public final class ReportTokenErrorHandler extends l implements k1.w.b.l {
    public final k1.w.b.a $failed;

    public ReportTokenErrorHandler(k1.w.b.a failed) {
        super(1);
        this.$failed = failed;
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(42429);
        invoke((Throwable) obj);
        q unit = q.a;
        AppMethodBeat.o(42429);
        return unit;
    }

    public final void invoke(Throwable throwable) {
        AppMethodBeat.i(42433);
        k.e(throwable, "it");
        LogRecorder.e(6, "AccountBindHelper", "reportToken", throwable);
        this.$failed.invoke();
        AppMethodBeat.o(42433);
    }
}
