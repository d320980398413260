package app.util

import kotlinx.coroutines.delay

/** Suspends the calling coroutine for the given milliseconds, without blocking its thread. */
suspend fun delayCoroutine(millis: Long) = delay(millis)

/** Suspends the calling coroutine for a time in milliseconds held in an Int. */
suspend fun delayCoroutine(millis: Int) = delay(millis.toLong())
