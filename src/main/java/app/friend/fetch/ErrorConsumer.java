/*
 * Passes any error from the stream to the LoadCallback's onError. It is the error counterpart of
 * ListConsumer, which delivers loaded user lists.
 */
package app.friend.fetch;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer {
    public final FriendListLoader.LoadCallback listener;

    public ErrorConsumer(FriendListLoader.LoadCallback loadCallback) {
        this.listener = loadCallback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(42650);
        Throwable th2 = (Throwable) obj;
        AppMethodBeat.i(42654);
        this.listener.onError(th2);
        AppMethodBeat.o(42654);
        AppMethodBeat.o(42650);
    }
}
