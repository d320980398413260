/*
 * Defines an abstract base model for one video item that subclasses extend and bind to a
 * HolderViewBinder of cached views. The u() override stores the holder in mHolder and points
 * viewData at the holder's state object. The hide helpers, the follow-guide timer and
 * releaseHolder all go through mHolder, so u() must run before any of them. updateShareIcon and
 * checkVideoAvailable read the lateinit item, which must be set before they are called. Delayed
 * hiding of the top follow button runs as a coroutine in the lifecycle scope of the button's
 * context, and the job is kept on the holder so it can be cancelled.
 */
package com.alnevia.video.playvideo.ui.model

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.follow2.view.FriendRelationView
import com.alnevia.video.diwali.DiwaliLikeView
import com.alnevia.video.unqualified.UnqualifiedView
import com.alnevia.video.alteno.AltenoView
import com.alnevia.view.AspectRatioImageView
import com.alnevia.view.FollowAvatarView
import com.alnevia.view.FollowButton
import com.alnevia.view.FollowTopButton
import com.alnevia.video.norteria.SlidePlayView
import miui.common.view.VideoLoadingView

import app.core.comment.list.CommentListWrapper
import app.core.share.ShareIconManager
import app.core.util.Utils
import app.core.video.feed.data.VideoItems
import app.core.video.feed.holder.BaseVideoHolder
import app.core.video.feed.model.base.BaseVideoModel
import f.d.a.s

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The class is abstract, so concrete subclasses supply the listener callbacks it declares. The
 * annotation only silences the lint check on non-constant resource ids.
 */
@SuppressLint("NonConstantResourceId")
abstract class VideoItemEpoxyModel : BaseVideoModel<VideoItemEpoxyModel.HolderViewBinder>(), View.OnClickListener, AltenoView.Listener, FollowAvatarView.Listener {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so
     * updateShareIcon and checkVideoAvailable must not run earlier.
     */
    public lateinit var item: VideoItems.VideoItemData

    /**
     * Assigned only in u(). Every helper below dereferences it, so they throw if they are called
     * before a bind.
     */
    public lateinit var mHolder: HolderViewBinder

    /**
     * ResourcesProvider.instance is the lazy initializer. It runs once, on the first resources()
     * call.
     */
    val lazyHelper = lazy(ResourcesProvider.instance)

    // ===============================================================================
    //      VIEW DATA
    // ===============================================================================

    var viewData: ViewData? = null

    /**
     * The defaults describe an idle item: hidden, not loading, not playing, no follow state loaded
     * and no animators.
     */
    class ViewData {
        var visibility: Int = View.GONE

        var isLoading: Boolean = false
        var isPlaying: Boolean = false

        var isFollowed: Boolean = false
        var followStateLoaded: Boolean = false

        var isAnimating: Boolean = false
        var fadeAnimator: Animator? = null

        var startTime: Long = 0
        var isExpanded: Boolean = false
        var isExpanded2: Boolean = false

        var commentText: String? = null
        /**
         * This is lateinit, unlike its neighbours, so it must be assigned before it is read or it
         * throws.
         */
        lateinit var commentListWrapper: CommentListWrapper
        var enterAnimator: AnimatorSet? = null
        var exitAnimator: AnimatorSet? = null
    }

    /**
     * Does nothing when the holder has no likeAnimationView. Otherwise it calls l() on the view
     * before hiding it.
     */
    fun hideLottieView() {
        mHolder.likeAnimationView?.apply {
            l()
            visibility = View.GONE
        }
    }

    fun hideDividerView() {
        mHolder.dividerView?.apply {
            visibility = View.GONE
        }
    }

    fun hideFollowHintView() {
        mHolder.followHintView?.apply {
            visibility = View.GONE
        }
    }

    /**
     * Follows the same pattern as hideLottieView, but for the double-tap animation view.
     */
    fun hideDoubleTapAnimation() {
        mHolder.doubleTapAnimationView?.apply {
            l()
            visibility = View.GONE
        }
    }

    /**
     * Cancels any pending startHideFollowGuide job first, so a delayed hide cannot fire later for
     * this holder. The job reference itself is not cleared.
     */
    fun hideTopFollowButton() {
        mHolder.run {
            followGuideJob?.cancel()
            topFollowButton?.visibility = View.GONE
        }
    }

