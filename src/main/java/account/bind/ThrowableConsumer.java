/*
 * Adapts a one-argument function to the consumer interface d for errors: each accepted value is
 * cast to Throwable and handed to the wrapped function.
 */
package account.bind;

import com.tencent.matrix.trace.core.AppMethodBeat;

import p.a.x.d;
import t.w.b.l_2;
import kotlin.jvm.internal.Intrinsics;

public final class ThrowableConsumer implements d {
    public final l_2 function;

    public ThrowableConsumer(l_2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        l_2 function = this.function;
        // A non-Throwable value fails this cast, so the function only ever receives Throwables.
        Throwable throwable = (Throwable) value;
        AppMethodBeat.i(51366);
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(throwable);
        AppMethodBeat.o(51366);
    }
}
