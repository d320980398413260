/*
 * RxJava error consumer that drops the Throwable and runs the stored Runnable, skipping it when
 * null; PopularVideoManager uses it to send request errors to the caller's failure path.
 */
package app.god;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public final class RunnableErrorConsumer<T> implements Consumer {
    public final Runnable onError;

    public RunnableErrorConsumer(Runnable runnable) {
        this.onError = runnable;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(41641);
        Throwable th = (Throwable) obj;
        AppMethodBeat.i(41645);
        Runnable runnable = this.onError;
        if (runnable != null) {
            runnable.run();
        }
        AppMethodBeat.o(41645);
        AppMethodBeat.o(41641);
    }
}
