/*
 * Keeps a per-channel cache of feed items in the video database and prepares items parsed from
 * JSON or loaded back from it. Writes and field updates run on the IO coroutine scope, while
 * loadItemsByChannel and saveItems run on whatever thread calls them. prepareItem is shared by the
 * parse and load paths: fresh items get the URL, series, like and rerank setup, and every item
 * gets its extra, tag and track fields rebuilt. The reporting methods set per-item list flags so
 * that each item is reported as exposed or clicked at most once.
 */
package app.data.dao

import android.text.TextUtils
import app.account.AccountManager2
import app.cloudconfig.ActionStore
import app.abtest2.RemoteConfig
import app.status.PrefsHelper
import app.report.BrivaTorReporter
import app.report.ReportSender
import app.news.LikeCacheManager
import app.report.SensorsDataWrapper
import app.report.SessionActionsRecorder
import app.data.report.list.ListItemReporter
import app.collage.edit.EffectTagHelper
import com.google.gson.JsonParser
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.data.beans.ZalsaViaRerankData
import app.coroutine.CoroutineProvider as CoroutineDispatchers
import app.util4.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

internal object SolviRexManager {
    /**
     * Looked up from the database singleton on every access and cast to SolviRexDao, so each call
     * below goes through the same DAO.
     */
    private val dao: SolviRexDao
        get() = VideoDatabase.getInstance(NewsApplication.getAppContext()).flowDao() as SolviRexDao

    @JvmStatic
    fun insertItemsAsync(channelId: String?, items: List<ZalsaViaItem>?, clearCache: Boolean) {
        // The channel lookup and the delete and insert steps all run inside one coroutine, so they
        // happen in order for this call.
        CoroutineDispatchers.ioScope().launch {
            if (items == null) {
                return@launch
            }
            if (clearCache) {
                if (channelId != null) {
                    dao.deleteByChannel(channelId)
                }
                saveItems(items)
                return@launch
            }
            // keep at most 20 items per channel: drop the oldest cached ones before inserting
            val deleteItems = if (channelId != null) loadItemsByChannel(channelId) else null
            if (deleteItems == null || deleteItems.isEmpty()) {
                // nothing cached for this channel yet, just insert to db
                saveItems(items)
                return@launch
            }
            val COUNT_TO_KEEP = 20
            val deleteCount = deleteItems.size
            val insertCount = items.size
            // Example: 15 cached and 10 new gives 5, so the first 5 cached rows go and the channel
            // ends at 20; 3 cached and 30 new gives 27, so all 3 go but 30 rows remain.
            val count = deleteCount + insertCount - COUNT_TO_KEEP
            if (count > 0) {
                for (item in if (deleteItems.size > count) deleteItems.subList(
                        0,
                        count
                    ) else deleteItems
                ) {
                    deleteItem(item)
                }
            }
            saveItems(items)
        }
    }

    private fun deleteItem(item: ZalsaViaItem) {
        dao.deleteItem(item.channelId, item.docId)
    }

    @JvmStatic
    fun saveProfileEid(eid: String?) {
        // Null or empty ids are ignored, and an unchanged id is not written again, so the
        // analytics property is registered only when the stored id changes.
        if (!eid.isNullOrEmpty()) {
            if (!TextUtils.equals(eid, PrefsHelper.getString("pref_profile_eid", ""))) {
                PrefsHelper.putString("pref_profile_eid", eid)
                SensorsDataWrapper.getInstance().registerProperty("eid", eid)
            }
        }
    }

    @JvmStatic
    fun parseItem(json: String?, channelId: String? = ""): ZalsaViaItem? {
        // The second argument is passed to prepareItem as the topic key, and the item is treated
        // as fresh rather than loaded from the database.
        val item = JsonUtils.parseObject(json, ZalsaViaItem::class.java as Class<*>) as ZalsaViaItem?
                ?: return null
        prepareItem(item, channelId, false)
        return item
    }

    @JvmStatic
    fun saveItems(list: List<ZalsaViaItem>): Boolean {
        // The list is copied before being handed to the DAO, and the result is true whenever
        // insertItems returns without throwing.
        dao.insertItems(ArrayList(list).toList())
        return true
    }

    @JvmStatic
    fun updateExposeStatusAsync(item: ZalsaViaItem) {
        // The item's fields are read when the coroutine runs, not at call time, so changes made in
        // between are what gets written. Rows are matched by channelId and docId.
        CoroutineDispatchers.ioScope().launch {
            dao.updateExposeStatus(item.isExposed, item.channelId, item.docId)
        }
    }

