/*
 * Lets two crash kinds end without the default handler: a TimeoutException on the
 * FinalizerWatchdogDaemon thread, or any throwable whose message contains "Bad notification posted
 * from". These are sent to ErrorReporter, given one second, and then the process is killed. Every
 * other crash goes to the wrapped default handler, or kills the process if there is none.
 */
package app.crash

import android.os.Process
import app.common.CollectionUtils
import app.error.ErrorReporter
import com.tencent.matrix.trace.core.AppMethodBeat
import java.lang.Thread.UncaughtExceptionHandler
import java.util.concurrent.TimeoutException

class SafeUncaughtHandler(private val defaultHandler: UncaughtExceptionHandler?) :
    UncaughtExceptionHandler {

    companion object {
        /**
         * Kills the process by pid first, then exits with code 10; the throw runs only if both
         * calls return, and the catch swallows it.
         */
        private fun killProcess() {
            try {
                Process.killProcess(Process.myPid())
                System.exit(10)
                throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
            } catch (ignored: Throwable) {
                // the process is going down anyway
            }
        }
    }

    public override fun uncaughtException(thread: Thread, th: Throwable) {
        AppMethodBeat.i(60801)
        // Finalizer watchdog timeouts and bad notification crashes are reported and the
        // process is killed instead of handing them to the default handler.
        if (thread.name != "FinalizerWatchdogDaemon" || th !is TimeoutException) {
            val message = th.message
            // A null message cannot match, so such throwables take the default path.
            if (message == null || !message.contains("Bad notification posted from")) {
                val uncaughtExceptionHandler = defaultHandler
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(thread, th)
                    AppMethodBeat.o(60801)
                    return
                }
                killProcess()
                AppMethodBeat.o(60801)
                return
            }
        }
        ErrorReporter.report(th)
        try {
            Thread.sleep(1000)
        } catch (th2: Throwable) {
            // A failed sleep is passed to CollectionUtils, and the kill still follows.
            CollectionUtils.handleThrowable(th2)
        }
        killProcess()
        AppMethodBeat.o(60801)
    }
}
