/*
 * Polls each EnabledCheck request again and again until stopped. start launches an IO coroutine
 * that passes each request to scheduleRequest. scheduleRequest checks the request with retries,
 * then posts a delayed what=1 message that carries it to a main-looper handler. That handler sends
 * the request back to scheduleRequest, so each request repeats every intervalSeconds. Setting
 * stopped ends the cycle, because scheduleRequest then posts nothing.
 */
package app.preconnect.poll

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.coroutine.CoroutineProvider
import app.preconnect.PreConnectHolder
import app.preconnect.check.EnabledCheck
import app.util.delayCoroutine
import app.util.launchSafely
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.network.NetworkManager
import miui.common.network.preconnect.asyncpoll.AsyncConnect
import java.util.concurrent.TimeUnit

class AsyncPoller(
    private val connectRequests: List<EnabledCheck>,       //所有的连接请求
    private val intervalSeconds: Long,    //定时多少秒
    private val retryCount: Int           //重试次数
) {

    /**
     * Set from any thread and read on IO coroutines, so it is volatile.
     */
    @Volatile
    @JvmField
    var stopped = false

    /**
     * Built on first use, so one main-looper handler is shared by every post and removal.
     */
    private val lazyHandler by lazy(HandlerFactory(this))

    fun getHandler(): Handler {
        AppMethodBeat.i(50208)
        val handler2 = lazyHandler
        AppMethodBeat.o(50208)
        return handler2
    }

    /**
     * Reads isEnabled at most retries times. With retries 3 it reads once, then recurses with 2
     * and then 1, where retries > 1 fails. A true result or a lost network stops early.
     */
    private fun connectWithRetry(request: EnabledCheck, retries: Int) {
        AppMethodBeat.i(50227)
        if (request.isEnabled == false && retries > 1) {
            val instance = NetworkManager.getInstance(PreConnectHolder.appContext)
            if (instance.isNetworkAvailable) {
                connectWithRetry(request, retries - 1)
            }
        }
        AppMethodBeat.o(50227)
    }

    fun start() {
        AppMethodBeat.i(50212)
        AsyncConnect.Companion(null).log("poll start")
        //重置停止标记
        stopped = false
        // Clears pending timers so a restart does not run old cycles beside new ones.
        getHandler().removeMessages(1)
        // 开一个协程来连接
        launchSafely(
            CoroutineProvider.instance.ioScope,
        ) {
            // Several requests start 5 seconds apart, and any left are skipped once stopped is
            // set.
            if (connectRequests.size == 1) {
                scheduleRequest(this@AsyncPoller, connectRequests.single())
            } else {
                connectRequests.forEach {
                    if (!stopped) {
                        scheduleRequest(this@AsyncPoller, it)
                        delayCoroutine(5000)
                    }
                }
            }
        }
        AppMethodBeat.o(50212)
    }

    class HandlerFactory(
        val poller: AsyncPoller,
    ) : Function0<Handler> {
        override fun invoke(): Handler {
            AppMethodBeat.i(50192)
            AppMethodBeat.i(50196)
            val handler2 = AsyncPollerHandler(this, Looper.getMainLooper())
            AppMethodBeat.o(50196)
            AppMethodBeat.o(50192)
            return handler2
        }
    }

    companion object {

        @JvmStatic
        fun scheduleRequest(poller: AsyncPoller, request: EnabledCheck) {
            AppMethodBeat.i(50250)
            AppMethodBeat.i(50224)
            // Each early return closes the open trace marks so entry and exit marks stay paired.
            if (poller.stopped) {
                AppMethodBeat.o(50224)
                AppMethodBeat.o(50250)
                return
            }
            // Runs on the calling IO coroutine, so the next post waits for the retries to finish.
            poller.connectWithRetry(request, poller.retryCount)
            // For example, intervalSeconds 30 gives 30000 ms.
            val delayMillis = TimeUnit.SECONDS.toMillis(poller.intervalSeconds)
            AppMethodBeat.i(50233)
            // Checked again because stopped may have been set while the retries ran.
            if (poller.stopped) {
                AppMethodBeat.o(50233)
                AppMethodBeat.o(50224)
                AppMethodBeat.o(50250)
                return
            }
            val handler = poller.getHandler()
            // Replaces, rather than adds to, any timer already queued for this same request
            // object.
            handler.removeMessages(1, request)
            val message = Message.obtain()
            message.what = 1
            message.obj = request
            handler.sendMessageDelayed(message, delayMillis)
            AppMethodBeat.o(50233)
            AppMethodBeat.o(50224)
            AppMethodBeat.o(50250)
        }
    }
}
