/*
 * Supplies the fixed info object for lag uploads, a JSON object with project and description
 * fields. LagLogReporter passes this factory to Kotlin lazy, so it runs once per reporter and the
 * same object is placed under "info" in each payload.
 */
package app.matrix;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class LagInfoFactory extends Lambda implements Function0 {
    public static final LagInfoFactory INSTANCE;

    static {
        AppMethodBeat.i(42484);
        INSTANCE = new LagInfoFactory();
        AppMethodBeat.o(42484);
    }

    public LagInfoFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        try {
            AppMethodBeat.i(42472);
            AppMethodBeat.i(42478);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("project", "zili");
            jSONObject.put("description", "ods_zili_adjust_client_lag_log");
            AppMethodBeat.o(42478);
            AppMethodBeat.o(42472);
            return jSONObject;
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException, which Function0.invoke cannot
            // declare, so it is rethrown unchecked.
            throw rethrow(thrown);
        }
    }

    // rethrows the checked JSONException without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
