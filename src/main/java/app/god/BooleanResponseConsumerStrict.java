/*
 * Consumer for a successful ApiResponse that parses its data as JSON and calls the Kotlin callback
 * with true only when "msg" equals "success", and with false otherwise or when parsing fails.
 */
package app.god;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.model.ApiResponse;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class BooleanResponseConsumerStrict<T> implements Consumer {
    public final Function1 $callback;

    public BooleanResponseConsumerStrict(Function1 function1) {
        this.$callback = function1;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(41596);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(41601);
        try {
            Intrinsics.checkNotNullExpressionValue(apiResponse, "response");
            // Intrinsics.areEqual behaves like TextUtils.equals in the sibling consumers here,
            // since optString never yields null, so the outcome is the same.
            if (Intrinsics.areEqual("success", new JSONObject(apiResponse.data).optString("msg"))) {
                this.$callback.invoke(Boolean.TRUE);
            } else {
                this.$callback.invoke(Boolean.FALSE);
            }
        } catch (Exception unused) {
            // A parse error or a null response is turned into a false result here rather than
            // escaping accept.
            this.$callback.invoke(Boolean.FALSE);
        }
        AppMethodBeat.o(41601);
        AppMethodBeat.o(41596);
    }
}
