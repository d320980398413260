/*
 * Drives one feed video item's view as it appears and disappears: onShown runs a fixed chain of
 * binding, guide and reporting steps, and onHidden resets animations, title, hint and play state.
 * Most methods read the bound item state and write into views held by mHolder. Flags in mViewData,
 * such as isLiked and isEnabled, carry per-item state between calls. User actions go to the
 * ItemController listener with the item position and docId, and the layout helpers keep the spacer
 * and loading views offset by the same amount.
 */
package app.feed.follow

import android.animation.Animator
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.account.AccountManager2
import app.comment.gif.CommentList
import app.common.util.DisplayUtils
import app.commercial.CommercialCardHelper
import app.follow.FollowGuideManager
import app.level.LevelManager
import app.playvideo.state.ZalsaViaItemUiState
import app.playvideo.state.PlayerUiState
import app.playvideo.state.SlideListUiState
import app.norteria.NorteRiaUtils
import app.slideup.callback.ItemController
import app.ui.state.item.ConditionItem
import app.util.ImageLoadUtils
import app.video.unqualified.UnqualifiedReporter
import app.alteno.share.AltenoShareManager
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.view.FollowAvatarView

// This file holds a middle section of the comment item model. It covers the
// hot effect button, touch handling, the show and hide callbacks, the alteno
// share guide, the level guide, music info requests and layout margin helpers.
// Members declared in other sections that this section calls:
//   fun bindFollowButton()
//   fun sendNotificationClick()
//   fun updateBlockClickView(isBlocked: Boolean)
//   fun setCoverDrawable(drawable: Drawable?)
//   fun resetAnimations()
//   fun bindAlteno(enabled: Boolean)
//   val resources: Resources
//   fun showFollowBigButton(show: Boolean)
//   fun hideTipView()
//   fun startTextScroll()
//   fun resetTitleText()
//   fun hideAuxView()
//   fun hideActionButton()
//   fun bindPlayState(state: PlayerUiState?)
//   fun cancelCountdown()
//   fun resetHintView()
//   fun bindCommercialCard()
abstract class CommentItemModel : FeedItemModel, FollowAvatarView.AvatarListener {
    /**
     * item, listener, clickListener, mHolder and mViewData are lateinit, so each must be assigned
     * before any method here runs; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: ZalsaViaItemUiState.VideoItemUiState
    lateinit var listener: ItemController
    lateinit var clickListener: View.OnClickListener
    lateinit var mHolder: ViewHolder
    lateinit var mViewData: ViewData
    /**
     * When followState is null, the showStatus check in onShown compares null with 1, which is
     * false, so the full show sequence runs.
     */
    var followState: SlideListUiState? = null

    /**
     * Mutable per-item flags and animators that persist across the show, hide and touch callbacks.
     */
    class ViewData {
        var isVisible: Boolean = false
        var isLiked: Boolean = false
        var isCollapsed: Boolean = false
        /**
         * 8 is the value of View.GONE, so the tracked visibility starts as gone.
         */
        var visibility: Int = 8
        var isExpanded: Boolean = false
        var isExpanded2: Boolean = false

        lateinit var commentListWrapper: CommentList

        /**
         * requestMusicInfo sets this to true after its first request, so later calls send nothing
         * while it stays true.
         */
        var isEnabled: Boolean = false
        var likeAnimator: ObjectAnimator? = null
        var followAnimator: ObjectAnimator? = null

        var isSelected: Boolean = false
        var animator: Animator? = null

        var timestamp: Long = 0
        var source: String? = null
    }

    /**
     * The two branches are mirror images, so exactly one of extraImageView and extraCountView ends
     * up visible; a null holder view just skips its step.
     */
    fun updateHotEffectButton(isSelected: Boolean) {
        if (isSelected) {
            mHolder.labelTextView?.setText(R.string.hot_effect_desc_selected)
            mHolder.extraTextView?.setBackgroundResource(R.drawable.video_hot_effect_checked_btn_bg)
            mHolder.extraImageView?.visibility = View.VISIBLE
            mHolder.extraCountView?.visibility = View.GONE
        } else {
            mHolder.labelTextView?.setText(R.string.hot_effect_desc_unselected)
            mHolder.extraTextView?.setBackgroundResource(R.drawable.video_hot_effect_unchecked_btn_bg)
            mHolder.extraImageView?.visibility = View.GONE
            mHolder.extraCountView?.visibility = View.VISIBLE
        }
    }

