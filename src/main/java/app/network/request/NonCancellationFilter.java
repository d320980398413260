/*
 * Rx predicate that accepts any throwable except a RequestCanceledException, which lets
 * cancellations be filtered out; a null argument fails the Kotlin null check.
 */
package app.network.request;

import app.http.error.RequestCanceledException;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class NonCancellationFilter implements Predicate {
    public static final NonCancellationFilter INSTANCE = new NonCancellationFilter();

    @Override
    public final boolean test(Object o) {
        Throwable e = (Throwable) o;
        AppMethodBeat.i(29990);
        Intrinsics.checkNotNullParameter(e, "t");
        boolean z = !(e instanceof RequestCanceledException);
        AppMethodBeat.o(29990);
        return z;
    }
}
