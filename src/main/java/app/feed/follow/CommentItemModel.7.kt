/*
 * Binds one video item's UI state onto a set of cached views, diffing against the previously bound
 * model so that only the parts that changed are rewritten. bindChanges compares fields of item and
 * followState with those of previous, then updates views in mHolder. It inflates ViewStubs the
 * first time an overlay is needed and only toggles visibility after that. Like changes go through
 * updateLikeState, which plays a like or unlike Lottie animation only when isLiked actually flips.
 * item, mHolder, mViewData and clickListener are lateinit and must be assigned before bindChanges
 * runs.
 */
package app.feed.follow

import android.animation.Animator
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import app.account.AccountManager2
import app.comment.gif.CommentList
import app.common.util.DisplayUtils
import app.playvideo.state.SlideListUiState
import app.playvideo.state.VideoItemUiState
import app.util.NumberFormatter
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.minezo.player.VideoData
import com.alnevia.NewsApplication
import com.alnevia.view.FollowAvatarView

/**
 * The model registers itself as its avatar view's listener at the end of every bindChanges call.
 */
abstract class CommentItemModel(
) : FeedItemModel(),
    FollowAvatarView.AvatarListener {
    /**
     * Only showStatus is read here: it is compared with the previous model's value to collapse or
     * restore the bottom panels.
     */
    @JvmField
    var followState: SlideListUiState? = null

    lateinit var item: VideoItemUiState

    lateinit var clickListener: View.OnClickListener
    lateinit var mHolder: ViewHolder
    /**
     * Holds per-item playback and animation flags; bindChanges reads only isSelected from it.
     */
    lateinit var mViewData: ViewData
    /**
     * The lazy delegate creates the ResourcesProvider on the first read of value and reuses that
     * instance afterwards.
     */
    val iconLazy = lazy { ResourcesProvider() }

    /**
     * A plain holder of mutable flags with no logic; visibility starts as View.GONE.
     */
    class ViewData {
        @JvmField
        var timestamp: Long = 0

        lateinit var commentListWrapper: CommentList

        @JvmField
        var showAnimator: ObjectAnimator? = null

        @JvmField
        var hideAnimator: ObjectAnimator? = null

        @JvmField
        var isPlayed = false

        @JvmField
        var isPrepared = false

        @JvmField
        var isPaused = false

        @JvmField
        var isCompleted = false

        @JvmField
        var isReported = false

        @JvmField
        var source: String? = null

        @JvmField
        var isSelected = false

        @JvmField
        var runningAnimator: Animator? = null

        @JvmField
        var isExpanded = false

        @JvmField
        var visibility: Int = View.GONE
    }

    /**
     * A null previous makes every section guarded by previousItem run. Sections keyed on coverInfo
     * or showStatus still compare against null, so they run only when the current value is
     * non-null.
     */
    fun bindChanges(previous: CommentItemModel?) {
        val previousItem: VideoItemUiState? = previous?.item
        val previousState = previousItem?.videoState
        if (previousItem == null || previousState == null
            || item.videoState.viewCount != previousState.viewCount
        ) {
            fun bindProgressOverlay() {
                // 2 marks a private video
                if (item.videoState.viewCount == 2) {
                    // A ViewStub can be inflated only once, so the inflated view is cached in
                    // shareDivider and later binds just make it visible again.
                    if (mHolder.shareDivider == null) {
                        val viewStub: ViewStub =
                            mHolder.contentView.findViewById(R.id.view_stub_private)
                        mHolder.shareDivider = viewStub.inflate()
                    } else {
                        mHolder.shareDivider?.visibility = View.VISIBLE
                    }
                } else {
                    hideProgressOverlay()
                }
            }
            bindProgressOverlay()
        }
        // When previous is null, this runs only if the current coverInfo is non-null.
        if (item.videoState.coverInfo != previousState?.coverInfo) {
            // Update Video Data
            mHolder.playView.setPlayerType(4)
            mHolder.playView.setVideoData(item.videoState.videoData)

            // Show the spacers on screens taller than 16:9 when the video is shorter than the screen
            val videoData: VideoData = item.videoState.videoData
            val context = NewsApplication.getAppContext()
            // Spacers show only when the video is narrower than the screen ratio, the screen is
            // taller than 16:9, and the ratio is not the -1 sentinel. Example: screen 2.0 with
            // video 1.78 shows them, while a 1.78 screen hides them whatever the video.
            if (!(videoData.ratio >= DisplayUtils.getScreenRatio(context))
                && !(DisplayUtils.getScreenRatio(context) <= 1.7777778f)
                && videoData.ratio != -1.0f
            ) {
                mHolder.statusBarSpace.visibility = View.VISIBLE
                mHolder.bottomTabBarSpace.visibility = View.VISIBLE
            } else {
                mHolder.statusBarSpace.visibility = View.GONE
                mHolder.bottomTabBarSpace.visibility = View.GONE
            }
        }
        // Update like state
        if (previousItem == null || previousState == null
            || item.videoState.isLikeEnabled != previousState.isLikeEnabled
        ) {
            updateLikeState(previousItem)
        } else if (item.isLiked != previousItem.isLiked) {
            updateLikeState(previousItem)
        }

        // Update follow state
        val followStatus: Int = item.followStatus
        if (previousItem == null || followStatus != previousItem.followStatus) {
            // The follow button is rebound only when the item is not selected, the nickname's
            // viewStatus is not 2, 3 or 4, and the avatar is not VIP.
            if (!mViewData.isSelected) {
                val viewStatus: Int = mHolder.followNickName.viewStatus
                if (!(viewStatus == 2 || viewStatus == 3 || viewStatus == 4 || mHolder.followAvatarView.isVip)) {
                    bindFollowButton()
                }
            }
            // The relation view is hidden only when the channel is disabled, or when there is no
            // friendRelation and the account is logged out; every other combination shows it.
            if (item.videoState.channelEnabled) {
                if (item.videoState.friendRelation) {
                    showFriendRelation()
                } else if (!AccountManager2.getInstance().isLoggedIn) {
                    mHolder.friendRelationView?.hide()
                } else {
                    showFriendRelation()
                }
            } else {
                mHolder.friendRelationView?.hide()
            }
        }

        // Update number badges
        if (previousItem == null || item.commentCount != previousItem.commentCount) {
            mHolder.commentCount.text =
                NumberFormatter.formatCount(item.commentCount, false)
        }
        if (previousItem == null || item.shareCount != previousItem.shareCount) {
            // TextUtils.isEmpty treats both null and "" as empty, so items without a docId show
            // blank share and download counts.
            val shareText: String =
                if (!TextUtils.isEmpty(item.docId)) {
                    NumberFormatter.formatCount(item.shareCount, false)
                } else {
                    ""
                }
            mHolder.shareCountView.text = shareText
        }
        if (previousItem == null || item.downloadCount != previousItem.downloadCount) {
            val downloadText: String =
                if (!TextUtils.isEmpty(item.docId)) {
                    NumberFormatter.formatCount(item.downloadCount, false)
                } else {
                    ""
                }
            mHolder.downView.text = downloadText
        }

        // Update visibility
        if (previousItem == null || item.videoStatus != previousItem.videoStatus) {
            if (!item.videoState.isShowContent) {
                setContentVisibility(View.GONE)
                setProgressVisibility(View.GONE)
            } else {
                // The verifying overlay is hidden first, so any videoStatus other than 1 leaves it
                // hidden.
                if (mHolder.commentDivider != null) {
                    mHolder.commentDivider?.visibility = View.GONE
                }
                if (item.videoStatus == 1) {
                    if (mHolder.commentDivider == null) {
                        val stub: ViewStub = mHolder.contentView.findViewById(R.id.view_stub_verifying)
                        mHolder.commentDivider = stub.inflate()
                    } else {
                        mHolder.commentDivider?.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Only the values 1 and 0 act. 1 hides the panels and collapses the height to 0, while 0
        // restores them and rebinds the action widgets. A change to any other value does nothing.
        if (followState?.showStatus != previous?.followState?.showStatus) {
            if (followState?.showStatus == 1) {
                mHolder.bottomPanel.visibility = View.INVISIBLE
                mHolder.bottomEndPanel.visibility = View.INVISIBLE
                mHolder.bottomTopPanel.visibility = View.INVISIBLE
                setHeightPercent(0f)
                mHolder.musicImageLayout.visibility = View.GONE
                mHolder.bottomSpaceView?.visibility = View.GONE
                resetTitleText()
                hideNoticeView()
                cancelAnimation()
                hideOverlayView()
                animateLayout()
            } else if (followState?.showStatus == 0) {
                mHolder.bottomEndPanel.visibility = View.VISIBLE
                // For commercial items bottomPanel and bottomTopPanel keep their current
                // visibility, for example INVISIBLE after an earlier status 1.
                if (!item.videoState.isCommercial) {
                    mHolder.bottomPanel.visibility = View.VISIBLE
                    mHolder.bottomTopPanel.visibility = View.VISIBLE
                }
                setHeightPercent(100f)
                bindFollowButton()
                updateActionLayout(true)
                bindEffect()
                bindAlteno(false)
                bindDuet()
                // Passing null refreshes the like views without playing an animation.
                updateLikeState(null)
                bindCommercialCard()
            }
        }

        // The listener is attached only when the title has none, so an existing listener is kept
        // on rebind.
        if (!mHolder.title.hasOnClickListeners()) {
            mHolder.title.setOnClickListener(clickListener)
        }
        mHolder.followAvatarView.setFollowAvatarListener(this)
    }

    /**
     * Shows the like count and icon state, and animates only when previous is non-null and its
     * isLiked differs from the current one.
     */
    fun updateLikeState(previous: VideoItemUiState?) {
        // With likes disabled, all three like views are hidden and the count text is left
        // untouched.
        if (!item.videoState.isLikeEnabled) {
            mHolder.likeCount.visibility = View.GONE
            mHolder.likeView.visibility = View.GONE
            mHolder.likeLayout.visibility = View.GONE
            return
        }
        mHolder.likeCount.visibility = View.VISIBLE
        mHolder.likeView.visibility = View.VISIBLE
        mHolder.likeLayout.visibility = View.VISIBLE
        mHolder.likeCount.text =
            NumberFormatter.formatCount(item.likeCount, false)
        mHolder.likeView.isSelected = item.isLiked
        // With no previous item or no flip, both animations are hidden and only the static
        // selected state shows.
        if (previous == null || item.isLiked == previous.isLiked) {
            hideFollowAnimation()
            hideLikeAnimation()
        } else {
            // The static icon is hidden while an animation view plays in its place.
            mHolder.likeView.visibility = View.GONE
            if (item.isLiked) {
                stopLottieAnimations()
                hideFollowAnimation()
                // The inflated stub view is cast to LottieAnimationView, so the layout behind
                // view_stub_like_animation must have that type at its root or the cast throws.
                if (mHolder.diwaliAnimationView == null) {
                    val stub1: ViewStub = mHolder.contentView.findViewById(R.id.view_stub_like_animation)
                    val inflate1: View = stub1.inflate()
                    mHolder.diwaliAnimationView = inflate1 as LottieAnimationView
                } else {
                    mHolder.diwaliAnimationView?.visibility = View.VISIBLE
                }
                val diwaliView: LottieAnimationView? = mHolder.diwaliAnimationView
                if (diwaliView != null) {
                    diwaliView.j()
                    diwaliView.addAnimatorListener(ItemAnimationEndListener(this@CommentItemModel))
                    // post queues the start on the view's message queue, so playback begins after
                    // the current binding pass.
                    diwaliView.post(LottiePlayRunnable(diwaliView))
                }
            } else {
                // The unlike path mirrors the like path: it stops running animations, hides the
                // like animation, then inflates or reveals secondaryAnimationView.
                stopLottieAnimations()
                hideLikeAnimation()
                if (mHolder.secondaryAnimationView == null) {
                    val stub2: ViewStub = mHolder.contentView.findViewById(R.id.view_stub_unlike_animation)
                    val inflate2: View = stub2.inflate()
                    mHolder.secondaryAnimationView = inflate2 as LottieAnimationView
                } else {
                    mHolder.secondaryAnimationView?.visibility = View.VISIBLE
                }
                val likeView: LottieAnimationView? = mHolder.secondaryAnimationView
                if (likeView != null) {
                    likeView.j()
                    likeView.addAnimatorListener(EndAnimListener(this@CommentItemModel))
                    likeView.post(LottieResumeRunnable(likeView))
                }
            }
        }
    }
}
