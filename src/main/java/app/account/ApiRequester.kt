/*
 * Sends form requests through RemoteRequest on the IO scheduler and delivers the response or error
 * to the callbacks on the Android main thread, wrapped in a RequestObserver.
 */
package app.account

import android.text.TextUtils
import app.network.HttpResponse
import app.network.request.RemoteRequest
import com.tencent.matrix.trace.core.AppMethodBeat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ApiRequester {

    fun post(
        url: String?,
        parameters: Map<String, String>,
        success: (HttpResponse) -> Unit,
        failure: (Throwable) -> Unit
    ) {
        AppMethodBeat.i(50977)
        // post is request with request type 2.
        request(2, url, parameters, success, failure)
        AppMethodBeat.o(50977)
    }

    fun request(
        requestType: Int,
        url: String?,
        parameters: Map<String, String>,
        success: (HttpResponse) -> Unit,
        failure: (Throwable) -> Unit
    ) {
        AppMethodBeat.i(50986)
        // A null or empty URL returns silently, and neither callback runs.
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(50986)
            return
        }
        val request = RemoteRequest(requestType)
        request.setParams(parameters)
        request.url = url
        request.decodeEnabled = true
        // The network work runs on the IO scheduler, while the callbacks run on the main thread.
        request.setSubscribeOn(Schedulers.io())
            .setObserveOn(AndroidSchedulers.mainThread())
            .subscribe(RequestObserver(success, url, failure))
        AppMethodBeat.o(50986)
    }
}
