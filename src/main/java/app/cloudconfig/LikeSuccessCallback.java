/*
 * Success callback for a like request that ignores the response content and refreshes the view
 * through the given callback, which is cast to ViewRefreshCallback. A null callback makes it do
 * nothing.
 */
package app.cloudconfig;

import com.tencent.matrix.trace.core.AppMethodBeat;

import account.login.phone.LoginStrategy;

import app.norteria.ViewRefreshCallback;

import app.model.ApiResponse;

import io.reactivex.functions.Consumer;

public final class LikeSuccessCallback implements Consumer<ApiResponse> {
    public final LoginStrategy.LoginStrategyCallback callback;

    public LikeSuccessCallback(LoginStrategy.LoginStrategyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(ApiResponse httpResponse) {
        AppMethodBeat.i(48751);
        LoginStrategy.LoginStrategyCallback callback = this.callback;
        if (callback != null) {
            ((ViewRefreshCallback) callback).onRefresh();
        }
        AppMethodBeat.o(48751);
    }
}
