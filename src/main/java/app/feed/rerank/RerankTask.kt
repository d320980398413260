/*
 * Reorders a feed list around the item at position and returns that same list. It runs off the
 * main thread. feedbackType selects the positive or the negative related videos from the anchor's
 * rerank data. The related videos are first filtered against the list. Ads after the anchor are
 * lifted out, then positive videos are inserted at a fixed offset after the anchor, or negative
 * videos already in the list are moved further down. The ads are put back at the end. When there
 * is nothing to do, it throws, so the subscriber's error path logs the reason.
 */
package app.feed.rerank

import app.advideo.data.AdVideoManager
import app.report.refresh.RefreshCountManager
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import miui.common.log.LogRecorder
import java.util.ArrayList
import java.util.concurrent.Callable

class RerankTask(private val list: MutableList<BaseFlowItem>,
                 private val position: Int,
                 private val feedbackType: Boolean,
                 private val requestTimes: Int,
                 private val refreshCount: Int
) : Callable<List<BaseFlowItem>> {

    override fun call(): List<BaseFlowItem> {

        val findItem = list[position] as ZalsaViaItem
        // Throwing instead of returning an empty list sends the case to RerankErrorConsumer, and
        // RerankFinishConsumer never sees it.
        val rerankData = findItem.rerankData ?: throw RuntimeException("rerankData empty, return")
        val relatedList: ArrayList<ZalsaViaItem>? =
                if (feedbackType) rerankData.relatedVideos
                else rerankData.negativeRelatedVideos
        if (relatedList.isNullOrEmpty()) {
            throw RuntimeException("relatedList empty, return")
        }

        // 筛掉已经在列表中的跳变视频
        // remove items from related list which exist in recommendation list
        for (i in relatedList.size - 1 downTo 0) {
            // Walking backwards lets removeAt(i) drop a related video whose docId is already in
            // the list without shifting entries not yet visited.
            val ri = relatedList[i]
            for (j in 0 until list.size) {
                val rj = list[j] as ZalsaViaItem
                if (ri.docId == rj.docId) {
                    val removeItem = relatedList.removeAt(i)
                    LogRecorder.d(3, "RerankManager", "filter list exist item, ${removeItem.docId}")
                    break
                }
            }
        }
        if (relatedList.isEmpty()) {
            throw RuntimeException("filter watched list, relatedList is empty, return")
        }

        LogRecorder.d(3, "RerankManager", "before--------------------")
        for (i in position until list.size) {
            val each = list[i] as ZalsaViaItem
            LogRecorder.d(3, "RerankManager", "$i,${if (each.isAd()) "ad" else each.docId}")
        }

        LogRecorder.d(3, "RerankManager", "--------related videos---------")
        relatedList.forEach {
            // Each related video takes the anchor's request count and refresh count before it is
            // inserted.
            it.requestTimes = requestTimes
            RefreshCountManager.setPopularRefreshCount(it, refreshCount)
            LogRecorder.d(3, "RerankManager", "${it.docId},${it.feedType}")
        }
        val tempAdList = ArrayList<Pair<Int, BaseFlowItem>>()
        // -- 保留广告
        var i = position + 1
        while (i < list.size) {
            val item = list[i] as ZalsaViaItem
            if (item.isAd()) {
                tempAdList.add(i to list.removeAt(i))
                continue
            }
            i++
        }

        if (feedbackType) {
            // -- 删除不需要的模型数据
            for (k in list.size - 1 downTo position + 1) {
                // Walks from the end back to position + 1 and removes entries that are the same
                // objects as related videos, so an inserted video does not also stay at its old
                // place.
                val temp = list[k]
                for (removeItem in relatedList) {
                    if (temp === removeItem) {
                        list.removeAt(k)
                    }
                }

                if (k == position + 1) {
                    break
                }
            }

            // 检查此位置是否可以加入模型数据
            val insertPosition = position + rerankData.insertPos
            var currentPosition = insertPosition
            if (currentPosition < list.size && currentPosition >= 0) {
                val position = list[currentPosition] as ZalsaViaItem
                if (AdVideoManager.isTopAdVideo(position)) {
                    currentPosition++
                }
            }
            val newPosition = if (currentPosition > list.size)
                list.size
            else
                currentPosition
            list.addAll(newPosition, relatedList)
        } else {
            // Each negative related video is looked up by identity after the anchor and moved
            // negativePostPos places further down. A video that cannot be found is left alone.
            for (eachRelatedItem in relatedList) {
                var originalPosition = -1
                for (j in position + 1 until list.size) {
                    if (eachRelatedItem === list[j]) {
                        originalPosition = j
                        break
                    }
                }
                if (originalPosition != -1) {
                    run result@{
                        var temp = false
                        // An ad recorded at this same index means the slot right after the anchor
                        // did not start out with this video, so the video is still moved.
                        tempAdList.forEach {
                            if (it.first == originalPosition) {
                                LogRecorder.d(3, "RerankManager", "the itemPosition original is ad")
                                temp = true
                            }
                        }
                        // 在原位置，并且不是广告，不调整位置
                        if (originalPosition == position + 1 && !temp) {
                            LogRecorder.d(3, "RerankManager", "user see the video, not change, continue")
                            return@result
                        }
                        // For example, a video found at 6 with negativePostPos 4 is reinserted at
                        // 10 in the list without it. If that list has only 9 entries, 10 > 9 and
                        // the video is removed without being reinserted.
                        val item = list.removeAt(originalPosition) as ZalsaViaItem
                        val negativePostPos = originalPosition + rerankData.negativePostPos
                        LogRecorder.d(3, "RerankManager", "item change position, $originalPosition -> $negativePostPos, docId: ${item.docId}")
                        if (negativePostPos > list.size) {
                            LogRecorder.d(3, "RerankManager", "newPosition > listSize, discard docId: ${item.docId}")
                            return@result
                        }
                        list.add(negativePostPos, item)
                    }
                } else {
                    LogRecorder.d(3, "RerankManager", "not found itemPosition, continue")
                }
            }
        }

        // ================添加广告===============
        if (tempAdList.isNotEmpty()) {
            // Adding the count of earlier ads undoes the shifted indices: 5 + 0, then 8 + 1, puts the ads back
            // at 5 and 9. Indices past the end append.
            for (index in 0 until tempAdList.size) {
                var currentPosition = tempAdList[index].first + index
                val ele = tempAdList[index].second
                if (currentPosition > list.size) {
                    currentPosition = list.size
                }
                list.add(currentPosition, ele)
            }
        }

        LogRecorder.d(3, "RerankManager", "--------------------after")
        for (i in position until list.size) {
            val each = list[i] as ZalsaViaItem
            LogRecorder.d(3, "RerankManager", "$i,${if (each.isAd()) "ad" else each.docId}")
        }
        // The caller gets the same mutated list object, including the entries before position,
        // which are unchanged.
        return list
    }
}
