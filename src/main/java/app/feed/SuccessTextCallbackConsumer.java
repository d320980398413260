/*
 * Gives the Kotlin callback Boolean.TRUE only when the HttpResponse body parses as JSON and its
 * "msg" field is exactly "success"; every other outcome, parse errors included, gives
 * Boolean.FALSE.
 */
package app.feed;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.network.response.HttpResponse;

public final class SuccessTextCallbackConsumer implements Consumer<HttpResponse> {
    public final Function1 resultCallback;

    public SuccessTextCallbackConsumer(Function1 resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void accept(HttpResponse httpResponse) {
        AppMethodBeat.i(50585);
        Intrinsics.checkNotNullParameter(this.resultCallback, "$resultCallback");
        try {
            // Case matters and a missing field reads as "", so {"msg":"SUCCESS"} and {"data":1}
            // both yield false.
            if (TextUtils.equals("success", new JSONObject(httpResponse.body).optString("msg"))) {
                this.resultCallback.invoke(Boolean.TRUE);
            } else {
                this.resultCallback.invoke(Boolean.FALSE);
            }
        } catch (Exception e) {
            this.resultCallback.invoke(Boolean.FALSE);
        }
        AppMethodBeat.o(50585);
    }
}
