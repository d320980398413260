/*
 * Binds one video feed item to a FeedHolder and turns its follow badge, large follow button,
 * effect footer, duet tag and page-specific button on or off. Optional views sit in ViewStubs:
 * each is inflated on first need, cached in a holder field, and after that only its visibility
 * changes. item, listener, mHolder and mViewData are lateinit and must all be assigned before any
 * update method runs. Clicks on the inflated views go to this model as the View.OnClickListener.
 */
package com.alnevia.video.playvideo.ui.model

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewStub
import app.main.comment.list.CommentListWrapperHolder
import app.main.common.ImageLoader
import app.main.common.TextFormatter
import app.main.ui.FollowStyle
import app.main.video.feed.data.VideoFeedItems
import app.main.video.feed.model.epoxy.BaseEpoxyModel
import app.main.video.feed.model.listener.ItemActionListener
import app.main.video.util.FeedSourceUtils
import com.funnypuri.client.R
import com.alnevia.video.alteno.AltenoView
import com.alnevia.view.FollowAvatarView
import lib.ui.util.DisplayUtils

@SuppressLint("NonConstantResourceId")
abstract class VideoItemEpoxyModel : BaseEpoxyModel(),View.OnClickListener,
    AltenoView.Callback, FollowAvatarView.Callback {

    companion object {
        /**
         * 28 + 16 + 28 gives 72dp, converted to pixels on first read and then shared by every
         * instance; it caps the user name width while the follow prompt is shown.
         */
        val clickTitleLazy: Lazy<Int> = lazy { DisplayUtils.dp2px(28f + 16f + 28f) }
    }

    lateinit var item: VideoFeedItems.VideoItemData

    lateinit var listener: ItemActionListener

    lateinit var mHolder:FeedHolder

    lateinit var mViewData: ViewData

    /**
     * Per-item UI state kept apart from the holder, so that follow, comment, animation and
     * expansion flags are not lost when the views are reused.
     */
    class ViewData {
        var isPlaying = false

        var followStateLoaded = false
        var isLoading = false
        var isFollowed = false

        var commentText: String? = null
        lateinit var commentListWrapper: CommentListWrapperHolder

        var isAnimating: Boolean = false
        var enterAnimator: AnimatorSet? = null
        var exitAnimator: AnimatorSet? = null

        var fadeAnimator: Animator? = null
        var startTime: Long = 0L
        var visibility = View.GONE

        var isExpanded = false
        var isExpanded2 = false
    }

    /**
     * 关注角标
     */
    fun updateFollowButton() {
        // The style check picks one of two drawable pairs, one for the follow badge and one for
        // the followed badge.
        val isSecondStyle = FollowStyle.isSecondStyle()
        val followBtnDrawable =
            if (isSecondStyle) R.drawable.ic_follow_2 else R.drawable.ic_follow
        val followedBtnDrawable =
            if (isSecondStyle) R.drawable.ic_followed_2 else R.drawable.ic_followed
        mHolder.followAvatarView.setFollowPlusImageResource(followBtnDrawable)
        mHolder.followAvatarView.setSuccessImageResource(followedBtnDrawable)
        // The follow plus badge appears only when followState is 0 and the author is not the
        // current user; any other state, or the user's own video, goes to the followed branch.
        if (item.followState == 0 && !(item.videoData().isAuthorSelf())) {
            mHolder.followAvatarView.showFollowPlus()
            if (!item.videoData().isTopFollowHidden()) {
                val context = mHolder.contentView.context
                mHolder.followAndNickname.setGradient(context)
                mHolder.followAndNickname.setFollowStatus(5)
                mHolder.userId.maxWidth = clickTitleLazy.value
            } else {
                resetFollowState()
            }
            mViewData.commentListWrapper.setFollowed(false)
            // Sources that are neither big-follow nor big-follow-secondary stop here, with only
            // the avatar badge and the top prompt updated.
            val isBigFollowSource = FeedSourceUtils.isBigFollowSource(item.videoData().sourceType()) ||
                    FeedSourceUtils.isBigFollowSecondarySource(item.videoData().sourceType())
            if (!isBigFollowSource) {
                return
            }
            // A big-follow source with the feature disabled hides the big button. Otherwise the
            // bottom bar, the hint, the nickname prompt and the container are hidden so the big
            // button takes their place.
            if (!item.videoData().isBigFollowEnabled()) {
                hideFollowButton()
            } else {
                //隐藏bottom
                hideFollowHint()
                hideBottomBar()
                //隐藏关注视图
                hideFollowNickname()
                hideContainer()
                //显示新的view
                if (mHolder.followButton == null) {
                    mHolder.followButton = mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_follow_big_btn).inflate()
                        .findViewById(R.id.follow_big_btn)
                    mHolder.followButton?.let {
                        FollowStyle.applyStyle(it)
                    }
                }
                mHolder.followButton?.setOnClickListener(this)
                mHolder.followButton?.visibility = View.VISIBLE
                // The label is "follow" when followBackState is 0 and "follow back" for any other
                // value.
                mHolder.followButton?.setFollowState(false, resourceProvider().getString(
                    when (item.followBackState) {
                        0 -> R.string.follow
                        else -> R.string.follow_back
                    }
                ))

            }
        } else {
            mHolder.followAvatarView.hideFollowPlus()
            mHolder.followAvatarView.showSuccess(false)
            resetFollowState()
            mViewData.commentListWrapper.setFollowed(true)
            // Followed items also clear their stored view state after the badge and comment list
            // are switched to followed.
            resetViewData()
        }
    }


    fun updateEffectBottom() {
        val isEffect = item.isEffect
        if (isEffect) {
            // A null state means the stub has not been inflated yet. The footer's child views can
            // only be looked up after inflation, so they are cached here.
            if (mHolder.state == null) {
                mHolder.state = mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_effect_bottom).inflate()
                mHolder.bottomView = mHolder.contentView.findViewById(R.id.v_public_video_music)
                mHolder.effectCoverView = mHolder.contentView.findViewById(R.id.iv_effect_cover)
                mHolder.effectNameView = mHolder.contentView.findViewById(R.id.tv_effect_name)

            }
            val dp50 = DisplayUtils.dp2px(50f)
            // Leaves 50dp of top margin, which the effect footer needs.
            applyTopMargin(dp50)
            mHolder.bottomView?.setOnClickListener(this)
            val effectName = item.videoData().effectName()
            mHolder.effectNameView?.text = TextFormatter.format(effectName)
            val cover = item.effectCoverUrl
            mHolder.effectCoverView?.let {
                val rx8 = DisplayUtils.dp2px(8f)
                // Draws the cover with 8dp rounded corners and the default topic avatar as a
                // placeholder.
                ImageLoader.loadRoundImage(it, cover, R.drawable.topic_default_avatar, rx8, true, null)
            }
            mHolder.state?.visibility = View.VISIBLE
        } else {
            hideEffectLayout()
        }
    }

    fun updateDuetTag() {
        val isDuet = item.isDuet
        if (isDuet) {
            if (mHolder.duetTagView == null) {
                mHolder.duetTagView = mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_duet_tag).inflate()
                mHolder.actionLayout = mHolder.contentView.findViewById(R.id.ll_duet_tag)
            } else {
                // Later binds only show the view again, because an earlier non-duet item may have
                // hidden it.
                mHolder.duetTagView?.visibility = View.VISIBLE
            }
            // The click listener is attached again on every bind, because the holder can be reused
            // by another model.
            mHolder.actionLayout?.setOnClickListener(this)
        } else {
            mHolder.duetTagView?.visibility = View.GONE
        }
    }

    fun updateValnoLioButton() {
        // On page type 25, every follow view is hidden and the stub button is shown instead. On
        // any other page the button is hidden if it was ever inflated.
        if (listener.pageType() == 25) {
            hideFollowHint()
            hideBottomBar()
            hideFollowNickname()
            hideFollowButton()
            if (mHolder.countTextView == null) {
                mHolder.countTextView = mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_follow_shot_btn).inflate()
                    .findViewById(R.id.tv_name)
            }
            mHolder.countTextView?.setOnClickListener(this)
            mHolder.countTextView?.visibility = View.VISIBLE
        } else {
            mHolder.countTextView?.visibility = View.GONE
        }
    }
}