    @JvmStatic
    fun updateLikeStatusAsync(item: ZalsaViaItem) {
        CoroutineDispatchers.ioScope().launch {
            dao.updateLikeStatus(item.isLiked, item.viewCount, item.likeCount, item.channelId, item.docId)
        }
    }

    @JvmStatic
    fun updateUsedPlayUrlAsync(item: ZalsaViaItem) {
        CoroutineDispatchers.ioScope().launch {
            dao.updateUsedPlayUrl(item.usedPlayUrl, item.channelId, item.docId)
        }
    }

    @JvmStatic
    fun deleteItemAsync(item: ZalsaViaItem) {
        CoroutineDispatchers.ioScope().launch {
            dao.deleteItem(item.channelId, item.docId)
        }
    }

    @JvmStatic
    fun loadItemsByChannel(channelId: String): List<ZalsaViaItem> {
        val flowItems: MutableList<ZalsaViaItem> = ArrayList()
        // The query runs on the calling thread, so callers outside the IO scope block on it.
        val cursor = dao.loadItemsByChannel(channelId)
        for (flowItem in cursor) {
            // Loaded items skip the fresh-item block, so only stockId, the extra fields, tag info
            // and track data are rebuilt; the empty topic key is not used on this path.
            prepareItem(flowItem, "", true)
            flowItems.add(flowItem)
        }
        return flowItems
    }

