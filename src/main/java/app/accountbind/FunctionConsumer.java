/*
 * Adapts a Kotlin one-argument function to RxJava's Consumer so that postRequest can pass Kotlin
 * callbacks to subscribe. The return value is discarded after a non-null check, so a function that
 * returns null makes accept throw.
 */
package app.accountbind;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer<T> implements io.reactivex.functions.Consumer<T> {
    public final kotlin.jvm.functions.Function1 $function;

    public FunctionConsumer(kotlin.jvm.functions.Function1 function) {
        this.$function = function;
    }

    @Override
    public final void accept(T value) {
        AppMethodBeat.i(42354);
        kotlin.jvm.functions.Function1 function = this.$function;
        Intrinsics.checkNotNullExpressionValue(function.invoke(value), "invoke(...)");
        AppMethodBeat.o(42354);
    }
}
