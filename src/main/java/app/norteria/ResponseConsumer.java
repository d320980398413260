/*
 * RxJava success consumer that casts each emitted value to ApiResponse and forwards it to an
 * optional RequestCallback. A null callback drops the response. A value of any other type throws
 * ClassCastException before the callback is reached.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.model.ApiResponse;

public class ResponseConsumer implements io.reactivex.functions.Consumer {
    public final RequestCallback callback;

    public ResponseConsumer(RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override
    public void accept(Object obj) throws Exception {
        AppMethodBeat.i(22752);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(22749);
        RequestCallback requestCallback = this.callback;
        if (requestCallback != null) {
            requestCallback.onSuccess(apiResponse);
        }
        AppMethodBeat.o(22749);
        AppMethodBeat.o(22752);
    }
}
