/*
 * Error handler for the discover recommendation follow request. It logs a fixed message under the
 * DiscoverHeaderControl tag, then runs the onFail callback given at construction, whatever the
 * throwable was. That callback is the only way the caller learns of the failure.
 */
package app.topic.discover.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;

import miui.common.log.LogRecorder;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendFollowErrorConsumer implements Consumer {
    public final Function0 onFail;

    public RecommendFollowErrorConsumer(Function0 onFail) {
        this.onFail = onFail;
    }

    @Override
    public final void accept(Object obj) {
        Function0 onFail = this.onFail;
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(40015);
        Intrinsics.checkNotNullParameter(onFail, "$onFail");
        LogRecorder.d(6, "DiscoverHeaderControl", "discover recommend follow exception");
        onFail.invoke();
        AppMethodBeat.o(40015);
    }
}
