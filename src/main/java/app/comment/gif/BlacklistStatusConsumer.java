/*
 * Maps the JSON status in a response body to a ResultCallback result for a blacklist-sensitive
 * action. It follows the same -2, 0 and other-value split as AccountResponseConsumer, but there is
 * no -466 check. It also does not read an id on success. A null callback means nothing is
 * reported.
 */
package app.comment.gif;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util2.CommonUtils;
import io.reactivex.functions.Consumer;
import app.model.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class BlacklistStatusConsumer<T> implements Consumer {
    public final CommentApi.ResultCallback callback;

    public BlacklistStatusConsumer(CommentApi.ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(39716);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(39720);
        try {
            // optInt treats a missing or non-numeric "status" as 0, which counts as success.
            int optInt = new JSONObject(apiResponse.data).optInt("status");
            if (optInt != -2) {
                if (optInt != 0) {
                    CommentApi.ResultCallback resultCallback = this.callback;
                    if (resultCallback != null) {
                        resultCallback.onError(new Exception("server not ok"));
                    }
                } else {
                    CommentApi.ResultCallback resultCallback2 = this.callback;
                    if (resultCallback2 != null) {
                        // Success goes through CommonUtils.onSuccessDefault with null arguments,
                        // not onSuccess with a value from the body.
                        CommonUtils.onSuccessDefault(resultCallback2, null, 1, null);
                    }
                }
            } else {
                CommentApi.ResultCallback resultCallback3 = this.callback;
                if (resultCallback3 != null) {
                    resultCallback3.onError(new CommentApi.BlacklistedException());
                }
            }
        } catch (JSONException e2) {
            CommentApi.ResultCallback resultCallback4 = this.callback;
            if (resultCallback4 != null) {
                resultCallback4.onError(e2);
            }
        }
        AppMethodBeat.o(39720);
        AppMethodBeat.o(39716);
    }
}
