package app.accountbind;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.model.ApiResponse;
import k1.q;
import k1.w.c.k;
import k1.w.c.l;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps the response to a yes/no outcome. A missing or non-boolean "result" reads as false, and a
 * failed response also calls failed.
 */
public final class BooleanResultHandler extends l implements k1.w.b.l {
    public final k1.w.b.a $failed;
    public final k1.w.b.a $success;

    public BooleanResultHandler(k1.w.b.a success, k1.w.b.a failed) {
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
            // JSONException is checked and the untyped invoke cannot declare it, so it is rethrown
            // unwrapped.
            throw rethrow(e);
        }
        q unit = q.a;
        AppMethodBeat.o(42458);
        return unit;
    }

    public final void invoke(ApiResponse apiResponse) throws JSONException {
        AppMethodBeat.i(42462);
        k.e(apiResponse, "it");
        if (apiResponse.isSuccess()) {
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