    /**
     * Replaces mHolder on every call and re-reads the holder's state, so viewData always follows
     * the holder most recently passed in.
     */
    override fun u(view: HolderViewBinder, previouslyBoundModel: s?) {
        this.mHolder = view
        viewData = this@VideoItemEpoxyModel.mHolder.state
    }

    /**
     * Each call cancels the previous timer, so only the latest delay counts. For example, a call
     * with 3000 followed at once by a call with 1000 hides the button about 1000 ms after the
     * second call. Because the coroutine lives in the owner's lifecycleScope, it is cancelled with
     * that scope.
     */
    fun startHideFollowGuide(delayTime: Long) {
        mHolder.run {
            followGuideJob?.cancel()
            topFollowButton?.let {
                // The job is reset to null when the button is not hosted by a lifecycle owner
                followGuideJob = (it.context as? LifecycleOwner)?.lifecycleScope?.launch {
                    delay(delayTime)
                    hideTopFollowButton()
                }
            }
        }
    }

    /**
     * Clears the animation before hiding, so a running animation on nameTextView is stopped rather
     * than left attached. hintJob is then cancelled.
     */
    fun hideCommentHint() {
        mHolder.run {
            nameTextView?.clearAnimation()
            nameTextView?.visibility = View.GONE
            hintJob?.cancel()
        }
    }

    fun releaseHolder() {
        mHolder.controller().release()
    }

    /**
     * The menu icon takes priority over everything, including isVideoCard. For non-card items the
     * order is: the active icon (used only when it is non-null and enabled), then the preset icon
     * when usePresetIcon is set, then the first of icons(), then the default share drawable. If
     * usePresetIcon is true but presetIcon is null, no icon is set at all.
     */
    fun updateShareIcon(isVideoCard: Boolean) {
        if (item.getVideo().showsMenuIcon()) {
            setShareIcon(
                ContextCompat.getDrawable(
                    NewsApplication.getAppContext(),
                    R.drawable.icon_video_menu
                )
            )
        } else if (isVideoCard) {
            setShareIcon(
                ContextCompat.getDrawable(
                    NewsApplication.getAppContext(),
                    R.drawable.slide_video_share
                )
            )
        } else {
            val shareIconData = ShareIconManager
            if (shareIconData.activeIcon != null && shareIconData.activeIconEnabled) {
                shareIconData.activeIcon?.let { loadShareIcon(it) }
            } else if (shareIconData.usePresetIcon) {
                shareIconData.presetIcon?.let { loadShareIcon(it) }
            } else if (shareIconData.icons().isNotEmpty()) {
                // getOrNull(0) can still yield null if the list's first element is null, and in
                // that case nothing is loaded.
                shareIconData.icons().getOrNull(0)?.let { loadShareIcon(it) }
            } else {
                setShareIcon(
                    ContextCompat.getDrawable(
                        NewsApplication.getAppContext(),
                        R.drawable.slide_video_share
                    )
                )
            }
        }
    }

    /**
     * Null or empty input returns false before the !! is reached, so the non-null assertion cannot
     * throw here.
     */
    fun isFaceEffect(s: String?): Boolean {
        return !TextUtils.isEmpty(s) && g1.c0.g.A(s!!, "ffff_face", false, 2)
    }

    /**
     * For an unavailable video, it shows the toast as a side effect and returns false, so callers
     * can simply return on false.
     */
    fun checkVideoAvailable(): Boolean {
        if (!item.getVideo().isAvailable()) {
            Utils.showToast(R.string.video_removed)
            return false
        }
        return true
    }

    /**
     * A previous model of any other type reaches bindFromPrevious as null.
     */
    override fun g(holder: HolderViewBinder, previouslyBoundModel: s) {
        bindFromPrevious(previouslyBoundModel as? VideoItemEpoxyModel)
    }

    /**
     * The cast throws ClassCastException if the lazy value is not a Resources instance.
     */
    fun resources(): Resources {
        return lazyHelper.value as Resources
    }

    /**
     * These lazies belong to the class, so each initializer runs at most once and its value is
     * shared by every instance.
     */
    companion object {
        val clickCollageLazy = lazy(ItemWidthWithMargin125.instance)
        val commentLazy = lazy(CommentOpenFlag.instance)
    }

