package app.util

import kotlinx.coroutines.delay

// delayCoroutine(Long) is in CoroutineExt.kt.

/** Suspends the calling coroutine for a time in milliseconds held in an Int. */
suspend fun delayCoroutine(millis: Int) = delay(millis.toLong())
