/*
 * Binds a full-screen video ad entry in a vertical feed: it wires the ad's player, avatar, like
 * counter and action buttons, and answers taps, double-taps and ad events. Each bind entry point
 * first stores the holder in mHolder through preBind, then calls refreshItemViews, which compares
 * the new item with the previous one and only touches views whose data changed. Likes go from
 * onCondition (login gate) to handleLike, which tells the listener and plays lazily inflated
 * Lottie animations. Button taps pass through a 300 ms debounce in onClick and are reported
 * through reportAction to the listener.
 */
package com.alnevia.video.playvideo.ui.model

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import adplayer.config.AdPlayerConfig
import app.common.util.DisplayUtils as ScreenUtils
import ads.mint.MintWrapper
import app.common.manager.HighlightManager
import app.abtest.RemoteConfigHelper
import app.main.feed.news.ad.MockAdConfig
import app.image.ImageLoaderHelper
import app.image.ImageTargets
import app.norteria.getAdViewType
import app.util.NumberFormatter
import app.util.getNavigationBarHeight
import app.util.hasNavigationBar
import app.async.layout.AsyncLayoutFactory
import app.account.AccountManager2
import app.account.phone.LoginStateChecker
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import app.account.AccountInfo
import account.login.LoginCallback
import com.alnevia.data.beans.ZalsaViaItem
import app.main.util.CommonUtils
import com.alnevia.video.diwali.DiwaliLikeView
import app.norteria.HeartAnimationHelper as LikeRedAnimHelper
import app.ui.state.item.ConditionItem
import app.feed.pager.BindingViewHolder as BaseEpoxyHolder
import app.main.feed.play.ui.model.BaseEpoxyModel
import app.playvideo.state.ZalsaViaItemUiState
import app.slideup.callback.ItemActionListener
import com.alnevia.video.playvideo.item.event.AdEvent
import com.alnevia.video.playvideo.item.event.PlayEvent
import com.alnevia.video.norteria.SlidePlayView
import com.alnevia.view.FollowAvatarView
import java.lang.ref.WeakReference
import miui.common.log.LogRecorder

@SuppressLint("NonConstantResourceId")
abstract class AdItemEpoxyModel : BaseEpoxyModel<AdItemEpoxyModel.ViewHolder>(), View.OnClickListener {
    /**
     * Ad state being shown; it has to be set before any bind, since every refresh and like path
     * reads it.
     */
    lateinit var item: ZalsaViaItemUiState.AdItemUiState
    @JvmField var event: Any? = null
    // The generated model wraps the controller's OnModelClickListener into this listener.
    @JvmField var clickListener: View.OnClickListener? = null
    /**
     * Set only by preBind, so calling any view method before the first bind throws because the
     * property is uninitialized.
     */
    lateinit var mHolder: ViewHolder
    /**
     * Must be set before a double-tap reaches showLikeHeart.
     */
    lateinit var likeRedAnimHelper: LikeRedAnimHelper
    @JvmField var listener: ItemActionListener? = null
    lateinit var pendingEvent: PlayEvent

    /**
     * One timestamp shared by every clickable view, so the debounce in onClick works across
     * buttons, not per button.
     */
    var lastClickTime: Long = 0


    override fun createNewHolder(parent: ViewParent) = ViewHolder()

    override fun getZalsaViaItem(): ZalsaViaItem {
        return item.item
    }

    /**
     * Once liked, a like_icon tap goes to handleLike (the unlike path) and a double_click only
     * shows the heart, so double-tapping never unlikes. When not liked and a login is required,
     * the like waits for the login callback. On an error nothing is liked and only a log line is
     * written. Other conditions on a liked item do nothing.
     */
    override fun onCondition(condition: String, event: MotionEvent?) {
        if (item.isLiked) {
            if (condition == "like_icon") {
                handleLike(condition)
            } else if (condition == "double_click") {
                showLikeHeart(event)
            }
        } else if (LoginStateChecker.INSTANCE.shouldShowLogin()) {
            AccountManager2.getInstance().login(mHolder.contentView.context, "like_video", mHolder.contentView.context.getString(R.string.login_desc_like), object : LoginCallback {
                override fun onSuccess(accountType: Int, accountInfo: AccountInfo) {
                    AppMethodBeat.i(13229)
                    handleLike(condition)
                    if (condition == "double_click") {
                        showLikeHeart(event)
                    }
                    AppMethodBeat.o(13229)
                }

                override fun onError(accountType: Int) {
                    AppMethodBeat.i(13232)
                    LogRecorder.d(6, "LoginUtils", "checkLoginSingleLike()-> onLoginError() ->accountType=$accountType")
                    AppMethodBeat.o(13232)
                }
            })
        } else {
            handleLike(condition)
            if (condition == "double_click") {
                showLikeHeart(event)
            }
        }
    }

