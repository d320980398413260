/*
 * Checks the "status" field of an auth response body. A status of 0 reports success through
 * AppUtils.invokeSuccess. Any other status reports "server not ok", and unparsable JSON hands the
 * JSONException to onError. Since optInt returns 0 for a missing key, a body with no status counts
 * as success. Every callback call is guarded against null.
 */
package app.comment2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util3.AppUtils;

import io.reactivex.functions.Consumer;

import app.model.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerStatusCallbackHandler implements Consumer {
    public final AuthManager.AuthCallback callback;

    public ServerStatusCallbackHandler(AuthManager.AuthCallback authCallback) {
        this.callback = authCallback;
    }

    @Override
    public final void accept(Object it) {
        AuthManager.AuthCallback authCallback = this.callback;
        AppMethodBeat.i(48925);
        String str = ((ApiResponse) it).data;
        try {
            if (new JSONObject(str).optInt("status") == 0) {
                if (authCallback != null) {
                    // Success goes through the helper with the callback and fixed arguments
                    // instead of a direct onSuccess call.
                    AppUtils.invokeSuccess(authCallback, null, 1, null);
                }
            } else if (authCallback != null) {
                authCallback.onError(new Exception("server not ok"));
            }
        } catch (JSONException e) {
            if (authCallback != null) {
                authCallback.onError(e);
            }
        }
        AppMethodBeat.o(48925);
    }
}
