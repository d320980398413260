/*
 * Fetches ad videos for an ad group and merges them into a feed list. requestAdVideo stores a
 * non-empty fetched list, sets the pending flag and signals ad_video_request. mergeAdVideo then
 * works on a worker scope: it copies the feed and pulls out the ads already after the anchor
 * position. It inserts the fetched ads at offsets from that anchor, puts the pulled ads back at
 * their recorded indices and posts the copy on rerank_finish. The stored list and flag are shared
 * between the two coroutine scopes, and the flag is cleared only when a merge inserts nothing.
 */
package app.advideo

import app.coroutine.AppDispatchers
import common.core.event.EventBus
import app.config.crypto.GetRequest
import app.report.refresh.RefreshCountManager
import app.feed.rerank.RerankManager
import app.result.Result
import app.util.CoroutineUtils
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import miui.common.log.LogRecorder
import java.util.LinkedList

object AdVideoManager {
    /**
     * Replaced by each successful non-empty fetch and read by insertAdItems on the worker scope.
     */
    private var adVideoList: List<AdVideoItem>? = null
    private var lastAdGroupId: String? = null
    /**
     * Set after a non-empty fetch; mergeAdVideo does nothing while it is false.
     */
    private var adMergePending: Boolean = false

    /**
     * 请求创意视频
     * @param adGroupId 广告组ID
     * */
    fun requestAdVideo(adGroupId: String?) {
        // A null or empty id sends no request.
        if (adGroupId.isNullOrEmpty()) {
            return
        }

        CoroutineUtils.launchTask(
            AppDispatchers.scope,
            block = {
                val params = mutableMapOf<String, String>()
                params["adGroupId"] = adGroupId
                val result = CoroutineUtils.execute(
                    GetRequest(
                        "/puri/v1/ad/rec/query",
                        params,
                        PopularTagMapper
                    )
                )
                if (result is Result.Success) {
                    // A null or empty list leaves the previous list and flag as they were, and no
                    // signal is sent.
                    val list = result.data as List<AdVideoItem>?
                    if (!list.isNullOrEmpty()) {
                        adVideoList = list
                        adMergePending = true
                        EventBus.getInstance().signal("ad_video_request").emit()
                    }
                } else if (result is Result.Failure) {
                    // A failure is only logged, so the stored list and pending flag keep their
                    // earlier values.
                    LogRecorder.d(6, "AdVideoManager", "requestAdVideo $adGroupId")
                }
            }
        )
    }

    /**
     *  将广告视频与普通视频合并，合并成功后发送重排结果
     * */
    fun mergeAdVideo(originalList: List<BaseFlowItem>?, position: Int) {
        if (originalList == null) {
            return
        }

        // position must be an index inside the list; for example, a size of 10 with position 10
        // returns here.
        if (position >= originalList.size) {
            return
        }

        // A null stored list passes this check, but insertAdItems then places nothing, so the
        // merge ends with the flag cleared.
        if (!adMergePending || (adVideoList != null && adVideoList!!.isEmpty())) {
            return
        }

        CoroutineUtils.launch(
            AppDispatchers.workScope,
            block = {
                try {
                    LogRecorder.d(3, "AdVideoManager", "mergeAdVideo()->start->size=${originalList.size}")

                    // The merge works on a copy, so the caller's list is left as it was, and the
                    // copy is the list that gets posted.
                    val targetList = LinkedList<BaseFlowItem>()
                    targetList.addAll(originalList)


                    // Ads after the anchor are removed first, so the offsets count only non-ad
                    // items. They go back at their old indices after the new ads are placed.
                    val adVideoItems = extractAdItems(position, targetList)
                    val mergeCount = insertAdItems(targetList, position)
                    restoreAdItems(targetList, adVideoItems)
                    LogRecorder.d(3, "AdVideoManager", "mergeAdVideo()->end->size=${targetList.size}")
                    // 广告视频可能会因为和已经存在的视频重复而导致插入失败
                    if (mergeCount > 0) {
                        EventBus.getInstance().channel("rerank_finish").postValue(
                            RerankManager.RerankResult(
                                "adVideo",
                                position,
                                targetList
                            )
                        )
                    } else {
                        // No ad could be placed, so the pending merge is dropped until the next
                        // successful fetch.
                        adMergePending = false
                    }
                } catch (e: Exception) {
                    // Any failure, including a cast of a non-ZalsaViaItem, drops this merge
                    // without posting or changing the pending flag.
                    LogRecorder.d(3, "AdVideoManager", "mergeAdVideo()->error->" + e.message)
                }
            }
        )
    }

