/*
 * Holds the positive and negative rerank settings of a ZalsaViaItem, and its companion builds and
 * links them. bindRerankData parses the item's relatedItems and negativeRelatedItems JSON strings
 * with a shared Gson and copies selected fields into a fresh rerankData.
 * updateRelatedVideoToBaseVideo then walks a feed list, pulls out items whose feedType is
 * "related", and attaches them as relatedVideos or negativeRelatedVideos to the items whose id
 * lists name them. Linking only reads id lists that binding has stored in rerankData.
 */
package com.alnevia.data.beans

import android.text.TextUtils
import app.core.data.json.LanguageGridAdapter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.google.gson.annotations.SerializedName
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class ZalsaViaRerankData {
    var insertPos: Int = 0

    var validDuration: Float = 0f

    var preloadViewRate: Float = 0f

    var attention: ArrayList<String>? = null

    var relatedItems: ArrayList<String>? = null

    var relatedVideos: ArrayList<ZalsaViaItem>? = null

    var reViewRate: Float = 0f

    // 负向重排

    @SerializedName("postPos")
    var negativePostPos: Int = 0

    /**
     * The negative JSON uses the keys postPos and skipViewRate, and these annotations map them
     * onto the negative-prefixed fields.
     */
    @SerializedName("skipViewRate")
    var negativeSkipViewRate: Float = 0f

    var negativeAttention: ArrayList<String>? = null

    var negativeRelatedItems: ArrayList<String>? = null

    var negativeRelatedVideos: ArrayList<ZalsaViaItem>? = null

    companion object {

        /**
         * Built once, on first use, and shared by every parse in initRerankData.
         */
        val gson: Gson by lazy {
            val builder = GsonBuilder()
            builder.registerTypeAdapterFactory(LanguageGridAdapter())
            builder.create()
        }

        @JvmStatic
        fun bindRerankData(zalsaViaItem: ZalsaViaItem) {
            initRerankData(zalsaViaItem)
        }

        @JvmStatic
        fun updateRelatedVideoToBaseVideo(data: MutableList<BaseFlowItem>?) {
            linkRelatedVideos(data)
        }

        private fun initRerankData(item: ZalsaViaItem) {
            AppMethodBeat.i(47746)
            // TextUtils.isEmpty is true for null as well as an empty string, so an item with
            // neither JSON string keeps its existing rerankData untouched.
            if (TextUtils.isEmpty(item.relatedItems) && TextUtils.isEmpty(item.negativeRelatedItems)) {
                AppMethodBeat.o(47746)
                return
            }
            var reRankData: ZalsaViaRerankData? = null
            var negativeReRankData: ZalsaViaRerankData? = null

            // first create data

            item.rerankData = ZalsaViaRerankData()

            // Related items leave with the empty rerankData created just above, so none of their
            // fields are parsed.
            if (TextUtils.equals(item.feedType, "related")) {
                AppMethodBeat.o(47746)
                return
            }

            // Both parses share one try, so a failure in the positive JSON also skips the negative
            // one and leaves the fresh rerankData at its defaults.
            try {
                if (!TextUtils.isEmpty(item.relatedItems)) {
                    reRankData =
                        gson.fromJson(item.relatedItems, ZalsaViaRerankData::class.java)
                }

                if (!TextUtils.isEmpty(item.negativeRelatedItems)) {
                    negativeReRankData = gson.fromJson(
                        item.negativeRelatedItems,
                        ZalsaViaRerankData::class.java
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            reRankData?.let {
                it.relatedItems?.apply {
                    // Walking from the last index keeps the remaining indices valid after each
                    // removeAt; for example ["a", "", "b"] becomes ["a", "b"].
                    for (index in this.size - 1 downTo 0) {
                        if (TextUtils.isEmpty(this[index])) {
                            this.removeAt(index)
                        }
                    }
                }
                item.rerankData?.attention = it.attention
                item.rerankData?.relatedItems = it.relatedItems
                item.rerankData?.reViewRate = it.reViewRate
                item.rerankData?.insertPos = it.insertPos
                item.rerankData?.preloadViewRate = it.preloadViewRate
                item.rerankData?.validDuration = it.validDuration
            }
            negativeReRankData?.let {
                it.relatedItems?.apply {
                    for (index in this.size - 1 downTo 0) {
                        if (TextUtils.isEmpty(this[index])) {
                            this.removeAt(index)
                        }
                    }
                }

                // The negative JSON reuses the attention and relatedItems keys, and their values
                // are moved into the negative-prefixed fields here.
                item.rerankData?.negativeAttention = it.attention
                item.rerankData?.negativeRelatedItems = it.relatedItems
                item.rerankData?.negativePostPos = it.negativePostPos
                item.rerankData?.negativeSkipViewRate = it.negativeSkipViewRate
            }
            AppMethodBeat.o(47746)
        }

        /**
         * Keeps the order of relatedIds and skips ids missing from the pool; every pool value must
         * be a ZalsaViaItem or the cast throws.
         */
        private fun resolveVideos(
            relatedIds: ArrayList<String>?,
            relatedPool: Map<String, BaseFlowItem>
        ): ArrayList<ZalsaViaItem> {
            AppMethodBeat.i(47740)
            val items: ArrayList<ZalsaViaItem> = ArrayList()
            if (relatedIds == null) {
                AppMethodBeat.o(47740)
                return items
            }
            relatedIds.forEach {
                relatedPool[it]?.let { item ->
                    items.add(item as ZalsaViaItem)
                }
            }
            AppMethodBeat.o(47740)
            return items
        }

        /**
         * Every element must be a ZalsaViaItem. The walk runs from the end, so an item can only be
         * linked to items that come after it in the list.
         */
        private fun linkRelatedVideos(data: MutableList<BaseFlowItem>?) {
            AppMethodBeat.i(47737)
            if (data == null || data.isEmpty()) {
                AppMethodBeat.o(47737)
                return
            }
            // Holds removed items whose feedType is "related", keyed by docId; for a duplicate
            // docId, the item nearer the front of the list wins.
            val relatedItemsPool: MutableMap<String, BaseFlowItem> = HashMap()
            // Holds non-related items already visited, which are the items later in the list than
            // the current one.
            val tmpItemsPool: MutableMap<String, BaseFlowItem> = HashMap()
            for (index in data.size - 1 downTo 0) {
                val flowItem = data[index] as ZalsaViaItem
                if (TextUtils.equals(flowItem.feedType, "related")) {
                    // Removing while walking downward is safe, because only indices above the
                    // current one shift and those were already visited.
                    relatedItemsPool[flowItem.docId] = data.removeAt(index)
                } else {
                    if (flowItem.rerankData?.relatedItems?.isNotEmpty() == true) {
                        // Matches from the related pool come first, then matches among later
                        // items, each group in relatedItems order; for example, [A(relatedItems x,
                        // B), x(related), B] leaves data as [A, B], with A's relatedVideos being
                        // [x, B].
                        val relateList: ArrayList<ZalsaViaItem> = ArrayList()
                        relateList.addAll(
                            resolveVideos(
                                flowItem.rerankData?.relatedItems,
                                relatedItemsPool
                            )
                        )
                        relateList.addAll(
                            resolveVideos(
                                flowItem.rerankData?.relatedItems,
                                tmpItemsPool
                            )
                        )
                        val rerankData = flowItem.rerankData ?: ZalsaViaRerankData()
                        rerankData.relatedVideos = relateList
                        flowItem.rerankData = rerankData
                    }
                    if (flowItem.rerankData?.negativeRelatedItems?.isNotEmpty() == true) {
                        val relateList: ArrayList<ZalsaViaItem> = ArrayList()
                        relateList.addAll(
                            resolveVideos(
                                flowItem.rerankData?.negativeRelatedItems,
                                relatedItemsPool
                            )
                        )
                        relateList.addAll(
                            resolveVideos(
                                flowItem.rerankData?.negativeRelatedItems,
                                tmpItemsPool
                            )
                        )
                        val rerankData = flowItem.rerankData ?: ZalsaViaRerankData()
                        rerankData.negativeRelatedVideos = relateList
                        flowItem.rerankData = rerankData

                    }
                    // A duplicate docId overwrites the earlier entry, so the item nearer the front
                    // of the list wins.
                    tmpItemsPool[flowItem.docId] = flowItem
                }
            }
            AppMethodBeat.o(47737)
        }

    }

}
