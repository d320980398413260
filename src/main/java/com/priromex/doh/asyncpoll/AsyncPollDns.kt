/*
 * Schedules periodic DNS polls on a main-looper handler, following app foreground and background
 * transitions. ON_START and ON_STOP each clear pending messages 1 and 2 and queue one message,
 * delayed by the config's foreground or background interval in seconds. Nothing is queued until
 * config is set and pollEnabled is true. canPoll reports whether the app is in the foreground with
 * network available.
 */
package com.priromex.doh.asyncpoll

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.matrix.trace.core.AppMethodBeat
import core.kit.doh.DohManager
import core.kit.doh.config.PollConfig
import core.kit.doh.network.NetworkMonitor
import core.kit.doh.poll.LanguageGridAdapter
import core.kit.doh.poll.PollHandler
import java.util.concurrent.TimeUnit

class AsyncPollDns : LifecycleObserver {

    var inForeground: Boolean = false

    init {
        AppMethodBeat.i(63896)
    }

    val cachedHosts: MutableSet<String> = HashSet()

    var config: PollConfig? = null

    var listener: LanguageGridAdapter? = null

    var pollEnabled: Boolean = false

    /**
     * Created on first use, so the handler is bound to the main looper even if this object is
     * built on another thread.
     */
    val handlerLazy = lazy {
        AppMethodBeat.i(63834)
        AppMethodBeat.i(63839)
        val handler = PollHandler(this, Looper.getMainLooper())
        AppMethodBeat.o(63839)
        AppMethodBeat.o(63834)
        handler
    }

    init {
        AppMethodBeat.o(63896)
    }

    fun getHandler(): Handler {
        AppMethodBeat.i(63854)
        val value = handlerLazy.value
        AppMethodBeat.o(63854)
        return value
    }

    /**
     * Replaces any pending poll with message 2; for example, a backgroundInterval of 300 gives a
     * 300000 ms delay.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackground() {
        AppMethodBeat.i(63889)
        inForeground = false
        DohManager.logger?.log("AsyncPollDns", "background")
        AppMethodBeat.i(63877)
        val config = config
        // Without a config or with polling disabled, pending messages are left as they are.
        if (config != null && pollEnabled) {
            // Clearing both types first keeps at most one poll queued.
            getHandler().removeMessages(1)
            getHandler().removeMessages(2)
            getHandler().sendEmptyMessageDelayed(
                2,
                TimeUnit.SECONDS.toMillis(config.backgroundInterval.toLong())
            )
        }
        AppMethodBeat.o(63877)
        AppMethodBeat.o(63889)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onAppForeground() {
        AppMethodBeat.i(63884)
        inForeground = true
        DohManager.logger?.log("AsyncPollDns", "foreground")
        schedulePoll()
        AppMethodBeat.o(63884)
    }

    /**
     * Returns false in the background, and also when the network state is null or unavailable.
     */
    fun canPoll(): Boolean {
        AppMethodBeat.i(63894)
        var result = false
        if (inForeground) {
            val monitor = NetworkMonitor.getInstance()
            AppMethodBeat.i(63953)
            val available = monitor.networkState?.isAvailable() ?: false
            AppMethodBeat.o(63953)
            if (available) {
                result = true
            }
        }
        AppMethodBeat.o(63894)
        return result
    }

    /**
     * Queues message 1 after foregroundInterval seconds; for example, 60 gives 60000 ms, replacing
     * any pending poll.
     */
    fun schedulePoll() {
        AppMethodBeat.i(63874)
        val config = config
        if (config != null && pollEnabled) {
            getHandler().removeMessages(1)
            getHandler().removeMessages(2)
            getHandler().sendEmptyMessageDelayed(
                1,
                TimeUnit.SECONDS.toMillis(config.foregroundInterval.toLong())
            )
        }
        AppMethodBeat.o(63874)
    }

    companion object {

        init {
            AppMethodBeat.i(63899)
            AppMethodBeat.o(63899)
        }

        /**
         * Static access to the lazily built handler; the first call creates it.
         */
        @JvmStatic
        fun handlerOf(dns: AsyncPollDns): Handler {
            AppMethodBeat.i(63906)
            val handler = dns.getHandler()
            AppMethodBeat.o(63906)
            return handler
        }
    }

}
