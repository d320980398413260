/*
 * Receives the delayed MSG_CONNECT messages that AsyncExecutor posts. For each request, it starts
 * the next round by calling scheduleRequest from a coroutine instead of inside handleMessage.
 */
package app.net.preconnect.poll

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.coroutine.AppDispatchers
import app.net.preconnect.request.ConnectRequest
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.launch

class ConnectMessageHandler(
    private val executor: AsyncExecutor,
    looper: Looper,
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        AppMethodBeat.i(29519)
        if (msg.what == AsyncExecutor.MSG_CONNECT) {
            // Other message codes, and objects that are not a ConnectRequest, are ignored.
            val connectRequest = msg.obj as? ConnectRequest
            connectRequest?.let {
                AppDispatchers.CoroutineDispatchers.scope().launch {
                    AsyncExecutor.scheduleRequest(executor, connectRequest)
                }
            }
        }
        AppMethodBeat.o(29519)
    }
}
