/*
 * Handles an error from the recommend-follow stream by logging a fixed message and then running
 * the supplied no-argument callback. The throwable is neither logged nor inspected, so every error
 * takes the same path.
 */
package app.discover.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;

import miui.common.log.LogRecorder;

public final class FollowErrorConsumer<T> implements Consumer<Throwable> {
    /**
     * Invoked once per error, after the log line.
     */
    public final Function0 onError;

    public FollowErrorConsumer(Function0 zeroArgFunction) {
        this.onError = zeroArgFunction;
    }

    @Override
    public void accept(Throwable th) {
        AppMethodBeat.i(29854);
        Throwable th2 = th;
        AppMethodBeat.i(29858);
        LogRecorder.d(6, "DiscoverHeaderControl", "discover recommend follow exception");
        this.onError.invoke();
        AppMethodBeat.o(29858);
        AppMethodBeat.o(29854);
    }
}
