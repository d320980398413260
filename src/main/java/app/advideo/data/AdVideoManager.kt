/*
 * Fetches ad videos for an ad group, keeps them in shared state, and splices them into a copy of a
 * feed list that goes back out through the event bus. A successful non-empty response stores the
 * list, sets rerankPending and posts ad_video_request. mergeAdVideo runs only while rerankPending
 * is set, and posts an adVideo RerankResult on rerank_finish when it places any video.
 * handleRerankResult then clears the flag, drops items flagged isAd and hands the rest to
 * SolviRexManager for the ssss_popular channel.
 */
package app.advideo.data

import android.text.TextUtils
import android.util.Log
import app.cache.result.CacheResult
import app.content.JsonUtils2
import app.coroutine.CoroutineProvider
import app.crypto.ParamRequest
import common.core.event.EventBus
import app.feed.rerank.RerankManager.RerankResult
import app.report.refresh.RefreshCountManager
import app.util.awaitDefault
import app.util.launchCoroutineDefault
import app.util.launchSafely
import app.util.randomHexId
import app.solvirex.SolviRexManager
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import miui.common.log.LogRecorder
import java.util.LinkedList

object AdVideoManager {

    @JvmField
    var currentAdGroupId: String? = null
    /**
     * Set only by a successful response with at least one item, so an empty or failed response
     * keeps the previous list. mergeAdVideo and isTopAdVideo read it.
     */
    private var adVideoList: List<AdVideoItem>? = null
    /**
     * Gates mergeAdVideo. It is set when a new list arrives and cleared when an adVideo rerank
     * result is handled or a merge places nothing. A merge that throws leaves it set, so a later
     * call can try again.
     */
    @JvmField
    var rerankPending = false

    fun requestAdVideo(adGroupId: String?) {
        if (adGroupId.isNullOrEmpty()) {
            return
        }
        launchSafely(CoroutineProvider.instance.mainScope) {
            val request = ParamRequest(
                "/puri/v1/ad/rec/query",
                mutableMapOf<String, String>().apply {
                    put("adGroupId", adGroupId)
                }
            ) { response ->
                val json = response.data
                val adVideoData = if (json.isNullOrEmpty()) {
                    null
                } else {
                    JsonUtils2.fromJson(json, AdVideoData::class.java)
                }
                adVideoData?.list?.forEachIndexed { index, adVideoItem ->
                    adVideoItem.video?.apply {
                        SolviRexManager.prepareItem(this, "", false)
                        if (this.layout == 0) {
                            this.layout = 16
                        }
                        this.traceId = randomHexId()
                        // innerPos is the item's index in the response list. For the tag below,
                        // only a key that splits on underscores into exactly three parts is used,
                        // so cs_appoint_hot gives hot, while a four-part key is passed over.
                        this.innerPos = index
                        // null without tag keys, empty when no key of the form cs_appoint_x_tag matches
                        this.topicPopularTag = tagKeys?.let { keys ->
                            keys.filter { key ->
                                !TextUtils.isEmpty(key) && key.startsWith("cs_appoint_")
                            }.map { key ->
                                key.split("_")
                            }.firstOrNull { parts ->
                                parts.size == 3
                            }?.get(2) ?: ""
                        }
                        bindChannel("ssss_popular", "ssss_popular")
                    }
                }
                // A null or empty body yields an empty list, which the success branch below does
                // not store.
                adVideoData?.list ?: arrayListOf()
            }
            when (val result = awaitDefault(request)) {
                is CacheResult.Success -> {
                    val items = result.data
                    if (!items.isNullOrEmpty()) {
                        adVideoList = items
                        rerankPending = true
                        EventBus.getInstance().event("ad_video_request").post()
                    }
                }
                is CacheResult.Failure -> {
                    LogRecorder.d(Log.ERROR, TAG, "requestAdVideo $adGroupId")
                }
            }
        }
    }

    fun handleRerankResult(data: RerankResult) {
        if ("adVideo" == data.rerankType) {
            rerankPending = false
            // A list that is not a MutableList is replaced by an empty one, so an empty list is
            // passed on.
            val list = (data.list as? MutableList<BaseFlowItem>) ?: ArrayList()
            // The organic ads that were put back during the merge are dropped here. Items that are
            // not ZalsaViaItem are kept.
            list.removeAll { (it as? ZalsaViaItem)?.isAd ?: false }
            SolviRexManager.insertItemsAsync("ssss_popular", list.filterIsInstance<ZalsaViaItem>(), true)
        }
    }

    @JvmStatic
    fun mergeAdVideo(list: List<BaseFlowItem>?, position: Int) {
        // A null adVideoList passes this check. insertAdItems then returns 0, and the flag is
        // cleared.
        if (list == null || position >= list.size || !this.rerankPending || adVideoList?.isEmpty() == true) {
            return
        }
        launchCoroutineDefault(CoroutineProvider.instance.computationScope) {
            LogRecorder.d(Log.DEBUG, TAG, "mergeAdVideo()->start->size=${list.size}")
            try {
                // Works on a copy, so the caller's list is not modified.
                val mergeList: LinkedList<BaseFlowItem> = LinkedList()
                mergeList.addAll(list)
                // Ads after position are taken out first, so insert offsets count only non-ad
                // items. They are put back at their recorded indices after the videos are in.
                val adItemList = extractAdItems(position, mergeList)
                val addNum = insertAdItems(mergeList, position)
                restoreAdItems(mergeList, adItemList)
                LogRecorder.d(Log.DEBUG, TAG, "mergeAdVideo()->end->size=${mergeList.size}")
                if (addNum > 0) {
                    val rerankResult = RerankResult("adVideo", position, mergeList)
                    EventBus.getInstance().with<RerankResult>("rerank_finish").postValue(rerankResult)
                } else {
                    // Nothing was placed, so no rerank result will come back to clear the flag.
                    // Clearing it here stops further merges until a new list arrives.
                    rerankPending = false
                }
            } catch (e: Exception) {
                LogRecorder.d(Log.DEBUG, TAG, "mergeAdVideo()->error->${e.message}")
            }
        }
    }

