/*
 * Turns the server response to a comment account action into one result on a
 * CommentApi.ResultCallback. A response whose own status is -466 is handled before the body is
 * read: it opens the banned-account screen and reports AccountBannedException. For any other
 * response, the "status" field of the JSON in data decides the result: -2 reports
 * BlacklistedException, 0 passes the "id" string to onSuccess, and any other value reports a
 * generic error. A null callback drops the result, but the navigation for -466 still happens.
 */
package app.comment.gif;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.download.task.AppUtils;
import io.reactivex.functions.Consumer;
import app.model.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountResponseConsumer<T> implements Consumer {
    public final CommentApi.ResultCallback callback;

    public AccountResponseConsumer(CommentApi.ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(39900);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(39903);
        // This status sits on the response object, not in the JSON body, so the check needs no
        // parsing.
        if (apiResponse.status == -466) {
            AppUtils.navigateToAccountBanned(1);
            CommentApi.ResultCallback resultCallback = this.callback;
            if (resultCallback != null) {
                resultCallback.onError(new CommentApi.AccountBannedException());
            }
        } else {
            try {
                JSONObject jSONObject = new JSONObject(apiResponse.data);
                // optInt gives 0 when "status" is missing or not numeric, so a body without it
                // takes the success branch.
                int optInt = jSONObject.optInt("status");
                if (optInt != -2) {
                    if (optInt != 0) {
                        CommentApi.ResultCallback resultCallback2 = this.callback;
                        if (resultCallback2 != null) {
                            resultCallback2.onError(new Exception("server not ok"));
                        }
                    } else {
                        CommentApi.ResultCallback resultCallback3 = this.callback;
                        if (resultCallback3 != null) {
                            // optString gives an empty string when "id" is absent, so onSuccess
                            // still receives a non-null value.
                            resultCallback3.onSuccess(jSONObject.optString("id"));
                        }
                    }
                } else {
                    CommentApi.ResultCallback resultCallback4 = this.callback;
                    if (resultCallback4 != null) {
                        resultCallback4.onError(new CommentApi.BlacklistedException());
                    }
                }
            } catch (JSONException e2) {
                CommentApi.ResultCallback resultCallback5 = this.callback;
                if (resultCallback5 != null) {
                    resultCallback5.onError(e2);
                }
            }
        }
        AppMethodBeat.o(39903);
        AppMethodBeat.o(39900);
    }
}
