/*
 * A video feed item model reacts to VideoEvent objects by updating its bound views and its
 * per-item state. handleEvent tries ItemUpdateEvent, LikeEvent, FollowEvent and FollowAnimEvent in
 * turn through an elvis chain, and each branch acts on the flags set on its event. Views that sit
 * behind a ViewStub are inflated on first use and stored in mHolder, so later events reuse them
 * instead of inflating again. Mutable per-item state such as the liked flag, comment text,
 * animators and guide flags lives in ViewData. item, likeRedAnimHelper, mHolder and mViewData are
 * lateinit, so they must be assigned before any event arrives.
 */
package com.alnevia.video.playvideo.ui.model

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.main.ad.action.guide.ActionButtonGuide
import app.main.comment.list.CommentListWrapper
import app.main.config.UiConfig
import app.main.follow.FollowVerifier
import app.main.guide.comment.CommentGuideCount
import app.main.guide.comment.CommentGuideTime
import app.main.login.LoginManager
import app.main.report.VideoReporter
import app.main.util.UiThread
import app.main.video.feed.follow.guide.tips.FollowGuideTips
import app.main.video.helper.LikeRedAnimHelper
import app.main.video.helper.VideoUtils
import app.main.video.play.data.VideoFeed
import app.main.video.play.data.event.FollowAnimEvent
import app.main.video.play.data.event.FollowEvent
import app.main.video.play.data.event.ItemUpdateEvent
import app.main.video.play.data.event.LikeEvent
import app.main.video.play.data.event.VideoEvent
import app.main.video.play.ui.model.ActionGuideEndListener
import app.main.video.play.ui.model.BaseVideoModel
import app.main.video.play.ui.model.BlacklistAction
import app.main.video.play.ui.model.DownloadResultCallback
import app.main.video.play.ui.model.ErrorCallback
import app.main.video.play.ui.model.FollowLoginCallback
import app.main.video.play.ui.model.LikeLoginCallback
import app.main.video.play.ui.model.ShowCommentGuideTask
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.video.diwali.DiwaliLikeView
import com.alnevia.video.alteno.AltenoView
import com.alnevia.view.FollowAvatarView
import com.alnevia.view.FollowButton

@SuppressLint("NonConstantResourceId")
internal abstract class VideoItemEpoxyModel : BaseVideoModel(), View.OnClickListener, AltenoView.Listener, FollowAvatarView.Listener {

    /**
     * Both values are created on first access and shared by every instance of this model.
     */
    companion object {
        private val clickTitleLazy = lazy(ItemWidthWithMargin185.instance)
        private val commentLazy = lazy(CommentOpenFlag.instance)
    }

    /**
     * Supplies the video whose ids, flags and comment info the event branches read through
     * item.video().
     */
    lateinit var item: VideoFeed.Item

    lateinit var likeRedAnimHelper: LikeRedAnimHelper

    /**
     * Its nullable views stay null until their stub is inflated, so each branch checks for null
     * before inflating.
     */
    lateinit var mHolder: HolderViewBinder

    lateinit var mViewData: ViewData

