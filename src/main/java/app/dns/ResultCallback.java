/*
 * Bridges an asynchronous DnsCallback to a thread blocked on a CountDownLatch. A result is written
 * into the shared ObjectRef and the latch is released, while an error only runs onFailure, which
 * decides whether to release it.
 */
package app.dns;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.CountDownLatch;

import dns.config.DnsData;
import app.dns.resolver.DnsCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ResultCallback implements DnsCallback {

    public final ObjectRef $result;

    public final CountDownLatch $latch;

    public final kotlin.jvm.functions.Function0 $onFailure;

    public ResultCallback(ObjectRef result, CountDownLatch latch, kotlin.jvm.functions.Function0 onFailure) {
        this.$result = result;
        this.$latch = latch;
        this.$onFailure = onFailure;
    }

    @Override
    public void onResult(final DnsData dnsData) {
        AppMethodBeat.i(48273);
        Intrinsics.checkParameterIsNotNull(dnsData, "result");
        ObjectRef resultRef = this.$result;
        // The value is written before countDown so that the thread woken by await sees it;
        // countDown happens-before the return from await.
        resultRef.element = dnsData;
        this.$latch.countDown();
        AppMethodBeat.o(48273);
    }

    @Override
    public void onError(final Throwable th) {
        AppMethodBeat.i(48279);
        Intrinsics.checkParameterIsNotNull(th, "e");
        // The latch is left untouched here; with LatchCountdownAction as onFailure, a waiter is
        // released only on the second error.
        this.$onFailure.invoke();
        AppMethodBeat.o(48279);
    }
}
