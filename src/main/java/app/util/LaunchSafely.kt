package app.util

import app.coroutine.CoroutineProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// CoroutineScope.launchSafely and launchSafely(scope, context, start, block) are in CoroutineExt.kt.

/**
 * Launches block in scope with the app's coroutine exception handler, so a failure is reported
 * instead of crashing the app; for callers passing the block as the second argument.
 */
fun launchSafely(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launch(CoroutineProvider.exceptionHandler, block = block)
