/*
 * Immutable holder pairing a ZalsaViaItem with an optional comment id and notice type.
 */
package app.deeplink.model

import com.alnevia.data.beans.ZalsaViaItem

data class DeeplinkVideoData(
    val zalsaViaItem: ZalsaViaItem,
    val commentId: String?,
    val noticeType: String?) {

}
