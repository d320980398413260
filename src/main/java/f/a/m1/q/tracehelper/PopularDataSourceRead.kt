/*
 * Fetches one page of the popular feed from the network and turns it into a filtered list of feed
 * items for PopularDataSource. It first stamps the source's shared state (interestTag,
 * lastRequestTime, sequence), which later timing and reporting read. It then builds and sends the
 * request. On success the result is parsed, watched videos are split off and reported, the rest
 * are reranked, timing is reported, and side settings are updated before the list is returned. On
 * failure it sets an error flag, reports the failure, and throws HttpException.
 */
package f.a.m1.q.tracehelper

import android.os.SystemClock
import android.text.TextUtils
import app.account.AccountManager2
import app.data.loader.ApiRequestReporter
import topic.parser.FlowDataParser
import app.content.filter.VideoWatchedRecorder
import app.report.ReportEvent
import app.report.SensorsDataWrapper
import app.status.LanguageSettings
import app.status.PrefsHelper
import app.util.Tools
import app.ad.tracking.AdConfig
import app.norteria.report.NorteRiaDataReportHelper
import ad.media.PlayerManager
import app.util3.AppUtils as RequestUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.data.beans.ZalsaViaRerankData
import miui.common.log.LogRecorder
import app.cache.error.HttpException
import app.network.request.RemoteRequest
import app.util4.JsonUtils
import app.model.ApiResponse
import app.net.api.ApiClients

internal suspend fun PopularDataSource.read(): List<BaseFlowItem> {
    AppMethodBeat.i(33472)
    interestTag = Tools.getTraceId()
    // Must be set before the request, because both result reports measure elapsed time from this
    // value.
    lastRequestTime = SystemClock.elapsedRealtime()
    // Post-increment takes the current value, so if sequence is 5 this call uses callId 5 and
    // leaves sequence at 6. The same id goes into the start event and the result report.
    val callId = sequence++
    // report that the request is about to start
    val eventParams = HashMap<String, String>()
    val eventExtras = HashMap<String, Any>()
    eventExtras["call_id"] = callId
    val requestEvent = ReportEvent("popular_api_request", eventParams, null, null, null, eventExtras, null, null,
        false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false)
    requestEvent.instant = false
    requestEvent.send()
    var request = RemoteRequest(2)
    request.url = "/puri/topic/v1/recent"
    request.processEnabled = false
    var buildUserParams = HashMap<String, String>()
    // The basic URL params go in first, so the keys bitRate, rId and l added below replace any
    // same-named basic entries.
    buildUserParams.putAll(RequestUtils.createUrlBasicParams())
    var factoryParams = HashMap<String, String>()
    factoryParams["bitRate"] = PlayerManager.getBandwidthEstimateKbps().toString()
    factoryParams["rId"] = AccountManager2.getInstance().getUserIcon()
    factoryParams["l"] = LanguageSettings.getLanguageList()
    buildUserParams.putAll(factoryParams)
    request.setParams(buildUserParams)
    request.decodeEnabled = true
    request.setJsonParams(getRequestBody(requestDocId, interestTag, refreshCount))
    // With the remote retry settings on, the request goes through the retrying client.
    if (isRemoteConfigOn.value) {
        request.httpClient = ApiClients.getRetryHttp()
    }
    val response: ApiResponse = request.subscribeSuspend()
    // A successful response with null or empty data still falls through to the failure path and
    // throws.
    if (response.isSuccess() && !response.data.isNullOrEmpty()) {
        var parsedList = FlowDataParser("ssss_popular", true).parseVideos(response.data, "video_collection", "")
        LogRecorder.d(3, "PopularDataSource", "onLoadFinished data.size=" + parsedList.size)
        // The first component keeps the unwatched items that are returned, and the second lists
        // the watched ids that were filtered out.
        var splitUnwatched = VideoWatchedRecorder.splitUnwatched(parsedList)
        var list = splitUnwatched.component1()
        var watchedIds = splitUnwatched.component2()
        // This count is taken before the rerank call, while list.size is read again afterwards, so
        // the report gets both numbers.
        var size = list.size
        if (!watchedIds.isEmpty()) {
            NorteRiaDataReportHelper.reportVideoFilter(watchedIds)
        }
        ZalsaViaRerankData.updateRelatedVideoToBaseVideo(list as MutableList<BaseFlowItem>)
        // Covers the request, parsing and filtering, measured from the stamp set at the start.
        var elapsedRealtime = SystemClock.elapsedRealtime() - lastRequestTime
        ApiRequestReporter.INSTANCE.reportRequestResult("/puri/topic/v1/recent", elapsedRealtime, true, null, size, interestTag,
            list.size, false, callId, -1)
        LogRecorder.d(3, "PopularDataSource", "onLoadFinished dataFilter.size=" + list.size)
        // With fewer than two items nothing is written, so any previously stored value stays.
        if (list.size >= 2) {
            // store the urls of the first two videos
            val urls = ArrayList<String>()
            for (i in 0..1) {
                urls.add(list[i].url)
            }
            AdConfig.preferences.putString("mint_init_urls", JsonUtils.toJson(urls))
        }
        if (!list.isEmpty()) {
            var settings = LanguageSettings.getInstance()
            // The first item must be a ZalsaViaItem, or this cast throws ClassCastException.
            var baseFlowItem = list[0] as ZalsaViaItem
            var trackDataMap = baseFlowItem.trackDataMap
            // A missing map or a value that is not a String falls back to an empty string.
            var userLanguage = trackDataMap?.get("track_userLanguage") as? String ?: ""
            // The language is saved, and the profile is sent again, only when it differs from the
            // stored value.
            if (!TextUtils.equals(userLanguage, settings.userLanguageBigData)) {
                settings.prefs.putString("user_language_big_data", userLanguage)
                SensorsDataWrapper.getInstance().profileSet2()
            }
        }
        LogRecorder.d(3, "PopularDataSource", "response items: " + list.size)
        AppMethodBeat.o(33472)
        return list
    }
    // Failure path. It sets the error flag and reports the response's message and code with zero
    // item counts.
    PrefsHelper.putBoolean("popular_error", true)
    ApiRequestReporter.INSTANCE.reportRequestResult("/puri/topic/v1/recent", SystemClock.elapsedRealtime() - lastRequestTime,
        false, response.msg, 0, interestTag, 0, false, callId, response.code)
    var httpException = HttpException(response.code, response.msg)
    // The trace exit is recorded before the throw, so the entry and exit calls stay paired on this
    // path too.
    AppMethodBeat.o(33472)
    throw httpException
}
