/*
 * Holds watch-time state and a main-looper handler created on first use, and sends a fixed report
 * whose body sets time_duration to "100". Each period, WatchTimeHandler updates durationSeconds
 * and lastElapsedRealtime and then calls reportWatchTime.
 */
package app.watchtime

import android.os.Handler
import android.os.Looper

import com.tencent.matrix.trace.core.AppMethodBeat

import app.report.ReportRequest

class WatchTimeTracker {
    private val handlerLazy = lazy { WatchTimeHandler(this, Looper.getMainLooper()) }
    val handler: Handler get() = handlerLazy.value

    var watchActive = false
    var durationSeconds = 100
    var lastElapsedRealtime: Long = 0L

    fun reportWatchTime() {
        AppMethodBeat.i(40907)
        val params = HashMap<String, String>()
        val body = HashMap<String, String>().apply {
            this["time_duration"] = "100"
        }
        ReportRequest(
            "new_user_duration_per_100s", params, null, null, body, null, null, null,
            false, false, true, false, false, false
        ).apply {
            // The request is marked to be sent right away before report is called.
            sendNow = true
        }.report()
        AppMethodBeat.o(40907)
    }
}
