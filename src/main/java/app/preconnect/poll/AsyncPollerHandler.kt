/*
 * Main-looper handler that closes the poll cycle. It sends each what=1 message that carries an
 * EnabledCheck back to AsyncPoller.scheduleRequest on the IO scope.
 */
package app.preconnect.poll

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.coroutine.CoroutineProvider
import app.preconnect.check.EnabledCheck
import app.util.launchSafely
import com.tencent.matrix.trace.core.AppMethodBeat

class AsyncPollerHandler(
    private val handlerFactory: AsyncPoller.HandlerFactory,
    looper: Looper,
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        AppMethodBeat.i(50193)
        when (msg.what) {
            1 -> {
                val asyncConnectRequest = msg.obj as? EnabledCheck
                if (asyncConnectRequest != null) {
                    // Moves the retry checks in scheduleRequest off the main thread. Other codes
                    // and payloads are ignored.
                    launchSafely(CoroutineProvider.instance.ioScope) {
                        AsyncPoller.scheduleRequest(handlerFactory.poller, asyncConnectRequest)
                    }
                }
            }

            else -> {}
        }
        AppMethodBeat.o(50193)
    }
}
