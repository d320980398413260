/*
 * Keeps one shared map of session JSON objects. The map is filled from the "sessions_pref" store
 * when the single instance is built. The record methods then add per-item flags, such as likes,
 * clicks and play time, to a session's "page_actions" array. recordSessionTrace stamps a session
 * keyed by channel path, and later record calls reach the same object through ensureSession and
 * getPageActions, with StockUtils.findOrCreateStock giving one entry per item id. Push-item data
 * goes into a separate pending array instead. App-list reporting runs on the IO scope and compares
 * against the last list saved in KvPrefs to choose its report type.
 */
package app.report

import app.cloudconfig.KvPrefs
import app.report.refresh.EventParamBuilder
import app.session.report.StockUtils
import app.util.DateUtils2
import app.util.Prefs
import app.util.UserUtils
import app.util.withCoroutineContext
import android.content.Context
import app.coroutine.CoroutineProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * @Title: 会话的点击及上报
 */
class SessionActionsRecorder private constructor() {

    /**
     * Sessions are keyed by trace id or channel path and changed in place, so an object returned
     * by getRequestSession also shows records made after it was fetched.
     */
    @JvmField
    val sessionCache: MutableMap<String, JSONObject?> = HashMap()
    private val pageSessions = HashMap<String, JSONObject>()
    @JvmField
    val sessionPrefs = Prefs("sessions_pref")

    private var cacheLoaded = false

    /**
     * Push-item records kept outside any session. The array is created on the first push call, and
     * both push methods share one entry per item id, so an action and a duration for the same item
     * land in one object.
     */
    private var pendingActions: JSONArray? = null

    /**
     * Last app list seen as changed; it is assigned on the main dispatcher.
     */
    private var appListInfo: String? = null

    private var cacheVersion = 0

    init {
        if (!cacheLoaded) {
            // Each stored key becomes a cache entry. Empty values are skipped, and unparsable ones
            // are logged and dropped, so one bad entry does not stop the rest from loading.
            val keys = sessionPrefs.store.allKeys
            if (keys != null && keys.isNotEmpty()) {
                for (key in keys) {
                    val `object` = sessionPrefs.getString(key, "")
                    if (!`object`.isNullOrEmpty()) {
                        try {
                            sessionCache[key] = JSONObject(`object`)
                        } catch (e: JSONException) {
                            LogRecorder.e(
                                6,
                                "SessionActionsRecorder",
                                "mmkv init cache error",
                                e
                            )
                        }
                    }
                }
            }
            cacheLoaded = true
        }
    }

    /**
     * Creates an empty session only when the key has none, so existing actions are kept; null or
     * empty keys create nothing.
     */
    fun ensureSession(traceId: String?) {
        if (traceId.isNullOrEmpty()) {
            return
        }
        var session = sessionCache[traceId]
        if (session == null) {
            session = JSONObject()
            sessionCache[traceId] = session
        }
    }

    /** The session recorded under this path, sent with the next feed request ("{}" when none). */
    fun getRequestSession(path: String?): JSONObject {
        if (path.isNullOrEmpty()) {
            return JSONObject()
        }
        // A missing key returns a new object that is not put in the cache, so writes to it are not
        // kept.
        return sessionCache[path] ?: JSONObject()
    }

