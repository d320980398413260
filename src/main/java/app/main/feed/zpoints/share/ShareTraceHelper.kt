package app.main.feed.zpoints.share

/**
 * The trace id that goes with a shared link, so the share can be matched when someone opens it:
 * the video, whether it was the z-points share, and when.
 */
object ShareTraceHelper {
    @JvmStatic
    fun buildTrace(videoId: String?, forAlteNo: Boolean): String {
        val kind = if (forAlteNo) "alteno" else "video"
        return "${kind}_${videoId ?: ""}_${System.currentTimeMillis()}"
    }
}
