/*
 * Passes an error from an auth request to the AuthCallback's onError as a Throwable. A null
 * callback is allowed; the error is then silently dropped.
 */
package app.comment2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public final class ErrorCallbackHandler implements Consumer {
    public final AuthManager.AuthCallback callback;

    public ErrorCallbackHandler(AuthManager.AuthCallback authCallback) {
        this.callback = authCallback;
    }

    @Override
    public final void accept(Object it) {
        AuthManager.AuthCallback authCallback = this.callback;
        AppMethodBeat.i(48928);
        if (authCallback != null) {
            authCallback.onError((Throwable) it);
        }
        AppMethodBeat.o(48928);
    }
}
