/*
 * Provides per-install user attributes: an anonymous ID kept in prefs, the advertising ID with an
 * optional suffix, a first-start flag, new-user flags, a same-day check and a cache timeout. The
 * anonymous ID is resolved once per process. During that resolution, if no anonymous ID and no
 * advertising ID are stored, it also launches a background fetch that fills gaid2 and reports
 * analytics events. Each new-user getter first calls updateNewUserState under the object's lock.
 */
package app.util

import android.os.SystemClock
import android.text.TextUtils
import app.account.AccountManager2
import app.status.PrefsHelper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.alnevia.NewsApplication
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder

object UserUtils {

    private val anonymousId by lazy {
        val id = PrefsHelper.getString(KEY_PREF_ANONYMOUS_ID, null)
        val context = NewsApplication.getApplication()

        // The advertising-ID fetch is tied to the case where no anonymous ID is stored yet.
        val getGaid = id == null
        gaid2 = PrefsHelper.getString(KEY_GAID, "")
        if (getGaid && TextUtils.isEmpty(gaid2)) {
            val getGaidStartTime = SystemClock.elapsedRealtime()
            AppScope.getScope().launch {
                var getGaidDuration = 0L
                runCatching {
                    ThreadUtils.runOnWorker {
                        ReportUtil.Analytics_reportEvent0s("getGaidStart", hashMapOf<String, Any>())
                    }
                    // getAdvertisingIdInfo blocks; if it throws, onFailure runs and gaid2 and the
                    // stored value stay as they were.
                    gaid2 = AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
                    PrefsHelper.putString(KEY_GAID, gaid2)

                    // This is set only after the ID is stored, so the failure event reports a
                    // duration of 0.
                    getGaidDuration = SystemClock.elapsedRealtime() - getGaidStartTime
                }.onSuccess {
                    ThreadUtils.runOnWorker {
                        ReportUtil.Analytics_reportEvent0s("getGaidSuccess", hashMapOf(
                            "duration" to getGaidDuration
                        ))
                    }
                }.onFailure { error ->
                    ThreadUtils.runOnWorker {
                        ReportUtil.Analytics_reportEvent0s("getGaidFailed", hashMapOf(
                            "error" to error.toString(),
                            "duration" to getGaidDuration,
                        ))
                    }
                }
            }
        }

        // A stored ID wins. Otherwise UrlUtils's ID is copied into prefs, so later launches read
        // it at the first step.
        id ?: UrlUtils.getAnonymousId().also {
            PrefsHelper.putString(KEY_PREF_ANONYMOUS_ID, it)
        }
    }

    /**
     * The flag is read once per process, so later changes to the stored value do not show here.
     */
    private val firstStart by lazy {
        PrefsHelper.getBoolean(KEY_FIRST_START, true)
    }

    private var isNewUserFlag = true
    private var isNewUserToday = true
    private var userInfoLoaded = false

    @JvmStatic
    @Synchronized
    fun updateNewUserState() {
        // Once computed as not new today, the user can never become new again, so both flags keep
        // their last values and prefs are not read again.
        if (userInfoLoaded && !isNewUserToday) return
        val currentTimeMillis = System.currentTimeMillis()

        var openAppTime = PrefsHelper.getLong(KEY_OPEN_APP_TIME, 0L)
        // With no stored open time, a first start counts from now. Any other start is backdated
        // three hours, so the user is not new but is still new today.
        if (openAppTime == 0L) {
            openAppTime = if (PrefsHelper.getBoolean(KEY_FIRST_START, true)) {
                currentTimeMillis
            } else {
                currentTimeMillis - HOUR_IN_MILLIS * 3L
            }
            PrefsHelper.putLong(KEY_OPEN_APP_TIME, openAppTime)
        }

        val delta = currentTimeMillis - openAppTime
        // Example: 2 hours after first open both flags are true, at 5 hours only isNewUserToday is
        // true, and at 25 hours neither is. A negative delta, as after the clock is set back, also
        // makes both false.
        isNewUserFlag = delta in 0..<HOUR_IN_MILLIS * 3L
        isNewUserToday = delta in 0..<HOUR_IN_MILLIS * 24L
        userInfoLoaded = true
        LogRecorder.d(4, "UserUtils", "New user $isNewUserFlag New user in 24 hours: $isNewUserToday")
    }

