/*
 * Starts a remote request with the given parameters on the RxJava IO scheduler. Its result arrives
 * on the Android main thread through a ResponseObserver, which hands it to the success or failure
 * callback.
 */
package app.account;

import android.text.TextUtils;

import app.model.ApiResponse;
import app.network.request.RemoteRequest;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Map;

public final class AccountHelper {
    public static final AccountHelper INSTANCE;

    static {
        AppMethodBeat.i(42051);
        INSTANCE = new AccountHelper();
        AppMethodBeat.o(42051);
    }

    public final void request(int i, String url, Map<String, String> params, Function1<? super ApiResponse, Unit> onSuccess, Function1<? super Throwable, Unit> onFailure) {
        AppMethodBeat.i(42041);
        // An empty or null url returns at once without calling either callback.
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(42041);
            return;
        }
        RemoteRequest request = new RemoteRequest(i);
        request.setParams(params);
        request.url = url;
        request.decodeEnabled = true;
        // Subscribing here starts the request immediately, and both callbacks run on the main
        // thread.
        request.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver(onSuccess, url, onFailure));
        AppMethodBeat.o(42041);
    }

    public final void request(String url, Map<String, String> params, Function1<? super ApiResponse, Unit> onSuccess, Function1<? super Throwable, Unit> onFailure) {
        AppMethodBeat.i(42034);
        // Delegates with 2 as the first RemoteRequest argument.
        request(2, url, params, onSuccess, onFailure);
        AppMethodBeat.o(42034);
    }
}
