/*
 * Declares an abstract Epoxy model for one video feed item that is also the click, Alteno and
 * follow-avatar listener for its own views. Its nested holder binds the item layout's views by
 * resource id, keeps a ViewData object as per-item UI state, and wires every clickable view to the
 * listeners passed in. ViewData holds the flags and animators for the item: expansion, playback,
 * loading, follow status, comment text and two sets of show/hide animations. The companion caches
 * three boolean checks once, and every model instance shares them. Any optional holder view must
 * be assigned before bindClickListeners runs, or it gets no listener.
 */
package com.alnevia.video.playvideo.ui.model

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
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
import app.core.comment.list.CommentListWrapper
import app.core.video.playvideo.holder.BaseEpoxyHolder
import app.core.video.playvideo.ui.model.BaseVideoEpoxyModel
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.alnevia.follow2.view.FriendRelationView
import com.alnevia.video.norteria.SlidePlayView
import com.alnevia.video.unqualified.UnqualifiedView
import com.alnevia.video.alteno.AltenoView
import com.alnevia.view.AspectRatioImageView
import com.alnevia.view.FollowAvatarView
import com.alnevia.view.FollowButton
import com.alnevia.view.FollowTopButton
import miui.common.view.VideoLoadingView

/**
 * Suppresses lint's NonConstantResourceId warning, which flags R.id values used where compile-time
 * constants are expected, such as branching on a clicked view's id.
 */
