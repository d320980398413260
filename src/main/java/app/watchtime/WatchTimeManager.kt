package app.watchtime

import app.util.UserUtils

/**
 * Lazily creates one shared tracker, only if isSameDayAsOpen holds on first access.
 */
object WatchTimeManager {
    val tracker: WatchTimeTracker? by lazy {
        if (UserUtils.isSameDayAsOpen()) WatchTimeTracker() else null
    }
}
