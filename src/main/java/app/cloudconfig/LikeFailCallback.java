/*
 * Error callback for a like request that logs the failure under LoginUtils and then refreshes the
 * view through the given callback. The callback is cast to ViewRefreshCallback before use, so it
 * must be one; a null callback only logs.
 */
package app.cloudconfig;

import com.tencent.matrix.trace.core.AppMethodBeat;

import account.login.phone.LoginStrategy;

import app.norteria.ViewRefreshCallback;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

public final class LikeFailCallback implements Consumer<Throwable> {
    public final LoginStrategy.LoginStrategyCallback callback;

    public LikeFailCallback(LoginStrategy.LoginStrategyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Throwable th) {
        AppMethodBeat.i(48755);
        LogRecorder.d(6, "LoginUtils", "LikeCallBack()->onFail()");
        LoginStrategy.LoginStrategyCallback callback = this.callback;
        if (callback != null) {
            ((ViewRefreshCallback) callback).onRefresh();
        }
        AppMethodBeat.o(48755);
    }
}
