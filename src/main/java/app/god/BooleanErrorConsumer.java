/*
 * RxJava error consumer that ignores the Throwable it receives and reports failure by invoking the
 * stored Kotlin callback with Boolean.FALSE; the nested AppMethodBeat pairs only trace the call.
 */
package app.god;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class BooleanErrorConsumer<T> implements Consumer {
    public final Function1 $callback;

    public BooleanErrorConsumer(Function1 function1) {
        this.$callback = function1;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(41649);
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(41652);
        this.$callback.invoke(Boolean.FALSE);
        AppMethodBeat.o(41652);
        AppMethodBeat.o(41649);
    }
}
