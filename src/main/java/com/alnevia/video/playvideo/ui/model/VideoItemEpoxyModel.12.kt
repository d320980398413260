/*
 * Binds one video feed item to its views, keeping the item, a per-item ViewData and the view
 * holder in lateinit fields that must be assigned before any method here runs. Player state
 * changes arrive through updatePlayState, which toggles the cover, marquee, error icon, controls
 * and progress bar. updateCommentState chooses between refreshing the follow button and showing or
 * hiding the comment list. unbind detaches click listeners first, then stops animations and the
 * player, and finally releases resources and resets view state.
 */
package com.alnevia.video.playvideo.ui.model

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.funnypuri.client.R
import com.alnevia.video.alteno.AltenoView
import com.alnevia.view.FollowAvatarView

import base.app.anim.core.util.AnimatorUtils
import base.app.comment.list.CommentListWrapper
import base.app.ui.ViewUtils
import base.app.video.play.model.epoxy.BaseVideoEpoxyModel
import base.app.video.play.player.FeedData.VideoItemData
import base.app.video.play.player.PlayState
import base.app.video.play.player.PlayStateInfo

@SuppressLint("NonConstantResourceId")
abstract class VideoItemEpoxyModel : BaseVideoEpoxyModel<VideoItemEpoxyModel.HolderViewBinder>(), View.OnClickListener, AltenoView.Listener, FollowAvatarView.Listener {

    /**
     * Per-item mutable state kept apart from the holder; commentListWrapper is lateinit and must
     * be set before updateCommentState runs.
     */
    class ViewData {
        lateinit var commentListWrapper: CommentListWrapper

        var startTime: Long = 0
        var visibility: Int = View.GONE
        var isExpanded = false
        var isExpanded2 = false
        var enterAnimator: AnimatorSet? = null
        var exitAnimator: AnimatorSet? = null
        var isPlaying = false
        var isLoading = false
        var isFollowed = false
        var followStateLoaded = false
        var commentText: String? = null
        var isAnimating = false

        var fadeAnimator: Animator? = null

    }

    lateinit var item: VideoItemData
    lateinit var mViewData: ViewData
    lateinit var mHolder: HolderViewBinder

    companion object {
        /**
         * Half the system screen width in pixels, computed once on first access and shared by all
         * instances; for example, a 1080 px wide screen gives 540, which resetFollowState2 uses as
         * the user id's max width.
         */
        private val clickCollageLazy = lazy { Resources.getSystem().displayMetrics.widthPixels / 2 }
        private val commentLazy = lazy { Resources.getSystem().displayMetrics.heightPixels }
    }

    /**
     * Listeners are removed before cancel so that cancel and end callbacks do not fire during
     * teardown; nulling both fields marks that no enter or exit animation is running.
     */
    fun cancelAnimators() {
        mViewData.enterAnimator?.apply {
            removeAllListeners()
            cancel()
        }
        mViewData.enterAnimator = null
        mViewData.exitAnimator?.apply {
            removeAllListeners()
            cancel()
        }
        mViewData.exitAnimator = null
    }

    fun hideLikeAnimation() {
        mHolder.animationView?.visibility = View.GONE
    }

    fun hideHeaderLayout() {
        // The top margin is reset only when a header layout exists.
        mHolder.headerLayout?.let {
            it.visibility = View.GONE
            applyTopMargin(0)
        }
    }

    fun hideFollowHint() {
        mHolder.followHint?.visibility = View.GONE
    }

    fun hideFollowButton() {
        mHolder.followButton?.visibility = View.GONE
    }

    fun hideBottomBar() {
        mHolder.bottomBar?.visibility = View.GONE
    }

    /**
     * Click listeners are cleared first so that no view callbacks reach this model while the
     * player, animations and marquee are being released.
     */
    override fun unbind(holder: HolderViewBinder) {
        mHolder.apply {
            bindClickListeners(null, null)
            loading.stop()
            playView.release()
            likeAnimation?.apply {
                d()
                l()
            }
            playAnimation?.apply {
                d()
                l()
            }
            cancelAnimators()
            // The fade animator is cancelled through AnimatorUtils and then dropped, so a later
            // bind starts without it.
            AnimatorUtils.cancel(mViewData.fadeAnimator)
            mViewData.fadeAnimator = null
            stopMarquee()
            diwaliLikeView?.apply {
                release()
            }
            followAvatarView.reset()

            releaseResources()
            resetViewState()
        }
    }

