package app.datacenter.month

import app.account.AccountManager2
import app.config.sign.AesResponseDecoder
import app.mepage.analysis.AnalysisRepository
import app.mepage.analysis.WeekDataFetch
import app.network.request.CachedRemoteRequest
import app.util4.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder
import kotlin.coroutines.Continuation

/**
 * The data-center card's first load, the block DataCenterAdapter launches in the month model's
 * scope: this week's data, then this and last month's, each fetched on IO and posted to the
 * model's LiveData on the scope's (main) dispatcher.
 */
class AnalysisInitDataTask(
    private val model: MonthDataViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // A child of the launched coroutine, so the model's job stays active until both loads end.
        scope.launch {
            model.weekData.value = withContext(Dispatchers.IO) { WeekDataFetch.fetch() }
            model.monthData.value = withContext(Dispatchers.IO) { fetchThisAndLastMonth() }
        }
        return Unit
    }

    /** contentAnalysis for the signed-in user; null when the request fails or the body is empty. */
    private suspend fun fetchThisAndLastMonth(): ThisAndLastMonth? {
        val params = HashMap<String, String>()
        params["userId"] = AccountManager2.getInstance().userId
        val request = CachedRemoteRequest(1)
        request.responseDecoder = AesResponseDecoder()
        request.decodeEnabled = true
        request.setParams(params)
        request.url = AnalysisRepository.MONTH_DATA_URL
        val response = request.subscribeSuspend()
        if (!response.isSuccess || response.data.isNullOrEmpty() || response.data == "{}") {
            LogRecorder.d(3, "AnalysisInitDataTask", response.msg)
            return null
        }
        return JsonUtils.fromJson(response.data, ThisAndLastMonth::class.java)
    }
}
