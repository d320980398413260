package app.common.coroutine

import app.coroutine.CoroutineProvider
import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher for work that must stay off the main thread, such as merging loaded lists. */
fun backgroundDispatcher(): CoroutineDispatcher = CoroutineProvider.instance.computationDispatcher
