/*
 * Wraps a callback that wants only the response status: it parses ApiResponse.data as JSON and
 * passes its "status" integer on.
 */
package app.account;

import app.model.ApiResponse;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class OnStatusCallback extends Lambda implements Function1 {
    public final Function1<? super Integer, Unit> success;

    public OnStatusCallback(Function1<? super Integer, Unit> success) {
        super(1);
        this.success = success;
    }

    @Override
    public Object invoke(Object obj) {
        try {
            AppMethodBeat.i(41953);
            ApiResponse apiResponse = (ApiResponse) obj;
            AppMethodBeat.i(41957);
            Intrinsics.checkNotNullParameter(apiResponse, "it");
            // optInt yields 0 when "status" is missing or not numeric, so {"status":3} gives 3 but
            // {} gives 0. Data that is not valid JSON throws JSONException before success runs.
            this.success.invoke(Integer.valueOf(new JSONObject(apiResponse.data).optInt("status")));
            AppMethodBeat.o(41957);
            Unit unit = Unit.INSTANCE;
            AppMethodBeat.o(41953);
            return unit;
        } catch (Throwable thrown) {
            // rethrow throws by itself, so this throw is never reached; it only lets the compiler
            // see that the path ends here.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
