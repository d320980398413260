/*
 * Error consumer for a like request. It logs the failure under the LoginUtils tag, then resets the
 * video state of the listener it was built with.
 */
package app.news;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.phone.LoginStateChecker.LoginStateListener;
import app.norteria.WeakPlayCallback;

import miui.common.log.LogRecorder;

public final class LikeFailureCallback<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final LoginStateListener listener;

    public LikeFailureCallback(LoginStateListener loginStateListener) {
        this.listener = loginStateListener;
    }

    @Override
    public void accept(Throwable th) {
        AppMethodBeat.i(39599);
        Throwable th2 = th;
        AppMethodBeat.i(39600);
        LogRecorder.d(6, "LoginUtils", "LikeCallBack()->onFail()");
        LoginStateListener loginStateListener = this.listener;
        // A null listener skips the reset. A non-null listener has to be a WeakPlayCallback, or
        // the cast throws.
        if (loginStateListener != null) {
            ((WeakPlayCallback) loginStateListener).resetVideoState();
        }
        AppMethodBeat.o(39600);
        AppMethodBeat.o(39599);
    }
}
