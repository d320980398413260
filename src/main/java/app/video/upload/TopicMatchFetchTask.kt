/*
 * Fetches hashtag matches for one keyword from the topic-match endpoint and shows them in the
 * TopicMatchManager's list. The request runs on the caller's context, and the parsed matches are
 * applied on the main thread. An empty result hides the list instead of showing an empty one. Any
 * throwable from the request, parsing or UI update is caught and logged, so it never reaches the
 * caller.
 */
package app.video.upload

import android.view.View
import app.network.request.RemoteRequest
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.util.CoroutineUtils
import app.util3.AppUtils
import video.upload.singletext.SingleTextAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder

class TopicMatchFetchTask(private val keyword: String,private val manager: TopicMatchManager) {

    /**
     * Must be called from a coroutine, since it suspends during the network request and the switch
     * to Dispatchers.Main.
     */
    suspend fun fetch() {
        val decodeEnabled = AppUtils.getBasicParams()
            .apply {
                put("keyword", keyword)
            }
        try {
            var yandexRequest = RemoteRequest(1)
            yandexRequest.setParams(decodeEnabled)
            yandexRequest.url= "/puri/topic/v1/match/activity"
            yandexRequest.decodeEnabled = true
            val remoteResult=  CoroutineUtils.request(yandexRequest)

            // Cleared as soon as the request returns, even if parsing or display fail later.
            manager.lastKeyword =  ""

            val yandexRe= manager.parseMatches(remoteResult.data)

            withContext(Dispatchers.Main) {
                manager.activity?.let { ct ->
                    if (!ct.isFinishing && !ct.isDestroyed) {
                        if (yandexRe.isEmpty()) {
                            manager.hideTopicList()
                        } else {
                            ReportRequest(
                                "imp_shoot_hashtag",
                                (HashMap<String?, Any?>() as Map<String?, Any?>?),
                                null, null, null, null, null, null,
                                false, false, true,
                                SensorsDataWrapper.getInstance().enabled,
                                false, false
                            ).apply {
                                reportImmediately = false
                            }.report()
                            manager.recyclerView.visibility = View.VISIBLE
                            (manager.adapter ?: SingleTextAdapter(ct).also { manager.adapter = it }).apply {
                                manager.adapter = this
                                setData(yandexRe)
                                manager.recyclerView.adapter = this
                                this.itemClickListener = HashtagClickListener(manager)
                            }
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            LogRecorder.e(
                6,
                "TopicMatchManager",
                "TopicMatch onFailure ",
                t
            )
        }
    }

}
