/*
 * Suspends while it fetches one document's detail by docId and type, and turns a successful
 * response into a ZalsaViaItem. An unsuccessful response returns null.
 */
package app.news

import app.metrics.cache.DefaultRequest
import app.util3.AppUtils as RequestUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import app.account.AccountManager2
import com.alnevia.data.beans.ZalsaViaItem
import app.solvirex.SolviRexManager
import java.util.HashMap

suspend fun queryVideoDetail(docId: String, type: Int): ZalsaViaItem? {
    AppMethodBeat.i(39666)
    val params = RequestUtils.getBasicParams() as HashMap<String, String>
    params["docId"] = docId
    params["type"] = type.toString()
    val accountManager = AccountManager2.getInstance()
    // The user id is sent only when someone is logged in, so anonymous lookups carry only docId,
    // type and the basic parameters.
    if (accountManager.isLoggedIn()) {
        params["userId"] = accountManager.getUserId()
    }
    val request = DefaultRequest(2)
    request.setParams(params)
    request.url = DocUrls.docDetailUrl
    // Suspends here until the response arrives; neither a return path nor a catch in this function
    // follows it.
    val response = request.subscribeSuspend()
    if (response.isSuccess) {
        val item = SolviRexManager.parseItem(response.data, "")
        AppMethodBeat.o(39666)
        return item
    }
    AppMethodBeat.o(39666)
    return null
}
