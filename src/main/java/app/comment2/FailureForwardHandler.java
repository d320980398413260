/*
 * Hands an auth request error to the AuthCallback's onError after a Throwable cast. A null
 * callback is tolerated, and the error then goes nowhere.
 */
package app.comment2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public final class FailureForwardHandler implements Consumer {
    public final AuthManager.AuthCallback callback;

    public FailureForwardHandler(AuthManager.AuthCallback authCallback) {
        this.callback = authCallback;
    }

    @Override
    public final void accept(Object it) {
        AuthManager.AuthCallback authCallback = this.callback;
        AppMethodBeat.i(48919);
        if (authCallback != null) {
            authCallback.onError((Throwable) it);
        }
        AppMethodBeat.o(48919);
    }
}
