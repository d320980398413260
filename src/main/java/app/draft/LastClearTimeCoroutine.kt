/*
 * Reads the stored last clear time, or 0 if it is unset.
 */
package app.draft

internal suspend fun lastClearTimeCoroutine(): Long =
    VideoDraftManager.getPreferences().getLong("last_clear_time", 0L)