    /**
     * 插入广告视频，插入位置为起始位置 + 配置的位置 + 已插入的数量
     * 返回值为成功插入的数量
     * */
    private fun insertAdItems(list: MutableList<BaseFlowItem>, startIndex: Int): Int {
        // Each ad goes to startIndex + position + mergeCount. For example, with the anchor at 4
        // and ad positions 2 and 5, the first ad lands at 6 and the second at 4+5+1=10.
        var mergeCount = 0
        // A missing or non-ZalsaViaItem anchor inserts nothing and returns 0.
        list.getOrNull(startIndex).let {
            if (it !is ZalsaViaItem) {
                return@let
            }
            // The anchor's refresh count and request times are copied onto every ad placed.
            val currentInnerPos = RefreshCountManager.getRefreshCount(it.docId)
            val currentGlobalPos = it.requestTimes
            // Ads with a position of 0 or less, or with no video, are skipped.
            adVideoList?.filter { ad -> ad.position > 0 }?.forEach{ ad ->
                ad.video?.let { adVideoItem ->
                    if (!list.contains(adVideoItem)) {
                        var insertIndex = startIndex + ad.position + mergeCount
                        // A target past the end appends instead. For example, with size 8, anchor
                        // 4 and position 5, the target is 9, so the ad is appended at 8.
                        if (insertIndex >= list.size) {
                            list.add(adVideoItem)
                            bindAdItemPosition(adVideoItem, list.size - 1, currentInnerPos, currentGlobalPos)
                        } else {
                            if (insertIndex <= startIndex) {
                                return@forEach
                            }
                            list.let { targetList ->
                                if ((targetList[insertIndex] as ZalsaViaItem).feedType == "related") {
                                    if ((targetList[insertIndex] as ZalsaViaItem).docId == adVideoItem.docId) {
                                        return@forEach
                                    }

                                    if (ad.priority == 1) {
                                        insertIndex++
                                    }
                                    if (insertIndex < targetList.size) {
                                        targetList.add(insertIndex, adVideoItem)
                                        bindAdItemPosition(adVideoItem, insertIndex, currentInnerPos, currentGlobalPos)
                                    } else {
                                        targetList.add(adVideoItem)
                                        bindAdItemPosition(adVideoItem, targetList.size - 1, currentInnerPos, currentGlobalPos)
                                    }
                                } else {
                                    targetList.add(insertIndex, adVideoItem)
                                    bindAdItemPosition(adVideoItem, insertIndex, currentInnerPos, currentGlobalPos)
                                }
                            }
                        }
                        // Each placed ad pushes the targets of later ads one slot further.
                        mergeCount++
                    }
                }
            }
        }
        return mergeCount
    }

    /**
     * 提取广告视频
     * 返回值为List中存入提取的广告视频，返回值Int为视频所在的位置
     * */
    private fun extractAdItems(
        startIndex: Int,
        list: MutableList<BaseFlowItem>
    ): MutableList<Pair<Int, BaseFlowItem>> {
        // Only items after startIndex are scanned, so the anchor and earlier items stay where they
        // are; pairs come out in ascending index order.
        val adIndexList = mutableListOf<Pair<Int, BaseFlowItem>>()
        var endIndex = startIndex + 1
        var indexLog = StringBuilder()
        while (endIndex < list.size) {
            val item = list[endIndex]
            if ((item as ZalsaViaItem).isAd()) {
                // The index is recorded as in the original list, so ads at 2 and 3 are recorded
                // as 2 and 3; endIndex stays to check the item shifted into this slot.
                val originalIndex = endIndex + adIndexList.size
                adIndexList.add(originalIndex to list.removeAt(endIndex))
                indexLog.append("$originalIndex ")
                continue
            }
            endIndex++
        }
        LogRecorder.d(3, "AdVideoManager", "mergeAdVideo()->getAdIndexList->$indexLog")
        return adIndexList
    }

    /**
     * 将提取的广告视频放回原位（插入）
     * */
    private fun restoreAdItems(
        targetList: MutableList<BaseFlowItem>,
        adVideoItems: MutableList<Pair<Int, BaseFlowItem>>
    ) {
        adVideoItems.indices.forEach {
            val pair = adVideoItems[it]
            val index = pair.first
            val item = pair.second
            // An index past the current end becomes an append, so add never gets an index beyond
            // the size.
            val insertIndex = if (index > targetList.size) {
                targetList.size
            } else {
                pair.first
            }

            // Reinserted in extraction order, which is ascending original index, so each earlier
            // ad is already back in place.
            targetList.add(insertIndex, item)
        }
    }

    /**
     * Stores the anchor's refresh count under the ad's docId in the shared map and sets innerPos
     * to the ad's index in the merged list.
     */
    fun bindAdItemPosition(adVideoItem: ZalsaViaItem, index: Int, currentInnerPos: Int, requestTimes: Int) {
        RefreshCountManager.refreshCounts[adVideoItem.docId] = currentInnerPos
        adVideoItem.apply {
            innerPos = index
            this.requestTimes = requestTimes
        }
    }

}
