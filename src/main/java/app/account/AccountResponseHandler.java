/*
 * Callback that turns an API response into one of two outcomes. It parses the response body as
 * JSON, then calls either the no-argument success callback or the two-argument failure callback
 * with the server's detail code and toast text.
 */
package app.account;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.model.ApiResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class AccountResponseHandler extends Lambda implements Function1 {
    public final Function0 $success;
    public final Function2 $failed;

    public AccountResponseHandler(Function0 success, Function2 failed) {
        super(1);
        this.$success = success;
        this.$failed = failed;
    }

    @Override
    public Object invoke(Object o) {
        try {
            AppMethodBeat.i(42005);
            ApiResponse response = (ApiResponse) o;
            AppMethodBeat.i(42008);
            JSONObject jsonObject = new JSONObject(response.data);
            // optInt yields 0 when status is missing, so a body without a status field counts as
            // success. Any other value goes to failed with statusDetail (0 if absent) and
            // statusToast (empty if absent).
            if (jsonObject.optInt("status") == 0) {
                this.$success.invoke();
            } else {
                this.$failed.invoke(Integer.valueOf(jsonObject.optInt("statusDetail")), jsonObject.optString("statusToast"));
            }
            AppMethodBeat.o(42008);
            Unit unit = Unit.INSTANCE;
            AppMethodBeat.o(42005);
            return unit;
        } catch (Throwable thrown) {
            // A malformed body makes the JSONObject constructor throw a checked JSONException.
            // rethrow passes it on unchanged as an unchecked throw, and the closing trace calls
            // are skipped.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
