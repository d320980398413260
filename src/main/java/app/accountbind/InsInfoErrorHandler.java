/*
 * Error callback for fetching Instagram account info. It logs the throwable under the getInsInfo
 * label, then gives the caller's failed function the fixed retry message from resources rather
 * than the exception. Apart from that label it behaves like YoutubeInfoErrorHandler.
 */
package app.accountbind;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import miui.common.log.LogRecorder;

public final class InsInfoErrorHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 $failed;

    public InsInfoErrorHandler(kotlin.jvm.functions.Function1 failed) {
        super(1);
        this.$failed = failed;
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(42364);
        invoke((Throwable) obj);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(42364);
        return unit;
    }

    /**
     * A null throwable fails the null check before anything is logged or reported.
     */
    public final void invoke(Throwable throwable) {
        AppMethodBeat.i(42368);
        Intrinsics.checkNotNullParameter(throwable, "it");
        LogRecorder.e(6, "AccountBindHelper", "getInsInfo", throwable);
        this.$failed.invoke(NewsApplication.Companion.getContext().getString(R.string.account_bind_failed_retry));
        AppMethodBeat.o(42368);
    }
}
