/*
 * Turns feed reach beans, comment events and generic events into flat string maps of request
 * parameters. buildReportParams builds an ext JSON object from the bean and from device, language,
 * network, A/B test, push, refresh count and location state. It nests that object as a string
 * inside one item object, then wraps the item in a one-element JSON array under rc_items. Every
 * builder passes its path through resolvePath, so preset videos share one fixed path. The shared
 * state is the lower-cased BRAND, set once when the object initializes, and the language name
 * cache held by LanguageManager, which is filled lazily.
 */
package app.brivator.report

import android.os.Build
import android.text.TextUtils
import app.account.AbTestManager
import app.account.UserGroupHelper
import app.account.AccountManager2 as UserSession
import app.language.LanguageManager
import app.language.LanguageParser
import app.push.util.NotificationPermission
import app.report.DocIdRegistry
import app.location2.LocationPrefs as CityLocationHelper
import app.report.refresh.RefreshCountManager
import app.report.refresh.ReachItemReportBean
import app.status.LanguageSettings
import app.util.randomHexId
import app.util.UserUtils
import app.location.listener.LocationCache
import app.util3.AppUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.data.beans.ZalsaViaItem
import miui.common.network.NetworkManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object BrivaTorReporter {
    /**
     * The bean's extra string seeds ext when it parses as JSON, and a malformed or empty extra
     * starts ext empty instead of throwing. Later puts replace any same-named keys that came from
     * extra. The map returned holds path, rc_items, _id, eid and channel.
     */
    fun buildReportParams(bean: ReachItemReportBean): Map<String, String> {
        var extObj: JSONObject
        // Each AppMethodBeat.i has a matching o with the same number, so keep the pairs balanced
        // when moving or removing steps.
        AppMethodBeat.i(48045)
        AppMethodBeat.i(48067)
        if (!TextUtils.isEmpty(bean.extra)) {
            try {
                extObj = JSONObject(bean.extra!!)
            } catch (e: JSONException) {
                extObj = JSONObject()
            }
        } else {
            extObj = JSONObject()
        }
        AppMethodBeat.o(48067)
        AppMethodBeat.i(48061)
        val languageManager = LanguageManager.getInstance()
        AppMethodBeat.i(36207)
        // Comma separated names of the selected content languages
        val currentLangList = LanguageParser.parseLanguageList(LanguageSettings.getLanguageList())
        val builder = StringBuilder()
        for (i in currentLangList.indices) {
            AppMethodBeat.i(36203)
            // The code-to-name map is built here only while it is still null. It is checked again
            // under a lock on LanguageManager so that two threads passing the first check do not
            // both build it. It is never built when the language list is empty.
            if (languageManager.stringCache == null) {
                synchronized(LanguageManager::class.java) {
                    if (languageManager.stringCache == null) {
                        val cache = ConcurrentHashMap<String, String>()
                        cache["en"] = "english"
                        cache["hi"] = "hindi"
                        cache["ta"] = "tamil"
                        cache["tl"] = "telugu"
                        cache["mr"] = "marathi"
                        cache["bn"] = "bengali"
                        cache["ur"] = "urdu"
                        cache["kn"] = "kannada"
                        cache["hr"] = "haryanvi"
                        cache["ml"] = "malayalam"
                        cache["bh"] = "bhojpuri"
                        cache["pn"] = "punjabi"
                        cache["od"] = "odia"
                        cache["rj"] = "rajasthani"
                        cache["gj"] = "gujarati"
                        cache["asm"] = "assamese"
                        cache["none"] = "none"
                        languageManager.stringCache = cache
                    }
                }
            }
            val langNames = languageManager.stringCache
            AppMethodBeat.o(36203)
            // A code with no entry in the map appends the text null. Example: codes en and hi give
            // english,hindi, and an empty list gives an empty language value.
            builder.append(langNames!!.get(currentLangList.get(i)))
            if (i < currentLangList.size - 1) {
                builder.append(",")
            }
        }
        val lang = builder.toString()
        AppMethodBeat.o(36207)
        AppMethodBeat.o(48061)
        extObj.put("language", lang)
        if (!TextUtils.isEmpty(bean.reason)) {
            extObj.put("reason", bean.reason)
        }
        if (!TextUtils.isEmpty(bean.recQueueName)) {
            extObj.put("rec_queue_name", bean.recQueueName)
        }
        extObj.put("account_group", UserGroupHelper.internalGroup)
        if (bean.playCount > 0) {
            extObj.put("play_count", bean.playCount)
        }
        AppMethodBeat.i(51289)
        // Only A/B groups whose key starts with push_ are sent, each as key_value. Example: key
        // push_style with value b becomes push_style_b.
        val abTestObj = JSONArray()
        for ((key, value) in AbTestManager.parseGroups(AbTestManager.readSavedGroups())) {
            if (key.startsWith("push_")) {
                abTestObj.put("$key" + "_" + value)
            }
        }
        AppMethodBeat.o(51289)
        extObj.put("abtest_group", abTestObj)
        AppMethodBeat.i(48072)
        AppMethodBeat.i(37411)
        val networkType = NetworkManager.getInstance(NewsApplication.getAppContext()).getNetworkType()
        AppMethodBeat.o(37411)
        // Network types map to report codes as follows: 0 gives 2; 1, 3 and 4 give 1; any other
        // value gives 0. Example: type 3 is reported as 1.
        val netTypeString = if (networkType == 0) {
            "2"
        } else if (networkType == 1 || networkType == 3 || networkType == 4) {
            "1"
        } else {
            "0"
        }
        AppMethodBeat.o(48072)
        extObj.put("network", netTypeString)
        extObj.put("model", Build.MODEL)
        extObj.put("brand", BRAND)
        extObj.put("request_times", bean.requestTimes)
        extObj.put("user_type", UserUtils.getNewUserIn24hText())
        AppMethodBeat.i(48144)
        // Refresh count is kept per feed, topics additionally per topic key
        val beanPath = bean.path
        // The branches are tried in order on substrings of the raw path, so a path containing both
        // topic and popular reads the topic map. Topic counts are looked up by topic key and then
        // by item id. A missing entry at either level gives 0, and so does a path that matches no
        // branch.
        val refreshCount: Int = if (beanPath.contains("topic")) {
            RefreshCountManager.topicCounts[RefreshCountManager.toTopicKey(bean.topicKey)]?.get(bean.itemId) ?: 0
        } else if (beanPath.contains("popular")) {
            RefreshCountManager.popularCounts[bean.itemId] ?: 0
        } else if (beanPath.contains("following")) {
            RefreshCountManager.followingCounts[bean.itemId] ?: 0
        } else if (beanPath.contains("nearby")) {
            RefreshCountManager.nearbyCounts[bean.itemId] ?: 0
        } else {
            0
        }
        AppMethodBeat.o(48144)
        extObj.put("refresh_count", refreshCount)
        // Push type and push trace are sent together, and only when the push type is non-zero.
        if (bean.pushType != 0) {
            extObj.put("push_type", bean.pushType)
            extObj.put("push_trace", bean.pushTrace)
        }
        if (!TextUtils.isEmpty(bean.percent)) {
            extObj.put("percent", bean.percent)
        }
        if (!TextUtils.isEmpty(bean.pushId)) {
            extObj.put("push_id", bean.pushId)
        }
        // A negative session position leaves out both session_position and refresh_type.
        if (bean.sessionPosition >= 0) {
            extObj.put("session_position", bean.sessionPosition)
            extObj.put("refresh_type", bean.refreshType)
        }
        extObj.put("report_group", AbTestManager.groupOf("brivator_report"))

        // Status 1 sends on, 2 sends off, and anything else sends an empty string, so this key is
        // always present.
        when (NotificationPermission.pushStatus) {
            1 -> {
                extObj.put("push_switch_status", "on")
            }

            2 -> {
                extObj.put("push_switch_status", "off")
            }

            else -> {
                extObj.put("push_switch_status", "")
            }
        }
        if (!TextUtils.isEmpty(bean.followPosition)) {
            extObj.put("follow_position", bean.followPosition)
        }
        if (!TextUtils.isEmpty(bean.topicId)) {
            // The topic check uses the resolved path, not the raw one. A preset video resolves to
            // a path that contains popular, so its topic id is always kept.
            val path = resolvePath(bean.path, bean.isPresetVideo)
            var isLegalTopicType = false
            AppMethodBeat.i(48085)
            if (!TextUtils.isEmpty(path)
                && (path.contains("discover")
                        || path.contains("topic")
                        || path.contains("popular"))
            ) {
                isLegalTopicType = true
            }
            AppMethodBeat.o(48085)
            if (isLegalTopicType) {
                extObj.put("topicId", bean.topicId)
            }
        }
        if (!TextUtils.isEmpty(bean.shootStyle)) {
            extObj.put("shoot_style", bean.shootStyle)
            // original_stockid is added only for the shoot_duet style.
            if (bean.shootStyle == "shoot_duet") {
                extObj.put("original_stockid", bean.originalStockId)
            }
        }
        // Each address field is put as read, and JSONObject.put drops the key when its value is
        // null.
        val savedAddress = LocationCache.buildSavedAddress()
        extObj.put("longitude", savedAddress.longitude)
        extObj.put("latitude", savedAddress.latitude)
        extObj.put("location_countryName", savedAddress.countryName)
        extObj.put("location_admin", savedAddress.adminArea)
        extObj.put("location_subAdmin", savedAddress.subAdminArea)
        extObj.put("location_locality", savedAddress.locality)
        extObj.put("location_thoroughfare", savedAddress.thoroughfare)
        extObj.put("location_feature", savedAddress.featureName)
        extObj.put("location_postalCode", savedAddress.postalCode)
        extObj.put("location_countryCode", savedAddress.countryCode)
        AppMethodBeat.i(48287)
        // The IP country comes straight from the stored loc_country preference and is empty when
        // that preference is unset.
        val ipCountry = CityLocationHelper.prefs.getString("loc_country", "")
        AppMethodBeat.o(48287)
        extObj.put("ip_country", ipCountry)
        extObj.put("ip_state", CityLocationHelper.getProvince())
        extObj.put("ip_city", CityLocationHelper.getCity())
        val data = JSONObject()
        data.put("stock_id", bean.stockId)
        data.put("type", bean.type)
        // reach_time is the clock time at which these params are built.
        data.put("reach_time", System.currentTimeMillis())
        data.put("duration", bean.duration)
        data.put("position", bean.position)
        data.put("item_type", bean.itemType)
        data.put("style", bean.style)
        data.put("item_category", bean.itemCategory)
        data.put("item_thirdcategory", bean.itemThirdCategory)
        data.put("trace_id", bean.traceId)
        // ext is stored with toString, so it reaches the item as an escaped string field rather
        // than as a nested object.
        data.put("ext", extObj.toString())
        val params = HashMap<String, String>()
        params["path"] = resolvePath(bean.path, bean.isPresetVideo)
        if (data.length() != 0) {
            // rc_items is a one-element JSON array that holds the item object.
            params["rc_items"] = JSONArray().put(data).toString()
        }
        // _id falls back to the trace id when the bean id is empty.
        params["_id"] = if (TextUtils.isEmpty(bean.id)) bean.traceId else bean.id
        params["eid"] = bean.eid
        params["channel"] = bean.channel
        AppMethodBeat.o(48045)
        return params
    }

    // Preset videos are always reported under a fixed path
    fun resolvePath(path: String?, isPresetVideo: Boolean): String {
        var result: String? = path
        if (isPresetVideo) {
            result = "en_ssss_popular_pre_buried"
        } else if (result == null) {
            result = ""
        }
        return result ?: ""
    }

    /**
     * Builds a comment event whose details go into e_x as a JSON string. Each call gets a fresh
     * random _id and the current time in cdt.
     */
    fun buildCommentReportParams(
        item: ZalsaViaItem,
        eventName: String,
        position: Int,
        commentId: String?,
        duration: Long,
        actualShowLocation: String?,
        actualShowType: String?
    ): Map<String, String> {
        AppMethodBeat.i(48059)
        val eventExtra = JSONObject()
        eventExtra.put("docID", item.docId)
        eventExtra.put("position", position)
        eventExtra.put("strager_id", AppUtils.orZero(item.eid))
        // An absent comment id, show location or show type is written as the literal string null
        // instead of being left out, so all three keys are always present.
        if (commentId != null) {
            eventExtra.put("commentid_list", commentId)
        } else {
            eventExtra.put("commentid_list", "null")
        }
        eventExtra.put("duration", duration)
        if (actualShowLocation != null) {
            eventExtra.put("style", actualShowLocation)
        } else {
            eventExtra.put("style", "null")
        }
        if (actualShowType != null) {
            eventExtra.put("item_type", actualShowType)
        } else {
            eventExtra.put("item_type", "null")
        }
        val params = HashMap<String, String>()
        // The path comes from the item's channel id and is resolved the same way as in feed
        // reports.
        val path = resolvePath(item.channelId, item.isPresetVideo())
        val adId = UserUtils.getAnonymousId()
        val did = UserSession.getInstance().deviceId
        params["app_id"] = "YOUR_APP_ID"
        params["token_auth"] = "YOUR_TOKEN_AUTH"
        // The device id is preferred, and the anonymous id is sent when the device id is empty.
        params["did"] = if (!TextUtils.isEmpty(did)) did else adId
        params["cdt"] = System.currentTimeMillis().toString()
        params["path"] = path
        params["_id"] = randomHexId()
        params["e_c"] = "comment"
        params["e_a"] = eventName
        params["e_x"] = eventExtra.toString()
        AppMethodBeat.o(48059)
        return params
    }

    /**
     * Builds a generic event with a fixed path. Because the preset flag is false, the path stays
     * ssss_popular unchanged.
     */
    fun buildEventParams(eventName: String, eventCategory: String): Map<String, String> {
        AppMethodBeat.i(48052)
        val params = HashMap<String, String>()
        AppMethodBeat.i(48080)
        val path = resolvePath("ssss_popular", false)
        AppMethodBeat.o(48080)
        params["path"] = path
        params["e_a"] = eventName
        params["e_c"] = eventCategory
        AppMethodBeat.i(48347)
        // The session id is created on first use. If it is still null after that, _id is sent as
        // an empty string rather than failing.
        if (DocIdRegistry.sessionId == null) {
            DocIdRegistry.initSessionId()
        }
        val id = DocIdRegistry.sessionId
        AppMethodBeat.o(48347)
        params["_id"] = if (id == null) "" else id
        AppMethodBeat.o(48052)
        return params
    }

    /**
     * The device brand, lower-cased once when the object initializes and written by
     * buildReportParams as the brand field.
     */
    @JvmField
    val BRAND: String

    init {
        AppMethodBeat.i(48088)
        AppMethodBeat.i(29118)
        // BRAND is read as nullable here, so a missing brand yields an empty string.
        val brand: String? = Build.BRAND
        val lower = if (brand == null) {
            // Each branch closes the trace pair before yielding its value, which keeps both paths
            // balanced.
            AppMethodBeat.o(29118)
            ""
        } else {
            val lowered = brand.lowercase(Locale.ENGLISH)
            AppMethodBeat.o(29118)
            lowered
        }
        this.BRAND = lower
        AppMethodBeat.o(48088)
    }
}