    /**
     * Removes every ad after position from the list and returns each with the index it had in
     * the original list, so two ads at 3 and 5 are recorded as 3 and 5.
     */
    private fun extractAdItems(position: Int, list: MutableList<BaseFlowItem>): List<Pair<Int, BaseFlowItem>> {
        val adIndexList = mutableListOf<Pair<Int, BaseFlowItem>>()
        val stringBuilder = StringBuilder()
        var i = position + 1
        while (i < list.size) {
            // A non-ZalsaViaItem here throws ClassCastException. mergeAdVideo catches it and
            // leaves rerankPending set.
            val item = list[i] as ZalsaViaItem
            if (item.isAd) {
                // Each earlier removal shifted later items left by one, and adding the count
                // undoes that shift. With position 1 and ads at 3 and 5, the second ad is found at
                // i = 4 and recorded as 4 + 1 = 5.
                val originalIndex = i + adIndexList.size
                adIndexList.add(Pair(originalIndex, list.removeAt(i)))
                stringBuilder.append(originalIndex).append(" ")
                // the next item has moved into index i
                continue
            }
            i++
        }
        LogRecorder.d(Log.DEBUG, TAG, "mergeAdVideo()->getAdIndexList->$stringBuilder")
        return adIndexList
    }

    private fun insertAdItems(list: MutableList<BaseFlowItem>, position: Int): Int {
        var insertNum = 0
        // The refresh count and request times for every inserted video are copied from the item at
        // position. Without a ZalsaViaItem there, nothing is inserted.
        val baseZalsaViaItem = list.getOrNull(position) as? ZalsaViaItem
        if (baseZalsaViaItem == null) {
            return insertNum
        }
        val docId = baseZalsaViaItem.docId
        val refreshCount = RefreshCountManager.getDocRefreshCount(docId)
        val requestTimes = baseZalsaViaItem.requestTimes
        val ads = adVideoList ?: return insertNum
        ads.filter {
            it.position > 0
        }.forEach {
            val video = it.video
            // Videos already in the list, compared with equals, are skipped and not counted.
            if (video != null && !list.contains(video)) {
                // Each ad's position is an offset after the anchor, shifted by the videos already
                // placed. With position 2, a first ad at offset 3 goes to 5, and a second at
                // offset 3 goes to 6.
                var insertIndex = position + insertNum + it.position
                // Priority 1 pushes the video one step further, but only when the target slot
                // holds a related item.
                val offset = if (it.priority == 1) 1 else 0
                if (insertIndex >= list.size) {
                    // 尝试插入末尾
                    list.add(video)
                    bindAdItem(video, list.size - 1, refreshCount, requestTimes)
                } else if (insertIndex > position) {
                    // A target that is not a ZalsaViaItem throws, which ends the whole merge
                    // through the catch in mergeAdVideo.
                    val item = list[insertIndex] as ZalsaViaItem
                    if ("related" == item.feedType) {
                        // 相关视频
                        val realInsertIndex = if ((list[insertIndex] as ZalsaViaItem).docId == video.docId) {
                            // 再次剔除
                            return@forEach
                        } else {
                            insertIndex + offset
                        }
                        if (realInsertIndex < list.size) {
                            list.add(realInsertIndex, video)
                            bindAdItem(video, realInsertIndex, refreshCount, requestTimes)
                        } else {
                            list.add(video)
                            bindAdItem(video, list.size - 1, refreshCount, requestTimes)
                        }
                    } else {
                        // 正常视频
                        list.add(insertIndex, video)
                        bindAdItem(video, insertIndex, refreshCount, requestTimes)
                    }
                } else {
                    return@forEach
                }
                // Counts only videos actually placed. This count shifts later targets and decides
                // whether mergeAdVideo posts a result.
                insertNum++
            }
        }
        return insertNum
    }

    private fun restoreAdItems(list: MutableList<BaseFlowItem>, adIndexList: List<Pair<Int, BaseFlowItem>>) {

        // Ads go back in ascending original index, so each earlier one is already in place when
        // the next index is used.
        for (i in 0..(adIndexList.size - 1)) {
            val adIndex = adIndexList[i]
            var index = adIndex.first
            // The list may be shorter than the recorded index, and the ad is then appended. For
            // example, index 8 on a list of 6 goes in at 6.
            if (index > list.size) {
                index = list.size
            }
            list.add(index, adIndex.second)
        }
    }

    private fun bindAdItem(baseZalsaViaItem: ZalsaViaItem, innerPos: Int, refreshCount: Int, requestTimes: Int) {
        baseZalsaViaItem.docId.let {
            // Keyed by docId, so a later video with the same docId overwrites the count.
            RefreshCountManager.popularCounts[it] = refreshCount
        }
        // This is the index in the merged copy at insertion time, before removed ads are restored.
        // It replaces the response index set in requestAdVideo.
        baseZalsaViaItem.innerPos = innerPos
        baseZalsaViaItem.requestTimes = requestTimes
    }

    private const val TAG = "AdVideoManager"

    /** Whether [item] is one of the ad videos this manager places into the feed. */
    fun isTopAdVideo(item: ZalsaViaItem?): Boolean =
        item != null && adVideoList?.any { it.video == item } == true
}