    override fun bind(holder: ViewHolder) {
        preBind(holder, null)
        mHolder.contentView.setBackgroundColor(ContextCompat.getColor(NewsApplication.getAppContext(), R.color.home_video_bg))

        // On the popular channel the bottom spacer is raised to the tab bar height.
        val tab = item.getAdState().getChannelId()
        if ("ssss_popular" == tab) {
            mHolder.space.layoutParams.height = NewsApplication.getAppContext().resources.getDimensionPixelOffset(R.dimen.tab_layout_height)
        }

        val activity = mHolder.contentView.context as? Activity
        activity?.let { act ->
            val navigationHeight = if (act.hasNavigationBar()) NewsApplication.getAppContext().getNavigationBarHeight() else 0

            // Example: a 1080x1920 screen with a 126 px navigation bar gives 1794 / 1080 ≈ 1.661,
            // below the threshold, so the margin is cleared; without the bar 1920 / 1080 ≈ 1.78
            // leaves it alone.
            val realHeight = ScreenUtils.getScreenHeight(NewsApplication.getAppContext()).toFloat() - navigationHeight
            val realWidth = ScreenUtils.getScreenWidth(NewsApplication.getAppContext())
            val scale = realHeight / realWidth
            // Screens shorter than 5:3 get the side panel adjusted once; the tag marks it as done
            val isBigScreen = scale >= 1.6666666f
            if (!isBigScreen) {
                if ("isChange" != mHolder.bottomEndPanel.tag) {
                    // The post defers the change until the panel is attached and laid out.
                    mHolder.bottomEndPanel.post {
                        val params = mHolder.bottomEndPanel.layoutParams as? ViewGroup.MarginLayoutParams
                        if (params != null) {
                            params.bottomMargin = 0
                            mHolder.bottomEndPanel.layoutParams = params
                        }
                        mHolder.bottomEndPanel.tag = "isChange"
                    }
                }
            }
        }
        // A null old item makes refreshItemViews treat every part as changed and redraw it all.
        refreshItemViews(null)
    }

    override fun bind(holder: ViewHolder, previouslyBoundModel: EpoxyModel<*>) {
        preBind(holder, previouslyBoundModel)
        val olderModel = previouslyBoundModel as? AdItemEpoxyModel
        val oldItem = olderModel?.item
        // The previous item only counts as the old state when it is the same entry
        refreshItemViews(if (item.adId == oldItem?.adId) oldItem else null)
    }

    /**
     * Payloads are ignored; a partial update falls back to the full bind.
     */
    override fun bind(holder: ViewHolder, payloads: List<Any>) {
        bind(holder)
    }

    // Epoxy 4.6 has no preBind hook; the bind methods call it first.
    fun preBind(view: ViewHolder, previouslyBoundModel: EpoxyModel<*>?) {
        mHolder = view
    }

