/*
 * Success consumer for a like request. It ignores the response and, like LikeFailureCallback, only
 * resets the video state of the listener given at construction.
 */
package app.news;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.phone.LoginStateChecker.LoginStateListener;
import app.model.ApiResponse;
import app.norteria.WeakPlayCallback;

public final class LikeSuccessCallback<T> implements io.reactivex.functions.Consumer<ApiResponse<Object>> {
    public final LoginStateListener listener;

    public LikeSuccessCallback(LoginStateListener loginStateListener) {
        this.listener = loginStateListener;
    }

    @Override
    public void accept(ApiResponse<Object> apiResponse) {
        AppMethodBeat.i(39591);
        AppMethodBeat.i(39595);
        LoginStateListener loginStateListener = this.listener;
        // A null listener skips the reset. Any other listener has to be a WeakPlayCallback for the
        // cast to succeed.
        if (loginStateListener != null) {
            ((WeakPlayCallback) loginStateListener).resetVideoState();
        }
        AppMethodBeat.o(39595);
        AppMethodBeat.o(39591);
    }
}
