/*
 * Adapts a no-argument callback into a failure callback that takes a Throwable, such as the
 * onFailure parameter of AccountHelper.request, and discards the error itself.
 */
package app.account;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnErrorCallback extends Lambda implements Function1 {
    public final Function0 failed;

    public OnErrorCallback(Function0 failed) {
        super(1);
        this.failed = failed;
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(41962);
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(41966);
        // A null argument throws before failed is called; otherwise the Throwable is ignored.
        Intrinsics.checkNotNullParameter(th, "it");
        this.failed.invoke();
        AppMethodBeat.o(41966);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(41962);
        return unit;
    }
}
