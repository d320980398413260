/*
 * Observes one RemoteRequest: it forwards the response to the success callback or the error to the
 * failure callback, and logs the URL with the outcome.
 */
package app.account

import app.network.HttpResponse
import com.tencent.matrix.trace.core.AppMethodBeat
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import miui.common.log.LogRecorder
import org.json.JSONObject

class RequestObserver(private val success: (HttpResponse) -> Unit, private val url: String?, private val failure: (Throwable) -> Unit) : Observer<Any> {

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
        AppMethodBeat.i(50781)
        AppMethodBeat.o(50781)
    }

    override fun onError(e: Throwable) {
        AppMethodBeat.i(50786)
        // The failure callback runs before the error is logged.
        failure.invoke(e)
        LogRecorder.e(6, "AccountHelper", "url=$url", e)
        AppMethodBeat.o(50786)
    }

    override fun onNext(t: Any) {
        AppMethodBeat.i(50795)
        // Any emission that is not an HttpResponse throws ClassCastException here.
        val response = t as HttpResponse
        AppMethodBeat.i(50785)
        // Success runs before the body is parsed for logging, so a non-JSON body throws after the
        // callback has already run.
        success.invoke(response)
        val json = JSONObject(response.body)
        LogRecorder.d(
            3, "AccountHelper", "url=" + url + ", status="
                    + json.optInt("status") + ", detail=" + json.optInt("statusDetail")
        )
        AppMethodBeat.o(50785)
        AppMethodBeat.o(50795)
    }
}
