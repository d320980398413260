/*
 * Looks up activity topics matching a keyword and shows them in the manager's topic list. launchIn
 * runs load on the IO dispatcher; load sends the basic params plus the keyword, parses the reply
 * through TopicMatchManager.parseTopicMatch, then on the main thread hides the list when nothing
 * matched or fills and shows it.
 */
package app.video.upload

import android.util.Log
import android.view.View
import app.network.request.RemoteRequest
import app.model.ApiResponse
import app.util3.AppUtils as RequestUtils
import f.a.m1.u.textitem.SingleTextAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder

internal class TopicMatchLoader(
    private val manager: TopicMatchManager,
    private val keyword: String,
) {
    suspend fun load() {
        try {
            val params = RequestUtils.getBasicParams()
            params["keyword"] = keyword
            val request = RemoteRequest(1).apply {
                setParams(params)
                url = "/puri/topic/v1/match/activity"
                decodeEnabled = true
            }
            val response = request.subscribeSuspend()
            // Cleared once a reply arrives, before parsing, so this happens even when the list
            // comes back empty.
            manager.lastTopicKey = ""
            val matchList = TopicMatchManager.parseTopicMatch(manager, response.data)
            withContext(Dispatchers.Main) {
                // The UI steps are skipped if the manager's activity is finishing, destroyed or
                // null.
                if (manager.activity?.isFinishing == true) return@withContext
                if (manager.activity?.isDestroyed == true) return@withContext
                val activity = manager.activity ?: return@withContext
                if (matchList.isEmpty()) {
                    manager.hideTopicList()
                } else {
                    TopicReporter.reportTopicImp()
                    manager.topicRecyclerView.visibility = View.VISIBLE
                    // The adapter is made only on the first non-empty result and reused after,
                    // with its data replaced.
                    val topicCallback = manager.topicCallback ?: SingleTextAdapter(activity)
                    manager.topicCallback = topicCallback
                    topicCallback.setNewData(matchList)
                    manager.topicRecyclerView.adapter = manager.topicCallback
                    manager.topicCallback?.onItemChildClickListener =
                        TopicItemClickListener(manager, matchList)
                }
            }
        } catch (t: Throwable) {
            LogRecorder.e(Log.ERROR, "TopicMatchManager", "TopicMatch onFailure ", t)
        }
    }

    companion object {
        /** Runs a lookup on the IO dispatcher, in the page's scope. */
        @JvmStatic
        fun launchIn(scope: CoroutineScope, loader: TopicMatchLoader): Job = scope.launch(Dispatchers.IO) { loader.load() }
    }
}
