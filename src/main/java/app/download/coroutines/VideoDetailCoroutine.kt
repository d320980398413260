/*
 * Fetches details for one docId and parses the body into an item. When the request is not
 * successful, it logs the response code and returns null.
 */
package app.download.coroutines

import app.data.dao.SolviRexManager as ZalsaViaItemParser
import app.config.DetailRequestUtil as DetailRequest
import com.alnevia.data.beans.ZalsaViaItem
import miui.common.log.LogRecorder

internal suspend fun videoDetailCoroutine(docId: String): ZalsaViaItem? {
    LogRecorder.d(3, "VideoDetailAndDownloadFragment", "start get docId detail, docId: $docId")
    val resp = DetailRequest.requestDetail(docId, 4, null, "duet")
    return if (resp.isSuccess) {
        ZalsaViaItemParser.parseItem(resp.body, "")
    } else {
        LogRecorder.d(6, "VideoDetailAndDownloadFragment", "response code: ${resp.code}")
        null
    }
}
