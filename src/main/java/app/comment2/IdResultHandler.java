/*
 * Interprets an auth response that returns an id. A response code of -466 sends the user to the
 * account-banned screen and reports AccountBannedException. Otherwise the JSON body's "status"
 * decides: 0 passes the "id" string to onSuccess, -2 reports BlacklistedException, and any other
 * value reports a generic "server not ok" error. A null callback is tolerated in every branch, and
 * the banned navigation happens even then.
 */
package app.comment2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import app.model.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.download.task.AppUtils;

public final class IdResultHandler implements Consumer {
    public final AuthManager.AuthCallback callback;

    public IdResultHandler(AuthManager.AuthCallback authCallback) {
        this.callback = authCallback;
    }

    @Override
    public final void accept(Object it) {
        AuthManager.AuthCallback authCallback = this.callback;
        ApiResponse httpResponse = (ApiResponse) it;
        AppMethodBeat.i(48889);
        // The code is checked before the body is parsed, so a banned response is handled even when
        // its data is not JSON.
        if (httpResponse.code == -466) {
            AppUtils.navigateToAccountBanned(1);
            if (authCallback != null) {
                authCallback.onError(new AuthManager.AccountBannedException());
            }
        } else {
            String str = httpResponse.data;
            try {
                JSONObject jSONObject = new JSONObject(str);
                // optInt returns 0 when "status" is missing, so a JSON body with no status takes
                // the success branch.
                switch (jSONObject.optInt("status")) {
                    case -2:
                        if (authCallback != null) {
                            authCallback.onError(new AuthManager.BlacklistedException());
                            break;
                        }
                        break;
                    case 0:
                        if (authCallback != null) {
                            // optString returns an empty string, not null, when "id" is absent.
                            authCallback.onSuccess(jSONObject.optString("id"));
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
                // A body that is not valid JSON reaches the callback as the JSONException itself.
                if (authCallback != null) {
                    authCallback.onError(e);
                }
            }
        }
        AppMethodBeat.o(48889);
    }
}
