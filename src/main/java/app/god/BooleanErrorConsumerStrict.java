/*
 * Error consumer for RxJava streams: whatever Throwable arrives is dropped, and the stored
 * Function1 is invoked with Boolean.FALSE so the caller sees a failure instead of an exception.
 */
package app.god;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class BooleanErrorConsumerStrict<T> implements Consumer {
    public final Function1 $callback;

    public BooleanErrorConsumerStrict(Function1 function1) {
        this.$callback = function1;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(41552);
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(41556);
        this.$callback.invoke(Boolean.FALSE);
        AppMethodBeat.o(41556);
        AppMethodBeat.o(41552);
    }
}
