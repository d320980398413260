package adplayer

/** A change in the feed ad player's state, posted on the "ad_status" channel: 4 is a click, with its area. */
data class AdStatusEvent(val status: Int, val area: String? = null)
