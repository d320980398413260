package app.collage.edit

/**
 * Where the current recording session came from: the page that opened it and whether imported
 * videos came with the record data. Kept across a hand-off to the effects screen and reset when the
 * record screen goes away for good.
 */
object PlaybackSource {
    @JvmStatic
    var hasImportedVideo: Boolean = false

    @JvmStatic
    var pageSource: String? = null

    /** The task center's task that a collage opened from it completes. */
    @JvmStatic
    var taskKey: String? = null

    @JvmStatic
    fun reset() {
        hasImportedVideo = false
        pageSource = null
        taskKey = null
    }
}
