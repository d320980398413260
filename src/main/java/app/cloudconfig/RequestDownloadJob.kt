/*
 * Sends a download request for the item without using its result: it builds the basic parameters,
 * adds the session user id, the document id and a content type code, then runs on the IO scheduler
 * and observes on the main thread.
 */
package app.cloudconfig

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import app.account.UserInfoStore
import app.util3.AppUtils
import app.network.request.RemoteRequest
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class RequestDownloadJob(private val zalsaViaItem: ZalsaViaItem) {

    fun run() {
        AppMethodBeat.i(48644)
        val params = AppUtils.getBasicParams()
        params["userId"] = UserInfoStore.SessionHolder.instance.userId
        params["docId"] = zalsaViaItem.docId
        params["contentType"] = UserActionHelper.getContentTypeCode(zalsaViaItem).toString()
        // The parameters and URL are set before subscribing so they are in place when the request
        // runs.
        val request = RemoteRequest(2)
        request.setParams(params)
        request.url = UserActionHelper.downloadUrl
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
        AppMethodBeat.o(48644)
    }
}
