/*
 * RxJava success consumer that turns an ApiResponse into a yes/no answer for a Kotlin callback.
 * The response's data string is parsed as JSON, and only a "msg" field equal to "success" yields
 * true.
 */
package app.god;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.model.ApiResponse;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class BooleanResponseConsumer<T> implements Consumer {
    public final Function1 $callback;

    public BooleanResponseConsumer(Function1 function1) {
        this.$callback = function1;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(41581);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(41587);
        try {
            Intrinsics.checkNotNullExpressionValue(apiResponse, "response");
            // optString returns "" when msg is absent, so a missing key gives false rather than an
            // exception. Data that is not a JSON object makes the JSONObject constructor throw.
            if (TextUtils.equals("success", new JSONObject(apiResponse.data).optString("msg"))) {
                this.$callback.invoke(Boolean.TRUE);
            } else {
                this.$callback.invoke(Boolean.FALSE);
            }
        } catch (Exception unused) {
            // A JSON parse failure or a null response reaches the callback as false instead of
            // propagating into the RxJava stream.
            this.$callback.invoke(Boolean.FALSE);
        }
        AppMethodBeat.o(41587);
        AppMethodBeat.o(41581);
    }
}
