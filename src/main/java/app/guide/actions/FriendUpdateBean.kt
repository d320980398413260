/*
 * Holds the video item, step, channel and sub-channel that are posted for the popup.
 */
package app.guide.actions

import com.alnevia.data.beans.ZalsaViaItem

data class FriendUpdateBean(
    var videoItem: ZalsaViaItem,
    var times: String,
    var channel: String,
    var subChannel: String?
)
