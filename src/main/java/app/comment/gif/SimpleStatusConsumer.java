/*
 * Turns the JSON "status" in a response body into a ResultCallback result. A status of 0 succeeds,
 * and every other value, including -2, becomes "server not ok". Malformed JSON is forwarded as the
 * error, and nothing is reported when the callback is null.
 */
package app.comment.gif;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util2.CommonUtils;
import io.reactivex.functions.Consumer;
import app.model.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class SimpleStatusConsumer<T> implements Consumer {
    public final CommentApi.ResultCallback callback;

    public SimpleStatusConsumer(CommentApi.ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(39889);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(39892);
        try {
            // A missing "status" reads as 0 through optInt and so counts as success.
            if (new JSONObject(apiResponse.data).optInt("status") == 0) {
                CommentApi.ResultCallback resultCallback = this.callback;
                if (resultCallback != null) {
                    // No id or other value from the body is passed on success.
                    CommonUtils.onSuccessDefault(resultCallback, null, 1, null);
                }
            } else {
                CommentApi.ResultCallback resultCallback2 = this.callback;
                if (resultCallback2 != null) {
                    resultCallback2.onError(new Exception("server not ok"));
                }
            }
        } catch (JSONException e2) {
            CommentApi.ResultCallback resultCallback3 = this.callback;
            if (resultCallback3 != null) {
                resultCallback3.onError(e2);
            }
        }
        AppMethodBeat.o(39892);
        AppMethodBeat.o(39889);
    }
}