    fun getPageActions(traceId: String?): JSONArray {
        if (traceId.isNullOrEmpty()) {
            return JSONArray()
        }
        var session = sessionCache[traceId]
        if (session == null) {
            session = JSONObject()
            sessionCache[traceId] = session
            LogRecorder.d(6, "SessionActionsRecorder", "should not happen!!!")
        }
        // The new array is attached to the session before it is returned, so items the caller
        // appends stay in the session.
        var actions = session.optJSONArray("page_actions")
        if (actions == null) {
            actions = JSONArray()
            try {
                session.put("page_actions", actions)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return actions
    }

    /**
     * If the target has no actions or an empty array, the given array itself is stored rather than
     * copied. Otherwise each element is appended, so 2 existing plus 3 given gives 5, and
     * unreadable elements are skipped.
     */
    private fun mergePageActions(actions: JSONArray?, targetSession: JSONObject) {
        if (actions == null || actions.length() == 0) {
            return
        }
        val actionArray = targetSession.optJSONArray("page_actions")
        if (actionArray == null || actionArray.length() == 0) {
            try {
                targetSession.put("page_actions", actions)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            val n = actions.length()
            for (i in 0 until n) {
                try {
                    val action = actions.getJSONObject(i)
                    actionArray.put(action)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun recordSessionTrace(path: String?, traceId: String?) {
        StockUtils.warmUp()
        if (path.isNullOrEmpty() || traceId.isNullOrEmpty()) {
            return
        }
        pageSessions.remove(path)
        // An existing session under this path is kept, so its recorded page_actions remain and
        // only the four stamp fields below are overwritten.
        ensureSession(path)
        val traceSession = sessionCache[path]
        try {
            traceSession?.put("app", StockUtils.getPanipuriChannel())
            traceSession?.put("path", path)
            traceSession?.put("traceid", traceId)
            traceSession?.put("imeid", UserUtils.getAnonymousId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun recordLike(traceId: String?, pageURL: String?, itemId: String?) {
        StockUtils.warmUp()
        if (traceId.isNullOrEmpty() || pageURL.isNullOrEmpty() || itemId.isNullOrEmpty()) {
            return
        }
        // Likes are keyed by trace id, while clicks and play time are keyed by the channel path.
        ensureSession(traceId)
        val pageActions = getPageActions(traceId)
        val stockInfo = StockUtils.findOrCreateStock(pageActions, itemId)
        try {
            // The flag is set to 1, so repeated likes leave the same entry unchanged.
            stockInfo.put("is_like", 1)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Marks a list item as clicked in the page actions of the channel's session (the session that
     * recordSessionTrace keyed by that channel path). Empty ids record nothing.
     */
    fun recordClickFlag(channelId: String?, traceId: String?, stockId: String?) {
        StockUtils.warmUp()
        if (channelId.isNullOrEmpty() || traceId.isNullOrEmpty() || stockId.isNullOrEmpty()) {
            return
        }
        ensureSession(channelId)
        val pageActions = getPageActions(channelId)
        val stockInfo = StockUtils.findOrCreateStock(pageActions, stockId)
        try {
            stockInfo.put("is_click", 1)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun recordPushItemAction(itemId: String?, action: String?, value: Int) {
        StockUtils.warmUp()
        if (itemId.isNullOrEmpty()) return
        if (pendingActions == null) {
            pendingActions = JSONArray()
        }
        val stockInfo = StockUtils.findOrCreateStock(pendingActions!!, itemId!!)
        try {
            // The value is stored under the given action name, so a later call with the same
            // action on the same item overwrites it.
            stockInfo.put(action, value)
        } catch (e: JSONException) {
            LogRecorder.e(
                6,
                "SessionActionsRecorder",
                "recordPushItemAction",
                e
            )
        }
    }

    fun recordPushItemDuration(itemId: String?, duration: Long) {
        StockUtils.warmUp()
        if (itemId.isNullOrEmpty()) return
        if (pendingActions == null) {
            pendingActions = JSONArray()
        }
        val stockInfo = StockUtils.findOrCreateStock(pendingActions!!, itemId)
        try {
            stockInfo.put("duration", duration)
        } catch (e: JSONException) {
            LogRecorder.e(
                6,
                "SessionActionsRecorder",
                "recordPushItemDuration",
                e
            )
        }
    }

    /** Reports the installed apps of the known list in the background (ReportAppListAsyncJob). */
    fun uploadAppListAsync(context: Context?) {
        CoroutineProvider.instance.ioScope.launch { ReportAppListAsyncJob(this@SessionActionsRecorder, context).run() }
    }

    suspend fun reportAppListInternal(appStringArray: String?) {
        val lastAppList = KvPrefs.getString("app_list_index", "")
        // Checked in order, so a same-day-as-open launch reports "first" even when the list
        // changed. For example, a stored "a,b" and a new "a,b,c" on a later day gives "changed".
        val typeStr = when {
            UserUtils.isSameDayAsOpen() -> { //上报第一次启动
                "first"
            }
            appStringArray != lastAppList -> { //上报app列表变化
                "changed"
            }
            else -> {
                "same"
            }
        }
        val params = HashMap<String, String>()
        params["item_list"] = appStringArray ?: ""
        params["type"] = typeStr
        // This event carries the list and its type in its params map and is sent on every call.
        // The SDK event below goes out only when the list differs.
        val itemListEvent = ReportEvent(
            "item_list", HashMap<String, String>(), null, null, null, params as Map<String, Any>, null, null,
            false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false
        )
        itemListEvent.instant = false
        itemListEvent.report()
        if (appStringArray != lastAppList) {
            // Saving the new list first makes the next call compare against it, so an unchanged
            // list then reports "same".
            KvPrefs.putString("app_list_index", appStringArray)
            val eventSdk =
                EventParamBuilder.instance.buildSimpleEvent("item_list", "action")
            // This cast requires buildSimpleEvent to return a HashMap of strings; any other map
            // type throws ClassCastException here.
            val sdkParams = eventSdk as HashMap<String, String>
            sdkParams["e_x"] =
                JSONObject().put("item_list", appStringArray ?: "").toString()
            sdkParams["app_id"] = "YOUR_APP_ID"
            sdkParams["token_auth"] = "YOUR_APP_KEY"
            val sdkEvent = ReportEvent(
                null, HashMap<String, String>(), eventSdk, null, null, null, null, null,
                true, false, true, false, false, false
            )
            sdkEvent.instant = false
            sdkEvent.report()
            withCoroutineContext(Dispatchers.Main) {
                appListInfo = appStringArray
            }
        }
        // The date is written on every call, whatever type was reported.
        KvPrefs.putString("app_list_date", DateUtils2.getTodayDate())
    }

    private object SingletonHolder {
        /**
         * Built on first access to the holder, so the cache load in init runs once, at the first
         * getInstance call.
         */
        val holder = SessionActionsRecorder()
    }

    companion object {
        @JvmStatic
        fun getInstance(): SessionActionsRecorder {
            return SingletonHolder.holder
        }
    }

    /**
     * Records the play time of a stock in the page actions of the channel's session, with the
     * trace id it was served under. Empty channel or stock ids record nothing.
     */
    fun reportVideoData(channelId: String?, traceId: String?, stockId: String?, playTime: Long) {
        StockUtils.warmUp()
        // Only channel and stock ids are required; a null or empty traceId is still passed to put.
        if (channelId.isNullOrEmpty() || stockId.isNullOrEmpty()) {
            return
        }
        ensureSession(channelId)
        val pageActions = getPageActions(channelId)
        val stockInfo = StockUtils.findOrCreateStock(pageActions, stockId)
        try {
            stockInfo.put("trace_id", traceId)
            stockInfo.put("duration", playTime)
            // Each call overwrites duration rather than adding to it, and e_t holds the wall-clock
            // time of the latest record.
            stockInfo.put("e_t", System.currentTimeMillis())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
