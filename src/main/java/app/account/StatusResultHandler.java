/*
 * Turns a response into a success or failure outcome. A "status" of 0 in the JSON data calls
 * success; any other value calls failed with the "statusDetail" code and the "statusToast" text.
 */
package app.account;

import app.model.ApiResponse;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class StatusResultHandler extends Lambda implements Function1 {
    public final Function0 success;
    public final Function2<? super Integer, ? super String, Unit> failed;

    public StatusResultHandler(Function0 success, Function2<? super Integer, ? super String, Unit> failed) {
        super(1);
        this.success = success;
        this.failed = failed;
    }

    @Override
    public Object invoke(Object obj) {
        try {
            AppMethodBeat.i(41948);
            ApiResponse apiResponse = (ApiResponse) obj;
            AppMethodBeat.i(41954);
            Intrinsics.checkNotNullParameter(apiResponse, "it");
            JSONObject jSONObject = new JSONObject(apiResponse.data);
            // optInt gives 0 when "status" is absent, so data without it counts as success.
            if (jSONObject.optInt("status") == 0) {
                this.success.invoke();
            } else {
                // For example, {"status":1,"statusDetail":42,"statusToast":"t"} calls failed(42,
                // "t"). Missing fields become 0 and an empty string.
                this.failed.invoke(Integer.valueOf(jSONObject.optInt("statusDetail")), jSONObject.optString("statusToast"));
            }
            AppMethodBeat.o(41954);
            Unit unit = Unit.INSTANCE;
            AppMethodBeat.o(41948);
            return unit;
        } catch (Throwable thrown) {
            // Invalid JSON throws JSONException, rethrown unchecked before either callback runs.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
