package app.ad.slide.state

import app.ads.WrappedAdInfo
import slide.ad.insert.AdInsertInfo

/**
 * Where slide-feed ads go: the slot of the last inserted ad, the slot last requested, the slot
 * kept for an interstitial, and a loaded ad held until the user reaches its slot. With isOpen, a
 * requested slot is kept in openInsertPosition until its ad arrives.
 */
class AdInsertState {
    var isOpen = false
    var lastInsertAdPosition = 0
    var lastRequestAdPos = 0
    var openInsertPosition = -1
    var showInterPosition = -1
    // In open mode the interstitial slot is kept here, beside openInsertPosition (-1: none).
    var openShowInterPosition = -1

    /** Play time of the item just before the last slot, for the insert reports. */
    val lastPlayInfo = AdInsertInfo(0L, -1)

    var pendingAd: WrappedAdInfo? = null
    var pendingAdTime = 0L

    /**
     * A held ad may go in: while revealing, once the user is at or past the item before the slot;
     * while scrolling back, while the slot is still ahead of the last visible item.
     */
    fun canInsert(reveal: Boolean, position: Int): Boolean {
        if (pendingAd == null) return false
        return if (reveal) position >= lastInsertAdPosition - 1 else position < lastInsertAdPosition
    }

    /** The slot is kept for an interstitial, so no native ad goes there. */
    fun isInsertLocked(): Boolean = showInterPosition >= 0 && showInterPosition == lastInsertAdPosition

    /** A requested open slot is still waiting for its ad. */
    fun isRequesting(): Boolean =
        isOpen && openInsertPosition > lastInsertAdPosition && pendingAd == null

    fun clearPendingAd() {
        pendingAd = null
        pendingAdTime = 0L
    }
}
