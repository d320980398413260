package com.alnevia.common

/**
 * Recording time limits. The record fragment compares these milliseconds with its microsecond
 * totals (times 1000).
 */
object RecordTimeConfig {
    /** Longest recording without music, in milliseconds (60 seconds). */
    private const val MAX_DURATION_MS = 60_000

    @JvmStatic
    fun getMaxDuration(): Int = MAX_DURATION_MS
}
