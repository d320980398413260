/*
 * Fetches the popular feed from the remote API on the IO dispatcher and returns its filtered,
 * reranked items. Each call puts a fresh trace id into topicKey and stamps refreshWaitTime, which
 * both report paths subtract from to get elapsed time. The request combines basic, bitrate, user
 * and language params with a body built from videoId, topicKey and loadIndex. A failed or empty
 * response is reported and then thrown as HttpException. Otherwise watched items are dropped, the
 * rest are reranked, and the first two URLs and any changed user language are saved.
 */
package popular.datasource

import android.os.SystemClock
import android.text.TextUtils
import app.account.AccountManager2
import app.ad.tracking.AdConfig
import app.contentfilter.VideoWatchedRecorder
import app.net.api.ApiClients
import repository.exception.HttpException
import app.network.request.RemoteRequest
import app.util4.JsonUtils
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.status.LanguageSettings
import app.util.CoroutineUtils
import app.util.NetworkCheckUtil
import app.web.report.ApiRequestReporter
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.data.beans.ZalsaViaRerankData
import common.network.util.RequestParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.player.util.BitRateHelper
import miui.common.log.LogRecorder
import norteria.report.NorteRiaDataReportHelper
import topic.parser.FlowDataParser

internal suspend fun PopularDataSource.readPopular(): List<BaseFlowItem> = withContext(Dispatchers.IO) {
    //region 新的协程，使用新TraceId
    topicKey = CoroutineUtils.getTraceId()
    //endregion

    //region 埋点
    refreshWaitTime = SystemClock.elapsedRealtime()
    // Post-increment means this call uses the current value and the next call gets one more; the
    // id links the request event to its result report.
    val callId = callSequence++
    val eventParams = HashMap<String, Any>()
    val eventExtras = HashMap<String, Any>()
    eventExtras["call_id"] = callId
    val reportEnabled = SensorsDataWrapper.getInstance().enabled
    val event = ReportRequest(
        "popular_api_request", eventParams, null, null, null, eventExtras, null, null,
        false, false, true, reportEnabled, false, false
    )
    event.immediate = false
    event.report()
    //endregion

    val request = RemoteRequest(2)
    request.url = "/puri/topic/v1/recent"
    request.jsonResponse = false
    // 基础参数 + 码率、用户、语言
    val params = HashMap<String, String>()
    params.putAll(RequestParams.createUrlBasicParams())
    val extraParams = HashMap<String, String>()
    extraParams["bitRate"] = BitRateHelper.getBitRate().toString()
    extraParams["rId"] = AccountManager2.getInstance().getUserIcon()
    extraParams["l"] = LanguageSettings.getLanguageList()
    params.putAll(extraParams)
    request.params(params)
    request.autoBody = true
    // topicKey has to be assigned above before this line, because the body carries it.
    request.body(getRequestBody(videoId, topicKey, loadIndex))
    // popularClient is set only when retryLimit is true; otherwise no client is chosen here.
    if (retryLimit) {
        request.httpAction(ApiClients.popularClient)
    }

    val response = request.execute()

    val code = response.code
    val msg = response.msg
    val popularList = response.data
    // An empty data list is treated like a failure, so a successful response with no items still
    // throws HttpException.
    if (response.isSuccess.not() || popularList.isNullOrEmpty()) {
        //埋点
        NetworkCheckUtil.startPing("popular_error", true)
        ApiRequestReporter.report(
            "/puri/topic/v1/recent",
            SystemClock.elapsedRealtime() - refreshWaitTime,
            false,
            msg,
            0,
            topicKey,
            0,
            false,
            callId,
            code
        )
        throw HttpException(code, msg)
    }

    //region 流打散
    var list: List<BaseFlowItem> = FlowDataParser("ssss_popular", true).parse(popularList, "video_collection", "")
    LogRecorder.d(3, "PopularDataSource", "onLoadFinished data.size=${list.size}")
    // retainSize is taken before rerank and reported next to list.size after it.
    val (filterList, filterIds) = VideoWatchedRecorder.splitByWatched(list)
    val retainSize = filterList.size
    if (filterIds.isNotEmpty()) {
        NorteRiaDataReportHelper.reportVideoFilter(filterIds)
    }
    list = filterList
    // No value is taken back from rerank, so the returned list is this same object after rerank
    // has run.
    ZalsaViaRerankData.rerank(list as MutableList<BaseFlowItem>)
    //endregion

    //region 埋点
    val costTime = SystemClock.elapsedRealtime() - refreshWaitTime
    // The success report passes -1 as the code, while the failure report passes the server code.
    ApiRequestReporter.report(
        "/puri/topic/v1/recent",
        costTime,
        true,
        null,
        retainSize,
        topicKey,
        list.size,
        false,
        callId,
        -1
    )
    LogRecorder.d(3, "PopularDataSource", "onLoadFinished dataFilter.size=${list.size}")
    //endregion

    //region 保存前两条视频地址
    val preloadCount = 2
    // With fewer than two items nothing is written, so one item leaves any earlier mint_init_urls
    // value in place.
    if (list.size >= preloadCount) {
        val urls = ArrayList<String>()
        for (index in 0 until preloadCount) {
            urls.add(list[index].url)
        }
        AdConfig.preferences.put("mint_init_urls", JsonUtils.toJson(urls))
    }
    //endregion

    //region 埋点
    if (list.isNotEmpty()) {
        val languageSettings = LanguageSettings.instance()
        (list[0] as ZalsaViaItem?)?.let { first ->
            val userLanguage = first.trackDataMap?.get("track_userLanguage") as? String ?: ""
            if (!TextUtils.equals(userLanguage, languageSettings.language)) {
                languageSettings.preferences.put("user_language_big_data", userLanguage)
                SensorsDataWrapper.getInstance().reportProfile()
            }
        }
    }
    //endregion

    LogRecorder.d(3, "PopularDataSource", "response items: ${list.size}")
    return@withContext list
}
