/*
 * Reads the Google advertising ID on the calling thread, stores it in UserUtils.gaid and persists
 * it under "pref_gaid". Start and result reports are posted to the main thread through
 * MainHandler. The start report is posted before the lookup, then exactly one success or failure
 * report follows with the time elapsed since startTime. fetchBlock wraps fetch as a coroutine
 * block so Java callers can launch it.
 */
package app.util

import android.content.Context
import android.os.SystemClock
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.tencent.matrix.trace.core.AppMethodBeat
import app.account.profile.ProfileTracker
import app.cloudconfig.KvPrefs
import kotlinx.coroutines.CoroutineScope

object GaidFetcher {

    /** fetch as a block for launchSafely (Java callers). */
    @JvmStatic
    fun fetchBlock(context: Context, startTime: Long): suspend CoroutineScope.() -> Unit = { fetch(context, startTime) }

    fun fetch(context: Context, startTime: Long) {
        AppMethodBeat.i(44174)
        var failure: Throwable? = null
        var duration = 0L
        try {
            MainHandler.post2(FetchStartReporter)
            // AdvertisingIdClient must not be called on the main thread; a null id is stored as an
            // empty string.
            UserUtils.gaid = AdvertisingIdClient.getAdvertisingIdInfo(context).id.orEmpty()
            KvPrefs.putString("pref_gaid", UserUtils.gaid)
            // The duration is set only after the store succeeds, so a failure report carries 0.
            duration = SystemClock.elapsedRealtime() - startTime
        } catch (t: Throwable) {
            failure = t
        }
        if (failure == null) {
            MainHandler.post2(GaidSuccessReport(duration))
        } else {
            MainHandler.post2(GaidFailureReport(failure, duration))
        }
        AppMethodBeat.o(44174)
    }

    private object FetchStartReporter : Runnable {
        override fun run() {
            AppMethodBeat.i(43935)
            ProfileTracker.reportGaidFetchStart()
            AppMethodBeat.o(43935)
        }
    }

    private class GaidSuccessReport(private val cost: Long) : Runnable {
        override fun run() {
            AppMethodBeat.i(44175)
            ProfileTracker.reportGaidFetchResult(true, UserUtils.gaid, cost, null)
            AppMethodBeat.o(44175)
        }
    }

    private class GaidFailureReport(private val error: Throwable, private val cost: Long) : Runnable {
        override fun run() {
            AppMethodBeat.i(44225)
            // UserUtils.gaid here still holds whatever value it had before the failed fetch.
            ProfileTracker.reportGaidFetchResult(false, UserUtils.gaid, cost, error.message)
            AppMethodBeat.o(44225)
        }
    }
}
