/*
 * Adapts a one-argument function to the consumer interface d: each accepted value is cast to
 * v.a.g.i and passed to the wrapped function.
 */
package account.bind;

import com.tencent.matrix.trace.core.AppMethodBeat;

import p.a.x.d;
import t.w.b.l_2;
import kotlin.jvm.internal.Intrinsics;

public final class ResultConsumer implements d {
    public final l_2 function;

    public ResultConsumer(l_2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        l_2 function = this.function;
        // A value of another type throws ClassCastException before the function is called.
        v.a.g.i response = (v.a.g.i) value;
        AppMethodBeat.i(51361);
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(response);
        AppMethodBeat.o(51361);
    }
}
