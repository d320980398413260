/*
 * Decides, during a diff of feed lists, whether an old and a new ZalsaViaItem at the given
 * positions show the same content. Every other pair of items is handed to the base
 * FeedDiffCallback.
 */
package app.follow.diff

import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem

class ZalsaViaDiffCallback : app.feed.diff.FeedDiffCallback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        AppMethodBeat.i(43304)
        val item1 = oldList?.get(oldItemPosition)
        if (item1 is ZalsaViaItem) {
            val item2 = newList?.get(newItemPosition)
            if (item2 is ZalsaViaItem) {
                AppMethodBeat.i(43311)
                var isAd = true
                val isAds: Boolean
                // Two ads whose old adInfo is non-null are judged by adInfo alone, so equal adInfo
                // with a different likeCount still returns true. An ad with a null adInfo falls
                // through to the field checks below.
                if (item1.isAd && item2.isAd && item1.adInfo != null) {
                    isAds = item1.adInfo == item2.adInfo
                    AppMethodBeat.o(43311)
                    AppMethodBeat.o(43304)
                    return isAds
                }
                // A difference in any one of these fields makes the result false. docId is
                // compared with TextUtils.equals, so two null ids count as equal.
                if (!TextUtils.equals(item1.docId, item2.docId) || item1.visibleStatus != item2.visibleStatus || item1.playCount != item2.playCount || item1.status != item2.status || item1.deleteStatus != item2.deleteStatus || item1.tagKeys != item2.tagKeys || item1.points != item2.points || item1.viewCount != item2.viewCount || item1.likeCount != item2.likeCount || item1.original != item2.original || item1.duplicatedStatus != item2.duplicatedStatus || item1.lowQualityTag != item2.lowQualityTag || item1.lowQualityMessage != item2.lowQualityMessage || item1.pointsCoeList != item2.pointsCoeList || item1.atList != item2.atList) {
                    isAd = false
                }
                AppMethodBeat.o(43311)
                AppMethodBeat.o(43304)
                return isAd
            }
        }
        // Pairs that are not both ZalsaViaItem use the base comparison.
        val areContentsTheSame = super.areContentsTheSame(oldItemPosition, newItemPosition)
        AppMethodBeat.o(43304)
        return areContentsTheSame
    }
}
