/*
 * Records the timing and status of a page load; both start times are taken when an instance is
 * created, one from the monotonic clock and one from the wall clock.
 */
package app.webgame.model

import android.os.SystemClock

data class LoadPageData(
    var startTime: Long = SystemClock.elapsedRealtime(),
    var startTimeStamp: Long = System.currentTimeMillis(),
    var isPreload: Int = 0,
    var pageStartTime: Long = 0L,
    var loadFinished: Boolean = false,
    var isNetError: Boolean = false
)