    /**
     * Each block runs only when its value differs from oldItem's, so a rebind of the same ad skips
     * reloading the avatar and resetting the player. With oldItem null, non-null values compare as
     * different and every block runs.
     */
    fun refreshItemViews(oldItem: ZalsaViaItemUiState.AdItemUiState?) {
        if (item.item.getSourceIcon() != oldItem?.item?.getSourceIcon()) {
            if (item.item.getSourceIcon().isNotEmpty()) {
                val avatar = mHolder.avatarImg
                val good = item.item.getSourceIcon()
                // Popular-channel avatars load with an extra image target tagged for that channel.
                // Other channels pass no target.
                avatar.let {
                    ImageLoaderHelper.loadImageWithCallback(avatar, good, null, if ("ssss_popular" == item.getAdState().getChannelId()) ImageTargets.createImageTarget(avatar, "popular", "icon") else null)
                }
            } else {
                ImageLoaderHelper.loadImage(mHolder.avatarImg, R.drawable.ad_default_head, null, null)
            }
            // Reset together with the avatar so a recycled holder does not keep the follow state
            // of the earlier entry.
            mHolder.followAvatarView.resetState()
            mHolder.followAvatarView.setFollowPlusImageResource(R.drawable.icon_ad_link)
        }
        // Highlight anchors are registered only on a full bind, and which views are given depends
        // on the ad's mediation type.
        if (oldItem == null) {
            if (MintWrapper.isMediationEighteen(item.getAdState().adInfo)) {
                HighlightManager.getInstance().setViews(mHolder.avatarImg, mHolder.followAvatarView.getFollowPlus(), mHolder.space)
            } else if (MintWrapper.isMediationTwo(item.getAdState().adInfo) || MintWrapper.isMediationTwentyThree(item.getAdState().adInfo)) {
                HighlightManager.getInstance().setAnchorView(mHolder.avatarImg)
            }
        }

        // A new ad id swaps the player type and video data. The same id keeps the current player
        // going.
        if (item.adId != oldItem?.adId) {
            mHolder.playView.setPlayerType(getAdViewType(item.getAdState().adInfo))
            mHolder.playView.setVideoData(item.getAdState().getVideoData())
        }

        // With likes enabled, the action views are made visible only on a full bind. With likes
        // disabled, the counter is forced to 0 and unselected.
        if (item.isLiked != oldItem?.isLiked) {
            if (MockAdConfig.isLikeEnabled()) {
                updateLikeCount(oldItem == null)
            } else {
                showActionViews()
                mHolder.likeCount.text = "0"
                mHolder.likeView.isSelected = false
            }
        }

        mHolder.bottomEndPanel.visibility = View.VISIBLE
        // The controller's wrapped listener wins when present. In that case this model's onClick,
        // and its debounce, is not used for these views.
        mHolder.likeView.setOnClickListener(clickListener ?: this)
        mHolder.likeLayout.setOnClickListener(clickListener ?: this)
        mHolder.commentCount.setOnClickListener(clickListener ?: this)
        mHolder.shareImageView.setOnClickListener(clickListener ?: this)
        mHolder.shareCountView.setOnClickListener(clickListener ?: this)
        mHolder.downView.setOnClickListener(clickListener ?: this)
    }


    /**
     * HighlightManager is a singleton, so unbinding any ad clears highlights set by whichever ad
     * registered them.
     */
    override fun unbind(holder: ViewHolder) {
        HighlightManager.getInstance().clear()
        mHolder.playView.release()
    }


    fun updateLikeCount(animate: Boolean) {
        val like = item
        // The count is formatted as a compact number from the item's likeCount, and the icon's
        // selected state mirrors isLiked.
        mHolder.likeCount.text = NumberFormatter.formatCount(like.likeCount.toLong(), false)
        val likeAction = like.isLiked
        mHolder.likeView.isSelected = likeAction
        if (animate) {
            showActionViews()
        }
    }


    /**
     * Type 1 hides the side panel, 2 shows it, 3 replays a double-tap and 4 forwards a report.
     * Other types and non-AdEvent objects are ignored.
     */
    override fun onEvent(event: Any) {
        when (event) {
            is AdEvent -> {
                when (event.type) {
                    1 -> {
                        setLayoutVisible(false)
                    }
                    2 -> {
                        setLayoutVisible(true)
                    }
                    3 -> {
                        // Posting runs the double-tap on the UI thread after the current message,
                        // not inside the event dispatch.
                        mHolder.contentView.post(DoubleClickTask(event, this))
                    }
                    4 -> {
                        reportAction(event.action)
                    }
                }
            }
        }
    }

