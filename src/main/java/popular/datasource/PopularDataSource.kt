/*
 * Builds the JSON request body for the popular feed from the document id, paging and refresh
 * counters, and a session object. getRequestBody first updates a per-day refresh count in prefs,
 * then fills the fixed fields. It then switches to the main dispatcher to assemble the session
 * from SessionActionsRecorder and SessionHelper state, moving a cached session into the request
 * map the first time it is used. A JSONException stops the filling, and the partly built object is
 * returned.
 */
package popular.datasource

import android.text.TextUtils
import app.account.AccountManager2
import app.applinks.listener.FacebookDeepLink
import app.cloudconfig.RefreshCounter
import app.language.LanguageManager
import app.location.listener.LocationCache
import app.me.listeners.profile.GenderPrefs
import app.report.PenetrationParamHelper
import app.report.SessionActionsRecorder
import e.session.report.SessionHelper
import e.session.report.SessionReportManager
import app.status.LanguageSettings
import app.status.PrefsHelper
import app.user.settings.UserCollectionHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PopularDataSource(var requestDocId: String, var pageCount: Int) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Sent as the request's topicKey and also used as the channel id for every session map lookup.
     */
    private val topicKey = "ssss_popular"

    var itemList = ""
    var refreshWaitTime = 0L

    /**
     * The first read runs RetryStrategyProvider, which also pushes retry limits into
     * RetryInterceptor.
     */
    val retryEnabled: Boolean by lazy(RetryStrategyProvider)

    init {
        AppMethodBeat.i(42448)
        AppMethodBeat.o(42448)
    }

    var sequence: Long = 1

    /**
     * Suspends while the session part runs on the main thread; requestTimes is sent as a string.
     */
    private suspend fun getRequestBody(docId: String, traceId: String, requestTimes: Int): JSONObject {
        AppMethodBeat.i(42495)
        // count today's popular refreshes, starting over on a new day
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        var refreshCount = PrefsHelper.getInt("pref_popular_refresh_count", 0)
        val refreshDay = PrefsHelper.getInt("pref_popular_refresh_day", 0)
        // Any change of day-of-year resets the count. For example, a stored day of 40 and today 41
        // gives a count of 0, and 1 is then saved. A stored day of 0 never matches a real day (1
        // to 366), so the first call also resets.
        if (Math.abs(today - refreshDay) > 0) {
            PrefsHelper.putInt("pref_popular_refresh_day", today)
            refreshCount = 0
        }
        // The increment is saved before the coldStart check, so the first refresh of a day reads
        // 1. With the default maximum of 5, refreshes 1 to 4 send coldStart 1 and the fifth sends
        // 0.
        PrefsHelper.putInt("pref_popular_refresh_count", refreshCount + 1)
        val jsonObject = JSONObject()
        try {
            jsonObject.put("docId", docId)
            jsonObject.put("topicKey", topicKey)
            // count is sent as a string, as are requestTimes, times and refreshTime.
            jsonObject.put("count", "8")
            jsonObject.put("traceId", traceId)
            jsonObject.put("rId", AccountManager2.getInstance().getUserIcon())
            // cold start while today's refreshes stay below the configured maximum
            val coldStart = if (PrefsHelper.getInt("pref_popular_refresh_count", 0) <
                PrefsHelper.getInt("cold_refresh_max_count", 5)
            ) "1" else "0"
            jsonObject.put("coldStart", coldStart)
            jsonObject.put("requestTimes", requestTimes.toString())
            jsonObject.put(
                "times",
                LanguageManager.getRefreshTimes(LanguageSettings.getLanguageList(), topicKey).toString()
            )
            val refreshCounter = RefreshCounter.getInstance()
            val refreshTime: Int
            // A counter above 100 sends 101 and stops growing. Otherwise it increments and posts
            // resetRunnable for 5000 ms later. For example, 100 becomes 101 and sends 101, so the
            // value sent never exceeds 101.
            if (refreshCounter.refreshCount > 100) {
                refreshTime = 101
            } else {
                refreshCounter.refreshCount++
                refreshCounter.handler.postDelayed(refreshCounter.resetRunnable, 5000L)
                refreshTime = refreshCounter.refreshCount
            }
            jsonObject.put("refreshTime", refreshTime.toString())
            val tagRefreshTime = PrefsHelper.getInt("key_fb_tag_refresh_time", 0)
            // The interest tag goes out on at most 10 requests in total, counted in prefs without
            // a daily reset, and only when FacebookDeepLink has one.
            if (tagRefreshTime < 10 && !TextUtils.isEmpty(FacebookDeepLink.getInterestTag())) {
                jsonObject.put("interestTag", FacebookDeepLink.getInterestTag())
                PrefsHelper.putInt("key_fb_tag_refresh_time", tagRefreshTime + 1)
            }
            jsonObject.put("parameters", PenetrationParamHelper.getParameters())
            // The recorder and helper maps are read and changed on Dispatchers.Main. jsonObject is
            // filled inside this block and returned only after it finishes.
            withContext(Dispatchers.Main) {
                AppMethodBeat.i(42454)
                val recorder = SessionActionsRecorder.getInstance()
                val channelId = topicKey
                SessionReportManager.ensureLoaded()
                var session: JSONObject?
                if (channelId.isEmpty()) {
                    session = null
                } else if (recorder.requestSessions.containsKey(channelId)) {
                    session = recorder.requestSessions[channelId]
                    // add the page actions recorded since the session was last sent
                    val helper = SessionHelper.getInstance()
                    val actions: JSONArray? = if (!helper.requestActions.containsKey(channelId)) {
                        null
                    } else {
                        helper.requestActions[channelId]?.optJSONArray("page_actions")
                    }
                    if (actions != null && actions.length() != 0 && session != null) {
                        recorder.appendPageActions(actions, session)
                        SessionHelper.getInstance().clearRequestActions(channelId)
                    }
                } else {
                    // A cached session is used only if it has all five required keys; an
                    // incomplete one is skipped for this request but stays in the cache.
                    session = recorder.cachedSessions[channelId]
                    if (session != null) {
                        if (session.has("app") && session.has("path") && session.has("traceid") &&
                            session.has("imeid") && session.has("page_actions")
                        ) {
                            val helper = SessionHelper.getInstance()
                            val actions: JSONArray? = if (!helper.pendingActions.containsKey(channelId)) {
                                null
                            } else {
                                helper.pendingActions[channelId]?.optJSONArray("page_actions")
                            }
                            // Pending actions are merged in, and the updated session is saved
                            // before the pending entry and its stored copy are removed.
                            if (actions != null && actions.length() != 0) {
                                recorder.appendPageActions(actions, session)
                                recorder.sessionStore.save(channelId, session.toString())
                                val pendingHelper = SessionHelper.getInstance()
                                pendingHelper.pendingActions.remove(channelId)
                                pendingHelper.actionStore.remove(channelId)
                            }
                            try {
                                // Stamps the moment this cached session was taken into use.
                                session.put("c_t", System.currentTimeMillis())
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            // the cached session becomes the one in use for requests
                            recorder.cachedSessions.remove(channelId)
                            recorder.sessionStore.remove(channelId)
                            recorder.requestSessions[channelId] = session
                        } else {
                            session = null
                        }
                    }
                }
                // With no session, an empty object still collects push actions, list info, profile
                // and location fields.
                val requestSession = session ?: JSONObject()
                val pushActions = recorder.pushActions
                // Push actions are sent once, because the field is cleared right after being put.
                if (pushActions != null && pushActions.length() > 0) {
                    try {
                        requestSession.put("push_actions", recorder.pushActions)
                        recorder.pushActions = null
                    } catch (e: JSONException) {
                        LogRecorder.e(6, "SessionActionsRecorder", "getRequestSession, pushAction", e)
                    }
                }
                val listInfo = recorder.listInfo
                // The same listInfo is attached to at most 10 requests. A count of 9 becomes 10 on
                // this call, and listInfo is then dropped.
                if (!listInfo.isNullOrEmpty() && recorder.listInfoCount < 10) {
                    try {
                        requestSession.put("item_list", recorder.listInfo)
                        recorder.listInfoCount++
                        if (recorder.listInfoCount >= 10) {
                            recorder.listInfo = null
                        }
                    } catch (e: JSONException) {
                        LogRecorder.e(6, "SessionActionsRecorder", "getRequestSession, listInfo", e)
                    }
                }
                // Profile and location each sit in their own try, so a failure in one skips
                // neither the other nor the rest of the body.
                try {
                    requestSession.put("age_rang", GenderPrefs.getAgeRange())
                    requestSession.put("sex", GenderPrefs.getSex())
                    requestSession.put("age", UserCollectionHelper.getAge(GenderPrefs.getBirthday()))
                } catch (e: Exception) {
                    LogRecorder.e(6, "UserCollectionHelper", "getRequestSession, information selection", e)
                }
                try {
                    val address = LocationCache.getAddress()
                    requestSession.put("location_admin", address.adminArea)
                    requestSession.put("location_locality", address.locality)
                } catch (e: Exception) {
                    LogRecorder.e(6, "SessionActionsRecorder", "getRequestSession, address", e)
                }
                val sessionText = requestSession.toString()
                // session is added only when it holds something, because an empty object
                // serializes to {} and is left out.
                if (!(TextUtils.isEmpty(sessionText) || TextUtils.equals("{}", sessionText))) {
                    jsonObject.put("session", requestSession.toString())
                }
                AppMethodBeat.o(42454)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AppMethodBeat.o(42495)
        return jsonObject
    }
}
