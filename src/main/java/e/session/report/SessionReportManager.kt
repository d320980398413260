/*
 * Keeps per-channel session JSON in memory and in the "session_info_pref" PrefStore, and uploads
 * the "ssss_popular" session when a network is present. reportWithInviteeMetadata merges play
 * times into the cached session, persists it and schedules flushTask on the main looper. flushTask
 * moves the session from sessionCache to reportedSessions, drops its stored copy and posts it to
 * the feedback endpoint. On success, clearChannel removes it from reportedSessions. Construction
 * reloads stored sessions, registers a NetworkChangeListener and posts a flush if any sessions
 * were loaded.
 */
package e.session.report

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.util.NetworkCheckUtil
import app.util.PrefStore
import app.util.UserUtils
import app.util3.AppUtils
import app.network.request.RemoteRequest
import app.session.report.StockUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import miui.common.log.LogRecorder
import miui.common.network.NetworkManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 缓存各频道的Session，网络可用时上报
 */
class SessionReportManager {
    /**
     * Property initializers and init blocks run in declaration order. This block runs before the
     * fields below exist, and the loading block at the end runs after all of them.
     */
    init {
        AppMethodBeat.i(48227)
    }

    /**
     * Sessions still waiting to be sent, keyed by channel id. reportWithInviteeMetadata also
     * writes a string copy to mHelper under the same key.
     */
    @JvmField
    val sessionCache = HashMap<String, JSONObject>()
    /**
     * Sessions handed to the upload and kept until a successful response. While a channel is here,
     * flushTask resends this stored object instead of reading the cache.
     */
    private val reportedSessions = HashMap<String, JSONObject>()