    override fun handleEvent(event: VideoEvent) {
        // Only the branch matching the event's type does any work.
        (event as? ItemUpdateEvent)?.let { updateEvent ->
            if (updateEvent.updateItemState) {
                // isExpanded carries the liked flag here and in the LikeEvent branch, so both
                // paths keep it in step with the item's like state.
                mViewData.isExpanded = item.isLiked
                updateCommentState()
                updateAlteno(false)
            }

            if (updateEvent.updateComment) {
                updateCommentState()
            }

            if (updateEvent.downloadFinished) {
                // A default label means a download is still tracked when no comment text was set
                // earlier.
                if (mViewData.commentText == null) {
                    mViewData.commentText = "download_detail"
                }
                mViewData.commentText?.let { trackDownloadEvent(it) }
                // Only videos flagged with trackDownload set the reporter's is_dwld parameter, to
                // 1 under their trackId.
                if (item.video().trackDownload) {
                    VideoReporter.instance.updateParam(item.video().trackId, "is_dwld", 1)
                }
            }

            if (updateEvent.resetFollow) {
                resetFollowState()
            }

            if (updateEvent.startScale) {
                // A non-null enterAnimator means the scale animation already exists, so a repeated
                // startScale does not restart it.
                if (mViewData.enterAnimator == null) {
                    startScaleAnimation()
                    updatePauseIcon(false)
                }
            }

            if (updateEvent.reportClick) {
                reportClickEvent()
            }

            if (updateEvent.updateValnoLio) {
                updateValnoLioButton()
                if (item.video().hasActionButton()) {
                    val actionButton = mHolder.actionButton

                    // The full guide runs when the shared guideShown flag is still false or the
                    // holder has no action button, and it then sets the flag so later items only
                    // highlight the button. Its animator is kept in fadeAnimator.
                    if (!item.video().hasActionButton() || !ActionButtonGuide.guideShown || actionButton == null) {
                        ActionButtonGuide.guideShown = true
                        mViewData.fadeAnimator = ActionButtonGuide.showGuide(arrayOf(
                            mHolder.bottomPanel2,
                            mHolder.bottomEndPanel3,
                            mHolder.bottomTopPanel2,
                            mHolder.highlightView,
                            mHolder.bottomTabBarSpace2,
                            mHolder.maskingTop,
                            mHolder.masking), ActionGuideEndListener(this@VideoItemEpoxyModel))
                    } else {
                        ActionButtonGuide.highlight(actionButton)
                    }
                }
            }

            if (updateEvent.resetComment) {
                // A fresh wrapper replaces the old comment list before it is refreshed.
                mViewData.commentListWrapper = CommentListWrapper()
                refreshCommentList()

                handleNotificationClick()
            }

            updateEvent.blockClick?.let { updateBlockClick(it) }

            if (updateEvent.showCommentGuide) {
                // isExpanded2 is set before the layout check, so the guide is tried at most once
                // per model even when the layout is not yet measured.
                if (VideoUtils.canShowCommentGuide(item.video().commentInfo()) && !mViewData.isExpanded2) {
                    mViewData.isExpanded2 = true

                    val top = mHolder.commentLayout.top
                    val height = mHolder.commentLayout.height

                    // Zero values mean the comment layout has not been laid out. For example, top
                    // 800 and height 120 give an anchor of 860, the vertical middle of the layout.
                    if (top > 0 && height > 0) {
                        val context = mHolder.rootLayout.context

                        mHolder.commentGuideView.run {
                            // The stub is inflated only when no comment guide view exists yet.
                            this ?: mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_comment_guide)
                                .run {
                                    mHolder.commentGuideView = inflate() as TextView
                                }
                        }

                        mHolder.commentGuideView?.run {
                            // The view stays invisible until the posted ShowCommentGuideTask runs
                            // from the view's message queue with the context and the anchor.
                            visibility = View.INVISIBLE
                            setOnClickListener(this@VideoItemEpoxyModel)
                            post(ShowCommentGuideTask(this@VideoItemEpoxyModel, context, top + height / 2))
                        }

                        CommentGuideCount.increase()
                        CommentGuideTime.update(System.currentTimeMillis())
                    }
                }
            }

            if (updateEvent.showFollowGuide) {
                val topFollowButton = mHolder.topFollowButton
                // The first time, the stub is inflated. After that, the existing button is only
                // made visible again.
                if (topFollowButton == null) {
                    val stub: ViewStub = mHolder.contentView.findViewById(R.id.view_stub_video_follow_guide)
                    mHolder.topFollowButton = stub.inflate() as FollowButton
                } else {
                    topFollowButton.visibility = View.VISIBLE
                }

                mHolder.topFollowButton?.run {
                    setOnClickListener(this@VideoItemEpoxyModel)
                    visibility = View.VISIBLE
                    // The guide button always starts in the unfollowed state, with the follow
                    // label.
                    bindState(false, this@VideoItemEpoxyModel.resources.getString(R.string.follow))

                    FollowGuideTips.show(this)
                }

                hideFollowGuide(3000L)
                FollowGuideTips.onShown()
            }
        } ?: (event as? LikeEvent)?.let { likeEvent ->
            if (likeEvent.needLogin) {
                val context = mHolder.rootLayout.context
                // LikeLoginCallback receives the original event so the like can resume after the
                // login finishes.
                LoginManager.instance.loginForAction(context, "like_video", resources.getString(R.string.login_desc_like),
                    LikeLoginCallback(this, likeEvent))
            }

            if (likeEvent.showLoginGuide) {
                // The login guide passes a null callback, so nothing follows a successful login
                // from this path.
                val string: String = NewsApplication.context.resources.getString(R.string.login_desc_like)
                LoginManager.instance.loginForAction(mHolder.rootLayout.context,
                    "login_guide",
                    string,
                    null)
            }

            if (likeEvent.playRedAnim) {
                val startX = likeEvent.touchX
                val startY = likeEvent.touchY

                // Both touch coordinates are needed. An event that lacks either one skips the red
                // animation.
                if (startX != null && startY != null) {
                    likeRedAnimHelper.start(mHolder.rootLayout, startX, startY)
                }
            }

            if (likeEvent.playDiwaliAnim) {
                // The animation stub is inflated only once. Later events replay the stored view.
                if (mHolder.diwaliLikeView == null) {
                    mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_diwali_like_animation)
                        .run {
                            mHolder.diwaliLikeView = inflate() as DiwaliLikeView
                        }
                }
                mHolder.diwaliLikeView?.playAnimation()
            }

            if (likeEvent.hideLikeAnim) {
                hideLikeAnimation()
            }

            if (likeEvent.reportClick) {
                reportClickEvent()
            }

