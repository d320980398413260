/*
 * Decides when the feed is reordered around the item being watched. Scroll, progress, loop, follow
 * and like callbacks update a session built for the furthest-reached item, and they call
 * triggerRerank when they see a skip, review, follow or like. triggerRerank checks the session's
 * attention maps and may hold a positive action until playback is long enough. It then marks the
 * session enabled and runs RerankTask on a copy of the list on an io thread. The result reaches
 * RerankFinishConsumer on the main thread, and any error goes to RerankErrorConsumer.
 */
package app.feed.rerank

import android.text.TextUtils
import app.norteria.VideoCacheManager
import app.follow.UserInfo
import app.report.refresh.RefreshCountManager
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import miui.common.log.LogRecorder
import java.util.LinkedList

/**
 * Tracks watch state for the item on screen and reorders the feed at most once per session. Every
 * list entry is cast to ZalsaViaItem, so lists must hold only those.
 */
class RerankManager {

    /**
     * Payload posted on the "rerank_finish" channel: the action type, the anchor position the
     * rerank ran from, and the reordered list.
     */
    class RerankResult(
            @JvmField val rerankType: String,
            @JvmField val position: Int,
            @JvmField val list: List<BaseFlowItem>
    )

    /**
     * State of the tracked item. It is null when that item is an ad, has an empty docId, has no
     * positive or negative related videos, or when the user has scrolled back above the furthest
     * position.
     */
    private var session: ItemRerankState? = null

    /**
     * Last state created by prepareSession. It is kept when session is cleared, so returning to
     * the same docId restores its counters and its enabled flag, and a rerank already run for that
     * item does not run again.
     */
    private var cachedSession: ItemRerankState? = null

    /**
     * Starts at -1, meaning nothing has been seen yet. Only onScrollToPosition raises it, and only
     * reset lowers it.
     */
    @JvmField internal var maxPosition = -1

    /** The furthest position reached, the one whose item the session tracks. */
    val currentIndex: Int
        get() = maxPosition

    val currentDocId: String
        get() = session?.docId ?: ""

    /**
     * Clears the position and both sessions, so the next scroll builds state from scratch.
     */
    fun reset() {
        maxPosition = -1
        session = null
        cachedSession = null
    }

    /**
     * Counts finished loops of the current video in postPos. Progress checks use postPos +
     * viewRate, so with postPos 1 and viewRate 0.4 the rate is 1.4. Nothing is counted once the
     * session has reranked.
     */
    fun addVideoLoop() {
        val state = session ?: return
        if (state.enabled) {
            return
        }
        state.postPos++
        LogRecorder.d(3, "RerankManager", "addVideoLoopCount count: ${state.postPos}")
    }