    /**
     * Holds the model and event strongly until the posted task runs.
     */
    class DoubleClickTask(val event: AdEvent, val model: AdItemEpoxyModel) : Runnable {
        override fun run() {
            AppMethodBeat.i(13163)
            model.onCondition("double_click", event.motionEvent)
            AppMethodBeat.o(13163)
        }
    }

    /**
     * Null or empty actions are dropped. Otherwise the action string, whatever it is, goes to
     * listener.onShare, but only when the ad has ad info and a listener is set.
     */
    open fun reportAction(action: String?) {
        action?.let {
            if (it.isEmpty()) {
                return
            }

            item.getAdState().adInfo?.let { adData ->
                listener?.onShare(adData, it)
            }
        }
    }

    fun setLayoutVisible(visible: Boolean) {
        mHolder.bottomEndPanel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing unless likes are enabled. isLiked is read as the state before the tap and is
     * not changed here, so ConditionItem carries the old value for the listener to act on.
     */
    fun handleLike(condition: String) {
        if (MockAdConfig.isLikeEnabled()) {
            if (RemoteConfigHelper.isDiwaliTheme() && "like_icon" == condition) {
                if (!item.isLiked) {
                    // A ViewStub can be inflated only once, so the inflated view is kept on the
                    // holder and reused.
                    if (mHolder.diwaliLikeView == null) {
                        mHolder.diwaliLikeView = (mHolder.contentView.findViewById<View>(R.id.view_stub_diwali_like_animation) as ViewStub).inflate() as DiwaliLikeView
                    }
                    mHolder.diwaliLikeView?.playAnimation()
                }
            }

            if (item.isLiked) {
                // An unlike is only sent when the count is above zero.
                if (item.likeCount > 0) {
                    listener?.onAction(ConditionItem(position, item.item.docId, item.isLiked, condition, null, null, false))
                }
            } else {
                listener?.onAction(ConditionItem(position, item.item.docId, item.isLiked, condition, null, null, false))
            }

            // The static icon hides while an animation plays, and each animation's end listener
            // shows it again.
            mHolder.likeView.visibility = View.GONE
            if (item.isLiked) {
                stopLikeAnimations()
                if (mHolder.unlikeAnimationView == null) {
                    mHolder.unlikeAnimationView =
                        (mHolder.contentView.findViewById<View>(R.id.view_stub_unlike_animation) as ViewStub).inflate() as LottieAnimationView

                    // The listener captures this holder, not mHolder, so a later bind that
                    // reassigns mHolder does not redirect it.
                    val holder = mHolder
                    // Added only at first inflation, so a reused animation view keeps one end
                    // listener.
                    holder.unlikeAnimationView?.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            holder.unlikeAnimationView?.visibility = View.GONE
                            holder.likeView.visibility = View.VISIBLE
                        }
                    })
                } else {
                    mHolder.unlikeAnimationView?.visibility = View.VISIBLE
                }
                mHolder.unlikeAnimationView?.let {
                    it.playAnimation()
                    // Visibility is set again in a post after playback starts.
                    it.post { it.visibility = View.VISIBLE }
                }

                // Leaves only the unlike animation on screen; the other branch does the same for
                // the like animation.
                hideLikeAnimation()
            } else {
                stopLikeAnimations()
                hideUnlikeAnimation()
                if (mHolder.likeAnimationView == null) {
                    mHolder.likeAnimationView =
                        (mHolder.contentView.findViewById<View>(R.id.view_stub_like_animation) as ViewStub).inflate() as LottieAnimationView

                    val holder = mHolder
                    holder.likeAnimationView?.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            holder.likeAnimationView?.visibility = View.GONE
                            holder.likeView.visibility = View.VISIBLE
                        }
                    })
                } else {
                    mHolder.likeAnimationView?.visibility = View.VISIBLE
                }
                mHolder.likeAnimationView?.let {
                    it.playAnimation()
                    it.post { it.visibility = View.VISIBLE }
                }
            }
        }
    }

    fun showActionViews() {
        mHolder.likeView.visibility = View.VISIBLE
        mHolder.likeLayout.visibility = View.VISIBLE
        mHolder.likeCount.visibility = View.VISIBLE
    }

    /**
     * A null event, as sent from icon taps, shows no heart; the heart is drawn at the touch
     * coordinates.
     */
    fun showLikeHeart(event: MotionEvent?) {
        event?.let {
            likeRedAnimHelper.showLikeAnimation(mHolder.contentView, it.x, it.y)
        }
    }

    /**
     * Only running animations are cancelled, and views not yet inflated are skipped.
     */
    fun stopLikeAnimations() {
        mHolder.likeAnimationView?.let {
            if (it.isAnimating) {
                it.cancelAnimation()
            }
        }
        mHolder.unlikeAnimationView?.let {
            if (it.isAnimating) {
                it.cancelAnimation()
            }
        }
    }

    fun hideLikeAnimation() {
        mHolder.likeAnimationView?.visibility = View.GONE
    }

    fun hideUnlikeAnimation() {
        mHolder.unlikeAnimationView?.visibility = View.GONE
    }

    /**
     * When the context offers an async layout manager for this layout, its inflation is used.
     * Otherwise a plain inflate with no parent attaches no parent layout params.
     */
    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val asyncProvider = context as? AsyncLayoutFactory
        asyncProvider?.getLayoutManager(layout)?.let { asyncManager ->
            return asyncManager.inflate(parent, false, false)
        }
        return View.inflate(context, layout, null)
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // elapsedRealtime keeps counting even if the wall clock changes. Example: taps at 1000 and
        // 1200 ms, and the second is ignored with lastClickTime kept at 1000; a tap at 1350 is
        // accepted.
        val currentClickTime = SystemClock.elapsedRealtime()
        val diffTime = currentClickTime - lastClickTime
        if (diffTime >= 300) {
            lastClickTime = currentClickTime
            when (view?.id) {
                R.id.download_tv -> {
                    CommonUtils.showToast(R.string.ad_download_not_support)
                    reportAction("download")
                }
                R.id.share_iv, R.id.share_tv -> {
                    CommonUtils.showToast(R.string.ad_share_not_support)
                    reportAction("share")
                }
                R.id.comment_count_tv -> {
                    CommonUtils.showToast(R.string.ad_comment_not_support)
                    reportAction("comment_icon")
                }
                R.id.like_tv,
                R.id.like_layout -> {
                    // With likes disabled the tap only shows a toast and reports like. With likes
                    // enabled it runs onCondition, then reports from item.isLiked as read after
                    // that call.
                    if (!MockAdConfig.isLikeEnabled()) {
                        CommonUtils.showToast(R.string.ad_like_not_support)
                        reportAction("like")
                    } else {
                        onCondition("like_icon", null)
                        reportAction(if (item.isLiked) "unlike" else "like")
                    }
                }
            }
        }
        // Runs for every click, including those dropped by the debounce.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Views are looked up by id through bindView delegates on the holder.
     */
    class ViewHolder : BaseEpoxyHolder() {
        val contentView: ViewGroup by bindView(R.id.video_pager_item)
        val avatarImg: ImageView by bindView(R.id.avatar)
        val likeLayout: FrameLayout by bindView(R.id.like_layout)
        val likeView: ImageView by bindView(R.id.like_tv)
        val likeCount: TextView by bindView(R.id.like_count_tv)
        val commentCount: TextView by bindView(R.id.comment_count_tv)
        val shareImageView: ImageView by bindView(R.id.share_iv)
        val shareCountView: TextView by bindView(R.id.share_tv)
        val space: Space by bindView(R.id.bottom_space)
        val playView: SlidePlayView by bindView(R.id.play_view)
        val downView: TextView by bindView(R.id.download_tv)
        val bottomEndPanel: LinearLayout by bindView(R.id.bottom_end_panel)
        val followAvatarView: FollowAvatarView by bindView(R.id.follow_avatar_view)

        /**
         * These start null and are filled from ViewStubs on first use, then kept for later binds
         * of this holder.
         */
        var diwaliLikeView: DiwaliLikeView? = null
        var likeAnimationView: LottieAnimationView? = null
        var unlikeAnimationView: LottieAnimationView? = null

    }
}
