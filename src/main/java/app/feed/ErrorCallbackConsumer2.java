/*
 * Serves as an onError consumer that reports every Throwable to the Kotlin callback as
 * Boolean.FALSE; the error object is ignored and nothing is logged.
 */
package app.feed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorCallbackConsumer2 implements Consumer<Throwable> {
    public final Function1 resultCallback;

    public ErrorCallbackConsumer2(Function1 resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void accept(Throwable th) {
        AppMethodBeat.i(50590);
        // Throws at once if the callback field is null, before the false result is sent.
        Intrinsics.checkNotNullParameter(this.resultCallback, "$resultCallback");
        this.resultCallback.invoke(Boolean.FALSE);
        AppMethodBeat.o(50590);
    }
}