    /**
     * Any error icon from an earlier call is removed first, so the icon stays attached only while
     * the latest state has ordinal 4. A null info shows the cover, cancels the animators and
     * leaves controls and progress unchanged.
     */
    fun updatePlayState(info: PlayStateInfo?) {
        mHolder.apply {
            icon?.let {
                videoPagerItem.removeView(it)
            }

            // Branches follow the declaration order of PlayState; a missing state counts as the first one
            when (info?.state?.ordinal) {
                null, 0 -> {
                    // Visibility is compared before it is assigned, so a view that is already in
                    // the target state is not set again.
                    if (coverLayout2.visibility != View.VISIBLE) {
                        coverLayout2.visibility = View.VISIBLE
                    }
                    cancelAnimators()
                }
                1 -> {
                    if (coverLayout2.visibility != View.GONE) {
                        coverLayout2.visibility = View.GONE
                    }
                    startMarquee()
                }
                2 -> stopMarquee()
                4 -> {
                    // The error image view is created once and reused; each call re-adds it
                    // centered and sets this model as its click listener.
                    if (icon == null) {
                        val context = videoPagerItem.context
                        val view = ImageView(context)
                        view.setImageResource(R.drawable.play_error_img)
                        icon = view
                    }
                    icon?.let {
                        val params = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                        params.addRule(RelativeLayout.CENTER_IN_PARENT)
                        it.setOnClickListener(this@VideoItemEpoxyModel)
                        videoPagerItem.addView(it, params)
                    }
                    stopMarquee()
                }
                else -> Unit
            }

            // This second branch matches named states: BUFFERING and PREPARE show the controls,
            // PLAY and PLAY_FAIL hide them, and all other states leave them as they are.
            when (info?.state) {
                PlayState.BUFFERING, PlayState.PREPARE -> setControlsVisibility(View.VISIBLE)
                PlayState.PLAY, PlayState.PLAY_FAIL -> setControlsVisibility(View.GONE)
                else -> Unit
            }

            info?.let {
                if (it.showProgress) {
                    setProgressVisibility(View.VISIBLE)
                    val currentProgress = it.progress
                    // The bar is updated only if it is visible after setProgressVisibility.
                    if (progressBar2.visibility == View.VISIBLE) {
                        // The target is progress multiplied by the bar's max, truncated toward
                        // zero; for example, 0.257 with a max of 1000 gives 257.
                        val target = (progressBar2.max * currentProgress).toInt()
                        // The animated setProgress overload exists only from API 24, so older
                        // devices set the value without animation.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            progressBar2.setProgress(target, true)
                        } else {
                            progressBar2.progress = target
                        }
                    }
                } else {
                    setProgressVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Resets the nickname follow status to 0 and caps the user id width at half the screen width.
     */
    fun resetFollowState2() {
        mHolder.followNicknameButton.setFollowStatus(0)
        mHolder.userId.maxWidth = clickCollageLazy.value
    }

    /**
     * A follow status of 3 or 4 counts as followed. If the user is not followed and the avatar
     * view is not following either, only the follow button is refreshed. Otherwise comments are
     * hidden only when the count is 0 and comments are disabled; for example, a count of 0 with
     * comments enabled stays visible.
     */
    fun updateCommentState() {
        mViewData.isAnimating = false
        val isFollowed =
            mHolder.followNicknameButton.getFollowStatus() == 3 || mHolder.followNicknameButton.getFollowStatus() == 4

        if (!isFollowed && !mHolder.followAvatarView.isFollowing) {
            updateFollowButton()
        } else {
            if (item.commentCount == 0 && !item.video.isCommentEnabled()) {
                mViewData.commentListWrapper.setCommentsVisible(false)
            } else {
                mViewData.commentListWrapper.setCommentsVisible(true)
            }
        }
    }
    /**
     * Delegates to ViewUtils.fitTextSize with a fixed size of 19.5f.
     */
    fun setTextSizeWithStyle(tvResult: TextView, target: View, length: Int?) {
        ViewUtils.fitTextSize(tvResult, target, length, 19.5f)
    }
}
