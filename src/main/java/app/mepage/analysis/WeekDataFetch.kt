/*
 * Fetches the current user's week analysis from WEEK_DATA_URL and never returns null. On success
 * it parses through AnalysisRepository.formatJson; on failure it logs the message and returns an
 * empty WeekData.
 */
package app.mepage.analysis

import app.datacenter.month.WeekData

import app.account.AccountManager2
import app.config.sign.AesResponseDecoder
import app.network.request.CachedRemoteRequest
import miui.common.log.LogRecorder

object WeekDataFetch {

    /**
     * 周数据
     */
    suspend fun fetch(): WeekData {
        val params = HashMap<String,String>()
        params["userId"] = AccountManager2.getInstance().userId
        val request = CachedRemoteRequest(1)
        request.setParams(params)
        request.responseDecoder = AesResponseDecoder()
        request.decodeEnabled = true
        request.url = AnalysisRepository.WEEK_DATA_URL
        val response = request.subscribeSuspend()
        return if (response.isSuccess) {
            // Empty or "{}" bodies are not filtered here, unlike in the month fetch; formatJson
            // handles whatever JsonUtils returns.
            AnalysisRepository.formatJson(response.data)
        } else {
            LogRecorder.d(3, "AnalysisRepository", response.msg)
            WeekData()
        }
    }

}
