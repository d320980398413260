/*
 * Executor that runs each non-null Runnable in its own coroutine on the shared IO scope through
 * launchSafely, and ignores a null Runnable.
 */
package net.fenbevio

import app.coroutine.CoroutineProvider
import app.util.launchSafely
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.concurrent.Executor

class QuicExecutor : Executor {
    override fun execute(runnable: Runnable?) {
        AppMethodBeat.i(50337)
        runnable?.let {
            launchSafely(CoroutineProvider.instance.ioScope) {
                it.run()
            }
        }
        AppMethodBeat.o(50337)
    }
}
