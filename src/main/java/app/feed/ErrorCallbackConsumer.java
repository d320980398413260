/*
 * Turns any Throwable from an RxJava stream into a false result for the wrapped Kotlin callback,
 * discarding the exception itself, so the caller gets no detail about the cause.
 */
package app.feed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorCallbackConsumer implements Consumer<Throwable> {
    public final Function1 resultCallback;

    public ErrorCallbackConsumer(Function1 resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void accept(Throwable th) {
        AppMethodBeat.i(50597);
        // Fails fast with a null-check exception if no callback was supplied.
        Intrinsics.checkNotNullParameter(this.resultCallback, "$resultCallback");
        this.resultCallback.invoke(Boolean.FALSE);
        AppMethodBeat.o(50597);
    }
}
