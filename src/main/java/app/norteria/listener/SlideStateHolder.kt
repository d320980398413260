/*
 * Holds mutable slide state in one process-wide object, starting with an empty id, index -1 and
 * zero counts, and with a lazily created insertion-ordered id set.
 */
package app.norteria.listener

import ads.mint.MintWrapper
import com.alnevia.data.beans.ZalsaViaItem

object SlideStateHolder {
    var currentSeriesId: String = ""
    var currentSeriesIndex = -1
    val idSet by lazy { linkedSetOf<String>() }
    var lastSeriesId: String? = null


    var playedCount = 0
    var totalCount = 0
    var lastVideoId: String? = null
    var lastPosition = 0

    fun isPlayable(item: ZalsaViaItem?): Boolean {
        return item != null && (!item.isAd || MintWrapper.loadEnabled)
    }

    /**
     * Requires isPlayable, so null items and ads with loading off fail, and it also rejects
     * deleteStatus 1.
     */
    fun isAvailable(item: ZalsaViaItem?): Boolean {
        return isPlayable(item) && item?.deleteStatus != 1
    }

    var slideIndex = 0



    interface SlideCallback {
        fun onPageScrolled(position: Int, offset: Float)
        fun onPageSelected(position: Int)
    }
}
