/*
 * Chooses between two optional actions by the "msg" field of an ApiResponse's JSON body: "success"
 * runs onSuccess, and any other value, a missing field or an unparsable body runs onFailure.
 */
package app.feed;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

import io.reactivex.functions.Consumer;
import app.model.ApiResponse;

public final class SuccessFailureRunnableConsumer implements Consumer<ApiResponse> {
    public final Runnable onSuccess;
    public final Runnable onFailure;

    public SuccessFailureRunnableConsumer(Runnable onSuccess, Runnable onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void accept(ApiResponse httpResponse) {
        AppMethodBeat.i(50564);
        try {
            // Example: {"msg":"success"} runs onSuccess; {"msg":"fail"} and {} run onFailure,
            // because optString returns "" for a missing key.
            if (TextUtils.equals("success", new JSONObject(httpResponse.getBody()).optString("msg"))) {
                Runnable successRunnable = this.onSuccess;
                // Either Runnable may be null; a null action is skipped, so a response can end
                // with nothing run.
                if (successRunnable != null) {
                    successRunnable.run();
                }
            } else {
                Runnable failureRunnable = this.onFailure;
                if (failureRunnable != null) {
                    failureRunnable.run();
                }
            }
        } catch (Exception e) {
            Runnable failureRunnable = this.onFailure;
            if (failureRunnable != null) {
                failureRunnable.run();
            }
        }
        AppMethodBeat.o(50564);
    }
}
