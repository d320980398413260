/*
 * Receives the outcome of one AccountHelper request as an RxJava Observer. A response goes to
 * onSuccess and is then logged with the url and the "status" and "statusDetail" values parsed from
 * its data. An error goes to onFailure and is logged with the url. Subscription and completion do
 * no work.
 */
package app.account;

import app.model.ApiResponse;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

import org.json.JSONObject;

public final class ResponseObserver implements Observer {
    public final Function1<? super ApiResponse, Unit> onSuccess;
    public final String url;
    public final Function1<? super Throwable, Unit> onFailure;

    public ResponseObserver(Function1<? super ApiResponse, Unit> onSuccess, String url, Function1<? super Throwable, Unit> onFailure) {
        this.onSuccess = onSuccess;
        this.url = url;
        this.onFailure = onFailure;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        AppMethodBeat.i(41854);
        Intrinsics.checkNotNullParameter(disposable, "d");
        AppMethodBeat.o(41854);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable th) {
        AppMethodBeat.i(41865);
        Intrinsics.checkNotNullParameter(th, "e");
        // The failure callback runs first; the error is then logged at error level together with
        // the url.
        this.onFailure.invoke(th);
        LogRecorder.e(6, "AccountHelper", "url=" + this.url, th);
        AppMethodBeat.o(41865);
    }

    @Override
    public void onNext(Object obj) {
        AppMethodBeat.i(41862);
        // Casts each item to ApiResponse and forwards it to the typed overload.
        onNext((ApiResponse) obj);
        AppMethodBeat.o(41862);
    }

    public void onNext(ApiResponse apiResponse) {
        try {
            AppMethodBeat.i(41858);
            Intrinsics.checkNotNullParameter(apiResponse, "response");
            // onSuccess runs before the data is parsed, so the callback still gets a response
            // whose data is not valid JSON. The JSONException then propagates out of onNext
            // through rethrow.
            this.onSuccess.invoke(apiResponse);
            JSONObject jSONObject = new JSONObject(apiResponse.data);
            StringBuilder sb = new StringBuilder();
            sb.append("url=");
            sb.append(this.url);
            sb.append(", ");
            sb.append("status=");
            // Missing fields log as 0, for example "status=0, detail=0".
            sb.append(jSONObject.optInt("status"));
            sb.append(", ");
            sb.append("detail=");
            sb.append(jSONObject.optInt("statusDetail"));
            LogRecorder.d(3, "AccountHelper", sb.toString());
            AppMethodBeat.o(41858);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
