/*
 * Declares the abstract feed item model for a video pager item, together with a view holder and a
 * state holder. The nested ViewHolder binds the item's fixed views by resource id through
 * delegated properties. It also carries many nullable view and animator slots that start as null.
 * Each holder owns one ViewData instance holding per-item flags, animators and the comment list.
 * The companion object keeps a lazily created CommentOpenProvider and a nullable flag, and both
 * are shared by every instance of every subclass.
 */
package app.feed.follow

import android.app.Activity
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

import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.alnevia.follow2.view.FriendRelationView
import com.alnevia.video.diwali.DiwaliLikeView
import com.alnevia.video.norteria.SlidePlayView
import com.alnevia.video.unqualified.UnqualifiedView
import com.alnevia.video.alteno.AltenoView
import com.alnevia.view.AspectRatioImageView
import com.alnevia.view.FollowAvatarView
import com.alnevia.view.FollowButton
import com.alnevia.view.FollowTopButton

import app.context.LocaleContextWrapper
import app.comment.gif.CommentList
import app.feed.pager.BindingViewHolder
import l1.a.f1_2
import miui.common.view.VideoLoadingView

/**
 * Abstract, so only concrete subclasses are created. It extends FeedItemModel and also acts as a
 * FollowAvatarView.AvatarListener, so a subclass can be registered wherever an avatar listener is
 * expected.
 */
abstract class CommentItemModel : FeedItemModel(), FollowAvatarView.AvatarListener {

    /**
     * The delegated properties map one to one to ids in the item layout. A view missing from the
     * inflated layout therefore shows up on property access, not at construction.
     */
    class ViewHolder : BindingViewHolder() {
        val contentView by bindView<RelativeLayout>(R.id.video_pager_item)
        val coverImg by bindView<AspectRatioImageView>(R.id.cover)
        val coverLayout by bindView<FrameLayout>(R.id.cover_layout)
        val avatarImg by bindView<ImageView>(R.id.avatar)
        val likeLayout by bindView<FrameLayout>(R.id.like_layout)
        val likeView by bindView<ImageView>(R.id.like_tv)
        val likeCount by bindView<TextView>(R.id.like_count_tv)
        val commentImageView by bindView<ImageView>(R.id.comment_iv)
        val commentCount by bindView<TextView>(R.id.comment_count_tv)
        val shareImageView by bindView<ImageView>(R.id.share_iv)
        val shareCountView by bindView<TextView>(R.id.share_tv)
        val downImageView by bindView<ImageView>(R.id.download_iv)
        val downView by bindView<TextView>(R.id.download_tv)
        val loadingView by bindView<VideoLoadingView>(R.id.loading)
        val space by bindView<Space>(R.id.bottom_space)
        val playView by bindView<SlidePlayView>(R.id.play_view)
        val statusBarSpace by bindView<Space>(R.id.status_bar_space)
        val bottomTabBarSpace by bindView<Space>(R.id.bottom_tab_bar_space)
        val bottomPanel by bindView<LinearLayout>(R.id.bottom_panel)
        val bottomEndPanel by bindView<LinearLayout>(R.id.bottom_end_panel)
        val bottomTopPanel by bindView<LinearLayout>(R.id.bottom_top_panel)

        val userId by bindView<TextView>(R.id.user_id)
        val rankImg by bindView<ImageView>(R.id.iv_rank_img)
        val followAvatarView by bindView<FollowAvatarView>(R.id.follow_avatar_view)
        val followNickName by bindView<FollowTopButton>(R.id.btn_follow_nickname)
        val followNickNameSuccess by bindView<ImageView>(R.id.iv_follow_nickName_success)
        val videoInfoLayout by bindView<ConstraintLayout>(R.id.video_info_layout)
        val videoLevelIv by bindView<ImageView>(R.id.iv_video_level)
        val maskingTopView by bindView<View>(R.id.masking_top)
        val maskingView by bindView<View>(R.id.masking)

        val title by bindView<TextView>(R.id.tv_title)
        val altenoView by bindView<AltenoView>(R.id.view_alteno)

        val musicImageLayout by bindView<View>(R.id.music_image_layout)
        val musicImage by bindView<ImageView>(R.id.iv_music)
        val musicAnimation by bindView<LottieAnimationView>(R.id.music_animation)

        /**
         * These optional views and animators are plain nullable vars that begin as null. Code
         * reading them must null-check or use safe calls, because nothing in the holder sets them.
         */
        var diwaliAnimationView: LottieAnimationView? = null
        var secondaryAnimationView: LottieAnimationView? = null
        var diwaliLikeView: DiwaliLikeView? = null
        var likeAnimationView: LottieAnimationView? = null

        var unqualifiedView: UnqualifiedView? = null
        var unqualifiedTextView: TextView? = null

