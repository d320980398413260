/*
 * Clears the filter's requesting flag under its mutex, so the next filter call can pick again.
 */
package app.dramevel

import kotlinx.coroutines.sync.withLock

class MarkLoadFinishContinuation(private val filter: DrameVelFilter) {
    suspend operator fun invoke() {
        filter.mutex.withLock {
            filter.requesting = false
        }
    }
}
