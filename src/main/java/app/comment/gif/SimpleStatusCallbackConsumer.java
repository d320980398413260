/*
 * Reports whether a server action succeeded, using only the JSON "status" in the response data. A
 * status of 0 is success; any other value, -2 included, gives a generic "server not ok" error. A
 * body that does not parse is reported as that parse error, and a null callback drops every
 * result.
 */
package app.comment.gif;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util2.CommonUtils;
import io.reactivex.functions.Consumer;
import app.model.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class SimpleStatusCallbackConsumer<T> implements Consumer {
    public final CommentApi.ResultCallback callback;

    public SimpleStatusCallbackConsumer(CommentApi.ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(39820);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(39825);
        try {
            // optInt reads a missing or non-numeric "status" as 0, so such a body is treated as
            // success.
            if (new JSONObject(apiResponse.data).optInt("status") == 0) {
                CommentApi.ResultCallback resultCallback = this.callback;
                if (resultCallback != null) {
                    // Success carries no value from the body and goes through
                    // CommonUtils.onSuccessDefault.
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
        AppMethodBeat.o(39825);
        AppMethodBeat.o(39820);
    }
}
