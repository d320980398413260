/*
 * Shared RxJava subscription Consumer. It receives the Disposable when a stream is subscribed and
 * does nothing with it apart from its paired trace markers.
 */
package app.music.effects.select;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class LoadResultConsumer<T> implements Consumer<Disposable> {
    public static final LoadResultConsumer INSTANCE;

    static {
        AppMethodBeat.i(34486);
        INSTANCE = new LoadResultConsumer<>();
        AppMethodBeat.o(34486);
    }

    @Override
    public void accept(Disposable disposable) {
        AppMethodBeat.i(34479);
        AppMethodBeat.o(34479);
    }
}
