/*
 * A vertical LinearLayoutManager whose smooth scrolls go through SpeedSmoothScroller instead of
 * the default scroller.
 */
package com.mi.globalTrendNews.comment.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common.base.comment.view.SpeedSmoothScroller

class ScrollSpeedLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, VERTICAL, false) {

    /**
     * Scales 2 by screen density, for example 6f on a density-3 screen.
     */
    var speedScale = 2f * context.resources.displayMetrics.density

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int) {
        // The state argument is ignored; the scroller gets this manager and the RecyclerView and
        // is started toward position.
        val speedSmoothScroller =
            SpeedSmoothScroller(this, recyclerView, recyclerView.context)
        speedSmoothScroller.targetPosition = position
        startSmoothScroll(speedSmoothScroller)
    }
}
