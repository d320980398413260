/*
 * Binds one feed item to a pager page and decides which overlays it shows: the effect or duet
 * bottom bar, a shoot button, follow controls, the like control with its animations, and an
 * inserted-link entry. Each update method reads the bound item, and sometimes slideController,
 * then sets visibility, text and click handling on views held in viewHolder. Optional views start
 * as ViewStubs, are inflated the first time they are needed and cached in viewHolder, so later
 * calls only toggle visibility. zalsaViaItem, viewHolder and commentItems must be set before these
 * methods run. Every block is bracketed by AppMethodBeat.i/o calls with matching ids, and each
 * exit path closes the ids it opened.
 */
package com.alnevia.video.norteria

import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.diwali.DiwaliLikeView
import com.alnevia.view.FollowAvatarView
import ad.openingpage.ui.PlayProgressTracker
import app.abtest.RemoteConfigHelper
import app.comment2.CommentList
import app.detail.request.ContentDetailPresenter
import app.follow.anim.FollowThemeHelper
import app.image.diwali.DiwaliLongDelayRunnable
import app.image.diwali.DiwaliMediumDelayRunnable
import app.image.diwali.DiwaliShortDelayRunnable
import app.norteria.PagerItemFadeEndListener
import app.norteria.PagerItemSlideEndListener
import app.norteria.NorteRiaUtils
import app.util.CoroutineUtils
import app.util.ImageLoader
import app.util.MainThreadUtils
import app.util.NumberFormatter as NumberFormatUtil
import app.util.StringUtils
import app.util4.DisplayUtils
import app.video.effects.ui.EffectTags
import app.video.effects.ui.panel.EffectPanelHelper
import e.n.b.c.x2.w_2
import app.ad.h

/**
 * Registers itself with setOnClickListener(this) on each overlay it reveals, so those clicks all
 * arrive at this view's onClick.
 */
