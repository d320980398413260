/*
 * RxJava success consumer that turns an ApiResponse into one of two Runnables: onSuccess when the
 * JSON in data has msg equal to "success", and onFailure otherwise. PopularVideoManager pairs it
 * with RunnableErrorConsumer, so stream errors reach the same onFailure.
 */
package app.god;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.model.ApiResponse;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class SuccessFailureResponseConsumer<T> implements Consumer {
    public final Runnable onSuccess;
    public final Runnable onFailure;

    public SuccessFailureResponseConsumer(Runnable runnable, Runnable runnable2) {
        this.onSuccess = runnable;
        this.onFailure = runnable2;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(41557);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(41562);
        try {
            Intrinsics.checkNotNullExpressionValue(apiResponse, "response");
            // A missing msg reads as "" and counts as failure. Either Runnable may be null, and a
            // null one is skipped.
            if (TextUtils.equals("success", new JSONObject(apiResponse.data).optString("msg"))) {
                Runnable runnable2 = this.onSuccess;
                if (runnable2 != null) {
                    runnable2.run();
                }
            } else {
                Runnable runnable3 = this.onFailure;
                if (runnable3 != null) {
                    runnable3.run();
                }
            }
        } catch (Exception unused) {
            // Parse errors and a null response run onFailure here instead of going to the RxJava
            // error path.
            Runnable runnable = this.onFailure;
            if (runnable != null) {
                runnable.run();
            }
        }
        AppMethodBeat.o(41562);
        AppMethodBeat.o(41557);
    }
}