    /**
     * Handles a move to newPos. It first checks whether the item being left was skipped, which
     * needs the old session, and only then rebuilds the session for the new item. It finally drops
     * rerank data from items two places behind.
     */
    fun onScrollToPosition(newPos: Int, list: List<BaseFlowItem>?) {
        if (newPos < 0 || list == null || newPos >= list.size) {
            return
        }

        // -- 校验skip
        var skip = false
        val oldMaxPos = maxPosition
        val newItem = list[newPos] as ZalsaViaItem

        LogRecorder.d(3, "RerankManager", "scrollToNewPos maxPos: $oldMaxPos, newPos: $newPos, positive: ${newItem.rerankData?.relatedVideos?.size ?: "0"}, negative: ${newItem.rerankData?.negativeRelatedVideos?.size ?: "0"}")
        // A skip is only judged on a move exactly one item forward from the furthest position.
        // Going back, or jumping several items, never counts as a skip.
        if (oldMaxPos >= 0 && oldMaxPos + 1 == newPos) {
            session?.let {
                val skipRate = it.postPos + it.viewRate
                LogRecorder.d(3, "RerankManager", "checkPlaySkip position: $oldMaxPos, currentRate: $skipRate, skipViewRate: ${it.negativeSkipViewRate}")
                // For example, postPos 0 and viewRate 0.2 against negativeSkipViewRate 0.3 gives
                // 0.2 < 0.3, so the move is a skip. A rate of exactly 0 means no progress was
                // reported, and that is not treated as a skip. A threshold of 0 or less turns skip
                // detection off.
                if (it.negativeSkipViewRate > 0 && skipRate != 0F && skipRate < it.negativeSkipViewRate) {
                    skip = true
                }
            }
        }

        // This runs before prepareSession, because triggerRerank reads session, which still
        // belongs to the item at maxPosition.
        if (skip) {
            triggerRerank("skip", maxPosition, list)
        }
        // Staying on or moving past the furthest item tracks the new item. Scrolling back clears
        // the session, so actions on earlier items cause no rerank.
        if (newPos >= maxPosition) {
            prepareSession(newItem)
        } else {
            prepareSession(null)
        }

        if (maxPosition < newPos) {
            maxPosition = newPos
        }

        // 清除已划过视频的重排数据
        val lastPos = newPos - 2
        val size = list.size
        if (lastPos in 0 until size) {
            val lastItem = list[lastPos] as ZalsaViaItem
            lastItem.rerankData = null
            lastItem.relatedItems = null
            lastItem.negativeRelatedItems = null
        }
    }

    // -- 关注后处理
    fun onFollowChanged(item: ZalsaViaItem?, userInfo: UserInfo?, newPos: Int, list: List<BaseFlowItem>?) {
        // Only a follow change on the author of the given item counts. A followStatus of 1
        // triggers a "follow" rerank; any other value drops a held "follow" action.
        if (item != null && userInfo != null && item.userId == userInfo.userId) {
            if (userInfo.followStatus == 1) {
                triggerRerank("follow", newPos, list)
            } else {
                cancelRerank("follow")
            }
        }
    }

    // -- 点赞后处理
    fun onLikeChanged(docId: String?, liked: Boolean?, newPos: Int, list: List<BaseFlowItem>?) {
        // Likes on items other than the tracked one are ignored. A null or false liked cancels a
        // held "like" action.
        if (docId == currentDocId) {
            if (liked?.equals(true) == true) {
                triggerRerank("like", newPos, list)
            } else {
                cancelRerank("like")
            }
        }
    }

