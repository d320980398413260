/*
 * Runs an optional failure action for any Throwable from an RxJava stream; the Throwable is
 * ignored, and with a null Runnable the error is swallowed silently.
 */
package app.feed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public final class ErrorRunnableConsumer implements Consumer<Throwable> {
    public final Runnable onFailure;

    public ErrorRunnableConsumer(Runnable runnable) {
        this.onFailure = runnable;
    }

    @Override
    public final void accept(Throwable th) {
        AppMethodBeat.i(50570);
        Runnable runnable = this.onFailure;
        // Null is allowed here, unlike the Function1 consumers, which reject a null callback.
        if (runnable != null) {
            runnable.run();
        }
        AppMethodBeat.o(50570);
    }
}
