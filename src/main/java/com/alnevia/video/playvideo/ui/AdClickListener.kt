/*
 * Handles taps on the controls of an ad item in the feed by showing a "not supported" toast and
 * reporting the tap, except for likes when mock interaction is allowed. It is one shared object
 * with no state of its own. The time of the last accepted tap is kept on each model, so taps on
 * different ad items never throttle each other.
 */
package com.alnevia.video.playvideo.ui

import android.os.SystemClock
import android.view.View
import app.ad.slide.AdStrategy
import app.feed.follow.AdItemEpoxyModel_
import app.feed.follow.AdItemModel
import app.util.showShortToastRes
import com.airbnb.epoxy.OnModelClickListener
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat

object AdClickListener : OnModelClickListener<AdItemEpoxyModel_, AdItemModel.AdViewHolder> {

    /**
     * Every exit path closes both AppMethodBeat markers in reverse order and calls
     * trackViewOnClick, including the early return for a repeated tap.
     */
    override fun onClick(adModel: AdItemEpoxyModel_, parentHolder: AdItemModel.AdViewHolder, view: View, position: Int) {
        AppMethodBeat.i(30994)

        // check double click
        AppMethodBeat.i(30998)
        // A tap within 300 ms of the last accepted one is dropped without updating lastEventTime.
        // For example, with the last tap at 1000, a tap at 1250 is dropped and a tap at 1350 is
        // handled and stored.
        val currTime = SystemClock.elapsedRealtime()
        if (currTime - adModel.lastEventTime < 300) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            AppMethodBeat.o(30998)
            AppMethodBeat.o(30994)
            return
        } else {
            adModel.lastEventTime = currTime
        }

        when(view.id) {
            R.id.download_tv -> {
                showShortToastRes(R.string.ad_download_not_support)
                adModel.reportClickAction("download")
            }
            R.id.share_iv, R.id.share_tv -> {
                showShortToastRes(R.string.ad_share_not_support)
                adModel.reportClickAction("share")
            }
            R.id.comment_count_tv -> {
                showShortToastRes(R.string.ad_comment_not_support)
                adModel.reportClickAction("comment_icon")
            }

            R.id.like_tv,
            R.id.like_layout -> {
                // The like is passed to handleTouch only when the item exists, showMockAdInteract
                // is true and AdStrategy.isRangeValid holds. Otherwise the tap gets the
                // not-supported toast.
                val zalsaViaItem = adModel.getZalsaViaItem()
                if (zalsaViaItem == null || !zalsaViaItem.showMockAdInteract() || !AdStrategy.isRangeValid()) {
                    showShortToastRes(R.string.ad_like_not_support)
                    adModel.reportClickAction("like")
                } else {
                    adModel.handleTouch("like_icon", null)
                    // The item is read again after handleTouch, so the report uses isLiked as it
                    // stands after the touch. A null item reports "like".
                    val item = adModel.getZalsaViaItem()
                    adModel.reportClickAction(if (item?.isLiked == true) "unlike" else "like")
                }
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(30998)
        AppMethodBeat.o(30994)
    }
}
