/*
 * Starts and stops an AsyncConnect's executor in response to three message codes on its looper.
 * Nothing happens while the executor is null.
 */
package app.net.preconnect.poll

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.net.preconnect.PreconnectContext
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.network.NetworkManager
import miui.common.network.preconnect.asyncpoll.AsyncConnect

class PollMessageHandler(private val asyncConnect: AsyncConnect, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        AppMethodBeat.i(29508)
        when (msg.what) {
            1 -> {
                asyncConnect.executor?.start()
            }

            // Stopping sets the flag that scheduleRequest checks and removes all queued rounds. A
            // round already connecting checks the flag again before posting anything.
            2 -> {
                asyncConnect.executor?.let {
                    AppMethodBeat.i(29540)
                    AsyncConnect.log("poll stop")
                    it.stopped = true
                    it.handler.removeMessages(AsyncExecutor.MSG_CONNECT)
                    AppMethodBeat.o(29540)
                }
            }

            3 -> {
                AppMethodBeat.i(29535)
                AppMethodBeat.i(29526)
                // Unlike code 1, starting here needs the enabled flag and an available network.
                // Otherwise the message is dropped.
                val canStart = asyncConnect.enabled &&
                        NetworkManager.getInstance(PreconnectContext.context).isNetworkAvailable
                AppMethodBeat.o(29526)
                AppMethodBeat.o(29535)
                if (canStart) {
                    asyncConnect.executor?.start()
                }
            }
        }
        AppMethodBeat.o(29508)
    }
}
