package app.comment2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

/**
 * Forwards the error as it is; with a null callback the error is dropped silently.
 */
public final class CallbackErrorHandler implements Consumer {
    public final CommentApi.AuthCallback callback;

    public CallbackErrorHandler(CommentApi.AuthCallback authCallback) {
        this.callback = authCallback;
    }

    @Override
    public final void accept(Object it) {
        CommentApi.AuthCallback authCallback = this.callback;
        AppMethodBeat.i(48893);
        if (authCallback != null) {
            authCallback.onError((Throwable) it);
        }
        AppMethodBeat.o(48893);
    }
}
