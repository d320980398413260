/*
 * Keeps a per-channel cache of ZalsaViaItem rows in the local database, fills derived fields on
 * items, and sends click and impression reports for list items. Items parsed from JSON go through
 * parseItem and prepareItem with fromDb false, which applies parse-time fixes. Items read back
 * through getItemsByChannel only get the derived fields recomputed. Writes run fire-and-forget on
 * the io scope and key every row by channelId plus docId. The report methods use the item's
 * isVisitedInList and isExposedInList flags to decide whether an item was already reported.
 */
package app.solvirex

import android.text.TextUtils
import app.abtest2.RemoteConfig
import app.account.AccountManager2
import app.cloudconfig.KvPrefs
import app.collage.edit.EffectTagHelper
import app.news.LikeCacheManager
import app.report.ReportEvent
import app.report.ReportSender
import app.report.SensorsDataWrapper
import app.report.SessionActionsRecorder
import app.session.report.StockUtils
import app.analytics.source.PageSourceMapper
import app.data.dao.SolviRexDao
import app.coroutine.CoroutineProvider
import base.json.JsonUtils
import com.google.gson.JsonParser
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.data.beans.ZalsaViaRerankData
import app.util2.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

object SolviRexManager {
    /**
     * Resolved through a getter, so the database and DAO are looked up again on every access
     * instead of being held in a field.
     */
    private val flowDao: SolviRexDao
        get() = VideoDatabase.getDatabase(NewsApplication.getAppContext()).unqualifiedDao() as SolviRexDao

    @JvmStatic
    fun deleteItemAsync(item: ZalsaViaItem) {
        // The lambda reads channelId and docId when the coroutine runs, not when this method is
        // called.
        CoroutineProvider.ioScope().launch { flowDao.deleteByChannelAndDoc(item.channelId, item.docId) }
    }

    @JvmStatic
    fun getItemsByChannel(channelId: String): List<ZalsaViaItem> {
        // Blocking DAO query: callers must already be off the main thread, as insertItemsAsync is.
        // Each row is passed through prepareItem with fromDb true, so only stockId, eid, cpId,
        // recType, tagInfo and the track fields are recomputed.
        val items = mutableListOf<ZalsaViaItem>()
        flowDao.queryByChannel(channelId).forEach { item ->
            prepareItem(item, "", true)
            items.add(item)
        }
        return items
    }

