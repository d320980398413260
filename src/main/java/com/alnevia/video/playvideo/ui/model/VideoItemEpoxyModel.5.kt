/*
 * Binds one video feed item to its view holder by updating a debug text panel, the like button
 * with its like and unlike animations, and a link hint. Each method reads `item` and `mHolder`,
 * and both must be assigned before any of them is called. Views that start as ViewStubs are
 * inflated the first time they are needed and kept on the holder. Later binds only switch those
 * views between visible and gone.
 */
package com.alnevia.video.playvideo.ui.model

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import app.core.comment.list.CommentListWrapper
import app.core.common.CountFormatUtils
import app.core.common.TimeFormatUtils
import app.core.video.feed.data.VideoFeedData.VideoItemData
import app.core.video.feed.ui.model.BaseFeedEpoxyModel
import app.core.video.util.CandidateKeyFormatter
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.alnevia.video.alteno.AltenoView
import com.alnevia.view.FollowAvatarView

@SuppressLint("NonConstantResourceId")
abstract class VideoItemEpoxyModel : BaseFeedEpoxyModel(), View.OnClickListener, AltenoView.Callback, FollowAvatarView.Callback {

    companion object {
        /**
         * Read once from the system display metrics on first access, then kept for the process
         * lifetime.
         */
        private val screenWidth by lazy { Resources.getSystem().displayMetrics.widthPixels }
        private val screenHeight by lazy { Resources.getSystem().displayMetrics.heightPixels }
        private val screenDensity by lazy { Resources.getSystem().displayMetrics.density }
    }

    lateinit var item: VideoItemData
    /**
     * Holds the bound views, including the lazily inflated ones that stay null until their stub is
     * inflated.
     */
    lateinit var mHolder: HolderViewBinder

    class ViewData {
        /**
         * 8 is the value of View.GONE, so a new ViewData starts hidden.
         */
        var visibility: Int = 8
        var isAnimating = false
        var isLoading = false
        var isExpanded = false
        var isExpanded2 = false
        var isFollowed = false
        var isPlaying = false
        lateinit var commentListWrapper: CommentListWrapper
        var commentText: String? = null
        var startTime: Long = 0L
        var fadeAnimator: Animator? = null
        var enterAnimator: AnimatorSet? = null
        var exitAnimator: AnimatorSet? = null
        var followStateLoaded = false
    }

    /**
     * Shows the debug panel only for items flagged as new pages and hides it otherwise.
     */
    fun updateDebugInfo() {
        if (item.isNewPage) {
            var godMessageView = mHolder.godMessageView
            // The first call inflates the stub and stores both the panel and its text view on the
            // holder. Later calls reuse them and only make the panel visible again.
            if (godMessageView == null) {
                val viewStub = mHolder.videoPagerItem.findViewById<ViewStub>(R.id.view_god_message)
                godMessageView = viewStub.inflate()
                mHolder.godMessageView = godMessageView
                mHolder.godMessageTv = mHolder.videoPagerItem.findViewById(R.id.god_message_tv)
            } else {
                godMessageView.visibility = View.VISIBLE
            }
            val text = StringBuilder()
            text.append("[isNewPage]:true")
                .append("\n")
                .append(String.format(resources.getString(R.string.content_category), item.contentCategory))
                .append("\n")
                .append(String.format(resources.getString(R.string.content_poi), item.poi))
                .append("\n")
                .append(
                    String.format(
                        resources.getString(R.string.create_time),
                        if (item.createTime > 0) TimeFormatUtils.formatTime(item.createTime) else ""
                    )
                )
                .append("\n")
                .append(String.format(resources.getString(R.string.candidate_key), CandidateKeyFormatter.format(item.candidateKey)))
                .append("\n")
                .append(String.format(resources.getString(R.string.rec_queue_name), item.recQueueName.takeIf { it.isNotEmpty() } ?: ""))
                .append("\n")
                .append(String.format(resources.getString(R.string.feed_type_info), item.feedTypeInfo))
                .append("\n")
            // Each rerank line is appended only when its items list is present. The size it
            // reports counts the videos list and falls back to 0 when that list is null.
            item.rerankInfo?.let { rerankData ->
                rerankData.relatedItems?.let {
                    val re = StringBuilder()
                    re.append("size=${rerankData.relatedVideos?.size ?: 0},")
                        .append("review=${rerankData.reViewRate},")
                        .append("preload=${rerankData.preloadViewRate},")
                        .append("insertPos=${rerankData.insertPos},")
                        .append("validTime=${rerankData.validDuration}")
                    text.append(String.format(resources.getString(R.string.rerank_info), re.toString())).append("\n")
                }
                rerankData.negativeRelatedItems?.let {
                    val re = StringBuilder()
                    re.append("size=${rerankData.negativeRelatedVideos?.size ?: 0},")
                        .append("skip=${rerankData.negativeSkipViewRate},")
                        .append("postPos=${rerankData.negativePostPos}")
                    text.append(String.format(resources.getString(R.string.negative_rerank_info), re.toString())).append("\n")
                }
            }
            text.append("[request_times]: ").append(item.requestTimes).append("\n")
                .append("[refresh_count]: ").append(item.refreshCount).append("\n")
                .append("[rec_time]: ").append(item.recTime).append("\n")
                .append("[rec_position]: ").append(item.recPosition).append("\n")
                .append("[fullCached]: ").append(item.fullCached).append("\n")
                .append("[Language]: ").append(item.language).append("\n")
                .append("[State]: ").append(item.state).append("\n")
                .append("[City]: ").append(item.city)
            // Uses a safe call, so if the text view lookup found nothing the panel stays without
            // text.
            mHolder.godMessageTv?.text = text
        } else {
            val godMessageView = mHolder.godMessageView
            // A panel that was never inflated stays uninflated here; only an existing one is
            // hidden.
            godMessageView?.visibility = View.GONE
        }
    }

