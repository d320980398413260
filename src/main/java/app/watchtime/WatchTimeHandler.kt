/*
 * For message what 1, resets the tracker's period to 100 seconds and writes 100 under
 * watch_time_left. It then records the current elapsed realtime, sends the report and schedules
 * the next message.
 */
package app.watchtime

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

import com.tencent.matrix.trace.core.AppMethodBeat

import video.prefs.VideoPrefsHolder

class WatchTimeHandler(private val tracker: WatchTimeTracker, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        AppMethodBeat.i(40930)
        if (msg.what == 1) {
            // Report the finished period and schedule the next one
            tracker.durationSeconds = 100
            VideoPrefsHolder.prefs.putInt("watch_time_left", 100)
            tracker.lastElapsedRealtime = SystemClock.elapsedRealtime()
            tracker.reportWatchTime()
            // Clearing pending copies first keeps exactly one timer queued. With durationSeconds
            // at 100, the next message fires after 100000 ms.
            tracker.handler.removeMessages(1)
            tracker.handler.sendEmptyMessageDelayed(1, tracker.durationSeconds * 1000L)
        }
        AppMethodBeat.o(40930)
    }
}