    /**
     * Runs at most one rerank per session. The type must be true in attentionMap (positive,
     * checked first) or in negativeAttentionMap (negative); otherwise nothing happens. enabled is
     * set before the task starts, so a failed task still uses up the session.
     */
    fun triggerRerank(rerankType: String, position: Int, originalList: List<BaseFlowItem>?) {
        if (TextUtils.isEmpty(rerankType) || originalList == null || position >= originalList.size) {
            return
        }
        val state = session
        if (state == null || state.enabled) {
            return
        }
        val feedbackType: Boolean? = when {
            state.attentionMap?.get(rerankType) == true -> {
                true
            }
            state.negativeAttentionMap?.get(rerankType) == true -> {
                false
            }
            else -> {
                null
            }
        }
        if (feedbackType != null) {
            if (feedbackType) {
                // 播放时长未达到有效时长时先挂起该行为
                if (state.skipRate / 1000F < state.validDuration) {
                    state.flags?.put(rerankType, true)
                    LogRecorder.d(3, "RerankManager", "trigger hold action: $rerankType")
                    return
                }
            }
            // Clearing flags stops held actions from firing again after this rerank.
            state.enabled = true
            state.flags?.clear()
        } else {
            return
        }
        LogRecorder.d(3, "RerankManager", "triggerRerank, type: $rerankType, position: $position, feedbackType: $feedbackType")

        // -- 获取刷新次数和请求次数
        val docId = (originalList[position] as ZalsaViaItem).docId
        val refreshCount = RefreshCountManager.getDocRefreshCount(docId)
        val requestTimes = (originalList[position] as ZalsaViaItem).requestTimes

        // -- 在后台线程重排列表
        val realList = LinkedList<BaseFlowItem>()
        realList.addAll(originalList)
        // The subscription is not stored, so a running rerank cannot be cancelled from here.
        Observable.fromCallable(RerankTask(realList, position, feedbackType, requestTimes, refreshCount))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RerankFinishConsumer(rerankType, position, feedbackType), RerankErrorConsumer)
    }

    /**
     * A session needs a non-ad item with a docId and at least one non-empty related list, positive
     * or negative. When the docId matches cachedSession, the earlier state is reused instead of a
     * new one.
     */
    fun prepareSession(item: ZalsaViaItem?) {
        if (item == null || item.isAd() || TextUtils.isEmpty(item.docId)) {
            session = null
            return
        }
        val rerankData = item.rerankData
        val positive = rerankData?.relatedVideos
        if (positive.isNullOrEmpty()) {
            val negative = rerankData?.negativeRelatedVideos
            if (negative.isNullOrEmpty()) {
                session = null
                return
            }
        }
        session = if (cachedSession != null && TextUtils.equals((cachedSession)!!.docId, item.docId)) {
            cachedSession
        } else {
            cachedSession = ItemRerankState(item)
            cachedSession
        }
    }

    // ----------------------tools-----------------------

    fun cancelRerank(rerankType: String) {
        // Removes only a held action; a rerank that has already started is not undone.
        session?.flags?.remove(rerankType)
        LogRecorder.d(3, "RerankManager", "cancelRerank, type: $rerankType")
    }

    /**
     * Stores the latest view and skip rates for the tracked item. In order, it fires a held action
     * once playback is long enough, preloads positive related videos once, and triggers "review"
     * when the rate passes reViewRate. It is ignored once the session has reranked.
     */
    fun updateProgress(viewRate: Float, skipRate: Float, position: Int, list: List<BaseFlowItem>?) {
        if (position < 0 || list == null || position >= list.size) {
            return
        }
        val state = session ?: return
        if (state.enabled) {
            return
        }
        state.viewRate = viewRate
        state.skipRate = skipRate
        val item = list[position] as ZalsaViaItem
        // This is the same validDuration check that held the action in triggerRerank, so the held
        // action now passes it. The return skips the preload and review steps for this update.
        if ((state.flags?.size ?: 0) > 0 && skipRate / 1000 >= state.validDuration) {
            // 播放时长达到有效时长后触发挂起的行为
            val key = (state.flags)!!.entries.first().key
            LogRecorder.d(3, "RerankManager", "updateProgress, trigger hold action: $key")
            triggerRerank(key, position, list)
            return
        }

        val currentRate = state.postPos + viewRate

        // ====================pre load related video==================
        if (!state.skipFlag && state.preloadViewRate > 0 && currentRate >= state.preloadViewRate) {
            val rerankData = item.rerankData
            rerankData?.let {
                val relatedVideos = it.relatedVideos
                if (!relatedVideos.isNullOrEmpty()) {
                    VideoCacheManager.getInstance().preloadItems(relatedVideos as List<BaseFlowItem>, 0)
                    state.skipFlag = true
                    val docIds = relatedVideos.joinToString(",") { video ->
                        video.docId
                    }
                    LogRecorder.d(3, "RerankManager", "preload related video, currentRate: $currentRate, preloadViewRate: ${state.preloadViewRate}, docIds: $docIds")
                }
            }
        }

        // This fires on every update past the threshold. It only has an effect if "review" is in
        // one of the attention maps, and after that enabled stops later calls.
        if (state.reViewRate > 0 && currentRate >= state.reViewRate) {
            LogRecorder.d(3, "RerankManager", "review, progress: $currentRate >= reViewRate: ${state.reViewRate}")
            triggerRerank("review", position, list)
        }
    }
}
