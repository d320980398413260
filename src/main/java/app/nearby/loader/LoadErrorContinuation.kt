/*
 * Reports a failed load on the main thread, wrapping any throwable as an API error of unknown
 * type.
 */
package app.nearby.loader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.common.request.ErrorType2
import lib.common.request.error.ApiError

internal suspend fun PopularSlideLoader.handleLoadError(isPull: Boolean, e: Throwable) {
    withContext(Dispatchers.Main) {
        notifyState(isPull, ApiError(e, ErrorType2.UNKNOWN))
    }
}
