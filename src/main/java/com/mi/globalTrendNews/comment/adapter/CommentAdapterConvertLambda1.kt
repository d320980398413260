/*
 * Click listener for a comment's follow button: each click passes the helper, comment, row view
 * and button to FollowHelper.follow, then logs a "follow_btn" event through ClickTracker and
 * reports the click to the Sensors auto-tracker.
 */
package com.mi.globalTrendNews.comment.adapter

import android.view.View
import com.mi.globalTrendNews.comment.data.CommentItem
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import news.app.core.view.FollowAnimationButton
import news.app.core.view.recycler.ItemData
import news.app.core.feed.follow.FollowHelper
import news.app.core.feed.stats.ClickTracker

/**
 * The four values are captured when the listener is built, so a click acts on the comment bound at
 * that time.
 */
class CommentAdapterConvertLambda1(
    val button: FollowAnimationButton,
    val helper: FollowHelper,
    val data: ItemData,
    val item: CommentItem
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        FollowHelper.follow(
            helper, item,
            data.itemView, button
        )
        ClickTracker.track(ClickTracker.tracker, "follow_btn", null, 2)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