@SuppressLint("NonConstantResourceId")
abstract class VideoItemEpoxyModel : BaseVideoEpoxyModel(), View.OnClickListener, AltenoView.AltenoListener,
    FollowAvatarView.FollowAvatarListener {
    /**
     * Declared lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewData: VideoItemEpoxyModel.ViewData

    /**
     * Mutable per-item UI state. A new instance starts collapsed, not playing, not loading, with
     * follow state not loaded and the second panel hidden.
     */
    class ViewData {
        var isExpanded = false
        var isPlaying = false
        var isLoading = false

        /**
         * followStateLoaded tells whether isFollowed holds a real answer or is still the default
         * false.
         */
        var followStateLoaded = false
        var isFollowed = false

        var startTime = 0L
        var commentText: String? = null
        /**
         * Must be assigned before it is read, because lateinit has no default and an early read
         * throws.
         */
        lateinit var commentListWrapper: CommentListWrapper
        var isAnimating = false
        /**
         * Null whenever no fade animation is stored.
         */
        var fadeAnimator: Animator? = null

        /**
         * A second expansion flag that has its own visibility and enter/exit animator sets.
         * Visibility starts at View.GONE, so that part is hidden until the code changes it.
         */
        var isExpanded2 = false
        var visibility = View.GONE
        var enterAnimator: AnimatorSet? = null
        var exitAnimator: AnimatorSet? = null
    }

    /**
     * These values live in the companion, so all instances share one result per flag. Each lazy
     * calls test() only on the first access to value and then caches the answer. The default lazy
     * mode is synchronized, so concurrent first reads still run test() once.
     */
    companion object {
        private val clickCollageLazy: kotlin.Lazy<Boolean> = lazy {
            return@lazy ItemWidthWithMargin125.getInstance().test()
        }

        private val clickTitleLazy: kotlin.Lazy<Boolean> = lazy {
            return@lazy ItemWidthWithMargin185.getInstance().test()
        }

        private val commentLazy: kotlin.Lazy<Boolean> = lazy {
            return@lazy CommentOpenFlag.getInstance().test()
        }
    }



    /**
     * Every non-null view property is delegated to BaseEpoxyHolder's bind with that view's id in
     * the item layout.
     */
    class HolderViewBinder() : BaseEpoxyHolder() {
        val videoPagerItem: RelativeLayout by bind(R.id.video_pager_item)
        val cover: AspectRatioImageView by bind(R.id.cover)
        val coverLayout: FrameLayout by bind(R.id.cover_layout)
        val avatar: ImageView by bind(R.id.avatar)
        val likeLayout: FrameLayout by bind(R.id.like_layout)
        val likeTv: ImageView by bind(R.id.like_tv)
        val likeCountTv: TextView by bind(R.id.like_count_tv)
        val commentIv: ImageView by bind(R.id.comment_iv)
        val commentCountTv: TextView by bind(R.id.comment_count_tv)
        val shareIv: ImageView by bind(R.id.share_iv)
        val shareTv: TextView by bind(R.id.share_tv)
        val downloadIv: ImageView by bind(R.id.download_iv)
        val downloadTv: TextView by bind(R.id.download_tv)
        val loading: VideoLoadingView by bind(R.id.loading)
        val progressBar: ProgressBar by bind(R.id.progress_bar)
        val bottomSpace: Space by bind(R.id.bottom_space)
        val playView: SlidePlayView by bind(R.id.play_view)
        val statusBarSpace: Space by bind(R.id.status_bar_space)
        val bottomTabBarSpace: Space by bind(R.id.bottom_tab_bar_space)
        val bottomPanel: LinearLayout by bind(R.id.bottom_panel)
        val bottomEndPanel: LinearLayout by bind(R.id.bottom_end_panel)
        val bottomTopPanel: LinearLayout by bind(R.id.bottom_top_panel)
        val userId: TextView by bind(R.id.user_id)
        val rankImg: ImageView by bind(R.id.iv_rank_img)
        val followAvatarView: FollowAvatarView by bind(R.id.follow_avatar_view)
        val followNicknameButton: FollowTopButton by bind(R.id.btn_follow_nickname)
        val followNickNameSuccess: ImageView by bind(R.id.iv_follow_nickName_success)
        val videoInfoLayout: ConstraintLayout by bind(R.id.video_info_layout)
        val videoLevelIcon: ImageView by bind(R.id.iv_video_level)
        val maskingTop: View by bind(R.id.masking_top)
        val masking: View by bind(R.id.masking)
        val titleView: TextView by bind(R.id.tv_title)
        val altenoView: AltenoView by bind(R.id.view_alteno)
        val musicImageLayout: View by bind(R.id.music_image_layout)
        val musicIcon: ImageView by bind(R.id.iv_music)
        val musicAnimation: LottieAnimationView by bind(R.id.music_animation)

        // Optional views; they stay null until assigned elsewhere.
        var actionButton: Button? = null
        var timeTextView: TextView? = null
        var infoLayout: ConstraintLayout? = null
        var topLayout: RelativeLayout? = null
        var bottomLayout: RelativeLayout? = null
        var actionLayout: LinearLayout? = null
        var bottomView: View? = null
        var shadowView: View? = null
        var icon: ImageView? = null
        var followButton: FollowButton? = null
        var animationView: LottieAnimationView? = null
        var guideView: View? = null
        var descTextView: TextView? = null
        var dividerView: View? = null
        var labelTextView: TextView? = null
        var unqualifiedView: UnqualifiedView? = null
        var hintTextView: TextView? = null
        var nameTextView: TextView? = null
        var countTextView: TextView? = null
        var topFollowButton: FollowButton? = null
        var friendRelationView: FriendRelationView? = null
        /**
         * Starts false, and nothing in this holder sets it.
         */
        var isBound = false

        /**
         * Each holder gets its own fresh ViewData, separate from the model's viewData field.
         */
        var state = VideoItemEpoxyModel.ViewData()


        /**
         * Gives every clickable view the same View.OnClickListener, so that listener has to tell
         * the views apart by the View it receives, for example by its id. The follow avatar is the
         * one exception and reports through its own listener interface.
         */
        fun bindClickListeners(listener: View.OnClickListener ,followAvatarListener:FollowAvatarView.FollowAvatarListener){
            userId.setOnClickListener(listener)
            // The title only gets the listener when it is already clickable.
            if (titleView.hasOnClickListeners()) {
                titleView.setOnClickListener(listener)
            }
            avatar.setOnClickListener(listener)
            rankImg.setOnClickListener(listener)
            likeTv.setOnClickListener(listener)
            likeLayout.setOnClickListener(listener)
            commentIv.setOnClickListener(listener)
            commentCountTv.setOnClickListener(listener)
            shareIv.setOnClickListener(listener)
            shareTv.setOnClickListener(listener)
            avatar.setOnClickListener(listener)
            downloadIv.setOnClickListener(listener)
            downloadTv.setOnClickListener(listener)
            followNicknameButton.setOnClickListener(listener)
            musicImageLayout.setOnClickListener(listener)

            // The follow avatar reports through FollowAvatarListener instead of a plain View
            // click.
            followAvatarView.setFollowAvatarListener(followAvatarListener)

            // Safe calls skip any optional view that is still null, with no error. A view assigned
            // after this call keeps no listener until the method is called again.
            actionButton?.setOnClickListener(listener)
            timeTextView?.setOnClickListener(listener)
            infoLayout?.setOnClickListener(listener)
            topLayout?.setOnClickListener(listener)
            bottomLayout?.setOnClickListener(listener)
            actionLayout?.setOnClickListener(listener)
            bottomView?.setOnClickListener(listener)
            shadowView?.setOnClickListener(listener)
            icon?.setOnClickListener(listener)
            followButton?.setOnClickListener(listener)
            animationView?.setOnClickListener(listener)
            guideView?.setOnClickListener(listener)
            descTextView?.setOnClickListener(listener)
            dividerView?.setOnClickListener(listener)

            labelTextView?.setOnClickListener(listener)
            unqualifiedView?.setOnClickListener(listener)
            hintTextView?.setOnClickListener(listener)
            nameTextView?.setOnClickListener(listener)
            countTextView?.setOnClickListener(listener)
            topFollowButton?.setOnClickListener(listener)
        }
    }
}
