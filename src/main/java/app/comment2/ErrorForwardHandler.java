/*
 * Passes an error from an auth request on to the AuthCallback's onError, cast to Throwable. If the
 * callback is null, nothing happens and the error is dropped.
 */
package app.comment2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public final class ErrorForwardHandler implements Consumer {
    public final AuthManager.AuthCallback callback;

    public ErrorForwardHandler(AuthManager.AuthCallback authCallback) {
        this.callback = authCallback;
    }

    @Override
    public final void accept(Object it) {
        AuthManager.AuthCallback authCallback = this.callback;
        AppMethodBeat.i(48905);
        if (authCallback != null) {
            authCallback.onError((Throwable) it);
        }
        AppMethodBeat.o(48905);
    }
}
