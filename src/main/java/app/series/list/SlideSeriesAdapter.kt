/*
 * Binds series rows in a list: each ZalsaViaItem row loads its image, shows its episode text and
 * marks its "selected" view when the item's docId matches selectedDocId. When the remote UI color
 * config reports style one, convert also gives that view a state-dependent background with a
 * stroke in the configured color. Changing the selection or making the list visible again calls
 * notifyDataSetChanged, so every row runs convert again. Recycled rows have their image cleared.
 */
package app.series.list

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.abtest.RemoteConfigHelper
import app.main.util.ViewUtils
import app.follow.anim.FollowThemeHelper
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import com.funnypuri.client.R
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.norteria.slideuplist.SlideSeriesImageView
import com.alnevia.view.adapter.BaseQuickViewHolder
import app.util4.DisplayUtils

/**
 * Adapter for series list.
 * Handles display and selection highlighting.
 */
class SlideSeriesAdapter(context: Context?, layoutResId: Int) :
    ItemAdapter<BaseFlowItem, BaseQuickViewHolder>(context, layoutResId, null) {

    companion object {
        /**
         * Holds the result of DisplayUtils.dpToPx(4f), computed once when the companion object is
         * initialized and shared by all instances.
         */
        @JvmField
        var cornerRadius = DisplayUtils.dpToPx(4f)
    }

    // Currently selected docId for highlight
    @JvmField
    var selectedDocId: String? = null

    init {
        // The footer shown while more pages load is a SlideSeriesLoadMoreView.
        loadMoreView = SlideSeriesLoadMoreView()
    }

    /**
     * The previously highlighted row's position is not tracked, so every row is rebound and
     * convert works out isSelected again for each one.
     */
    fun setSelectedDocId(docId: String?) {
        selectedDocId = docId
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseQuickViewHolder?, item: BaseFlowItem?) {
        // Null arguments and items other than ZalsaViaItem leave the row with whatever it was last
        // bound to.
        if (helper == null || item == null) return
        if (item !is ZalsaViaItem) return

        val img = helper.getView<SlideSeriesImageView>(R.id.img_big)
        img.loadUrl(item.imgUrl)

        val selectView = helper.getView<View>(R.id.selected)
        val cfg = RemoteConfigHelper.getUiColorConfig()
        // Outside style one the background is left as it is, so the view keeps whatever it already
        // had.
        if (FollowThemeHelper.run { cfg.style.isStyleOne() }) {
            val sel = GradientDrawable()
            sel.cornerRadius = DisplayUtils.dpToPx(3f).toFloat()
            sel.setColor(Color.TRANSPARENT)
            // Color.parseColor throws IllegalArgumentException if cfg.color is not a parsable
            // color string.
            sel.setStroke(DisplayUtils.dpToPx(2f), Color.parseColor(cfg.color))
            val selector = StateListDrawable()
            // StateListDrawable uses the first state set that matches. The negated attribute in
            // the second entry means "not selected", so the stroked border shows only while the
            // view is selected.
            selector.addState(intArrayOf(android.R.attr.state_selected), sel)
            selector.addState(
                intArrayOf(-android.R.attr.state_selected),
                ContextCompat.getDrawable(selectView.context, R.drawable.bg_slide_series_normal)
            )
            ViewUtils.setBackground(selectView, selector)
        }
        // TextUtils.equals treats two nulls as equal. An item with a null docId is therefore
        // highlighted while selectedDocId is also null.
        selectView.isSelected = TextUtils.equals(item.docId, selectedDocId)

        helper.setText(R.id.text, item.episode)
    }

    override fun onViewRecycled(holder: BaseQuickViewHolder) {
        super.onViewRecycled(holder)
        // Clear the cached image
        val image = holder.getView<SlideSeriesImageView>(R.id.img_big)
        // Clearing the drawable stops a reused row from briefly showing the previous item's image
        // before loadUrl replaces it.
        image?.setImageDrawable(null)
    }

    /** Whether the list is on screen. */
    private var shownState = false

    /** Becoming visible rebinds the rows, so their thumbnails load again. */
    fun setVisibleState(visible: Boolean) {
        // A repeated call with the same value does nothing, and hiding the list never rebinds
        // rows.
        if (shownState == visible) return
        shownState = visible
        if (visible) notifyDataSetChanged()
    }
}
