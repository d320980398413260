package app.util

import app.coroutine.CoroutineProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches block in this scope with the app's coroutine exception handler, so a failure is
 * reported instead of crashing the app (the Kotlin form of AppUtilsKt.launchSafely).
 */
fun CoroutineScope.launchSafely(block: suspend CoroutineScope.() -> Unit): Job =
    launch(CoroutineProvider.exceptionHandler, block = block)