open class VideoPagerItemView : RelativeLayout, View.OnClickListener,
    ContentDetailPresenter.DetailView, FollowAvatarView.FollowAvatarListener,
    w_2 {

    var effectInfo: EffectTags.EffectInfo? = null
    var pendingRunnable: Runnable? = null
    var delayedRunnable: Runnable? = null
    /**
     * Most methods below dereference this with !!, so it must be assigned before they are called;
     * only updateLikeState returns early when it is null.
     */
    var zalsaViaItem: ZalsaViaItem? = null
    var effectPanelHelper: EffectPanelHelper? = null
    /**
     * Must be initialized before updateFollowButton, which sets its self-comment flag in both
     * follow branches.
     */
    lateinit var commentItems: CommentList
    var position: Int = 0
    var helper: h? = null
    var isActive: Boolean = false
    /**
     * Optional; showDuetBottom and updateValnoLioButton read lastAction, lastSource and
     * entrySource from it and skip that work when it is null.
     */
    var slideController: NorteRiaController? = null
    /**
     * Holds the views that always exist plus the lazily inflated ones; a null field means its
     * ViewStub has not been inflated yet.
     */
    lateinit var viewHolder: ViewHolder

    /**
     * Plays the festive like burst when it applies, then hands the action to setLiked; ads without
     * showMockAdInteract() do nothing.
     */
    open fun onLikeAction(action: String) {
        AppMethodBeat.i(33533)
        val item = zalsaViaItem!!
        if (!item.isAd()) {
            // isLiked is read before setLiked runs, so the burst plays only when the item was not
            // yet liked, only for the "like_icon" action and only while the remote config enables
            // it.
            if (RemoteConfigHelper.getDiwaliConfig().isEnabled() && "like_icon".equals(action) && !item.isLiked) {
                AppMethodBeat.i(33540)
                // A ViewStub can be inflated once and then leaves the hierarchy, so the cached
                // reference is checked instead of looking the stub up again.
                if (viewHolder.diwaliLikeView == null) {
                    val stub = findViewById<ViewStub>(R.id.view_stub_diwali_like_animation)
                    viewHolder.diwaliLikeView = stub.inflate() as DiwaliLikeView
                }
                val likeView = viewHolder.diwaliLikeView!!
                AppMethodBeat.i(43052)
                // Stopping and resetting first means a repeated like restarts the burst from a
                // clean state rather than on top of a run still in progress.
                likeView.stopAnimations()
                likeView.resetState()
                AppMethodBeat.i(43057)
                // The four large images and four small views are reset before the container
                // becomes visible, so nothing from an earlier run shows.
                likeView.ivLiked.visibility = View.GONE
                likeView.ivFireWorks.visibility = View.GONE
                likeView.ivLamp.visibility = View.GONE
                likeView.ivMine.visibility = View.GONE
                AppMethodBeat.o(43057)
                AppMethodBeat.i(43060)
                likeView.resetSmallView(R.id.iv_small_liked)
                likeView.resetSmallView(R.id.iv_small_lamp)
                likeView.resetSmallView(R.id.iv_small_fireworks)
                likeView.resetSmallView(R.id.iv_small_mine)
                AppMethodBeat.o(43060)
                likeView.visibility = View.VISIBLE
                AppMethodBeat.i(43076)
                likeView.ivLiked.startAnimation(likeView.createSmallAnimation(R.id.iv_small_liked))
                // the remaining parts of the animation start one after another
                MainThreadUtils.postDelayed(DiwaliShortDelayRunnable(likeView), 50L)
                // Each delay counts from now, not from the previous step: the runnables fire at
                // 50, 120 and 180 ms, which is 70 ms and then 60 ms apart.
                MainThreadUtils.postDelayed(DiwaliMediumDelayRunnable(likeView), 120L)
                MainThreadUtils.postDelayed(DiwaliLongDelayRunnable(likeView), 180L)
                AppMethodBeat.o(43076)
                AppMethodBeat.o(43052)
                AppMethodBeat.o(33540)
            }
            // Runs for every non-ad item, whether or not the burst played.
            setLiked(action)
        } else if (item.showMockAdInteract()) {
            setLiked(action)
        }
        AppMethodBeat.o(33533)
    }

    /**
     * Shows the effect bar for effect-style channels or hides the bottom panel otherwise.
     */
    fun showEffectBottom() {
        AppMethodBeat.i(33144)
        val item = zalsaViaItem!!
        // Items carrying a businessOrder never get the bar, even in a matching channel.
        if (item.businessOrder == null && (TextUtils.equals(item.channelId, "effect_page")
                    || TextUtils.equals(item.channelId, "makeup_page")
                    || TextUtils.equals(item.channelId, "teltalio2_page")
                    || TextUtils.equals(item.channelId, "normal_filter_page"))
        ) {
            AppMethodBeat.i(33149)
            // The three inner views are cached together with the bar, so they are non-null
            // whenever tagView is.
            if (viewHolder.tagView == null) {
                val stub = findViewById<ViewStub>(R.id.view_stub_effect_bottom)
                viewHolder.tagView = stub.inflate()
                viewHolder.goodView = viewHolder.tagView!!.findViewById(R.id.v_public_video_music)
                viewHolder.moreIcon = viewHolder.tagView!!.findViewById(R.id.iv_effect_cover)
                viewHolder.moreText = viewHolder.tagView!!.findViewById(R.id.tv_effect_name)
            }
            // Reserves 50 dp below the content for the bar; the duet bar reserves the same amount.
            setBottomMargin(DisplayUtils.dpToPx(50.0f))
            viewHolder.goodView!!.setOnClickListener(this)
            val nameText = viewHolder.moreText!!
            AppMethodBeat.i(44621)
            // pick the tag name that belongs to the channel
            val effectName: String? = when (item.channelId) {
                "normal_filter_page" -> item.tagInfo.normalFilterInfo?.name ?: ""
                "teltalio2_page" -> item.tagInfo.teltaLioInfo?.name ?: ""
                "makeup_page" -> item.tagInfo.makeupInfo?.name ?: ""
                else -> item.tagInfo.effectName
            }
            AppMethodBeat.o(44621)
            nameText.text = StringUtils.replaceLeadingDash(effectName)
            // The icon always comes from item.effectIcon, even when the name came from a
            // channel-specific tagInfo entry.
            ImageLoader.loadBitmapImage(
                viewHolder.moreIcon,
                item.effectIcon, R.drawable.topic_default_avatar, DisplayUtils.dpToPx(8.0f), true,
                null
            )
            viewHolder.tagView!!.visibility = View.VISIBLE
            AppMethodBeat.o(33149)
        } else {
            hideBottomPanel()
        }
        AppMethodBeat.o(33144)
    }

    /**
     * Shows the duet bar only for "duet_page" items without a businessOrder; any other item hides
     * the bottom bar.
     */
    fun showDuetBottom() {
        AppMethodBeat.i(33154)
        val item = zalsaViaItem!!
        if (TextUtils.equals(item.channelId, "duet_page") && item.businessOrder == null) {
            AppMethodBeat.i(33161)
            if (viewHolder.stickerView == null) {
                val stub = findViewById<ViewStub>(R.id.view_stub_duet_bottom)
                viewHolder.stickerView = stub.inflate()
                viewHolder.footerLayout =
                    viewHolder.stickerView!!.findViewById(R.id.cl_topic_duet_layout)
                viewHolder.playIcon =
                    viewHolder.stickerView!!.findViewById(R.id.iv_duet_cover)
                viewHolder.timeText =
                    viewHolder.stickerView!!.findViewById(R.id.tv_duet_name)
            }
            setBottomMargin(DisplayUtils.dpToPx(50.0f))
            viewHolder.footerLayout!!.setOnClickListener(this)
            val controller = slideController
            // With no controller the text and icon keep whatever they showed before, but the bar
            // is still made visible.
            if (controller != null) {
                // An empty lastAction shows the duet_default string; otherwise "abc" becomes
                // "abc's video".
                viewHolder.timeText!!.text = if (TextUtils.isEmpty(controller.lastAction))
                    context.getString(R.string.duet_default)
                else
                    controller.lastAction + "'s video"
                ImageLoader.loadBitmapImage(
                    viewHolder.playIcon,
                    controller.lastSource, R.drawable.topic_default_avatar, DisplayUtils.dpToPx(8.0f), true,
                    null
                )
            }
            viewHolder.stickerView!!.visibility = View.VISIBLE
            AppMethodBeat.o(33161)
        } else {
            hideBottomBar()
        }
        AppMethodBeat.o(33154)
    }

    /**
     * Swaps the usual side controls for a single shoot button when the controller's entrySource
     * equals 25.
     */
    fun updateValnoLioButton() {
        AppMethodBeat.i(33234)
        val controller = slideController
        if (controller != null && controller.entrySource == 25) {
            AppMethodBeat.i(33236)
            // Top, right, order and download controls and the task center are all hidden first, so
            // the shoot button is the only control left there.
            hideTopPanel()
            hideRightPanel()
            hideOrderView()
            hideDownloadButton()
            showTaskCenter(false)
            if (viewHolder.levelText == null) {
                val view = findViewById<ViewStub>(R.id.view_stub_follow_shot_btn).inflate()
                viewHolder.levelText = view.findViewById(R.id.tv_name)
            }
            viewHolder.levelText!!.setOnClickListener(this)
            viewHolder.levelText!!.visibility = View.VISIBLE
            AppMethodBeat.o(33236)
        } else {
            AppMethodBeat.i(33239)
            // Safe call because the button may never have been inflated.
            viewHolder.levelText?.visibility = View.GONE
            AppMethodBeat.o(33239)
        }
        AppMethodBeat.o(33234)
    }

    /**
     * reset follow button
     */
    fun resetFollowButton() {
        AppMethodBeat.i(33182)
        viewHolder.followNicknameButton.setFollowStatus(0)
        // Leaves room for the side controls; with a 1080 px wide screen at density 3, 155 dp is
        // 465 px, so the id text can use 615 px.
        viewHolder.userIdText.maxWidth =
            CoroutineUtils.getScreenWidth(context) - DisplayUtils.dpToPx(155.0f)
        AppMethodBeat.o(33182)
    }

    /**
     * update follow button
     */
    fun updateFollowButton() {
        AppMethodBeat.i(33176)
        val currentItem = zalsaViaItem
        // Ads keep their follow controls untouched; the return closes its trace id first.
        if (currentItem != null && currentItem.isAd()) {
            AppMethodBeat.o(33176)
            return
        }
        val followIcon: Int
        val successIcon: Int
        // The quaternary theme swaps in a second pair of follow and followed icons.
        if (FollowThemeHelper.isQuaternaryStyle()) {
            followIcon = R.drawable.ic_follow_2
            successIcon = R.drawable.ic_followed_2
        } else {
            followIcon = R.drawable.ic_follow
            successIcon = R.drawable.ic_followed
        }
        viewHolder.followAvatarView.setFollowPlusImageResource(followIcon)
        viewHolder.followAvatarView.setSuccessImageResource(successIcon)
        val item = zalsaViaItem!!
        // The follow plus only appears for unfollowed items that belong to someone else; own or
        // followed items take the else branch.
        if (item.followStatus == 0 && !isOwnItem()) {
            viewHolder.followAvatarView.showFollowPlus()
            // The nickname button is offered only when the item is not recommendable by
            // PlayProgressTracker and has no businessOrder.
            if (!PlayProgressTracker.isCurrentItemRecommendable(item) && item.businessOrder == null) {
                AppMethodBeat.i(33180)
                viewHolder.followNicknameButton.setGradient(context)
                viewHolder.followNicknameButton.setOnClickListener(this)
                viewHolder.followNicknameButton.setFollowStatus(5)
                // The button takes 60 dp more than the reset layout, so on the same 1080 px screen
                // the id text shrinks from 615 px to 435 px.
                viewHolder.userIdText.maxWidth =
                    CoroutineUtils.getScreenWidth(context) - DisplayUtils.dpToPx(215.0f)
                AppMethodBeat.o(33180)
            } else {
                resetFollowButton()
            }
            commentItems.setSelfCommentFlag(false)
            AppMethodBeat.i(33193)
            // The large follow button is considered only in popular or local channels; other
            // channels skip it.
            if ((NorteRiaUtils.isPopularChannel(item.channelId)
                        || NorteRiaUtils.isLocalChannel(item.channelId))
            ) {
                // Friend-sourced organic items replace the top, right, order and action controls
                // with one large follow button.
                if (NorteRiaUtils.isFriendSource(item) && item.businessOrder == null) {
                    AppMethodBeat.i(33198)
                    hideTopPanel()
                    hideRightPanel()
                    hideOrderView()
                    hideActionButtons()
                    if (viewHolder.followButton == null) {
                        val stub =
                            findViewById<ViewStub>(R.id.view_stub_follow_big_btn)
                        val view = stub.inflate()
                        viewHolder.followButton =
                            view.findViewById(R.id.follow_big_btn)
                        FollowThemeHelper.applyFollowButtonTextStyle(viewHolder.followButton)
                    }
                    viewHolder.followButton!!.setOnClickListener(this)
                    viewHolder.followButton!!.visibility = View.VISIBLE
                    // followedStatus 0 shows "follow"; any other value shows "follow back", since
                    // that status is read as the other user following this one.
                    viewHolder.followButton!!.setFollowed(false, context.getString(
                        if (item.followedStatus == 0) R.string.follow else R.string.follow_back))
                    AppMethodBeat.o(33198)
                } else {
                    // Popular or local items that are not friend-sourced only lose the download
                    // button.
                    hideDownloadButton()
                }
            }
            AppMethodBeat.o(33193)
        } else {
            // Followed or own items hide the plus without a success animation, reset the nickname
            // button and mark comments as the viewer's own.
            viewHolder.followAvatarView.hideFollowPlusAndEnable()
            viewHolder.followAvatarView.hideSuccess(false)
            resetFollowButton()
            commentItems.setSelfCommentFlag(true)
            resetCoverState()
        }
        AppMethodBeat.o(33176)
    }

    fun refreshLike() {
        AppMethodBeat.i(33338)
        // Passing false for both flags takes the plain path: the count text, selected state and
        // visibility update, with no animation and no change to isLiked.
        updateLikeState(false, false)
        AppMethodBeat.o(33338)
    }

    fun hideFooterView() {
        AppMethodBeat.i(33486)
        // Null-safe because the footer may never have been inflated.
        viewHolder.godMessageView?.visibility = View.GONE
        AppMethodBeat.o(33486)
    }

    /**
     * update like button state
     */
    open fun updateLikeState(refreshOnly: Boolean, initOnly: Boolean) {
        // Either plays the like or unlike animation, or only syncs the static like icon, depending
        // on the flags.
        AppMethodBeat.i(33346)
        val item = zalsaViaItem
        if (item == null) {
            AppMethodBeat.o(33346)
            return
        }
        viewHolder.likeCountText.text =
            NumberFormatUtil.formatCountLocalized(item.likeCount, false)
        // Either flag hides the static icon while a Lottie animation plays in its place; the end
        // listeners attached below take over after the animation.
        if (refreshOnly || initOnly) {
            viewHolder.likeIcon.visibility = View.GONE
            viewHolder.likeIcon.setSelected(item.isLiked)
            if (item.isLiked) {
                // 点赞动画
                hideLottieAnimations()
                hideCoverView()
                AppMethodBeat.i(33348)
                // Each Lottie view is inflated once and its end listener is added only at
                // inflation, so repeat calls do not stack listeners.
                val likeAnimation = viewHolder.likeAnimation
                if (likeAnimation == null) {
                    val stub = findViewById<ViewStub>(R.id.view_stub_like_animation)
                    viewHolder.likeAnimation = stub.inflate() as LottieAnimationView
                    AppMethodBeat.i(33029)
                    viewHolder.likeAnimation!!.addAnimatorListener(PagerItemFadeEndListener(this))
                    AppMethodBeat.o(33029)
                } else {
                    likeAnimation.visibility = View.VISIBLE
                }
                viewHolder.likeAnimation!!.i()
                AppMethodBeat.o(33348)
            } else {
                // 取消点赞
                hideLottieAnimations()
                AppMethodBeat.i(33352)
                // The unlike animation is stored in the followAnimation field and gets the slide
                // end listener rather than the fade one.
                val unlikeAnimation = viewHolder.followAnimation
                if (unlikeAnimation == null) {
                    val unfollowStub = findViewById<ViewStub>(R.id.view_stub_unlike_animation)
                    viewHolder.followAnimation = unfollowStub.inflate() as LottieAnimationView
                    AppMethodBeat.i(33033)
                    viewHolder.followAnimation!!.addAnimatorListener(PagerItemSlideEndListener(this))
                    AppMethodBeat.o(33033)
                } else {
                    unlikeAnimation.visibility = View.VISIBLE
                }
                viewHolder.followAnimation!!.i()
                AppMethodBeat.o(33352)
                hideImageCover()
            }
            // Only initOnly flips the flag: (false, true) on a liked item plays the like animation
            // and then stores isLiked as false, while refreshOnly plays without changing it.
            if (!refreshOnly) {
                item.isLiked = !item.isLiked
            }
        } else {
            viewHolder.likeIcon.setSelected(item.isLiked)
            AppMethodBeat.i(33379)
            val status = item.status
            // Like controls are hidden for items with no docId or status 3 or 1, unless
            // deleteStatus is 1 or a mock ad interaction applies; status 3 with deleteStatus 0
            // hides them, and with deleteStatus 1 shows them.
            if ((TextUtils.isEmpty(item.docId) || status == 3 || status == 1)
                && item.deleteStatus != 1 && !item.showMockAdInteract()
            ) {
                viewHolder.likeIcon.visibility = View.GONE
                viewHolder.likeLayout.setVisibility(View.GONE)
                viewHolder.likeCountText.visibility = View.GONE
            } else {
                viewHolder.likeIcon.visibility = View.VISIBLE
                viewHolder.likeLayout.setVisibility(View.VISIBLE)
                viewHolder.likeCountText.visibility = View.VISIBLE
            }
            AppMethodBeat.o(33379)
        }
        AppMethodBeat.o(33346)
    }

    /**
     * show or hide the inserted link entry
     */
    fun updateLinkView() {
        AppMethodBeat.i(33075)
        // A non-empty insertLink shows the link entry, which is stored in the errorView field; an
        // empty or null link hides it.
        if (!TextUtils.isEmpty(zalsaViaItem!!.insertLink)) {
            AppMethodBeat.i(33078)
            if (viewHolder.errorView == null) {
                val stub = findViewById<ViewStub>(R.id.view_stub_link)
                viewHolder.errorView = stub.inflate()
            }
            viewHolder.errorView!!.setOnClickListener(this)
            viewHolder.errorView!!.visibility = View.VISIBLE
            AppMethodBeat.o(33078)
        } else {
            AppMethodBeat.i(33083)
            // Null-safe because the link entry may never have been inflated.
            viewHolder.errorView?.visibility = View.GONE
            AppMethodBeat.o(33083)
        }
        AppMethodBeat.o(33075)
    }
}
