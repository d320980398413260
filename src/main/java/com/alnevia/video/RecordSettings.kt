package com.alnevia.video

/** Capture settings of the record screen. */
object RecordSettings {
    /** The engine's highest capture resolution grade (NvsStreamingContext grade 3, super high). */
    private const val CAPTURE_RESOLUTION_GRADE_SUPER_HIGH = 3

    @JvmStatic
    fun getCaptureResolutionGrade(): Int = CAPTURE_RESOLUTION_GRADE_SUPER_HIGH
}
