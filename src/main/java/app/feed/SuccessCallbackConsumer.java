/*
 * Reads the "msg" field of an HttpResponse's JSON body and reports to the Kotlin callback true
 * when it equals "success" and false in every other case, including an unparsable body.
 */
package app.feed;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.network.response.HttpResponse;

public final class SuccessCallbackConsumer implements Consumer<HttpResponse> {
    public final Function1 resultCallback;

    public SuccessCallbackConsumer(Function1 resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void accept(HttpResponse httpResponse) {
        AppMethodBeat.i(50575);
        Intrinsics.checkNotNullParameter(this.resultCallback, "$resultCallback");
        try {
            // TextUtils.equals is null-safe and case-sensitive: {"msg":"success"} gives true,
            // while {"msg":"ok"} or {} gives false, since a missing key reads as "".
            if (TextUtils.equals("success", new JSONObject(httpResponse.body).optString("msg"))) {
                this.resultCallback.invoke(Boolean.TRUE);
            } else {
                this.resultCallback.invoke(Boolean.FALSE);
            }
        } catch (Exception e) {
            this.resultCallback.invoke(Boolean.FALSE);
        }
        AppMethodBeat.o(50575);
    }
}
