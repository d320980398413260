/*
 * Binds a feed video item's view holder and drives its short-lived view state: hiding side views,
 * a press-and-release scale animation on the share image, a scrolling title on audio pages,
 * rendering of the player state and a timed auto-hide of a second follow button. u caches the
 * holder and its ViewData, and the other methods read mHolder, mViewData or item, so u and the
 * item assignment must come before them. Animators and jobs are stored in ViewData or the holder
 * so that cancelAnimators, cancelCountdown and v can stop them later.
 */
package app.feed.follow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.funnypuri.client.R
import com.alnevia.view.FollowAvatarView
import app.core.ad.anim.ext.cancelAnimator
import app.comment.gif.CommentList
import app.discover.TopicDetailHelper
import app.glide.CrashReporter
import app.playvideo.state.ZalsaViaItemUiState
import app.core.feed.list.state.PlayStatus
import app.playvideo.state.PlayerUiState
import app.ui.widget.ButtonStyler
import app.core.util.cancelJobDefault
import app.core.util.launchSafely
import app.alteno.dialog.AltenoUnDemoDialog
import f.c.a.s
import kotlinx.coroutines.delay

/** Feed item model that binds the item's views and drives their animations. */
abstract class CommentItemModel : FeedItemModel(), FollowAvatarView.AvatarListener {

    /**
     * Must be set before showPromoDialog, startTextScroll or refreshFollowButton run, since they
     * read it without a check.
     */
    lateinit var item: ZalsaViaItemUiState.VideoItemUiState

    /**
     * Attached to the error image that bindPlayState adds for ordinal 4, so it must be set before
     * that state arrives.
     */
    lateinit var clickListener: View.OnClickListener

    lateinit var mHolder: ViewHolder

    lateinit var mViewData: ViewData

    /**
     * Keeps the holder and its ViewData for every later call; previous is not used.
     */
    override fun u(view: ViewHolder, previous: s?) {
        this.mHolder = view
        mViewData = view.viewData
    }

    /**
     * Does nothing when the holder's activity is not a FragmentActivity, because the dialog needs
     * its supportFragmentManager.
     */
    fun showPromoDialog(showFull: Boolean) {
        (mHolder.getActivity() as? FragmentActivity)?.let {
            val dialog = AltenoUnDemoDialog()
            dialog.gravity = Gravity.CENTER
            dialog.bindZalsaViaItem(item.item, showFull)
            dialog.showDialog(it.supportFragmentManager)
        }
    }

    fun hideBottomLayout() {
        mHolder.topRelativeLayout?.visibility = View.GONE
        updateBottomMargins(false)
    }

    /**
     * Runs only on an audio page when the bottom space view is visible, selected and tagged. The
     * tag is repeated three times with ten spaces after each, for example "Song" becomes "Song
     * Song          Song          ", and selecting the TextView lets a marquee-ellipsized title
     * scroll. resetTitleText undoes this from the title's own tag, not this one.
     */
    fun startTextScroll() {
        if (TopicDetailHelper.isAudioPage(item.videoState.pageType())) {
            if (mHolder.bottomSpaceView?.visibility == View.VISIBLE) {
                val tag = mHolder.bottomSpaceView?.tag
                if (tag != null && mHolder.bottomSpaceView?.isSelected == true) {
                    val sb = StringBuilder()
                    val tip = tag.toString()
                    for (i in 0 until 3) {
                        sb.append(tip).append("          ")
                    }
                    mHolder.titleTextView?.text = sb.toString()
                    mHolder.titleTextView?.isSelected = true
                }
            }
        }
    }

    fun hideOverlayView() {
        mHolder.extraHeaderView?.also {
            it.visibility = View.GONE
            applyTopMargin(0)
        }
    }

