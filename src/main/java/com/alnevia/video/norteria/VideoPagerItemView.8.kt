/*
 * Shows and hides the overlays of one pager item for its current ZalsaViaItem, such as the
 * verifying placeholder, the task-center panel and the play hint. Overlays that come from
 * ViewStubs are inflated on first use and cached in viewHolder, and later calls only toggle their
 * visibility. The lateinit slideController, viewHolder and followHelper must be assigned before
 * any of these methods or onAttachedToWindow runs. Each AppMethodBeat.i has a matching
 * AppMethodBeat.o with the same number on every exit path, including early returns.
 */
package com.alnevia.video.norteria

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.RelativeLayout
import app.common.base.util.draft.DeleteExpiredDraftsCoroutine
import app.detail.request.ContentDetailPresenter
import app.ui.music.MusicLoader
import app.ad.VideoPlayerListener
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.view.FollowAvatarView

open class VideoPagerItemView(context: Context?) : RelativeLayout(context), View.OnClickListener, ContentDetailPresenter.DetailView, FollowAvatarView.FollowAvatarListener, DeleteExpiredDraftsCoroutine {
    var musicLoadTask: MusicLoader? = null
    var playerListener: VideoPlayerListener? = null
    var zalsaViaItem: ZalsaViaItem? = null
    lateinit var slideController: NorteRiaController
    lateinit var viewHolder: PagerItemViews
    lateinit var followHelper: ContentDetailPresenter

    fun hideTipView2() {
        AppMethodBeat.i(33837)
        viewHolder.nearbyText?.visibility = View.GONE
        AppMethodBeat.o(33837)
    }

    fun updateVerifyingView() {
        AppMethodBeat.i(33257)
        // If the item fails isItemValidate, only the loading and progress views are hidden, and
        // the placeholder keeps whatever visibility it already had.
        if (!ZalsaViaItem.isItemValidate(zalsaViaItem)) {
            setLoadingViewVisibility(View.GONE)
            setProgressViewVisibility(View.GONE)
            AppMethodBeat.o(33257)
            return
        }
        AppMethodBeat.i(33468)
        // The placeholder is hidden first, so for any status other than 1 it stays hidden.
        viewHolder.placeholderView?.visibility = View.GONE
        AppMethodBeat.o(33468)
        // Items still under review show the verifying overlay
        if (zalsaViaItem!!.status == 1) {
            AppMethodBeat.i(33466)
            val placeholderView = viewHolder.placeholderView
            // A ViewStub leaves the hierarchy once inflated, so a second findViewById would return
            // null. The cached view must be reused after the first inflation.
            if (placeholderView == null) {
                viewHolder.placeholderView = findViewById<ViewStub>(R.id.view_stub_verifying).inflate()
            } else {
                placeholderView.visibility = View.VISIBLE
            }
            AppMethodBeat.o(33466)
        }
        AppMethodBeat.o(33257)
    }

    fun hideStatusView() {
        AppMethodBeat.i(33476)
        viewHolder.overlayView?.visibility = View.GONE
        AppMethodBeat.o(33476)
    }

    open fun showPlayHint() {
        AppMethodBeat.i(33427)
        // On a common video page the bottom end panel is never made visible by this method.
        if (slideController.isCommonVideoPage()) {
            AppMethodBeat.o(33427)
            return
        }
        viewHolder.bottomEndPanel.visibility = View.VISIBLE
        AppMethodBeat.o(33427)
    }

    open fun showTaskCenter(show: Boolean) {
        AppMethodBeat.i(33123)
        if (show) {
            // The layout is chosen from channelId only on first inflation. Later calls reuse that
            // view even if the item changes, and zalsaViaItem must be non-null here.
            if (viewHolder.shadowView == null) {
                val viewStub = findViewById<ViewStub>(R.id.view_stub_task_center)
                viewStub.layoutResource = if (TextUtils.equals("ssss_taskcenter_duet", zalsaViaItem!!.channelId)) {
                    R.layout.bottom_duet_layout
                } else {
                    R.layout.bottom_post_layout
                }
                viewHolder.shadowView = viewStub.inflate()
                viewHolder.hintLayout = viewHolder.shadowView!!.findViewById<View>(R.id.task_center_btn_layout) as RelativeLayout
            }
            // The click listener is reattached on every show, so a click on hintLayout reaches
            // this view's onClick.
            viewHolder.hintLayout!!.setOnClickListener(this)
            viewHolder.shadowView!!.visibility = View.VISIBLE
        } else {
            viewHolder.shadowView?.visibility = View.GONE
        }
        AppMethodBeat.o(33123)
    }

    fun resetAvatarView() {
        AppMethodBeat.i(33460)
        // INVISIBLE rather than GONE keeps the rank image's space in the layout.
        viewHolder.rankImage?.visibility = View.INVISIBLE
        viewHolder.avatarImage.setBackgroundResource(R.drawable.avatar_img_bg)
        AppMethodBeat.o(33460)
    }

    fun resetPlayState2() {
        AppMethodBeat.i(33362)
        updateCommentCount(false, false, 0)
        AppMethodBeat.o(33362)
    }

    public override fun onAttachedToWindow() {
        AppMethodBeat.i(33558)
        super.onAttachedToWindow()
        // The presenter is pointed back at this view on each attach.
        followHelper.view = this
        AppMethodBeat.i(32678)
        // The current playerListener is added on every attach, and it may be null at this point.
        viewHolder.playView.playerView.addListener(playerListener)
        AppMethodBeat.o(32678)
        AppMethodBeat.o(33558)
    }
}
