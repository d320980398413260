/*
 * Passes an error from an auth request to the AuthCallback's onError after casting it to
 * Throwable. The callback may be null; the error is then dropped without any log.
 */
package app.comment2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public final class CallbackErrorHandler implements Consumer {
    public final AuthManager.AuthCallback callback;

    public CallbackErrorHandler(AuthManager.AuthCallback authCallback) {
        this.callback = authCallback;
    }

    @Override
    public final void accept(Object it) {
        AuthManager.AuthCallback authCallback = this.callback;
        AppMethodBeat.i(48893);
        if (authCallback != null) {
            authCallback.onError((Throwable) it);
        }
        AppMethodBeat.o(48893);
    }
}
