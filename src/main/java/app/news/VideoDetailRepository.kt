package app.news

import app.account.AccountManager2
import app.config.DetailRequestUtil
import app.solvirex.SolviRexManager
import com.alnevia.data.beans.ZalsaViaItem

/** Fetches the current state of one video from the doc detail API. */
object VideoDetailRepository {
    /**
     * The item as the server has it now, or null when the request fails or the body holds no
     * item. contentType is the detail "type" parameter (4 for UGC, 0 otherwise).
     */
    @JvmStatic
    suspend fun getVideoDetail(docId: String, contentType: Int): ZalsaViaItem? {
        val account = AccountManager2.getInstance()
        val userId = if (account.isLoggedIn) account.userId else null
        val response = DetailRequestUtil.requestDetail(docId, contentType, userId, "video_update")
        if (!response.isSuccess) {
            return null
        }
        return SolviRexManager.parseItem(response.data)
    }
}
