/*
 * Repeats each ConnectRequest's connect in rounds driven by a main-looper handler. scheduleRequest
 * connects, retrying at once while connect returns false, then posts a MSG_CONNECT message delayed
 * by delaySeconds. ConnectMessageHandler turns that message into another scheduleRequest call, so
 * each request repeats until stopped becomes true. start clears stopped and any queued messages
 * before launching the first round.
 */
package app.net.preconnect.poll

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.coroutine.AppDispatchers
import app.net.preconnect.PreconnectContext
import app.net.preconnect.request.ConnectRequest
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import miui.common.network.NetworkManager
import miui.common.network.preconnect.asyncpoll.AsyncConnect

class AsyncExecutor(
    private val connectRequests: List<ConnectRequest>,
    private val delaySeconds: Long,
    private val retryCount: Int
) {
    companion object {
        const val MSG_CONNECT = 1

        @JvmStatic
        fun scheduleRequest(
            executor: AsyncExecutor,
            connectRequest: ConnectRequest,
        ) {
            AppMethodBeat.i(29544)
            if (executor.stopped) {
                AppMethodBeat.o(29544)
                return
            }
            val retryCount = executor.retryCount
            executor.retryIfFailed(connectRequest, retryCount)
            // For example, a delaySeconds of 30 gives a 30000 ms gap between rounds.
            val delay = TimeUnit.SECONDS.toMillis(executor.delaySeconds)
            AppMethodBeat.i(29553)
            // Checked again because connecting may be slow and a stop can arrive meanwhile.
            // Without this check, a new round would be queued after the stop.
            if (executor.stopped) {
                AppMethodBeat.o(29553)
                AppMethodBeat.o(29544)
                return
            }
            // Drops any message already queued for this same request object, so one request keeps
            // at most one pending round.
            executor.handler.removeMessages(MSG_CONNECT, connectRequest)
            val msg = Message.obtain().apply {
                what = MSG_CONNECT
                obj = connectRequest
            }
            executor.handler.sendMessageDelayed(msg, delay)
            AppMethodBeat.o(29553)
            AppMethodBeat.o(29544)
        }
    }

    /**
     * Set from handler code and read inside coroutines, so writes must be visible across threads.
     */
    @Volatile
    var stopped = false

    val handler: Handler by lazy {
        AppMethodBeat.i(29518)
        AppMethodBeat.i(29514)
        val result = ConnectMessageHandler(this, Looper.getMainLooper())
        AppMethodBeat.o(29514)
        AppMethodBeat.o(29518)
        result
    }

    /**
     * retryCount is the total number of attempts: with 3, connect is called at most three times.
     * Any result other than false, or a lost network, ends the attempts early.
     */
    private fun retryIfFailed(connectRequest: ConnectRequest, retryCount: Int) {
        AppMethodBeat.i(29550)
        if (connectRequest.connect() == false) {
            if (retryCount > 1 && NetworkManager.getInstance(PreconnectContext.context).isNetworkAvailable) {
                retryIfFailed(connectRequest, retryCount - 1)
            }
        }
        AppMethodBeat.o(29550)
    }

    fun start() {
        AppMethodBeat.i(29538)
        AsyncConnect.log("poll start")
        stopped = false
        handler.removeMessages(MSG_CONNECT)
        AppDispatchers.CoroutineDispatchers.scope().launch {
            if (connectRequests.size == 1) {
                scheduleRequest(this@AsyncExecutor, connectRequests.first())
            } else {
                // Several requests are scheduled one after another, 5 seconds apart.
                connectRequests.asFlow().onEach {
                    if (stopped) return@onEach
                    scheduleRequest(this@AsyncExecutor, it)
                    delay(5000)
                }.collect()
            }
        }
        AppMethodBeat.o(29538)
    }
}
