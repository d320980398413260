package app.util

import java.util.UUID

/**
 * Small helpers of the feed requests.
 */
object Tools {
    /** A new id (32 hex digits) that ties one feed request to the reports about it. */
    @JvmStatic
    fun getTraceId(): String = UUID.randomUUID().toString().replace("-", "")
}
