/*
 * Binds the hot-effect selection look onto a pager item's views. setHotEffectSelected swaps the
 * description text and the button background, and shows either the badge icon or the date text.
 * hideBadge hides the detail view.
 */
package norteria.feedback

import android.view.View
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.norteria.VideoPagerItemView

class HotEffectBinder(
    val newsItem: ZalsaViaItem,
    val itemView: VideoPagerItemView,
    val holder: VideoPagerItemView.PagerItemViews
        ) {

    var effectState = 0

    @JvmField
    var selected = false

    /**
     * Created once per binder, with this binder as its argument.
     */
    val clickListener: View.OnClickListener = FeedbackClickListener(this)

    fun setHotEffectSelected(isSelected: Boolean) {
        AppMethodBeat.i(41980)
        // The two branches set the same views to opposite states, so calling with true and then
        // false restores the unselected look.
        if (isSelected) {
            holder.durationText.setText(R.string.hot_effect_desc_selected)
            holder.viewCountText.setBackgroundResource(R.drawable.video_hot_effect_checked_btn_bg)
            holder.badgeIcon.visibility = View.VISIBLE
            holder.dateText.visibility = View.GONE
        } else {
            holder.durationText.setText(R.string.hot_effect_desc_unselected)
            holder.viewCountText.setBackgroundResource(R.drawable.video_hot_effect_unchecked_btn_bg)
            holder.badgeIcon.visibility = View.GONE
            holder.dateText.visibility = View.VISIBLE
        }
        AppMethodBeat.o(41980)
    }



    fun hideBadge() {
        AppMethodBeat.i(41968)
        val detailView = holder.detailView
        // detailView may be null, in which case nothing changes.
        if (detailView != null) {
            detailView.visibility = View.GONE
        }
        AppMethodBeat.o(41968)
    }

}