            likeEvent.liked?.let {
                mViewData.isExpanded = it
            }
            // Returning Unit keeps this block's result non-null, so the elvis chain stops here
            // even when liked is null.
            Unit
        } ?: (event as? FollowEvent)?.let { followEvent ->
            if (followEvent.needLogin) {
                val context = mHolder.rootLayout.context
                // The source label depends on whether the video is a feed video.
                val fromPage = if (item.video().isFeedVideo()) "feed_video" else "follow_button"

                LoginManager.instance.loginAndFollow(context,
                    item.video().userId(),
                    item.video().userName(),
                    resources.getString(R.string.login_desc_follow),
                    followEvent.loginFrom,
                    0,
                    FollowLoginCallback(this, followEvent),
                    fromPage)
            }

            if (followEvent.startLoading) {
                // Each follow control is given status 2 only while it is visible. Hidden or
                // not-yet-inflated controls are left unchanged.
                mHolder.followAvatarView.setIsLoadFollowAvatarIng(true)
                mHolder.followAvatarView.startLoading()

                if (mHolder.followTopButton.visibility == View.VISIBLE) {
                    mHolder.followTopButton.setFollowStatus(2)
                }

                if (mHolder.followButton?.visibility == View.VISIBLE) {
                    mHolder.followButton?.setStatus(2)
                }

                if (mHolder.topFollowButton?.visibility == View.VISIBLE) {
                    mHolder.topFollowButton?.setStatus(2)
                }
            }

            if (followEvent.finished) {
                // A finished follow resets the follow state, stops the avatar loading and clears
                // isAnimating, whatever the outcome.
                resetFollowState2()

                mHolder.followAvatarView.stopLoading()
                mViewData.isAnimating = false
            }

            followEvent.verifyResult?.let { result ->
                val context = mHolder.rootLayout.context
                // Verification needs a FragmentActivity for its fragment manager. With any other
                // context, the result is dropped.
                val activity = context as? FragmentActivity

                if (activity != null) {
                    val fragmentManager: FragmentManager = activity.supportFragmentManager

                    val callback = DownloadResultCallback(this, result)

                    val errorcallback = ErrorCallback(this)

                    // Code 2 shows a verification using the result's extra, and code 3 verifies
                    // against the video's user id. Code 4 posts BlacklistAction to the UI thread
                    // and reports an error. Any other code, for example 0, goes straight to
                    // callback.onResult.
                    when (result.code) {
                        2 -> {
                            FollowVerifier.showVerify(activity, fragmentManager, result.extra, errorcallback)
                        }
                        3 -> {
                            FollowVerifier.verify(item.video().userId(), activity, fragmentManager, callback, errorcallback)
                        }
                        4 -> {
                            UiThread.post(BlacklistAction(activity))

                            errorcallback.onError(Throwable("be blacklisted"))
                        }
                        else -> {
                            callback.onResult(result)
                        }
                    }
                }
            }
            // As in the like branch, Unit stops the elvis chain when verifyResult is null.
            Unit
        } ?: (event as? FollowAnimEvent)?.let { animEvent ->
            if (animEvent.markLoading) {
                mHolder.viewData.isLoading = true
            }

            if (animEvent.showPlusAnim) {
                val animationView = mHolder.animationView
                if (animationView == null) {
                    val stub: ViewStub = mHolder.contentView.findViewById(R.id.view_stub_plus_anim)
                    // The layout resource must be set before inflate, so the alternative layout
                    // can only be chosen on the first inflation.
                    if (UiConfig.useNewPlusAnimation()) {
                        stub.layoutResource = R.layout.follow_plus_animation_2
                    }
                    val view = stub.inflate()
                    // The holder keeps the plus_anim child, not the inflated root.
                    mHolder.animationView = view.findViewById(R.id.plus_anim)
                } else {
                    animationView.visibility = View.VISIBLE
                }

                mHolder.animationView?.setOnClickListener(this@VideoItemEpoxyModel)
                // Avatar loading stops before the plus animation starts on the stored view.
                mHolder.followAvatarView.stopLoading()
                mHolder.animationView?.run {
                    j()
                }
            }

            if (animEvent.followed) {
                updateFollowIcon(true)
            }
        }
    }

    /**
     * Holds mutable per-item state read and written by handleEvent. Flags start false and
     * animators start null. commentListWrapper is lateinit and throws if it is read before it is
     * assigned, which the resetComment branch does.
     */
    class ViewData {
        var startTime: Long = 0
        var isPlaying: Boolean = false
        var isLoading: Boolean = false
        var followStateLoaded: Boolean = false
        var isFollowed: Boolean = false

        var commentText: String? = null
        var isExpanded: Boolean = false
        lateinit var commentListWrapper: CommentListWrapper
        var enterAnimator: AnimatorSet? = null
        var exitAnimator: AnimatorSet? = null
        var isAnimating: Boolean = false
        var fadeAnimator: Animator? = null
        var isExpanded2: Boolean = false
        /**
         * Starts as GONE until it is assigned.
         */
        var visibility = View.GONE
    }
}