    @JvmStatic
    fun getJsonString(json: String?, key: String?): String {
        return try {
            // Null json gives "" without parsing, and malformed json is caught below and also
            // gives "". org.json's optString returns "" for a missing key.
            json?.let { JSONObject(it).optString(key) } ?: ""
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun insertAllItems(items: List<ZalsaViaItem>): Boolean {
        // Synchronous write of a copy of the list. The result is true on every return, and a DAO
        // exception propagates to the caller.
        flowDao.insertAll(items.toList())
        return true
    }

    @JvmStatic
    fun insertItemsAsync(channelId: String?, items: List<ZalsaViaItem>?, clearCache: Boolean) {
        CoroutineProvider.ioScope().launch {
            // The check runs inside the coroutine, so a null list still launches a coroutine but
            // writes nothing.
            if (items == null) return@launch
            if (clearCache) {
                // With clearCache, the channel's rows are dropped before the insert. A null
                // channelId skips the delete but still inserts.
                channelId?.let { flowDao.deleteByChannel(it) }
                insertAllItems(items)
            } else {
                // A null channelId makes oldItems null, which takes the plain-insert branch below.
                val oldItems = channelId?.let { getItemsByChannel(it) }
                if (oldItems.isNullOrEmpty()) {
                    insertAllItems(items)
                } else {
                    // 新旧合计超过20条时，删除最早插入的旧数据
                    val delCount = oldItems.size + items.size - 20
                    if (delCount > 0) {
                        val finalDelItems = if(oldItems.size > delCount) oldItems.subList(0, delCount)
                        else oldItems
                        finalDelItems.forEach{
                            flowDao.deleteByChannelAndDoc(it.channelId, it.docId)
                        }
                    }
                    insertAllItems(items)
                }
            }

        }
    }

    @JvmStatic
    fun parseItem(json: String?, topic: String? = ""): ZalsaViaItem? {
        // Null when JsonUtils cannot build an item; prepareItem is then skipped.
        val item = JsonUtils.fromJson(json, ZalsaViaItem::class.java)
        if (item != null) {
            prepareItem(item, topic, false)
        }
        return item
    }

    @JvmStatic
    fun reportClick(item: BaseFlowItem?, enterWay: Int = 0, topicKey: String? = "") {
        if (item == null) {
            return
        }
        // Throws ClassCastException for any BaseFlowItem that is not a ZalsaViaItem.
        item as ZalsaViaItem
        if (item.isVisitedInList) {
            return
        }
        if (TextUtils.isEmpty(item.channelId)) {
            return
        }
        // The session stock record is written only outside "detail_page_swipe" and only when
        // channelId, traceId and stockId are all non-empty. StockUtils.warmUp runs in either of
        // those cases.
        if ("detail_page_swipe" != item.channelId) {
            val rc = SessionActionsRecorder.getInstance()
            val channelId:String? = item.channelId
            val traceId:String? = item.traceId
            val stockId:String? = item.stockId
            StockUtils.warmUp()
            if (!channelId.isNullOrEmpty() && !traceId.isNullOrEmpty() && !stockId.isNullOrEmpty()) {
                // 确保统计数据初始化了
                rc.ensureSession(channelId)
                val pageActions = rc.getPageActions(channelId)
                val sA = StockUtils.findOrCreateStock(pageActions, stockId)
                try {
                    // Marks the stock entry as clicked with the click time in epoch milliseconds.
                    // Any JSONException is printed and ignored, and the report below still goes
                    // out.
                    sA.put("is_clk", 1)
                    sA.put("c_t", System.currentTimeMillis())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        CoroutineProvider.INSTANCE.computationScope.launch {
            val zalsaViaItem: ZalsaViaItem = item as ZalsaViaItem
            val content_tag = JsonUtils.toJson(zalsaViaItem.tagKeys)
            val whitelist = CommonUtils.parseWhitelistGroup(zalsaViaItem.tagKeys)
            val params1 = HashMap<String, String?>()
            // An empty JSON form of tagKeys is reported as "0". recommend_id passes through
            // CommonUtils.defaultZeroIfEmpty.
            params1["content_tag"] = if (TextUtils.isEmpty(content_tag)) "0" else content_tag
            params1["recommend_id"] = CommonUtils.defaultZeroIfEmpty(zalsaViaItem.eid)
            params1["content_language"] = zalsaViaItem.lang
            params1["article_publisher"] = zalsaViaItem.source
            params1["content_type"] = whitelist.getContentType()
            params1["content_cp"] = whitelist.getContentCp()
            val map: HashMap<String, String?>? = HashMap()
            map!!["channel"] = zalsaViaItem.reportChannel
            map["content_id"] = zalsaViaItem.docId
            map["position"] = zalsaViaItem.innerPos.toString()
            // Only the tag page adds the entry way, mapped to a name by PageSourceMapper, and the
            // topic key, with a null key sent as "".
            if (zalsaViaItem.reportChannel == "tag_page") {
                map["enter_tag_way"] = PageSourceMapper.INSTANCE.toSourceName(enterWay)
                map["content_tag_key"] = topicKey ?: ""
            }
            ReportEvent.Builder().apply { eventName = "click_list_item" }.addSensorsParams(params1 as Map<String, Any>)
                .addCommonParams(map as Map<String, String>)
                .enableSensors()
                .build().dispatch()

            /**
             * 列表的上报接口
             */
            if ("detail_page_swipe" != item.channelId) {
                // The isVisitedInList check at the top of the method only reads the flag. The flag
                // is first set here inside the coroutine, just before the type-2 list report, and
                // set again on the main thread below.
                if (!zalsaViaItem.isVisitedInList) {
                    zalsaViaItem.isVisitedInList = true
                    var optBeanItems = ReportSender.OptBeanItems()
                    optBeanItems.inList = true
                    ReportSender.INSTANCE.reportWithOptions(zalsaViaItem, 2, optBeanItems)
                }
            }
            withContext(Dispatchers.Main) {
                item.isVisitedInList = true
            }
        }
    }

    @JvmStatic
    fun reportExpose(item: BaseFlowItem?, enterWay: Int = 0, topicKey: String? = "") {
        if (item == null) {
            return
        }
        item as ZalsaViaItem
        // Like reportClick, this fires once per item; the flag is set on the caller thread before
        // the coroutine starts.
        if (item.isExposedInList) {
            return
        }
        if (TextUtils.isEmpty(item.channelId)) {
            return
        }
        // Set before launching, so a repeat call returns at the isExposedInList check. The later
        // assignments inside the coroutine leave it true.
        item.isExposedInList = true
        CoroutineProvider.INSTANCE.computationScope.launch {
            val zalsaViaItem: ZalsaViaItem = item as ZalsaViaItem
            val content_tag = JsonUtils.toJson(zalsaViaItem.tagKeys)
            val whitelist = CommonUtils.parseWhitelistGroup(zalsaViaItem.tagKeys)
            val params1: HashMap<String, String?>? = HashMap()
            params1!!["content_tag"] = if (TextUtils.isEmpty(content_tag)) "0" else content_tag
            params1["recommend_id"] = CommonUtils.defaultZeroIfEmpty(zalsaViaItem.eid)
            params1["content_language"] = zalsaViaItem.lang
            params1["article_publisher"] = zalsaViaItem.source
            params1["content_type"] = whitelist.getContentType()
            params1["content_cp"] = whitelist.getContentCp()
            val map: HashMap<String, String?>? = HashMap()
            map!!["channel"] = zalsaViaItem.reportChannel
            map["content_id"] = zalsaViaItem.docId
            map["position"] = zalsaViaItem.innerPos.toString()
            if (zalsaViaItem.reportChannel == "tag_page") {
                map["enter_tag_way"] = PageSourceMapper.INSTANCE.toSourceName(enterWay)
                map["content_tag_key"] = topicKey ?: ""
            }
            // Same parameters as the click report, sent under "imp_list_item".
            ReportEvent.Builder().apply { eventName = "imp_list_item" }.addSensorsParams(params1 as Map<String, Any>)
                .addCommonParams(map as Map<String, String>)
                .enableSensors()
                .build().dispatch()
            if ("detail_page_swipe" != item.channelId) {
                run {
                    zalsaViaItem.isExposedInList = true
                    val optBeanItems = ReportSender.OptBeanItems()
                    optBeanItems.inList = true
                    // Impressions go through reportChannelEvent, while clicks use
                    // reportWithOptions. Both pass type 2 with inList true.
                    ReportSender.INSTANCE.reportChannelEvent(zalsaViaItem, 2, optBeanItems)
                }
            }
            withContext(Dispatchers.Main) {
                item.isExposedInList = true
            }
        }
    }

    /**
     * 保存eid到本地，如果和之前的不一致，重新注册super property
     * @param eid String
     */
    @JvmStatic
    fun saveProfileEid(eid: String?) {
        // Null or empty eids are ignored, so a stored eid is never cleared here. Example: if "a1"
        // is stored, "a1" does nothing and "b2" stores b2 and re-registers the property.
        if (!TextUtils.isEmpty(eid)) {
            val oldEid = KvPrefs.getString("pref_profile_eid", "")
            if (!TextUtils.equals(eid, oldEid)) {
                KvPrefs.putString("pref_profile_eid", eid)
                //重新保存super property
                SensorsDataWrapper.getInstance().registerSuperProperty("eid", eid)
            }
        }
    }

    @JvmStatic
    fun updateDownloadCountAsync(item: ZalsaViaItem) {
        // Each update*Async below writes one column of the row matched by channelId and docId. The
        // values are read from the item when the coroutine runs, so changes made in between are
        // included.
        CoroutineProvider.ioScope().launch { flowDao.updateDownloadCount(item.downloadCount, item.channelId, item.docId) }
    }

    @JvmStatic
    fun updateExposeStatusAsync(item: ZalsaViaItem) {
        CoroutineProvider.ioScope().launch { flowDao.updateExposeStatus(item.isExposed, item.channelId, item.docId) }
    }

    @JvmStatic
    fun updateLikeStatusAsync(item: ZalsaViaItem) {
        CoroutineProvider.ioScope().launch { flowDao.updateLikeStatus(item.isLiked, item.viewCount, item.likeCount, item.channelId, item.docId) }
    }

    @JvmStatic
    fun updateShareCountAsync(item: ZalsaViaItem) {
        CoroutineProvider.ioScope().launch { flowDao.updateShareCount(item.shareCount, item.channelId, item.docId) }
    }

    @JvmStatic
    fun updateUsedPlayUrlAsync(item: ZalsaViaItem) {
        CoroutineProvider.ioScope().launch { flowDao.updateUsedPlayUrl(item.usedPlayUrl, item.channelId, item.docId) }
    }

    fun prepareItem(item: ZalsaViaItem, topicKey: String?, fromDb: Boolean) {
        // Parse-time steps: the URL upgrade, timestamp, tag extras, like state, topicKey and
        // rerank binding. Rows read back from the database skip these and keep their stored
        // values.
        if (!fromDb) {
            val playUrl = item.playUrl
            if (playUrl != null && playUrl.startsWith("http://")) {
                if (RemoteConfig.getQuicConfig().isEnabled() || //打开全局https开关
                    RemoteConfig.getQuicConfig().isFallbackEnabled()
                ) { //打开强制https开关
                    item.playUrl = playUrl.replace("http://", "https://")
                }
            }
            item.timestamp = System.currentTimeMillis()
            //判断tagTypes和tagExtras数组长度一致，再继续解析
            val tagTypes = item.tagTypes
            // Tag extras are read only when both arrays are non-empty and of equal length.
            // Example: types [3,1] with extras [x,y] reads y.
            if (!(tagTypes.isNullOrEmpty() || item.tagExtras.isNullOrEmpty() || item.tagTypes?.size != item.tagExtras?.size
                        || item.tagTypes == null)) {
                for (i in item.tagTypes!!.indices) {
                    // The first index with type 1 or 2 and a non-null extra that parses fills
                    // spacialName, seriesTitle and episode, with null for each missing key, then
                    // breaks. A parse failure is caught and the loop tries the next index.
                    if (arrayOf(1, 2).contains(item.tagTypes?.get(i))
                    ) {
                        //遍历type，找出匹配的
                        try {
                            if (item.tagExtras != null && item.tagExtras!![i] != null) { //防空指针
                                val json = JsonParser().parse(item.tagExtras!![i]).asJsonObject
                                item.spacialName =
                                    if (json["specialName"] != null) json["specialName"].asString else null
                                item.seriesTitle =
                                    if (json["seriesTitle"] != null) json["seriesTitle"].asString else null
                                item.episode = if (json["episode"] != null) json["episode"].asString else null
                                break
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            //设置isLike以某个值为基准
            if (AccountManager2.getInstance().isLoggedIn) {
                // Logged-in users take the server's isLike value. Anonymous users take membership
                // of docId in LikeCacheManager.pendingDocIds.
                item.isLiked = item.isLike == 1
            } else {
                val docId = item.docId
                item.isLiked = LikeCacheManager.pendingDocIds.contains(docId)
            }
            item.topicKey = topicKey

            ZalsaViaRerankData.bindRerankData(item)
        }

        // Runs for both sources: an empty stockId falls back to docId, which the click report then
        // uses as the stock key.
        if (TextUtils.isEmpty(item.stockId)) {
            item.stockId = item.docId
        }

        val extra = item.extra
        if (extra != null) {
            try {
                val jsonObject = JsonParser().parse(extra).asJsonObject
                //只有原始为空时，才会赋值eid
                if (item.eid == null || item.eid.isEmpty()) {
                    // A missing key here leaves eid as it was.
                    jsonObject["eid"]?.let { item.eid = it.asString }
                }
                // A missing cpId throws here and lands in the catch, which leaves recType
                // unassigned. An eid already filled above stays filled.
                item.cpId = jsonObject["cpId"].asString
                item.recType = jsonObject["recType"].asString
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Rebuilt on every call, after stockId, eid, cpId and recType are set.
        item.tagInfo = EffectTagHelper.buildTagInfo(item)

        val trackData = item.trackData
        if (!trackData.isNullOrEmpty()) {
            // Every trackData key is stored with a "track_" prefix. Example:
            // {"rec_time":1234,"rec_queue_name":"q"} gives track_rec_time 1234, which becomes
            // recTime 1234, and recQueueName "q".
            val trackDataMap = HashMap<String?, Any?>()
            try {
                val jsonObj = JSONObject(trackData)
                val it = jsonObj.keys()
                while (it.hasNext()) {
                    var key = it.next()
                    val value = jsonObj.get(key)
                    key = "track_$key"
                    trackDataMap[key] = value
                }
            } catch (e: JSONException) {
                // If parsing fails midway, the keys read so far are kept in the map assigned
                // below.
                e.printStackTrace()
            }
            item.trackDataMap = trackDataMap
            // A missing or non-string queue name gives "".
            item.recQueueName = trackDataMap["track_rec_queue_name"] as? String ?: ""
            // Any numeric value is kept as a Long; any other type gives 0.
            item.recTime = (trackDataMap["track_rec_time"] as? Number)?.toLong() ?: 0
        }
    }


    /** The flow DAO of the given manager, for the update*StatusCoroutine functions. */
    @JvmStatic
    fun obtainFlowDao(manager: SolviRexManager): SolviRexDao = manager.flowDao

    /* The names other callers use for the members above. */

    /** The same as getJsonString. */
    @JvmStatic
    fun getJsonValue(json: String?, key: String?): String = getJsonString(json, key)

    /** The same as saveProfileEid. */
    @JvmStatic
    fun saveEid(eid: String?) = saveProfileEid(eid)

    /** Stores the item's isShared flag on its row, in the background. */
    @JvmStatic
    fun updateShareStatusAsync(item: ZalsaViaItem) {
        // The isShared flag is stored as 1 or 0.
        CoroutineProvider.ioScope().launch { flowDao.updateSharedCoroutine(if (item.isShared) 1 else 0, item.channelId, item.docId) }
    }

    /** Stores the item's isDownloaded flag on its row, in the background. */
    @JvmStatic
    fun updateDownloadStatusAsync(item: ZalsaViaItem) {
        // The isDownloaded flag is stored as 1 or 0, in the same fire-and-forget way.
        CoroutineProvider.ioScope().launch { flowDao.updateDownloadedCoroutine(if (item.isDownloaded) 1 else 0, item.channelId, item.docId) }
    }
}
