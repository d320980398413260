/*
 * Fills the optional overlays of a feed video card from the item's video state: a duet bar, a duet
 * tag, an effect bar, a shot button and the follow controls. Each overlay lives in a ViewStub that
 * is inflated only on the first bind that needs it. After that, the nullable holder field counts
 * as the record that inflation happened, and later binds only change visibility and refill
 * content. item, mHolder, listener, clickListener and mViewData are lateinit and must all be set
 * before any bind method runs. Every inflated overlay reports clicks to the one shared
 * clickListener.
 */
package app.feed.follow

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewStub
import app.comment.gif.CommentList
import app.content.DensityUtils
import app.playvideo.state.ZalsaViaItemUiState.VideoItemUiState
import app.slideup.callback.ItemController
import app.norteria.NorteRiaUtils
import app.ui.widget.ButtonStyler
import app.util.ImageLoadUtils
import app.util.replaceDashWithSpace
import com.funnypuri.client.R
import com.alnevia.view.FollowAvatarView

abstract class CommentItemModel : FeedItemModel(), FollowAvatarView.AvatarListener {

    /**
     * Lives in the companion, so every instance shares it; lazy is synchronized by default, so the
     * width is computed at most once.
     */
    companion object {
        // Maximum width of the nickname view, computed once on first use.
        private val maxNickNameWidth by lazy {
            NorteRiaUtils.getMaxWidthFollowNickNameView()
        }
    }

    /**
     * Source of every flag and value the bind methods read, mostly through getVideoState().
     */
    lateinit var item: VideoItemUiState

    /**
     * Its nullable overlay fields stay null until their stub is inflated; each bind method checks
     * them before inflating.
     */
    lateinit var mHolder: ViewHolder

    lateinit var listener: ItemController

    lateinit var clickListener: View.OnClickListener

    lateinit var mViewData: ViewData

    /**
     * Per-item state; of these fields, this class only touches commentListWrapper, which must be
     * set before bindFollowButton runs.
     */
    class ViewData {
        var timestamp: Long = 0
        lateinit var commentListWrapper: CommentList
        var likeAnimator: ObjectAnimator? = null
        var followAnimator: ObjectAnimator? = null
        var isExpanded = false
        var isExpanded2 = false
        var isVisible = false
        var isLiked = false
        var isEnabled = false
        var source: String? = null
        var isSelected = false
        var animator: Animator? = null
        var isCollapsed: Boolean = false
        var visibility: Int = View.GONE
    }

    /**
     * Inflating only when duetBottomView is null matters because a ViewStub can be inflated once;
     * afterwards it is detached and findViewById no longer finds it.
     */
    fun bindDuet() {
        val b = item.getVideoState().showDuetBottom
        if (b) {
            if (mHolder.duetBottomView == null) {
                val viewStub: ViewStub = mHolder.contentView.findViewById(R.id.view_stub_duet_bottom)
                mHolder.duetBottomView = viewStub.inflate()
                mHolder.extraConstraintLayout = mHolder.contentView.findViewById(R.id.cl_topic_duet_layout)
                mHolder.extraHeaderImage = mHolder.contentView.findViewById(R.id.iv_duet_cover)
                mHolder.extraHeaderText = mHolder.contentView.findViewById(R.id.tv_duet_name)
            }
            // The same 50dp offset, converted to pixels, that bindEffect passes to applyTopMargin.
            applyTopMargin(DensityUtils.dpToPxWithDefaults(50f))

            val s = mHolder.extraHeaderText
            if (s != null) {
                // An empty duet user name falls back to the default string; a name such as "abc"
                // becomes "abc's video".
                s.text = if (item.getVideoState().duetUserName.isEmpty()) resources.getString(R.string.duet_default)
                else "${item.getVideoState().duetUserName}'s video"
            }

            // If the cover view was not found after inflation, the let block is skipped and no
            // image load starts.
            mHolder.extraHeaderImage?.let {
                ImageLoadUtils.loadCroppedImage(
                    it, item.getVideoState().duetCoverUrl, R.drawable.topic_default_avatar,
                    DensityUtils.dpToPxWithDefaults(8f), true, null
                )
            }
            mHolder.extraConstraintLayout?.setOnClickListener(clickListener)
            // Set on every bind, not just after inflating, because a reused holder may still carry
            // an earlier item's visibility.
            mHolder.duetBottomView?.visibility = View.VISIBLE
        } else {
            hideOverlayView()
        }
    }

    /**
     * Unlike bindDuet, VISIBLE is set only when the tag was already inflated; on first inflation
     * the view keeps the visibility its layout gives it.
     */
    fun bindDuetTag() {
        val microDuetCanShow = item.getVideoState().showDuetTag
        if (microDuetCanShow) {
            if (mHolder.extraSeparatorView == null) {
                val viewStub: ViewStub = mHolder.contentView.findViewById(R.id.view_stub_duet_tag)
                mHolder.extraSeparatorView = viewStub.inflate()
                mHolder.extraLinearLayout = mHolder.contentView.findViewById(R.id.ll_duet_tag)
            } else {
                mHolder.extraSeparatorView?.visibility = View.VISIBLE
            }
            mHolder.extraLinearLayout?.setOnClickListener(clickListener)
        } else {
            // If the tag was never inflated, this does nothing.
            mHolder.extraSeparatorView?.visibility = View.GONE
        }
    }

