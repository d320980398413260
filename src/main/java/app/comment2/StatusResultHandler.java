/*
 * Three-way check of the "status" field in an auth response body: 0 calls onSuccess(null), -2
 * reports BlacklistedException, and any other value reports "server not ok". A body that fails to
 * parse passes its JSONException to onError. Each branch does nothing when the callback is null.
 */
package app.comment2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util3.AppUtils;

import io.reactivex.functions.Consumer;

import app.model.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatusResultHandler implements Consumer {
    public final AuthManager.AuthCallback callback;

    public StatusResultHandler(AuthManager.AuthCallback authCallback) {
        this.callback = authCallback;
    }

    @Override
    public final void accept(Object it) {
        AuthManager.AuthCallback authCallback = this.callback;
        AppMethodBeat.i(48912);
        String str = ((ApiResponse) it).data;
        try {
            // For example, {"status":-2} gives BlacklistedException, {"status":5} gives the
            // generic error, and {} gives 0 through optInt and so counts as success.
            int optInt = new JSONObject(str).optInt("status");
            switch (optInt) {
                case -2:
                    if (authCallback != null) {
                        authCallback.onError(new AuthManager.BlacklistedException());
                        break;
                    }
                    break;
                case 0:
                    if (authCallback != null) {
                        authCallback.onSuccess(null);
                        break;
                    }
                    break;
                default:
                    if (authCallback != null) {
                        authCallback.onError(new Exception("server not ok"));
                        break;
                    }
                    break;
            }
        } catch (JSONException e) {
            if (authCallback != null) {
                authCallback.onError(e);
            }
        }
        AppMethodBeat.o(48912);
    }
}
