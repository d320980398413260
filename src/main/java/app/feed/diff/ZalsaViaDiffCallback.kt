/*
 * Refines the base contents check for ZalsaViaItem pairs and falls back to it whenever either side
 * is another type. Ad pairs that have ad info on the old side compare by that info alone. All
 * other pairs compare a fixed set of fields, so a change in any other field does not mark the row
 * as changed.
 */
package app.feed.diff

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem

class ZalsaViaDiffCallback : FeedDiffCallback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        AppMethodBeat.i(52217)
        val oldItem = oldList?.get(oldItemPosition)

        // If either side is not a ZalsaViaItem, the base equality check decides.
        if (oldItem !is ZalsaViaItem) return super.areContentsTheSame(oldItemPosition, newItemPosition).also { AppMethodBeat.o(52217) }
        val newItem = newList?.get(newItemPosition)

        if (newItem !is ZalsaViaItem) return super.areContentsTheSame(oldItemPosition, newItemPosition).also { AppMethodBeat.o(52217) }

        // A nested i/o pair under its own id times just the comparison block, and it is closed
        // before the outer id.
        AppMethodBeat.i(52225)
        val result: Boolean = run {
            val oldAdInfo = oldItem.adInfo

            // Example: two ads with equal adInfo but likeCount 5 and 6 still count as the same
            // content. If the old adInfo is null, even an ad pair takes the field-by-field branch.
            if (oldItem.isAd() && newItem.isAd() && oldAdInfo != null) {
                return@run oldAdInfo == newItem.adInfo
            } else {
                return@run oldItem.docId == newItem.docId &&
                    oldItem.visibleStatus == newItem.visibleStatus &&
                    oldItem.playCount == newItem.playCount &&
                    oldItem.status == newItem.status &&
                    oldItem.deleteStatus == newItem.deleteStatus &&
                    oldItem.tagKeys == newItem.tagKeys &&
                    oldItem.points == newItem.points &&
                    oldItem.viewCount == newItem.viewCount &&
                    oldItem.likeCount == newItem.likeCount &&
                    oldItem.original == newItem.original &&
                    oldItem.duplicatedStatus == newItem.duplicatedStatus &&
                    oldItem.lowQualityTag == newItem.lowQualityTag &&
                    oldItem.lowQualityMessage == newItem.lowQualityMessage &&
                    oldItem.pointsCoeList == newItem.pointsCoeList &&
                    oldItem.atList == newItem.atList
            }
        }
        AppMethodBeat.o(52225)
        return result.also { AppMethodBeat.o(52217) }
    }
}
