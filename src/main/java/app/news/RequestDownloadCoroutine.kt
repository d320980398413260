/*
 * Sends a download report for one item by adding user id, document id and content type code to the
 * basic request parameters and posting them to the download URL. The request is subscribed on the
 * IO scheduler and observed on the main thread.
 */
package app.news

import app.network.request.RemoteRequest
import app.util3.AppUtils as RequestUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import app.account.AccountManager2
import com.alnevia.data.beans.ZalsaViaItem
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap

fun requestDownload(zalsaViaItem: ZalsaViaItem) {
    AppMethodBeat.i(39586)
    // The cast requires getBasicParams to return a HashMap; any other map type throws a
    // ClassCastException.
    var params = RequestUtils.getBasicParams() as HashMap<String, String>
    var accountManager = AccountManager2.getInstance()
    params["userId"] = accountManager.getUserId()
    params["docId"] = zalsaViaItem.docId
    params["contentType"] = UserActionHelper.getContentTypeCode(zalsaViaItem).toString()
    val request = RemoteRequest(2)
    request.setParams(params)
    request.url = UserActionHelper.DOWNLOAD_URL
    request.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe()
    AppMethodBeat.o(39586)
}