    /**
     * Compares against the previously bound item to decide whether to animate. A null previous
     * item, or an unchanged liked state, only updates the count and selection and then hides both
     * animations at the end.
     */
    fun updateLikeState(previousItem: VideoItemData?) {
        if (item.likeInfo.isLikeVisible()) {
            mHolder.likeCountTv.visibility = View.VISIBLE
            mHolder.likeTv.visibility = View.VISIBLE
            mHolder.likeLayout3.visibility = View.VISIBLE

            mHolder.likeCountTv.text = CountFormatUtils.formatCount(item.likeCount, false)
            mHolder.likeTv.isSelected = item.isLiked
            // Example: previous isLiked=false and current isLiked=true takes the like-animation
            // branch. The static like icon is hidden until that animation ends.
            if (previousItem != null && item.isLiked != previousItem.isLiked) {
                mHolder.likeTv.visibility = View.GONE
                if (item.isLiked) {
                    // Any running animation is stopped and the opposite animation is hidden first,
                    // so the like and unlike overlays never show together.
                    stopLottieAnimations()
                    hideUnlikeAnimation()

                    var likeAnimationView = mHolder.likeAnimationView
                    if (likeAnimationView == null) {
                        val viewStub =
                            mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_like_animation)
                        likeAnimationView = viewStub.inflate() as LottieAnimationView
                    } else {
                        likeAnimationView.visibility = View.VISIBLE
                    }
                    mHolder.likeAnimationView = likeAnimationView
                    likeAnimationView?.let {
                        it.l()
                        it.c(object : AnimatorListenerAdapter() {
                            // On completion the animation is hidden and the static like icon is
                            // restored, which undoes the GONE set above.
                            override fun onAnimationEnd(animation: Animator) {
                                hideLikeAnimation()
                                mHolder.likeTv.visibility = View.VISIBLE
                            }
                        })
                        // Visibility is set through a posted runnable, so it takes effect on a
                        // later pass of the view's message queue.
                        it.post { it.visibility = View.VISIBLE }
                    }
                } else {
                    stopLottieAnimations()
                    hideLikeAnimation()

                    var unlikeAnimationView = mHolder.unlikeAnimationView
                    if (unlikeAnimationView == null) {
                        val viewStub =
                            mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_unlike_animation)
                        unlikeAnimationView = viewStub.inflate() as LottieAnimationView
                    } else {
                        unlikeAnimationView.visibility = View.VISIBLE
                    }
                    mHolder.unlikeAnimationView = unlikeAnimationView
                    unlikeAnimationView?.let {
                        it.l()
                        it.c(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                hideUnlikeAnimation()
                                mHolder.likeTv.visibility = View.VISIBLE
                            }
                        })
                        it.post { it.visibility = View.VISIBLE }
                    }
                }
                // Returning here skips the final hides, which would otherwise cancel the animation
                // that was just started.
                return
            }
        } else {
            // When likes are not visible, all three like views are hidden and no animation state
            // is touched.
            mHolder.likeCountTv.visibility = View.GONE
            mHolder.likeTv.visibility = View.GONE
            mHolder.likeLayout3.visibility = View.GONE
            return
        }
        // Reached only when likes are visible and no state change is animated, so any leftover
        // overlays from an earlier transition are cleared.
        hideUnlikeAnimation()
        hideLikeAnimation()
    }

    /**
     * Shows the link hint only when the item has a non-empty link URL.
     */
    fun updateLinkView() {
        val linkUrl = item.linkUrl
        if (linkUrl.isNullOrEmpty()) {
            // If the hint was never inflated, nothing is inflated just to hide it.
            mHolder.hintTextView?.visibility = View.GONE
        } else {
            if (mHolder.hintTextView == null) {
                val viewStub = mHolder.contentView.findViewById<ViewStub>(R.id.view_stub_link)
                mHolder.hintTextView = viewStub.inflate() as TextView
            } else {
                mHolder.hintTextView?.visibility = View.VISIBLE
            }
            // The listener is reassigned on every bind, so clicks go to this model instance, the
            // current binder of the holder.
            mHolder.hintTextView?.setOnClickListener(this)
        }
    }

}