    /**
     * Touches are ignored while extraBottomView is visible; a null event forwards null x and y
     * coordinates along with the current like state.
     */
    override fun handleTouch(condition: String, event: MotionEvent?) {
        val extraBottomView = mHolder.extraBottomView
        if (extraBottomView != null && extraBottomView.visibility == View.VISIBLE) {
            return
        }
        listener.onAction(
            ConditionItem(
                itemPosition, item.docId, mViewData.isLiked,
                condition, event?.x, event?.y, false
            )
        )
    }

    /**
     * selectedChannel is forwarded unchecked, so a null channel reaches the listener as null.
     */
    fun reportSelectedChannel(selectedChannel: String?) {
        listener.onReportAction(itemPosition, item.docId, selectedChannel)
    }

    override fun onShown() {
        listener.onFollowAction(itemPosition, item.docId)
        // onFollowAction always fires, but when showStatus is 1 every later step is skipped,
        // including bindFollowButton, alteno binding and the commercial card.
        if (followState?.showStatus == 1) {
            return
        }
        // Every step from here on runs in this order only when showStatus is not 1.
        sendNotificationClick()
        startTextScroll()
        val unqualifiedView = mHolder.unqualifiedView
        // The impression is reported only for a visible unqualified view, and the runnable is
        // posted so it runs later from the view's message queue rather than inline.
        if (unqualifiedView != null && unqualifiedView.visibility == View.VISIBLE) {
            UnqualifiedReporter
                .reportImpression(item.videoState.getGeoLabel())
            unqualifiedView.post(ViewHeightRunnable(unqualifiedView, this))
        }
        // The guide user id is kept only when it matches this item's user and followStatus is 0;
        // for example, id u1 with item user u1 and status 0 keeps it, but status 1 hides the
        // action button and clears the id.
        if (FollowGuideManager.currentUserId != null) {
            if (!(item.followStatus == 0 &&
                            item.videoState.getUserId() ==
                            FollowGuideManager.currentUserId)
            ) {
                hideActionButton()
                FollowGuideManager.currentUserId = null
            } else {
                showFollowBigButton(false)
            }
        } else {
            hideActionButton()
            FollowGuideManager.currentUserId = null
        }
        bindAlteno(true)
        // The share guide needs all of these: the last share item, a profile list, a logged-in
        // account, a share image with positive top and height, and a non-null activity.
        if (AltenoShareManager.isLastShareItem(item.item)) {
            if (NorteRiaUtils.isProfileList(item.item)) {
                val accountManager: AccountManager2 = AccountManager2.getInstance()
                if (accountManager.isLoggedIn) {
                    val top = mHolder.getShareImageView2().top

                    val height = mHolder.getShareImageView2().height
                    if (top > 0 && height > 0) {
                        val activity = mHolder.activity
                        if (activity != null) {
                            // Positions the alteno share guide beside the share button
                            val centreY =  height / 2
                            // For example, top 600 and height 80 give centreY 40 and totalCentreY
                            // 640, the vertical middle of the share image within its parent.
                            val totalCentreY = top + centreY
                            val minY = DisplayUtils.dpToPx(activity, 35)
                            val leftX = DisplayUtils.dpToPx(activity, 7)
                            val rightX = DisplayUtils.dpToPx(activity, 48)
                            // A ViewStub can be inflated only once, so the inflated text view is
                            // cached in followStatusText and reused on later shows.
                            if (mHolder.followStatusText == null) {
                                val viewStub =
                                    mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_alteno_share_guide)

                                mHolder.followStatusText = viewStub.inflate() as TextView
                            }
                            // Eligible accounts see a money amount and all others see points; both
                            // strings are formatted with a null argument.
                            if (AltenoShareManager.isAccountEligible()) {
                                val guideFormat = resources.getString(R.string.alteno_share_video_guide_ugc)

                                val formattedEarnings = AltenoShareManager.formatMoney(null)

                                mHolder.followStatusText?.text = String.format(guideFormat, formattedEarnings)
                            } else {
                                val guideFormat = resources.getString(R.string.alteno_share_video_guide_pgc)

                                val formattedPoints = AltenoShareManager.formatPoints(null)

                                mHolder.followStatusText?.text = String.format(guideFormat, formattedPoints)
                            }
                            // INVISIBLE keeps the guide in layout but hidden, and the posted task
                            // receives the dp-converted offsets and the computed centre.
                            mHolder.followStatusText?.visibility = View.INVISIBLE
                            mHolder.followStatusText?.setOnClickListener(clickListener)
                            mHolder.followStatusText?.post(
                                EffectPreviewFragment(
                                    this, rightX, minY, leftX,
                                    totalCentreY
                                )
                            )
                        }
                    }
                }
            }
        }
        bindFollowButton()
        listener.onLikeAction(itemPosition, item.docId)
        // The level guide is skipped on the profile_videos channel even when the tip is allowed.
        if (LevelManager.tryShowLevelTip(
                item.item.level,
                true,
                item.videoState.getLevelInfo()
            )
        ) {
            if (!TextUtils.equals(item.item.channelId, "profile_videos")) {
                // The stub is inflated once. Level 4 loads the lv4 gif, and every other level
                // loads the lv5 gif.
                if (mHolder.extraBottomImage == null) {
                    val inflate =
                        mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_level_guide).inflate()
                    mHolder.extraBottomImage = inflate.findViewById<View>(R.id.level_guide_animation) as ImageView
                    val gifUrl =
                        if (item.item.level == 4) "file:///android_asset/motion-lv4-s.gif" else "file:///android_asset/motion-lv5-s.gif"
                    ImageLoadUtils.loadGifImageView(mHolder.extraBottomImage, gifUrl, 1)
                } else {
                    mHolder.extraBottomImage?.visibility = View.VISIBLE
                }
                if (LevelManager.isLevelStrategyEnabled()) {
                    mHolder.extraBottomImage?.setOnClickListener(clickListener)
                }
                // INVISIBLE hides the level icon but keeps its space in the layout.
                mHolder.getVideoLevelIv2().visibility = View.INVISIBLE
            }
        }
        bindCommercialCard()
        updateBlockClickView(false)
    }

    fun requestMusicInfo() {
        // A request is sent only when the effect key is non-empty, the video has no stitchable
        // value and isEnabled is still false, so repeated calls send at most one request.
        val musicTagInfo = item.videoState.getTagInfo().getMusicTagInfo()
        val effectKey = musicTagInfo?.effectKey
        if (!effectKey.isNullOrEmpty()) {
            if (!(item.videoState.stitchable != null || mViewData.isEnabled)
            ) {
                listener.onShareAction(itemPosition, item.docId, effectKey)
                mViewData.isEnabled = true
            }
        }
    }

    /**
     * Undoes the per-show visual state; the good-page impression is reported at hide time.
     */
    override fun onHidden() {
        resetAnimations()
        resetTitleText()
        mHolder.diwaliLikeView?.reset()
        resetHintView()
        // The cast yields null, so the play state is rebound with no player state.
        bindPlayState(null as? PlayerUiState)
        cancelCountdown()
        CommercialCardHelper.reportGoodPageImpression(mHolder.extraMaskView, item.item)
    }

    /**
     * Pushes the spacer down by topMargin and pulls the loading view, progress bar and unqualified
     * view up by the same amount; for example, 48 gives a top margin of 48 and bottom margins of
     * -48. The first two casts are hard and throw if the params are not MarginLayoutParams. The
     * progress bar uses a safe cast and is skipped when its params are not MarginLayoutParams.
     */
    fun applyTopMargin(topMargin: Int) {
        val layoutParams = mHolder.getSpace3().layoutParams as ViewGroup.MarginLayoutParams
        val layoutParams2 = mHolder.getLoadingView2().layoutParams as ViewGroup.MarginLayoutParams
        val layoutParams3 = mHolder.progressBar?.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMargin
        layoutParams2.bottomMargin = -topMargin
        layoutParams3?.bottomMargin = -topMargin
        // The params are reassigned so the views request a new layout with the changed margins.
        mHolder.getSpace3().layoutParams = layoutParams
        mHolder.getLoadingView2().layoutParams = layoutParams2
        mHolder.progressBar?.layoutParams = layoutParams3
        mHolder.unqualifiedView?.let { unqualifiedView ->
            val layoutParams4 = unqualifiedView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams4.bottomMargin = -topMargin
            unqualifiedView.layoutParams = layoutParams4
        }
    }

    /**
     * The spacer height is heightPercent percent of tab_layout_height; for example, 50 with 120px
     * gives 60, and toInt drops any fraction. Null params leave the height unchanged.
     */
    fun setHeightPercent(heightPercent: Float) {
        val layoutParams = mHolder.getSpace3().layoutParams
        if (layoutParams != null) {
            layoutParams.height =
                (heightPercent * resources.getDimensionPixelOffset(R.dimen.tab_layout_height) / 100).toInt()
            mHolder.getSpace3().layoutParams = layoutParams
        }
    }

    /**
     * The drawable is loaded through the application context, so it does not depend on the
     * holder's activity.
     */
    fun showShareIcon() {
        setCoverDrawable(
            ContextCompat.getDrawable(
                NewsApplication.getAppContext(),
                R.drawable.slide_video_share
            )
        )
    }
}
