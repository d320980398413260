/*
 * Suspending helper that fetches one document's detail on the IO dispatcher and converts the
 * response data into a ZalsaViaItem for the caller.
 */
package app.norteria

import app.account.AccountManager2
import app.feed.FlowItemConverter
import app.config.DetailRequestUtil as VideoDetailApi
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getVideoDetailInfo(docId: String, videoType: Int): ZalsaViaItem =
    withContext(Dispatchers.IO) {
        AppMethodBeat.i(42235)
        // Sends the current account's user id and the fixed source tag message_center. If this
        // call or the conversion throws, the exception propagates out of withContext to the
        // caller.
        val response = VideoDetailApi.fetchDetail(
            docId,
            videoType,
            AccountManager2.getInstance().userId,
            "message_center"
        )
        val item = FlowItemConverter.toZalsaViaItem(response.data, "")
        AppMethodBeat.o(42235)
        // The block's last expression is the value withContext hands back to the resumed caller.
        item
    }
