package app.accountbind;

import com.tencent.matrix.trace.core.AppMethodBeat;

import k1.w.c.k;

/**
 * Adapts a one-argument function to the stream's consumer type, so postRequest can pass plain
 * success and failed functions.
 */
public final class FunctionConsumer<T> implements g1.a.x.d<T> {
    public final k1.w.b.l $function;

    public FunctionConsumer(k1.w.b.l function) {
        this.$function = function;
    }

    @Override
    public final void accept(T value) {
        AppMethodBeat.i(42354);
        k1.w.b.l function = this.$function;
        k.d(function.invoke(value), "invoke(...)");
        AppMethodBeat.o(42354);
    }
}
