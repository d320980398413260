/*
 * Coroutine exception handler that logs each uncaught coroutine exception under the AppCoroutine
 * tag and then passes it to ErrorReporter.
 */
package app.lifecycle

import kotlinx.coroutines.CoroutineExceptionHandler
import miui.common.log.LogRecorder
import app.error.ErrorReporter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineErrorHandler(key : CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context : CoroutineContext, exception : Throwable) {
        LogRecorder.e(6, "AppCoroutine", "Exception: ", exception)

        ErrorReporter.report(exception)
    }
}