    @JvmField
    val mHelper = PrefStore("session_info_pref")
    private var initialized = false
    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    @JvmField
    val flushTask: Runnable = object : Runnable {
        override fun run() {
            AppMethodBeat.i(48152)
            // Without a network the task does nothing, and the session stays cached for a later
            // post.
            if (NetworkCheckUtil.hasNetwork()) {
                // Removes any pending delayed copy, so several postDelayed calls collapse into
                // this one run.
                mainHandler.removeCallbacks(this)
                // 上报ssss_popular频道的Session
                AppMethodBeat.i(48204)
                AppMethodBeat.i(48195)
                val manager = SessionReportManager.get()
                var session: JSONObject?
                AppMethodBeat.i(48253)
                SessionHelper.placeholder()
                // A session that was sent but not yet acknowledged takes precedence; newer cached
                // data for the channel waits in sessionCache.
                if (manager.reportedSessions.containsKey("ssss_popular")) {
                    session = manager.reportedSessions["ssss_popular"]
                    AppMethodBeat.o(48253)
                } else {
                    session = manager.sessionCache["ssss_popular"]
                    if (session == null) {
                        AppMethodBeat.o(48253)
                    } else {
                        val actions = session.optJSONArray("page_actions")
                        // A session with no page actions is not sent and stays in the cache.
                        if (actions != null && actions.length() != 0) {
                            try {
                                session.put("app", SessionHelper.getPanipuriChannel())
                                session.put("path", "ssss_popular")
                                session.put("traceid", "")
                                session.put("imeid", UserUtils.getImei())
                                session.put("gaid", UserUtils.getGaid())
                                session.put("c_t", System.currentTimeMillis())
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            // 从待上报缓存中移除，放入已上报集合
                            AppMethodBeat.i(48240)
                            // The in-memory and stored copies are removed before the upload, and
                            // reportedSessions is not persisted, so a session that is never
                            // acknowledged is not reloaded after a restart.
                            manager.sessionCache.remove("ssss_popular")
                            manager.mHelper.remove("ssss_popular")
                            AppMethodBeat.o(48240)
                            manager.reportedSessions["ssss_popular"] = session
                            AppMethodBeat.o(48253)
                        } else {
                            AppMethodBeat.o(48253)
                            session = null
                        }
                    }
                }
                var body: JSONObject? = null
                if (session != null) {
                    body = JSONObject()
                    try {
                        // The body wraps the session as a string under "session", not as a nested
                        // object.
                        body.put("session", session.toString())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    AppMethodBeat.o(48195)
                } else {
                    AppMethodBeat.o(48195)
                }
                if (body != null) {
                    val request = RemoteRequest(2)
                    request.setParams(AppUtils.getCommonParams())
                    request.url = "/puri/v1/feedback/viewed/session"
                    request.setJsonParams(body)
                    // The request runs on the io scheduler, and its result is observed on the main
                    // thread, where clearChannel changes reportedSessions.
                    val scheduler = io.reactivex.schedulers.Schedulers.io()
                    // The error callback is empty, so a failed request is not retried here. The
                    // session stays in reportedSessions.
                    request.subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({ manager.clearChannel("ssss_popular") }, { }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                }
                AppMethodBeat.o(48204)
            }
            AppMethodBeat.o(48152)
        }
    }

    /**
     * Creates and caches an empty session on first use; the new session is not written to mHelper
     * here.
     */
    fun getOrCreateSession(channelId: String): JSONObject {
        AppMethodBeat.i(48268)
        var session = sessionCache[channelId]
        if (session == null) {
            session = JSONObject()
            sessionCache[channelId] = session
        }
        AppMethodBeat.o(48268)
        return session
    }

    /**
     * Attaches a new array on first use, so entries appended through the returned array appear in
     * the session.
     */
    fun getOrCreatePageActions(session: JSONObject): JSONArray {
        AppMethodBeat.i(48275)
        var actions = session.optJSONArray("page_actions")
        if (actions == null) {
            actions = JSONArray()
            try {
                session.put("page_actions", actions)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        AppMethodBeat.o(48275)
        return actions
    }

    /** Posts a flush of the sessions still waiting, if there are any. */
    fun flushPending() {
        if (sessionCache.size > 0) {
            mainHandler.post(flushTask)
        }
    }

    fun clearChannel(channelId: String) {
        AppMethodBeat.i(48244)
        SessionHelper.placeholder()
        // Empty ids are ignored. Otherwise only the reportedSessions entry is dropped, and
        // sessionCache and mHelper are left as they are.
        if (TextUtils.isEmpty(channelId)) {
            AppMethodBeat.o(48244)
            return
        }
        reportedSessions.remove(channelId)
        AppMethodBeat.o(48244)
    }

    /**
     * Records the play time of a stock in the "ssss_popular" session (with its trace id), saves the
     * session and schedules a report after 5 s. Empty stock ids are ignored.
     */
    fun reportWithInviteeMetadata(traceId: String?, stockId: String?, playTime: Long) {
        if (stockId.isNullOrEmpty()) return
        val session = getOrCreateSession("ssss_popular")
        val item = StockUtils.findOrCreateStock(getOrCreatePageActions(session), stockId)
        try {
            item.put("trace_id", traceId)
            item.put("duration", playTime)
            item.put("e_t", System.currentTimeMillis())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The whole session is stored as a string after every call, so play times survive a
        // restart until flushTask sends them.
        mHelper.putString("ssss_popular", session.toString())
        // Each call adds another delayed post; flushTask clears the pending ones when it runs with
        // a network.
        mainHandler.postDelayed(flushTask, 5000L)
    }

    companion object {
        val instance: SessionReportManager = Holder.sessionManager
        fun get(): SessionReportManager {
            AppMethodBeat.i(48170)
            val sessionReportManager = instance
            AppMethodBeat.o(48170)
            return sessionReportManager
        }
    }

    init {
        if (!initialized) {
            AppMethodBeat.i(48233)
            // Each non-empty stored value is parsed back into sessionCache under its key. A value
            // that is not valid JSON is logged and skipped.
            for (key in mHelper.store.allKeys ?: emptyArray()) {
                val value = mHelper.getString(key, "")
                if (!TextUtils.isEmpty(value)) {
                    try {
                        val session = JSONObject(value)
                        sessionCache[key] = session
                    } catch (e: JSONException) {
                        LogRecorder.e(
                            6, "SessionReportManager",
                            "mmkv sessionReport init cache error", e
                        )
                    }
                }
            }
            AppMethodBeat.o(48233)
            initialized = true
            val networkManager =
                NetworkManager.getInstance(NewsApplication.getAppContext())
            networkManager.addListener(NetworkChangeListener(this))
            // A flush is posted when stored sessions were found, so leftovers from an earlier run
            // are sent without waiting for new play time.
            if (sessionCache.size > 0) {
                mainHandler.post(flushTask)
            }
        }
        AppMethodBeat.o(48227)
    }

    /**
     * JVM class initialization builds sessionManager once, on first access to Holder.
     */
    private object Holder {
        val sessionManager: SessionReportManager
        init {
            AppMethodBeat.i(48238)
            sessionManager = SessionReportManager()
            AppMethodBeat.o(48238)
        }
    }
}
