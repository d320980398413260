/*
 * Extends the news list view with two rows of three equal-width filter tags laid over the bottom
 * of its list container. Each row reads one index from FilterState to mark the matching tag with a
 * leading asterisk. Clicks go to a TagClickListener built from a row number, the tag's position,
 * the row layout and this view. The white-list row is built second but added first, so it sits
 * above the collage row.
 */
package com.mi.globalTrendNews.god

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.funnypuri.client.R
import com.mi.globalTrendNews.news.ZalsaViaView

import app.main.core.filter.FilterState
import app.shared.ui.view.util.DensityUtil

import listeners.TagClickListener

class GodZalsaViaView : ZalsaViaView {
    constructor(context: Context) : this(context, null)
    /**
     * Both constructors end here, so the tag rows are built however the view is created; the
     * superclass must already have inflated recyclerview_container.
     */
    constructor(context: Context, listener: ZalsaViaView.Listener?) : super(context, listener, -1) {

        val container = findViewById<FrameLayout>(R.id.recyclerview_container)
        var currentView: TextView

        // Two rows of filter tags pinned to the bottom of the list container
        val container2 = LinearLayout(context)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The right margin copies the 10 dp bottom
        // margin, and no left margin is set.
        val lp1 = FrameLayout.LayoutParams(-1, -2)
        lp1.gravity = Gravity.BOTTOM
        lp1.bottomMargin = DensityUtil.dpToPx(container2.context, 10)
        lp1.rightMargin = lp1.bottomMargin
        container2.orientation = LinearLayout.VERTICAL
        container2.layoutParams = lp1

        val ll1 = LinearLayout(context)
        ll1.layoutParams = LinearLayout.LayoutParams(-1, -2)

        val padding1 = DensityUtil.dpToPx(ll1.context, 10)
        ll1.setPadding(padding1, padding1, padding1, padding1)

        // Positions 0 to 2 give ALL, No Collage and Only Collage, so the else branch of the when
        // is never reached.
        for (i in 0..2) {
            currentView = TextView(ll1.context)
            // Zero width with weight 1 splits the row evenly among the three tags.
            val lp = LinearLayout.LayoutParams(0, -2)
            lp.weight = 1f
            val margin = DensityUtil.dpToPx(currentView.context, 10)
            lp.leftMargin = margin
            lp.rightMargin = margin
            lp.topMargin = margin
            lp.bottomMargin = margin
            DensityUtil.setRadius(currentView, DensityUtil.dpToPx(currentView.context, 5))
            DensityUtil.setElevation(currentView, DensityUtil.dpToPx(currentView.context, 10))
            currentView.layoutParams = lp
            currentView.maxLines = 1
            currentView.gravity = Gravity.CENTER
            currentView.setBackgroundResource(R.drawable.slide_video_tag_bg)
            currentView.textSize = 14f
            currentView.setTextColor(Color.WHITE)
            val text = when (i) {
                0 -> "ALL"
                1 -> "No Collage"
                2 -> "Only Collage"
                else -> "ALL"
            }
            // For example, a stored collage index of 1 shows as "*No Collage".
            if (FilterState.collageIndex == i) {
                currentView.text = "*$text"
            } else {
                currentView.text = text
            }
            // Row number 0 tells the listener that the tag belongs to the collage row.
            currentView.setOnClickListener(TagClickListener(0, i, ll1, this))
            ll1.addView(currentView)
        }

        val ll2 = LinearLayout(context)
        ll2.layoutParams = LinearLayout.LayoutParams(-1, -2)
        val padding2 = DensityUtil.dpToPx(ll2.context, 10)
        ll2.setPadding(padding2, padding2, padding2, padding2)
        // The white-list row is built the same way, giving ALL, Non-White and White List.
        for (i in 0..2) {
            currentView = TextView(ll2.context)
            val lp = LinearLayout.LayoutParams(0, -2)
            lp.weight = 1f
            val margin = DensityUtil.dpToPx(currentView.context, 10)
            lp.leftMargin = margin
            lp.rightMargin = margin
            lp.topMargin = margin
            lp.bottomMargin = margin
            DensityUtil.setRadius(currentView, DensityUtil.dpToPx(currentView.context, 5))
            DensityUtil.setElevation(currentView, DensityUtil.dpToPx(currentView.context, 10))
            currentView.layoutParams = lp
            currentView.maxLines = 1
            currentView.gravity = Gravity.CENTER
            currentView.setBackgroundResource(R.drawable.slide_video_tag_bg)
            currentView.textSize = 14f
            currentView.setTextColor(Color.WHITE)
            val text = when (i) {
                0 -> "ALL"
                1 -> "Non-White"
                2 ->
                    "White List"
                else -> "ALL"
            }
            if (FilterState.whiteListIndex == i) {
                currentView.text = "*$text"
            } else {
                currentView.text = text
            }
            // Row number 1 sets these tags apart from the collage row.
            currentView.setOnClickListener(TagClickListener(1, i, ll2, this))
            ll2.addView(currentView)
        }

        // The order of addition sets the vertical order: the white-list row is on top and the
        // collage row is below it.
        container2.addView(ll2)
        container2.addView(ll1)
        // As a later child of the FrameLayout, the holder draws over the children already present.
        container.addView(container2)
    }
}