    /**
     * The lateinit views must be assigned before they are read. The nullable views may be absent,
     * and the helpers above null-check them before use.
     */
    public class HolderViewBinder : BaseVideoHolder() {

        lateinit var contentView: RelativeLayout
        lateinit var coverImg: AspectRatioImageView
        lateinit var coverLayout : FrameLayout
        lateinit var avatarImg : ImageView
        lateinit var likeLayout: FrameLayout
        lateinit var likeView : ImageView
        lateinit var likeCount: TextView
        lateinit var commentImageView: ImageView
        lateinit var commentCount: TextView
        lateinit var shareImageView: ImageView
        lateinit var shareCountView: TextView
        lateinit var downImageView: ImageView
        lateinit var downView: TextView
        lateinit var loadingView: VideoLoadingView
        lateinit var progressBar: ProgressBar
        lateinit var space: Space
        lateinit var playView : SlidePlayView
        lateinit var statusBarSpace: Space
        lateinit var bottomTabBarSpace: Space
        lateinit var bottomPanel: LinearLayout
        lateinit var bottomEndPanel: LinearLayout
        lateinit var bottomTopPanel: LinearLayout
        lateinit var userId : TextView
        lateinit var rankImg : ImageView
        lateinit var followAvatarView: FollowAvatarView
        lateinit var followNickName: FollowTopButton
        lateinit var followNickNameSuccess: ImageView
        lateinit var videoInfoLayout: ConstraintLayout
        lateinit var videoLevelIv: ImageView
        lateinit var maskingTopView: View
        lateinit var maskingView: View
        lateinit var title: TextView
        lateinit var altenoView: AltenoView
        lateinit var musicImageLayout: View
        lateinit var musicImage: ImageView
        lateinit var musicAnimation: LottieAnimationView

        var isBound: Boolean = false
        var headerView: View? = null
        var headerText: TextView? = null
        var labelLayout: View? = null
        var dividerView: View? = null
        var labelText: TextView? = null
        var friendRelationView: FriendRelationView? = null
        var relationButton: Button? = null
        var relationText: TextView? = null
        var bannerLayout: RelativeLayout? = null
        var bannerText: TextView? = null
        var badgeLayout: View? = null
        var badgeText: TextView? = null
        var noticeLayout: View? = null
        var noticeText: TextView? = null
        var descriptionText: TextView? = null
        var cardIcon: ImageView? = null
        var cardTitle: TextView? = null
        var cardText: TextView? = null
        var entryLayout: View? = null
        var entryTitle: TextView? = null
        var entryText: TextView? = null
        var entryIcon: ImageView? = null
        var panelView: View? = null
        var panelLayout: RelativeLayout? = null
        var tagLayout: View? = null
        var tagIcon: ImageView? = null
        var tagText: TextView? = null
        var overlayView: View? = null
        var overlayBackground: View? = null
        var overlayLayout: RelativeLayout? = null
        var overlayDivider: View? = null
        var overlayIcon: ImageView? = null
        var overlayText: TextView? = null
        var infoLayout: ConstraintLayout? = null
        var infoText: TextView? = null
        var extraView: View? = null
        var extraLayout: LinearLayout? = null
        var unqualifiedView: UnqualifiedView? = null
        var promptText: TextView? = null
        var followAnimation: LottieAnimationView? = null
        var followButton: FollowButton? = null
        var followHintView: View? = null
        var nameTextView: TextView? = null
        /**
         * Cancelled by hideCommentHint.
         */
        var hintJob: Job? = null
        var likeAnimationView: LottieAnimationView? = null
        var doubleTapAnimationView: LottieAnimationView? = null
        var diwaliLikeView: DiwaliLikeView? = null
        var markIcon: ImageView? = null
        var markAnimation: LottieAnimationView? = null
        var markLayout: View? = null
        var tipText: TextView? = null
        var tipJob: Job? = null
        var tipTitle: TextView? = null
        var topFollowButton: FollowButton? = null
        /**
         * Written only by startHideFollowGuide, and cancelled before each replacement and in
         * hideTopFollowButton. It can stay null when the button's context is not a LifecycleOwner.
         */
        var followGuideJob: Job? = null

        /**
         * Read by u() into viewData. Since the same instance is shared, the holder and the model
         * see one state object.
         */
        public var state: ViewData? = null
    }
}
