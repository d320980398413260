/*
 * Checks the "status" field of an auth response body. Status 0 calls onSuccess(null), every other
 * value, -2 included, reports "server not ok", and a JSONException is passed to onError as is. A
 * missing status reads as 0 and counts as success. Callback calls are skipped when the callback is
 * null.
 */
package app.comment2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util3.AppUtils;

import io.reactivex.functions.Consumer;

import app.model.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerStatusHandler implements Consumer {
    public final AuthManager.AuthCallback callback;

    public ServerStatusHandler(AuthManager.AuthCallback authCallback) {
        this.callback = authCallback;
    }

    @Override
    public final void accept(Object it) {
        AuthManager.AuthCallback authCallback = this.callback;
        AppMethodBeat.i(48899);
        String str = ((ApiResponse) it).data;
        try {
            if (new JSONObject(str).optInt("status") == 0) {
                if (authCallback != null) {
                    authCallback.onSuccess(null);
                }
            } else if (authCallback != null) {
                authCallback.onError(new Exception("server not ok"));
            }
        } catch (JSONException e) {
            if (authCallback != null) {
                authCallback.onError(e);
            }
        }
        AppMethodBeat.o(48899);
    }
}
