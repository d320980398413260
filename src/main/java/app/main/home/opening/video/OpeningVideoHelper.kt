package app.main.home.opening.video

import com.alnevia.data.beans.ZalsaViaItem

/**
 * The opening (splash) video that goes on as the first item of the home feed. Until it has
 * switched to the list, the feed keeps it paused and remembers where the opening player was.
 */
object OpeningVideoHelper {
    /** docId of the feed item that the opening video continues as, or null. */
    @JvmField
    var openingDocId: String? = null

    /** Set once "opening_video_change_to_list" arrived: the video now plays as a feed item. */
    @JvmField
    var switchedToList: Boolean = false

    /** The opening player's position in ms when the feed took over. */
    @JvmField
    var lastPosition: Long = 0L

    /** Highest playback progress (0..1) of the opening video since it switched to the list. */
    @JvmField
    var maxProgress: Float = 0f

    @JvmStatic
    fun isOpeningVideo(item: ZalsaViaItem?): Boolean {
        val docId = openingDocId
        return item != null && docId != null && docId == item.docId
    }

    /** The opening video is still in front of the feed, not yet an ordinary item. */
    @JvmStatic
    fun isShowingOpening(item: ZalsaViaItem?): Boolean = isOpeningVideo(item) && !switchedToList

    @JvmStatic
    fun onProgress(progress: Float) {
        if (progress > maxProgress) {
            maxProgress = progress
        }
    }

    @JvmStatic
    fun reset() {
        openingDocId = null
        switchedToList = false
        lastPosition = 0L
        maxProgress = 0f
    }
}