    private const val KEY_GAID = "pref_gaid"
    @Volatile
    var gaid2 = ""
        private set

    private const val KEY_FIRST_START = "first_start"
    private const val KEY_PREF_ANONYMOUS_ID = "pref_anonymous_id"
    private const val KEY_OPEN_APP_TIME = "pref_open_app_time"
    private const val KEY_GAID_END = "pref_god_gaid_end"

    private const val HOUR_IN_MILLIS = 3600000L
    private var cacheTimeout = 60_000

    @JvmStatic
    fun getAnonymousId(): String = anonymousId

    private fun getFirstStart(): Boolean = firstStart

    @JvmStatic
    fun callWithUserInfo(call: (anonymousId: String, firstStart: Boolean) -> Unit) {
        call(getAnonymousId(), getFirstStart())
    }

    @JvmStatic
    fun getFirstStartFlag(): String {
        return if (getFirstStart()) "yes" else "no"
    }

    @JvmStatic
    fun getGaidWithSuffix(): String {
        // Falls back to the stored value while gaid2 is empty, e.g. before the background fetch
        // completes. With suffix "x", ID "abc" is returned as "abc-x".
        if (TextUtils.isEmpty(gaid2)) {
            gaid2 = PrefsHelper.getString(KEY_GAID, "")
        }
        val end = PrefsHelper.getString(KEY_GAID_END, "")
        return if (TextUtils.isEmpty(end)) {
            gaid2
        } else {
            "$gaid2-$end"
        }
    }
    @JvmStatic
    @Synchronized
    fun getCacheTimeout(): Int = cacheTimeout

    @JvmStatic
    @Synchronized
    fun getNewUserFlag(): String {
        updateNewUserState()
        return if (isNewUserFlag) "1" else "0"
    }

    @JvmStatic
    @Synchronized
    fun getNewUserTodayFlag(): String {
        updateNewUserState()
        return if (isNewUserToday) "1" else "0"
    }

    @JvmStatic
    fun isSameUserId(userId: String?): Boolean {
        return !TextUtils.isEmpty(userId)
                && userId == AccountManager2.getInstance().getUserId()
    }

    @Synchronized
    fun isNewUser(): Boolean {
        updateNewUserState()
        return isNewUserFlag
    }

    var gaidValid = true
    @JvmStatic
    fun isOpenedToday(): Boolean {
        // Once gaidValid is false, it stays false and prefs are not read again.
        if (!gaidValid) return gaidValid

        if (TextUtils.isEmpty(openDateCache)) {
            val openTime = PrefsHelper.getLong(KEY_OPEN_APP_TIME, 0L)
            // With no recorded open time this returns true without caching, so the next call reads
            // prefs again.
            if (openTime == 0L) return true
            openDateCache = DateUtils2.formatDate(openTime)
        }

        // Formatted date strings are compared, so the result turns false once the current date
        // moves past the cached open date.
        gaidValid = TextUtils.equals(DateUtils2.getCurrentDate(), openDateCache)
        return gaidValid
    }
    var openDateCache: String? = null

    @JvmStatic
    @Synchronized
    fun configureCache(params3: Int) {
        // Bit 4 or bit 32 selects the first branch, e.g. 36 or 4, while 2 selects the second.
        // cacheTimeout is 60000 in both branches; only the two other values differ.
        val hasAny = (params3 and 4) == 4
        val hasCache = (params3 and 32) == 32
        if (hasAny || hasCache) {
            cacheTimeout = 60000
            e.w.a.x.b.a.g = 60000
            e.w.a.x.b.a.h = 6000
        } else {
            cacheTimeout = 60000
            e.w.a.x.b.a.g = 30000
            e.w.a.x.b.a.h = 3000
        }
    }
}
