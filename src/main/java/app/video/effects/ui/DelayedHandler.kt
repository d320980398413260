/*
 * Drives a one-second tick: refresh reports the count to the listener and posts message 1 carrying
 * it to a Handler whose callback is a CountdownHandler.
 */
package app.video.effects.ui

import android.os.Handler
import android.os.Message
import com.tencent.matrix.trace.core.AppMethodBeat

class DelayedHandler {
    val handler: Handler
    @JvmField
    var callback: Listener? = null

    fun scheduleDelayed(freshCountDown: Int) {
        AppMethodBeat.i(43388)
        handler.sendMessageDelayed(
            Message.obtain(
                handler,
                1,
                freshCountDown,
                0
            ), 1000L
        )
        AppMethodBeat.o(43388)
    }

    fun refresh(freshCountDown: Int) {
        AppMethodBeat.i(43384)
        // Removing pending message 1 first keeps only one tick queued. Calling scheduleDelayed
        // directly does not do this.
        handler.removeMessages(1)
        val listener: Listener? = callback
        listener?.onTick(freshCountDown)
        scheduleDelayed(freshCountDown)
        AppMethodBeat.o(43384)
    }

    interface Listener {
        fun onTick(countDown: Int)
    }

    init {
        AppMethodBeat.i(43368)
        // Handler(Callback) binds to the Looper of the constructing thread, so this object must be
        // created on a thread that has one.
        handler = Handler(CountdownHandler(this))
        AppMethodBeat.o(43368)
    }
}
