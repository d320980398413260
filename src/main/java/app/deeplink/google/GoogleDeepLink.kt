/*
 * Starts a one-time background lookup of a deferred Google deep link and reports how long it took.
 * startDeferredLink uses the attributed flag so that it runs once per process, and it schedules
 * DeeplinkFirstOpenTask only while the key_go_deferred_link preference is still false. The
 * location getters read the stored state and city from the google_link PrefStore.
 * reportAttribution sends its timed event only after fetchStartTime has been set.
 */
package app.deeplink.google

import android.os.SystemClock
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.status.PrefsHelper
import app.util.CoroutineUtils
import app.util.PrefStore
import com.tencent.matrix.trace.core.AppMethodBeat

object GoogleDeepLink {
    @JvmField
    var mHelper = PrefStore("google_link")
    @JvmField
    var fetchStartTime = 0L
    @JvmField
    var attributed = false
    /** startj: cleared when the deferred-link answer carries no usable link. */
    @JvmField
    var deferredLinkValid = true

    @JvmStatic
    val locationState: String
        get() {
            AppMethodBeat.i(48589)
            val state: String = mHelper.getString("key_go_loc_state", "")
            AppMethodBeat.o(48589)
            return state
        }

    @JvmStatic
    val locationCity: String
        get() {
            AppMethodBeat.i(48601)
            val city: String = mHelper.getString("key_go_loc_city", "")
            AppMethodBeat.o(48601)
            return city
        }

    @JvmStatic
    fun startDeferredLink() {
        AppMethodBeat.i(48537)
        if (attributed) {
            AppMethodBeat.o(48537)
            return
        }
        // The flag is set before the preference check, so later calls return early even when no
        // task was scheduled.
        attributed = true
        AppMethodBeat.i(48568)
        val checked = PrefsHelper.getBoolean("key_go_deferred_link", false)
        AppMethodBeat.o(48568)
        if (!checked) {
            AppMethodBeat.i(48543)
            CoroutineUtils.runInBackground(DeeplinkFirstOpenTask.instance)
            AppMethodBeat.o(48543)
        }
        AppMethodBeat.o(48537)
    }

    fun reportAttribution(attributed: Boolean, deepLink: String?) {
        AppMethodBeat.i(48607)
        // A value of 0 means no fetch was started, so no event is sent.
        if (fetchStartTime == 0L) {
            AppMethodBeat.o(48607)
            return
        }
        val props = HashMap<String, Any>()
        // For example, a fetch that started at 1000 ms and is reported at 4500 ms gives fetch_time
        // 3500.
        val fetchTime = SystemClock.elapsedRealtime() - fetchStartTime
        val extras = HashMap<String, Any>()
        extras["fetch_time"] = fetchTime
        extras["attributed"] = attributed
        // A null link is sent as an empty string, so the extras map never holds null.
        extras["deeplink"] = deepLink ?: ""
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        val requst = ReportRequest(
            "google_delay_deep_link",
            props,
            null, null, null, extras, null, null,
            false, false, true, reportEnabled, false, false
        )
        requst.silent = false
        requst.reportIfEnabled()
        AppMethodBeat.o(48607)
    }
}
