/*
 * Pairs docId and userId with a visibleStatus that defaults to 1.
 */
package app.privacy.items

data class VideoPrivateBean(
    var docId: String? = "",
    var userId: String? = "",
    var visibleStatus: Int = 1
)
