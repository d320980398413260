/*
 * Handles a tap on a comment's follow button. A logged-in user follows right away through the
 * presenter; otherwise a login is started, carrying a FollowCallback built from the same item, row
 * view and button. The constructor stores the button, presenter, row holder and the second comment
 * item as fields for onClick. The click is reported to analytics whether or not a follow or login
 * ran.
 */
package com.alnevia.comment.adapter

import android.view.View
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.comment.data.CommentItem
import com.alnevia.view.FollowAnimationButton
import com.alnevia.view.adapter.BaseQuickViewHolder
import app.account.AccountManager2
import core.app.comment.presenter.CommentPresenter
import core.app.comment.presenter.FollowCallback
import core.app.comment.track.EventTracker
import core.app.stats.common.TrackingUtils

class CommentFollowListener(
    followAnimationButton: FollowAnimationButton,
    commentItem: CommentItem,
    commentPresenter: CommentPresenter,
    baseQuickViewHolder: BaseQuickViewHolder,
    commentItem2: CommentItem
) : View.OnClickListener {
    @JvmField
    val followButton: FollowAnimationButton = followAnimationButton

    @JvmField
    val presenter: CommentPresenter = commentPresenter

    @JvmField
    val holder: BaseQuickViewHolder = baseQuickViewHolder

    /**
     * Taken from commentItem2; this is the item handed to both followUser and the login callback.
     */
    @JvmField
    val item: CommentItem = commentItem2

    // Follows the comment's author, asking the user to log in first when not logged in.
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        AppMethodBeat.i(20012)
        val presenter = this.presenter
        val item = this.item
        val itemView = holder.itemView
        val button = followButton
        // These AppMethodBeat entry marks close in reverse order below, so any early return added
        // here must close every one of them.
        AppMethodBeat.i(20118)
        AppMethodBeat.i(20091)
        val accountManager = AccountManager2.getInstance()
        if (accountManager.isLoggedIn()) {
            presenter.followUser(item, itemView, button, false)
        } else {
            val context = presenter.context
            // With no context nothing happens toward following, but the click is still reported
            // below.
            if (context != null) {
                accountManager.login(
                    context, item.userId, item.userName, context.getString(R.string.login_desc_follow),
                    "comment_list", 0, FollowCallback(presenter, item, itemView, button), "follow_button"
                )
            }
        }
        AppMethodBeat.o(20091)
        AppMethodBeat.o(20118)
        // Runs on every tap, with trackingType passed through TrackingUtils.format.
        EventTracker.reportClick(
            "follow_btn", presenter.trackingSource, "", presenter.trackingId,
            TrackingUtils.format(presenter.trackingType)
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(20012)
    }
}