    /**
     * Both animators are built once and cached in ViewData: likeAnimator shrinks the share image
     * to 0.95 over 650 ms, and its end listener builds followAnimator if needed and starts it to
     * grow the image back to 1.0 over another 650 ms. Later calls reuse the cached pair until
     * cancelAnimators clears them.
     */
    fun playPressAnimation() {
        if (mViewData.likeAnimator == null) {
            val x = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.95f)
            val y = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.95f)
            mViewData.likeAnimator = ObjectAnimator.ofPropertyValuesHolder(mHolder.getShareImageView2(), x, y).also {
                it.duration = 650
                it.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (mViewData.followAnimator == null) {
                            val x = PropertyValuesHolder.ofFloat("scaleX", 0.95f, 1.0f)
                            val y = PropertyValuesHolder.ofFloat("scaleY", 0.95f, 1.0f)
                            mViewData.followAnimator = ObjectAnimator.ofPropertyValuesHolder(mHolder.getShareImageView2(), x, y).apply {
                                duration = 650
                                addListener(AnimationEndListener(this@CommentItemModel))
                            }
                        }
                        try {
                            mViewData.followAnimator?.start()
                        } catch (e: Exception) {
                            // a failed restore animation is ignored
                        }
                    }
                })
            }
        }
        // A failure to start the shrink is sent to CrashReporter, while a failure to start the
        // restore step is swallowed.
        try {
            mViewData.likeAnimator?.start()
        } catch (throwable: Exception) {
            CrashReporter.recordException2(throwable)
        }
    }

    fun hideFollowHint() {
        mHolder.extraSpaceView?.visibility = View.GONE
    }

    /**
     * Clears selection to stop marquee scrolling and puts back the text held in the title's tag;
     * with no tag the text is left as it is.
     */
    fun resetTitleText() {
        mHolder.titleTextView?.also {
            it.isSelected = false
            it.tag?.toString()?.let { text ->
                it.text = text
            }
        }
        mHolder.getMusicAnimation2().c()
    }

    fun hideAuxView() {
        mHolder.extraFooterView?.visibility = View.GONE
    }

    /**
     * Listeners are removed before cancel because Animator.cancel also calls onAnimationEnd, which
     * would otherwise start followAnimator while it is being torn down. Nulling both makes the
     * next playPressAnimation build new ones.
     */
    fun cancelAnimators() {
        mViewData.likeAnimator?.let {
            it.removeAllListeners()
            it.cancel()
            mViewData.likeAnimator = null
        }
        mViewData.followAnimator?.let {
            it.removeAllListeners()
            it.cancel()
            mViewData.followAnimator = null
        }
    }

    fun hideNoticeView() {
        mHolder.extraBackgroundView?.also {
            it.visibility = View.GONE
            applyTopMargin(0)
        }
    }

    /**
     * Stops the holder's loading, play and animation views, then the cached animators, the title
     * scroll, the countdown and the avatar view. The order matters only for cancelAnimators, which
     * runs before the generic animator is cleared.
     */
    override fun v(holder: ViewHolder) {
        mHolder.getLoadingView2().c()
        mHolder.getPlayView3().f()
        mHolder.diwaliAnimationView?.also {
            it.c()
            it.j()
        }
        mHolder.secondaryAnimationView?.also {
            it.c()
            it.j()
        }
        cancelAnimators()
        mViewData.animator.cancelAnimator()
        // Cleared after cancelling so a later bind does not cancel a stale animator.
        mViewData.animator = null
        resetTitleText()
        mHolder.diwaliLikeView?.reset()
        mHolder.getFollowAvatarView3().j()
        cancelAnimation()
        cancelCountdown()
        animateLayout()
    }

    fun hideActionButton() {
        mHolder.followButton?.visibility = View.GONE
    }

    fun applyTextStyle(nicknameView: TextView?, avatarView: View?, drawableResId: Int?) {
        // Always passes the fixed size 19.5f, so callers choose only the views and the drawable.
        ButtonStyler.applySecondaryStyle(nicknameView, avatarView, drawableResId, 19.5f)
    }

    fun limitTitleWidth() {
        // Follow status 0 is set first, then the user id is capped to the shared lazily computed
        // width.
        mHolder.getFollowNickName2().setFollowStatus(0)
        mHolder.getUserId2().maxWidth = maxTitleWidth
    }

    /**
     * With a follow status of 3 or 4, or the avatar view's i flag set, only the first-self-comment
     * flag changes. It becomes true when the item is already followed or is the user's own video.
     * Example: status 3, followStatus 0, not own video gives false. Otherwise bindFollowButton
     * runs.
     */
    fun refreshFollowButton() {
        mViewData.isSelected = false
        val canShow = when (mHolder.getFollowNickName2().getFollowStatus()) {
            3, 4 -> true
            else -> false
        }
        if (canShow || mHolder.getFollowAvatarView3().i) {
            if (item.followStatus != 0 || item.videoState.isSelfVideo()) {
                mViewData.commentListWrapper.setFirstSelfCommentFlag(true)
            } else {
                mViewData.commentListWrapper.setFirstSelfCommentFlag(false)
            }
        } else {
            bindFollowButton()
        }
    }

    fun hideStatusIcon() {
        mHolder.likeAnimationView?.visibility = View.GONE
    }

    fun bindPlayState(playerState: PlayerUiState?) {
        // The error image is removed on every call, because adding it again while it still has a
        // parent would throw IllegalStateException.
        mHolder.extraTopImage?.also {
            mHolder.getContentView3().removeView(it)
        }
        // branches follow the declaration order of PlayStatus
        when (playerState?.playStatus?.ordinal) {
            1 -> {
                if (mHolder.getCoverLayout2().visibility != View.GONE) {
                    mHolder.getCoverLayout2().visibility = View.GONE
                }
                startTextScroll()
            }
            4 -> {
                // Created only once per holder and reused by later error states.
                if (mHolder.extraTopImage == null) {
                    mHolder.extraTopImage = ImageView(mHolder.getActivity()).also {
                        it.setImageResource(R.drawable.play_error_img)
                    }
                }
                mHolder.extraTopImage?.also {
                    val params =
                        RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.addRule(RelativeLayout.CENTER_IN_PARENT)
                    it.setOnClickListener(clickListener)
                    mHolder.getContentView3().addView(it, params)
                }
                resetTitleText()
            }
            // A null state takes this branch too, so a missing player state shows the cover and
            // cancels the press animators.
            null, 0 -> {
                if (mHolder.getCoverLayout2().visibility != View.VISIBLE) {
                    mHolder.getCoverLayout2().visibility = View.VISIBLE
                }
                cancelAnimators()
            }
            2 -> {
                resetTitleText()
            }
            else -> {}
        }
        // A second pass keyed by enum constants rather than ordinals: PLAY and PLAY_FAIL hide the
        // content, BUFFERING and PREPARE show it, and other states leave it alone.
        playerState?.let {
            when(it.playStatus) {
                PlayStatus.PLAY, PlayStatus.PLAY_FAIL -> {
                    setContentVisibility(View.GONE)
                }
                PlayStatus.BUFFERING, PlayStatus.PREPARE -> {
                    setContentVisibility(View.VISIBLE)
                }
                else -> {}
            }
        }
        playerState?.apply {
            if (progressVisible) {
                setProgressVisibility(View.VISIBLE)
                val progress = playProgress
                val progressBar = mHolder.progressBar
                // The bar is updated only while it is visible. The value is max times
                // playProgress, so a max of 1000 and progress 0.25 gives 250. API 24 and up
                // animate the change.
                if (progressBar?.visibility == View.VISIBLE) {
                    val currentProgress = (progressBar.max * progress).toInt()
                    if (Build.VERSION.SDK_INT >= 24) {
                        progressBar.setProgress(currentProgress, true)
                    } else {
                        progressBar.progress = currentProgress
                    }
                }
            } else {
                setProgressVisibility(View.GONE)
            }
        }
    }

    fun hideLikeAnimation() {
        mHolder.diwaliAnimationView?.also {
            it.j()
            it.visibility = View.GONE
        }
    }

    fun hideProgressOverlay() {
        mHolder.shareDivider?.visibility = View.GONE
    }

    fun hideDoubleTapHint() {
        mHolder.followButtonContainer?.visibility = View.GONE
    }

    fun hideFollowAnimation() {
        mHolder.secondaryAnimationView?.also {
            it.j()
            it.visibility = View.GONE
        }
    }

    fun cancelCountdown() {
        // Cancels any pending timed hide and hides the button at once instead of waiting.
        mHolder.shareAnimator?.cancelJobDefault()
        mHolder.secondFollowButton?.visibility = View.GONE
    }

    fun startCountdown(seconds: Long) {
        // The earlier job is cancelled first so only one timer is pending. If the button's context
        // is not a LifecycleOwner, shareAnimator becomes null and nothing hides the button. Five
        // seconds gives a delay of 5000 ms, and the lifecycleScope ends the job with its owner.
        mHolder.shareAnimator?.cancelJobDefault()
        mHolder.secondFollowButton?.apply {
            mHolder.shareAnimator = (context as? LifecycleOwner)?.lifecycleScope?.launchSafely {
                delay(seconds * 1000)
                visibility = View.GONE
            }
        }
    }

    fun resetHintView() {
        // Stops the view animation, hides the text and cancels its pending job, so a later job
        // cannot act on it.
        mHolder.followStatusText?.clearAnimation()
        mHolder.followStatusText?.visibility = View.GONE
        mHolder.likeAnimator?.cancelJobDefault()
    }

    /**
     * Per-holder state kept across rebinds. likeAnimator and followAnimator form the two-step
     * press animation and are owned and cleared here.
     */
    class ViewData {
        var isExpanded = false
        var timestamp = 0L
        lateinit var commentListWrapper: CommentList
        var likeAnimator: ObjectAnimator? = null
        var followAnimator: ObjectAnimator? = null
        var isExpanded2 = false
        var isVisible = false
        var isEnabled = false
        var isLiked = false
        var source: String? = null
        var isSelected = false
        var animator: Animator? = null
        var visibility = View.GONE
        var isCollapsed = false
    }

    companion object {
        /**
         * Each value is computed on first access and then shared by all instances.
         */
        val maxTitleWidth: Int by lazy { ScreenWidthOffsetProvider() }
        val avatarSize: Int by lazy { PopupOffsetProvider() }
        val actionLazy: Int by lazy { CommentOpenProvider() }
    }
}
