package shared.common.core.base.util

import app.download.task.AppUtils

/**
 * The editor's way home once a video is saved for publishing: ("Videos", channel) opens the home
 * tab at that channel, as the other version's upload-limit path does
 * (AppUtils.navigateToNewHomeTabChannel).
 */
object EventAnalyticsUtil {
    @JvmStatic
    fun trackEvent(category: String, label: String) {
        AppUtils.navigateToNewHomeTabChannel(category, label)
    }
}
