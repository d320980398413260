package app.report

/**
 * Reports about the home-page tabs.
 */
object TabReportHelper {
    /**
     * The H5 (web game) tab of the main page showed its pictures; cached is "yes" when the tab
     * icons came from the local cache and "no" otherwise.
     */
    @JvmStatic
    fun reportH5MainModeTabPictureDisplay(cached: String) {
        val builder = ReportRequest.Builder()
        builder.eventName = "h5_main_mode_tab_picture_display"
        builder.addString("is_cache", cached)
        builder.build().reportAsync()
    }
}
