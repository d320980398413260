/*
 * Fetches this month's and last month's analysis for the current user from MONTH_DATA_URL, using a
 * cached request with AesResponseDecoder decoding enabled. Returns the parsed holder, or null when
 * there is no data.
 */
package app.mepage.analysis

import app.datacenter.month.ThisAndLastMonth as MonthDataHolder

import app.account.AccountManager2
import app.config.sign.AesResponseDecoder
import app.network.request.CachedRemoteRequest
import app.util4.JsonUtils
import miui.common.log.LogRecorder

object MonthDataFetch {

    /**
     * 本月和上月数据
     */
    suspend fun fetch(): MonthDataHolder? {
        val params = HashMap<String,String>()
        params["userId"] = AccountManager2.getInstance().userId
        val request = CachedRemoteRequest(1)
        request.responseDecoder = AesResponseDecoder()
        request.decodeEnabled = true
        request.setParams(params)
        request.url = AnalysisRepository.MONTH_DATA_URL
        val response = request.subscribeSuspend()
        return if (response.isSuccess) {
            val data = response.data
            // An empty body or a bare "{}" counts as no data, so the message is logged and null is
            // returned.
            if (data.isNotEmpty() && response.data != "{}") {
                JsonUtils.fromJson(response.data, MonthDataHolder::class.java)
            } else {
                LogRecorder.d(3, "AnalysisRepository", response.msg)
                null
            }
        } else {
            // Failed responses also log and return null, unlike WeekDataFetch, which falls back to
            // an empty WeekData.
            LogRecorder.d(3, "AnalysisRepository", response.msg)
            null
        }
    }

}
