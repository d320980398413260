/*
 * Holds everything needed to build one notification: text, image URLs, style codes, badge, colors
 * and an optional PendingIntent, which is null unless supplied.
 */
package push.config

import android.app.PendingIntent

data class NotificationItem(
    var id: Int,
    var type: String,
    var title: String,
    var body: String,
    var bigPicUrl: String,
    var iconUrl: String,
    var btnText: String,
    var style: Int,
    var smallImgStyle: Int,
    var pushType: Int,
    var templateTitle: String,
    var templateBody: String,
    var badge: Int,
    var pattern: Int,
    var colorList: List<Int>,
    var pendingIntent: PendingIntent? = null,
) {

    /**
     * Only the exact value 1 counts as enabled; 0, 2 or any other value returns false.
     */
    fun isPatternEnabled(): Boolean = pattern == 1

    companion object {

    }
}
