package app.util

import app.coroutine.CoroutineProvider
import io.reactivex.ObservableSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitSingle as rxAwaitSingle
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Launches block with the app's coroutine exception handler, so a failure is reported instead of
 * crashing the app.
 */
fun CoroutineScope.launchSafely(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    launch(context + CoroutineProvider.exceptionHandler, block = block)

/** The same, with the scope as the first argument (a null context or start means the default). */
fun launchSafely(
    scope: CoroutineScope,
    context: CoroutineContext? = null,
    start: CoroutineStart? = null,
    block: suspend CoroutineScope.() -> Unit
): Job = scope.launch((context ?: EmptyCoroutineContext) + CoroutineProvider.exceptionHandler, start ?: CoroutineStart.DEFAULT, block)

/** Waits for the single (first) item of the request. */
suspend fun <T : Any> ObservableSource<T>.awaitSingle(): T = rxAwaitSingle()

/** Shows a short toast with the string resource; from any thread. */
fun showShortToastRes(resId: Int) {
    AppUtilsKt.showShortToastRes(resId)
}
