/*
 * Handles an RxJava error by giving the Kotlin callback Boolean.FALSE, so the caller sees a
 * failure the same way as a negative result; the Throwable's type and message are never read.
 */
package app.feed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorBooleanCallbackConsumer implements Consumer<Throwable> {
    public final Function1 resultCallback;

    public ErrorBooleanCallbackConsumer(Function1 resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void accept(Throwable th) {
        AppMethodBeat.i(50581);
        // A callback constructed as null makes this throw before anything is invoked.
        Intrinsics.checkNotNullParameter(this.resultCallback, "$resultCallback");
        this.resultCallback.invoke(Boolean.FALSE);
        AppMethodBeat.o(50581);
    }
}