    fun prepareItem(item: ZalsaViaItem, topicKey: String?, isFetchedFromDB: Boolean) {

        if (!isFetchedFromDB) {
            // 如果是http链接，转更安全的https
            val isPlayUrlNotHttpWithQuiceEnble = item.playUrl?.let {
                it.startsWith("http://") &&
                        (RemoteConfig.getQuicConfig().isEnabled() ||
                                RemoteConfig.getQuicConfig().isFallbackEnabled())
            } ?: false
            if (isPlayUrlNotHttpWithQuiceEnble) {
                item.playUrl = item.playUrl.replace("http://", "https://")
            }
            item.timestamp = System.currentTimeMillis()
            // read the series info from the extra of the first series tag
            if (item.tagTypes?.isNullOrEmpty() == false && item.tagExtras?.isNullOrEmpty() == false &&
                item.tagTypes?.size == item.tagExtras?.size
            ) {
                if (item.tagTypes != null) {
                    // Only tag types 1 and 2 are considered. If an extra fails to parse, the
                    // exception is printed and the loop moves to the next index; the first parsed
                    // object sets all three fields and ends the loop.
                    for (i in item.tagTypes.indices) {
                        val intTag = item.tagTypes?.get(i)
                        if (arrayOf<Int?>(1, 2).contains(intTag)) {
                            try {
                                val info = item.tagExtras?.get(i)?.let {
                                    JsonParser().parse(it).asJsonObject
                                }
                                if (info != null) {
                                    val specialName = "specialName"
                                    item.spacialName = info.get(specialName)?.asString
                                    val seriesTitle = "seriesTitle"
                                    item.seriesTitle = info.get(seriesTitle)?.asString
                                    val episode = "episode"
                                    item.episode = info.get(episode)?.asString
                                    break
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            if (AccountManager2.getInstance().isLoggedIn) {
                // Signed-in users take the server's flag, with 1 meaning liked; signed-out users
                // are liked only if the docId is in the pending like cache.
                item.isLiked = item.isLike == 1
            } else {
                item.isLiked = LikeCacheManager.pendingDocIds.contains(item.docId)
            }
            item.setTopicKey(topicKey)
            ZalsaViaRerankData.bindRerankData(item)
        }
        // Every item, fresh or loaded, falls back to docId when stockId is empty.
        if (TextUtils.isEmpty(item.stockId)) {
            item.stockId = item.docId
        }

        item.extra?.let {
            try {
                val extra = JsonParser().parse(it).asJsonObject
                // A missing "eid" key leaves eid null when it is empty, and cpId and recType
                // are still read. All three are read in this order.
                if (item.eid.isNullOrEmpty()) {
                    item.eid = extra.get("eid")?.asString
                }
                // If cpId is missing, get returns null and asString throws inside the try. The
                // exception is printed and recType is left unchanged.
                item.cpId = extra.get("cpId").asString
                item.recType = extra.get("recType").asString
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        item.setTagInfo(EffectTagHelper.buildTagInfo(item))
        if (!TextUtils.isEmpty(item.trackData)) {
            // Each top-level key gets a "track_" prefix. For example,
            // {"rec_queue_name":"a","rec_time":5} becomes track_rec_queue_name="a" and
            // track_rec_time=5.
            fun String?.parseTrackData(): Map<String, Any>? {
                if (TextUtils.isEmpty(this)) return null
                val result = HashMap<String, Any>()
                try {
                    val trackJson = JSONObject(this)
                    val keys = trackJson.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = "track_$key"
                        result[value] = trackJson.get(key)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Malformed JSON still returns the map built so far, which may be empty. Then
                // recQueueName falls back to "" and recTime to 0.
                return result
            }

            item.trackDataMap = item.trackData.parseTrackData()
            item.recQueueName = item.trackDataMap?.get("track_rec_queue_name") as? String ?: ""
            // Any numeric JSON value is accepted and truncated to a Long; a missing or non-numeric
            // value gives 0.
            item.recTime = (item.trackDataMap?.get("track_rec_time") as? Number)?.toLong() ?: 0L
        }
    }

    @JvmStatic
    fun optJsonString(json: String?, key: String?): String {
        // A null or malformed json, or a missing key, all give an empty string.
        if (json == null) return ""
        return try {
            JSONObject(json).optString(key)
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun reportExpose(baseItem: BaseFlowItem?, enterWay: Int = 0, topicKey: String? = "") {
        if (baseItem == null) return
        // The item must be a ZalsaViaItem, or the cast throws.
        val item = baseItem as ZalsaViaItem
        // The exposed flag is set on the calling thread before the reports are launched, so a
        // second call before that coroutine runs does not report again.
        if (item.isExposedInList) return
        // An item with no channel is neither reported nor marked, so a later call with a channel
        // set can still report it.
        if (TextUtils.isEmpty(item.channelId)) return
        item.isExposedInList = true
        CoroutineDispatchers.mainScope().launch {
            // The list impression is reported for every channel, including "detail_page_swipe".
            ListItemReporter.reportImpListItem(item, enterWay, topicKey)
            // "detail_page_swipe" items skip the BrivaTor impression.
            if ("detail_page_swipe" != item.channelId) {
                ReportSender.INSTANCE.reportChannelEvent(item, 2, ReportSender.OptBeanItems().apply { inList = true })
            }
            withContext(Dispatchers.Main) { item.isExposedInList = true }
        }
    }

    @JvmStatic
    fun reportClick(baseItem: BaseFlowItem?, enterWay: Int = 0, topicKey: String? = "") {
        if (baseItem == null) return
        val item = baseItem as ZalsaViaItem
        // Unlike reportExpose, the visited flag is set only inside the coroutine after both
        // reports are sent.
        if (item.isVisitedInList) return
        if (TextUtils.isEmpty(item.channelId)) return
        if ("detail_page_swipe" != item.channelId) {
            // The session click flag is recorded on the calling thread before the coroutine
            // starts, keyed by channelId, traceId and stockId.
            SessionActionsRecorder.getInstance().recordClickFlag(item.channelId, item.traceId, item.stockId)
        }
        CoroutineDispatchers.mainScope().launch {
            ListItemReporter.reportClickListItem(item, enterWay, topicKey)
            if ("detail_page_swipe" != item.channelId) {
                // This uses reportWithOptions, while reportExpose uses reportChannelEvent, with
                // the same event value 2 and inList options.
                ReportSender.INSTANCE.reportWithOptions(item, 2, ReportSender.OptBeanItems().apply { inList = true })
            }
            withContext(Dispatchers.Main) {
                item.isVisitedInList = true
            }
        }
    }

    /* The names the topic and follow parsers use for the members above. */

    /** The same as parseItem(json). */
    @JvmStatic
    fun parseZalsaViaItem(json: String?): ZalsaViaItem? = parseItem(json)

    /** The same as parseItem(json). */
    @JvmStatic
    fun parseFlowItem(json: String?): ZalsaViaItem? = parseItem(json)

    /** The same as parseItem(json, topicKey). */
    @JvmStatic
    fun parseTopicZalsaViaItem(json: String?, topicKey: String?): ZalsaViaItem? = parseItem(json, topicKey)

    /** The same as optJsonString. */
    @JvmStatic
    fun getExtraValue(json: String?, key: String?): String = optJsonString(json, key)

    /** The same as saveProfileEid. */
    @JvmStatic
    fun updateEid(eid: String?) = saveProfileEid(eid)

    /** The same as reportExpose(item). */
    @JvmStatic
    fun reportExposure(item: BaseFlowItem?) = reportExpose(item)
}