        var extraMaskView: View? = null
        var extraImageView: ImageView? = null
        var extraBottomImage: ImageView? = null
        var extraBottomView: View? = null
        var extraTextView: TextView? = null

        var extraNameView: TextView? = null
        var extraLabelView: TextView? = null
        var extraIconView: ImageView? = null
        var extraCountView: TextView? = null
        var extraInfoView: TextView? = null

        var iconDivider: View? = null
        var extraSpaceView: View? = null


        var extraBadgeImage: ImageView? = null
        var extraBadgeText: TextView? = null
        var extraBackgroundView: View? = null
        var extraStripView: View? = null

        var extraRelativeLayout: RelativeLayout? = null

        var extraFooterView: View? = null

        var extraFooterLayout: RelativeLayout? = null

        var extraHeaderView: View? = null
        var extraHeaderImage: ImageView? = null
        var extraHeaderText: TextView? = null

        var extraDivider: View? = null
        var extraConstraintLayout: ConstraintLayout? = null
        var extraTitleText: TextView? = null
        var extraSeparatorView: View? = null

        var progressBar: ProgressBar? = null
        var friendRelationView: FriendRelationView? = null
        var likeAnimator: f1_2? = null
        var shareAnimator: f1_2? = null
        var topRelativeLayout: RelativeLayout? = null
        var subtitleTextView: TextView? = null
        var countTextView: TextView? = null
        var followButton: FollowButton? = null
        var actionButton: Button? = null
        var secondFollowButton: FollowButton? = null
        var shareDivider: View? = null
        var labelTextView: TextView? = null
        var extraLinearLayout: LinearLayout? = null
        var tipTextView: TextView? = null
        var titleTextView: TextView? = null
        var overlayView: View? = null
        var shareTextView: TextView? = null
        var commentDivider: View? = null

        var followButtonContainer: View? = null
        var followStatusText: TextView? = null

        var extraJob: f1_2? = null
        var extraActionImage: ImageView? = null
        var extraDescText: TextView? = null
        var extraHintText: TextView? = null
        var extraOverlayView: View? = null
        /**
         * Defaults to false for every new holder.
         */
        var extraFlag: Boolean = false

        /**
         * Each holder starts with its own fresh ViewData, so flags set for one item never leak
         * into another holder. Because it is a var, the whole state object can be swapped rather
         * than reset field by field.
         */
        var playbackState: ViewData = ViewData()

        // Unwraps a locale wrapper to reach the hosting activity, if any.
        fun getActivity(): Activity? {
            // contentView is a delegated bound view, so this needs the holder's views to be bound
            // before getActivity is called.
            val context = contentView.context
            // Only one wrapper level is peeled off. If the base context of a LocaleContextWrapper
            // is another wrapper rather than an Activity, the safe cast yields null instead of
            // throwing.
            return if (context is LocaleContextWrapper) {
                val baseContext = context.baseContext
                baseContext as? Activity
            } else {
                // A context that is not an Activity, such as an application context, gives null
                // here rather than a ClassCastException.
                context as? Activity
            }
        }
    }

    /**
     * Mutable per-item UI state. Every field has a default except commentListWrapper, so a new
     * instance reads as not visible, not liked and not selected.
     */
    class ViewData {
        var isVisible: Boolean = false
        var isEnabled: Boolean = false
        var isLiked: Boolean = false
        /**
         * Zero means no time has been recorded yet.
         */
        var timestamp: Long = 0
        var isSelected: Boolean = false
        var isCollapsed: Boolean = false
        var isExpanded: Boolean = false
        var isExpanded2: Boolean = false
        var source: String? = null
        /**
         * 8 equals View.GONE, so the stored visibility starts out hidden and matches the false
         * default of isVisible.
         */
        var visibility: Int = 8
        /**
         * Animator slots default to null. Checking them for null before cancelling or reusing them
         * avoids a NullPointerException.
         */
        var animator: android.animation.Animator? = null
        var likeAnimator: android.animation.ObjectAnimator? = null
        var followAnimator: android.animation.ObjectAnimator? = null
        /**
         * lateinit, so reading it before the first assignment throws
         * UninitializedPropertyAccessException. Callers that may run first can test
         * ::commentListWrapper.isInitialized.
         */
        lateinit var commentListWrapper: CommentList
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so CommentOpenProvider is built once, on the
         * first read of actionLazy.value. Every later read, from any thread, gets that same
         * instance.
         */
        private val actionLazy = lazy { CommentOpenProvider() }
        /**
         * Acts as a tri-state: null means not yet determined, while true or false is a stored
         * result. It lives in the companion, so every item shares one value.
         */
        var cachedFlag: Boolean? = null
    }
}
