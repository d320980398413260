/*
 * Decides when to request a reordered feed around the first item's rerank data. updateRerankState
 * selects or clears the RerankState for the current first item. It reuses the cached state when
 * the docId matches. triggerRerank reads that state's attention maps and watch time, then either
 * records a held action or builds a RerankTask from a snapshot of the list. The task's outcome
 * goes to RerankFinishConsumer or RerankErrorConsumer.
 */
package rerank

import android.text.TextUtils
import app.report.refresh.RefreshCountManager
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import miui.common.log.LogRecorder
import java.util.LinkedList

class RerankManager {

    companion object {
        private const val NO_POSITION = 0

        private const val TAG = "RerankManager"
    }

    /**
     * Null when the first item lacks usable rerank data; triggerRerank then does nothing.
     */
    private var currentState: RerankState? = null
    private var lastPosition = -1
    /**
     * Survives a null currentState, so returning to the same docId keeps that state's active flag
     * and holdActions.
     */
    private var cachedState: RerankState? = null

    fun updateRerankState(firstVideo: ZalsaViaItem?) {
        // Ads and items without a docId never get a state.
        if (null != firstVideo && !firstVideo.isAd && !TextUtils.isEmpty(firstVideo.docId)) {
            val rerankData = firstVideo.rerankData
            // At least one of the positive or negative related lists must be non-empty.
            if ((null != rerankData?.relatedVideos && rerankData.relatedVideos.isNotEmpty()
                        || null != rerankData?.negativeRelatedVideos && rerankData.negativeRelatedVideos.isNotEmpty())
            ) {
                if (null != cachedState && TextUtils.equals(cachedState!!.docId, firstVideo.docId)) {
                    currentState = cachedState
                    return
                } else {
                    currentState = RerankState(firstVideo)
                    cachedState = currentState
                    return
                }
            }
        }
        currentState = null
    }

    fun cancelRerank(rerankType: String?) {
        // Removes only this type's hold; with no current state this does nothing.
        currentState?.holdActions?.remove(rerankType)
        LogRecorder.d(3, "RerankManager", "cancelRerank, type: $rerankType")
    }

    fun getCurrentDocId(): String {
        return currentState?.docId ?: ""
    }

    // 满足重排条件时异步请求重排,结果在主线程回调
    fun triggerRerank(rerankType: String, position: Int, originalList: List<BaseFlowItem>?) {
        // An empty type, a null list or a position at or past the end makes the call return at
        // once.
        if (TextUtils.isEmpty(rerankType) || null == originalList || position >= originalList.size) {
            return
        }
        currentState?.let {
            if (it.active) {
                // so far, only one request of rerank can be processing at the same time
                return
            }
            var feedbackType: Boolean? = null //null:不作为条件 true:正向 false:负向
            // A type present in both maps counts as positive.
            if (it.attention != null && it.attention!![rerankType] == true) {
                feedbackType = true
            } else if (it.negativeAttention != null && it.negativeAttention!![rerankType] == true) {
                feedbackType = false
            }

            // Types found in neither map trigger nothing.
            if (feedbackType != null) {
                // Positive feedback waits until enough is watched. With validDuration 5,
                // watchedTime 3000 gives 3 < 5 and is held, while 6000 gives 6 and sends the
                // request. Negative feedback is never held.
                if (feedbackType && it.watchedTime / 1000f < it.validDuration) {
                    it.holdActions[rerankType] = true
                    LogRecorder.d(3, TAG, "trigger hold action: $rerankType")
                } else {
                    // Setting active before the request makes later triggers return early until it
                    // is cleared.
                    it.active = true
                    it.holdActions.clear()
                    LogRecorder.d(
                        3,
                        TAG,
                        "triggerRerank, type: $rerankType, position: $position, feedbackType: $feedbackType"
                    )
                    // The item at position must be a ZalsaViaItem, or this cast fails.
                    val item = originalList[position] as ZalsaViaItem
                    val docId = item.docId
                    val reportCount = RefreshCountManager.getDocRefreshCount(docId)

                    // The task gets its own list copy, so later changes to originalList's
                    // structure do not reach it.
                    var list1 = LinkedList<BaseFlowItem>()
                    list1.addAll(originalList)
                    val rerankTask = RerankTask(list1, position, feedbackType, item.requestTimes, reportCount)
                    p.a.y.e.d.n_2(rerankTask).p(p.a.a0.a.b)
                        .m(p.a.u.a.a.a())
                        .n(RerankFinishConsumer(rerankType, position, feedbackType), RerankErrorConsumer,
                            p.a.y.b.a.c, p.a.y.b.a.d)
                }
            }
        }
    }

    class RerankResult(val rerankType: String, val position: Int, val list: List<BaseFlowItem>)

}
