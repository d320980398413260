/*
 * Fetches one page of the nearby feed as a suspend extension on NearbyDataSource, run on the IO
 * dispatcher. It reads docId and index from the receiver and writes a fresh cursor back to it. It
 * builds a request from the basic URL parameters plus feed-specific ones, parses a successful
 * non-empty response, and drops items that VideoWatchedRecorder marks as watched. The dropped
 * items are reported, and the rest are returned. Any other response throws HttpException for the
 * caller to handle.
 */
package app.video.nearbysource

import android.util.Log
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import app.account.AccountManager2
import app.adjust.AdjustWrapper
import app.cache.error.HttpException
import app.status.LanguageSettings
import app.content.filter.VideoWatchedRecorder
import app.coroutine.CoroutineProvider
import app.network.request.RemoteRequest
import app.model.ApiResponse
import app.norteria.report.NorteRiaDataReportHelper
import app.topic.parser.BaseFlowParser
import app.util.Tools
import app.util3.AppUtils as RequestUtils
import ad.media.PlayerManager
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder

suspend fun NearbyDataSource.read(): List<BaseFlowItem> = withContext(CoroutineProvider.INSTANCE.getIoDispatcher()) {
    AppMethodBeat.i(33286)
    // A new trace id is stored in cursor on every call and also sent as traceId, so the data
    // source keeps the id of its latest request.
    cursor = Tools.getTraceId()
    val request = RemoteRequest(1).also {
        it.url = "/puri/topic/v1/near"
        it.processEnabled = false
    }
    request.setParams(HashMap<String, String>().apply {
        putAll(RequestUtils.createUrlBasicParams())
        // The feed-specific map is added after the basic parameters, so HashMap.putAll lets these
        // values replace any basic parameter that has the same key.
        putAll(HashMap<String, String>().apply {
            put("bitRate", PlayerManager.getBandwidthEstimateKbps().toString())
            put("rId", AccountManager2.getInstance().getUserIcon())
            put("l", LanguageSettings.getLanguageList())
            put("count", "8")
            put("traceId", cursor)
            put("docId", docId)
            // index is the page counter set by NearbySlideLoader, sent as text.
            put("request_times", index.toString())
            put("promotion_channel", AdjustWrapper.getAttributionChannel())
        })
    } as Map<String, String>)
    request.decodeEnabled = true
    val resp = request.subscribeSuspend() as ApiResponse
    // A success flag with null or empty data is treated as a failure and throws HttpException
    // below.
    if (resp.isSuccess && !resp.data.isNullOrEmpty()) {
        val data = BaseFlowParser("ssss_local", true)
            .parseList(resp.data, "video_collection", "")

        AppMethodBeat.i(33312)
        LogRecorder.d(
            Log.DEBUG,
            "NearbyDataSource",
            "onLoadFinished data.size=" + data.size
        )
        // The first list holds the items kept for display. The second holds filtered-out items,
        // which are reported only when the list is non-empty.
        val (first, second) = VideoWatchedRecorder.splitUnwatched(data)
        val dataObserverList = first
        val rmVideos = second
        if (rmVideos.isNotEmpty()) {
            NorteRiaDataReportHelper.reportVideoFilter(rmVideos)
        }
        LogRecorder.d(
            Log.DEBUG,
            "NearbyDataSource",
            "onLoadFinished dataFilter.size=" + dataObserverList.size
        )
        AppMethodBeat.o(33312)

        LogRecorder.d(
            Log.DEBUG,
            "NearbyDataSource",
            "response items: " + dataObserverList.size
        )

        AppMethodBeat.o(33286)
        return@withContext dataObserverList
    } else {
        AppMethodBeat.o(33286)
        // HttpException carries the response code and message. NearbySlideLoader wraps it as a
        // NetworkException with ErrorCode.UNKNOWN unless it already is one.
        throw HttpException(resp.code, resp.msg)
    }
}
