/*
 * Turns an HttpResponse into a true or false result for a Kotlin callback by parsing the body as
 * JSON and reading its "msg" field; only the exact value "success" yields true.
 */
package app.feed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.network.response.HttpResponse;

public final class JsonSuccessCallbackConsumer implements Consumer<HttpResponse> {
    public final Function1 resultCallback;

    public JsonSuccessCallbackConsumer(Function1 resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void accept(HttpResponse httpResponse) {
        AppMethodBeat.i(50593);
        Intrinsics.checkNotNullParameter(this.resultCallback, "$resultCallback");
        try {
            // optString returns "" for a missing key, so {"msg":"success"} gives true, while
            // {"msg":"Success"} or {"code":0} gives false.
            if (Intrinsics.areEqual("success", new JSONObject(httpResponse.body).optString("msg"))) {
                this.resultCallback.invoke(Boolean.TRUE);
            } else {
                this.resultCallback.invoke(Boolean.FALSE);
            }
        } catch (Exception e) {
            this.resultCallback.invoke(Boolean.FALSE);
        }
        AppMethodBeat.o(50593);
    }
}
