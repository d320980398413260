/*
 * Turns a server response into one of two no-argument callbacks. success runs only when the
 * response succeeded and its data JSON carries a true "result"; failed runs in every other case.
 * As a Function1 over ApiResponse, it fits postRequest's success parameter.
 */
package app.accountbind;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.model.ApiResponse;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

public final class BooleanResultHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function0 $failed;
    public final kotlin.jvm.functions.Function0 $success;

    public BooleanResultHandler(kotlin.jvm.functions.Function0 success, kotlin.jvm.functions.Function0 failed) {
        super(1);
        this.$success = success;
        this.$failed = failed;
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(42458);
        try {
            invoke((ApiResponse) obj);
        } catch (JSONException e) {
            throw rethrow(e);
        }
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(42458);
        return unit;
    }

    public final void invoke(ApiResponse apiResponse) throws JSONException {
        AppMethodBeat.i(42462);
        Intrinsics.checkNotNullParameter(apiResponse, "it");
        if (apiResponse.isSuccess()) {
            // optBoolean yields false when "result" is missing or is not a boolean, so {} or
            // {"result":0} calls failed. Data that is not valid JSON throws JSONException, which
            // the untyped invoke rethrows unchecked instead of calling failed.
            if (new JSONObject(apiResponse.data).optBoolean("result")) {
                this.$success.invoke();
            } else {
                this.$failed.invoke();
            }
        } else {
            this.$failed.invoke();
        }
        AppMethodBeat.o(42462);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
