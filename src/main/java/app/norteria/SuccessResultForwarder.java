/*
 * A Consumer that casts each received value to ApiResponse and passes it to the LoadCallback's
 * onSuccess, or drops it when no callback was given. ErrorResultForwarder handles the error side
 * in the same way.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.model.ApiResponse;

public class SuccessResultForwarder implements io.reactivex.functions.Consumer {
    public final LoadCallback callback;

    public SuccessResultForwarder(LoadCallback loadCallback) {
        this.callback = loadCallback;
    }

    @Override
    public void accept(Object o) throws Exception {
        AppMethodBeat.i(32757);
        // A value of any other type fails this cast with ClassCastException before the callback is
        // reached.
        ApiResponse httpResponse = (ApiResponse) o;
        AppMethodBeat.i(32753);
        LoadCallback loadCallback = this.callback;
        if (loadCallback != null) {
            loadCallback.onSuccess(httpResponse);
        }
        AppMethodBeat.o(32753);
        AppMethodBeat.o(32757);
    }
}