    /**
     * Follows the same inflate-once pattern as bindDuet, with its own stub and views and
     * hideNoticeView when the flag is off.
     */
    fun bindEffect() {
        val b = item.getVideoState().showEffectBottom
        if (b) {
            if (mHolder.extraBackgroundView == null) {
                val viewStub: ViewStub = mHolder.contentView.findViewById(R.id.view_stub_effect_bottom)
                mHolder.extraBackgroundView = viewStub.inflate()
                mHolder.extraStripView = mHolder.contentView.findViewById(R.id.v_public_video_music)
                mHolder.extraBadgeImage = mHolder.contentView.findViewById(R.id.iv_effect_cover)
                mHolder.extraBadgeText = mHolder.contentView.findViewById(R.id.tv_effect_name)
            }
            applyTopMargin(DensityUtils.dpToPxWithDefaults(50f))
            // The click is attached to the strip view, not the whole background view.
            mHolder.extraStripView?.setOnClickListener(clickListener)

            val d = item.getVideoState().effectName()
            mHolder.extraBadgeText?.text = d.replaceDashWithSpace()

            val t = item.getVideoState().effectCoverUrl
            mHolder.extraBadgeImage?.let {
                ImageLoadUtils.loadCroppedImage(
                    it,
                    t,
                    R.drawable.topic_default_avatar,
                    DensityUtils.dpToPxWithDefaults(8f),
                    true,
                    null
                )
            }
            mHolder.extraBackgroundView?.visibility = View.VISIBLE
        } else {
            hideNoticeView()
        }
    }

    fun bindValnoLio() {
        // The button shows only when the current play index is exactly 25; any other value hides
        // it.
        if (listener.currentPlayIndex == 25) {
            // The follow hint, aux view, double-tap hint and action button are hidden first, so
            // they do not overlap the shot button.
            hideFollowHint()
            hideAuxView()
            hideDoubleTapHint()
            hideActionButton()

            if (mHolder.shareTextView == null) {
                val viewStub: ViewStub = mHolder.contentView.findViewById(R.id.view_stub_follow_shot_btn)
                val inflate = viewStub.inflate()
                // tv_name is looked up in the inflated layout, not in contentView.
                mHolder.shareTextView = inflate.findViewById(R.id.tv_name)
            }
            mHolder.shareTextView?.setOnClickListener(clickListener)
            mHolder.shareTextView?.visibility = View.VISIBLE
        } else {
            mHolder.shareTextView?.visibility = View.GONE
        }
    }

    fun bindFollowButton() {
        val followDrawable: Int
        val followedDrawable: Int
        // Picks the pair of plus and followed icons by button style before any follow-state branch
        // runs, so every path gets them.
        if (ButtonStyler.isSecondaryTypeOne()) {
            followDrawable = R.drawable.ic_follow_2
            followedDrawable = R.drawable.ic_followed_2
        } else {
            followDrawable = R.drawable.ic_follow
            followedDrawable = R.drawable.ic_followed
        }
        mHolder.followAvatarView.setFollowPlusImageResource(followDrawable)
        mHolder.followAvatarView.setSuccessImageResource(followedDrawable)
        // A nonzero followStatus and a zero status whose state is follow-hidden end in the same
        // steps: plus hidden, title limited, isFirstSelfComment set to true, then resetState.
        if (item.followStatus == 0) {
            if (item.getVideoState().isFollowHidden()) {
                mHolder.followAvatarView.hideFollowPlus()
                mHolder.followAvatarView.updateFollowState(false)
                limitTitleWidth()
                mViewData.commentListWrapper.isFirstSelfComment = true
                resetState()
            } else {
                mHolder.followAvatarView.showFollowPlus()
                // The title width is limited unless the title is not limited and follow is not
                // locked. In that case the nickname gets a gradient and the shared max width, but
                // only when the holder has an activity.
                if (item.getVideoState().hasLimitedTitle()) {
                    limitTitleWidth()
                } else if (!item.getVideoState().isFollowLocked()) {
                    mHolder.activity?.let {
                        mHolder.followNickName.setGradient(it)
                        mHolder.followNickName.setFollowStatus(5)
                        mHolder.userId.maxWidth = maxNickNameWidth
                    }
                } else {
                    limitTitleWidth()
                }
                // The only path that sets this flag to false.
                mViewData.commentListWrapper.isFirstSelfComment = false
                // The big follow button is only considered on popular or local channels.
                if (NorteRiaUtils.isPopularChannel(item.getVideoState().channelId()) ||
                    NorteRiaUtils.isLocalChannel(item.getVideoState().channelId())
                ) {
                    // Even on these channels, the big button needs canShowBigFollow and an
                    // unlocked follow. The competing hints and the bottom layout are hidden first.
                    if (item.getVideoState().canShowBigFollow() && !item.getVideoState().isFollowLocked()) {
                        hideFollowHint()
                        hideAuxView()
                        hideDoubleTapHint()
                        hideBottomLayout()
                        if (mHolder.followButton == null) {
                            val viewStub: ViewStub = mHolder.contentView.findViewById(R.id.view_stub_follow_big_btn)
                            val inflate = viewStub.inflate()
                            mHolder.followButton = inflate.findViewById(R.id.follow_big_btn)
                            // The style is applied once, at inflation, and is not reapplied on
                            // later binds.
                            mHolder.followButton?.let { ButtonStyler.applyFollowStyleW(it) }
                        }
                        mHolder.followButton?.setOnClickListener(clickListener)
                        mHolder.followButton?.visibility = View.VISIBLE
                        mHolder.followButton?.showFollowState(
                            false,
                            resources.getString(
                                if (item.followedStatus == 0) R.string.follow else R.string.follow_back
                            )
                        )
                    } else {
                        // Outside popular and local channels, neither branch runs, so the big
                        // button keeps whatever visibility an earlier bind left.
                        hideActionButton()
                    }
                }
            }
        } else {
            mHolder.followAvatarView.hideFollowPlus()
            mHolder.followAvatarView.updateFollowState(false)
            limitTitleWidth()
            mViewData.commentListWrapper.isFirstSelfComment = true
            resetState()
        }
    }
}
