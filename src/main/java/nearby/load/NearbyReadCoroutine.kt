/*
 * Fetches one page of nearby videos for a NearbyLoadState, suspending on the remote request. The
 * state's docId and requestTimes go into the query, and the trace id is stored back on the state.
 * The parsed list is stripped of watched videos before it is returned, and any other outcome
 * throws.
 */
package nearby.load

import app.account.AccountManager2
import app.contentfilter.VideoWatchedRecorder
import topic.parser.FlowDataParser
import app.status.LanguageSettings
import app.adjust.AdjustWrapper
import app.util.CoroutineUtils
import norteria.report.NorteRiaDataReportHelper
import app.util3.AppUtils
import app.ad.PlayerSources
import repository.exception.HttpException
import app.network.request.RemoteRequest
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import miui.common.log.LogRecorder

/**
 * 读取附近列表
 */
 suspend fun NearbyLoadState.readNearby(): List<BaseFlowItem> {
    AppMethodBeat.i(42263)
    // Stored on the state before the request, so the same id is sent and can still be read after
    // the call.
    traceId = CoroutineUtils.getTraceId()
    val request = RemoteRequest(1)
    request.url = "/puri/topic/v1/near"
    request.processEnabled = false
    request.setParams(
        HashMap<String, String>().apply {
            AppMethodBeat.i(42301)
            putAll(AppUtils.createUrlBasicParams())
            // These entries are added after the basic parameters, so they replace any basic
            // parameter with the same key.
            putAll(mapOf(
                "bitRate" to PlayerSources.getMaxBufferMs().toString(),
                "rId" to AccountManager2.getInstance().getUserIcon(),
                "l" to LanguageSettings.getLanguageList(),
                "count" to "8",

                "traceId" to traceId,
                "docId" to docId,
                "request_times" to requestTimes.toString(),
                "promotion_channel" to AdjustWrapper.getAttributionChannel()
            ))
            AppMethodBeat.o(42301)
        }
    )
    request.decodeEnabled = true
    val response = request.execute()
    // A successful response with null or empty data also falls through to the HttpException below.
    if (response.isSuccess && !response.data.isNullOrEmpty()) {
        val list = FlowDataParser("ssss_local", true).parse(response.data, "video_collection", "")
        LogRecorder.d(3, "NearbyDataSource", "onLoadFinished data.size=${list.size}")
        // Drops already watched videos; the ids of the dropped ones are reported
        val (items, removedIds) = VideoWatchedRecorder.splitByWatched(list)
        if (removedIds.isNotEmpty()) {
            NorteRiaDataReportHelper.reportFilteredVideos(removedIds)
        }
        LogRecorder.d(3, "NearbyDataSource", "onLoadFinished dataFilter.size=${items.size}")
        LogRecorder.d(3, "NearbyDataSource", "response items: ${items.size}")
        AppMethodBeat.o(42263)
        return items
    }
    AppMethodBeat.o(42263)
    throw HttpException(response.code, response.msg)
}
