package com.alnevia.video.playvideo.ui.model

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import app.media.CubicBezierInterpolator
import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.content.res.Resources
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.comment2.CommentList as CommentListWrapper
import app.feed.follow.CommentOpenProvider
import app.effect.EffectLauncher
import app.report.SessionActionsRecorder
import app.download.task.AppUtils
import app.norteria.HeartAnimationHelper as LikeRedAnimHelper
import app.feed.pager.BindingViewHolder
import com.alibaba.android.arouter.launcher.ARouter
import app.main.feed.play.ui.model.BaseEpoxyModel
import app.playvideo.state.SlideListUiState
import app.playvideo.state.ZalsaViaItemUiState
import app.slideup.callback.ItemController
import app.ui.state.item.ConditionItem
import app.ui.state.item.ContentItem
import app.account.AccountManager2
import app.account.AccountInfo
import account.login.LoginCallback
import miui.common.log.LogRecorder
import app.account.phone.LoginStateChecker
import app.util.showShortToastRes
import app.main.video.feed.list.model.TitleCommentCallback
import app.video.effects.ui.EffectSourceReporter as EffectSourceHelper
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.comment.data.CommentItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.video.alteno.AltenoView
import com.alnevia.follow2.view.FriendRelationView
import com.alnevia.video.norteria.SlidePlayView
import com.alnevia.video.unqualified.UnqualifiedView
import com.alnevia.view.AspectRatioImageView
import com.alnevia.view.FollowAvatarView
import com.alnevia.view.FollowButton
import com.alnevia.view.FollowTopButton
import kotlinx.coroutines.Job
import miui.common.view.VideoLoadingView
import java.util.ArrayList
import app.main.video.zpoints.ZpointsDialogFactory
import app.main.video.zpoints.dialog.ZpointsTimesDialog
import app.slide.guide.SlideLeftPrefs
import app.main.feed.upload.creation.duet.DuetLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.util.NumberFormatter
import com.alnevia.comment.CommentDialog

@SuppressLint("NonConstantResourceId")
abstract class VideoItemEpoxyModel : BaseEpoxyModel<VideoItemEpoxyModel.HolderViewBinder>(), FollowAvatarView.FollowAvatarListener {

    fun addCommentItem() {
        // The comment goes into the holder's state wrapper, not the one in mViewData.
        val commentItem = CommentItem.CREATOR.fromZalsaViaItem(item.item, this.item.videoState.videoInfo.collageKey)
        mHolder.state.commentListWrapper.add(commentItem)
    }

    private fun openCollageTag(tagKey: String?, collageKey: String?) {
        // A null tag key skips everything, including the action report.
        if (tagKey != null) {
            notifyItemAction("collage_tag")
            // The current item is left before the collage page opens.
            onLeave()
            AppUtils.navigateToTopicDetailChannel(null, tagKey, null, collageKey, 0, null)
        }
    }

    private fun showTitleComments() {
        showCommentDialog(null, mViewData.commentListWrapper, null, "detail_title", true, true, TitleCommentCallback(this))
        notifyItemAction("title")
    }

    private fun reportShareIfNeeded() {
        if (item.videoState.needRecordShare) {
            SessionActionsRecorder.getInstance().recordPushItemAction(item.docId, "is_shr", 1)
        }
    }

    private fun clickFollowButton() {
        val button = mHolder.followButton
        // A missing or hidden button leaves the follow state unchanged.
        if (button != null && button.visibility == View.VISIBLE) {
            button.setProgressState(1)
        }
    }

    private fun updateFollowTopStatus() {
        // Only status 2 is changed, and only while the video info says the author is not followed.
        // Any other status is left as it is.
        if (mHolder.followTopButton?.followStatus == 2 && item.followStatus != ZalsaViaItem.FOLLOWED) {
            mHolder.followTopButton?.followStatus = 5
        }
    }

    fun onTagClick(source: String?, tagKey: String?) {
        // Every branch ends the call. A null or unrecognised source does nothing.
        when (source) {
            "leadshoot" -> {
                startCreateWithSource("leadshoot", 0)
                return
            }
            "tag_collage" -> {
                AppUtils.navigateToCollageKey(this.item.videoState.videoInfo.challengeKey, "detail", "")
                return
            }
            "use_same_filter", "use_same_effect", "use_same_makeup", "use_same_teltalio" -> {
                // Opens the recorder preset with the tapped effect and the video's music
                val data = BaseIntentData.CREATOR.createEmpty()
                ArrayList<String?>().add(tagKey)
                EffectLauncher.attachEffect(data, tagKey)
                val musicTagInfo = this.item.videoState.videoInfo.musicTagInfo
                // Music is carried over only when the video has a music tag. Otherwise the
                // recorder opens with just the effect.
                if (musicTagInfo != null) {
                    data.mMusicKey = musicTagInfo.effectKey
                }
                // The source goes into both the intent data and EffectSourceHelper only when it is
                // non-empty. An empty source sets neither.
                if (!TextUtils.isEmpty(source)) {
                    data.mEffectSource = source
                    EffectSourceHelper.setSource(source)
                }
                // The holder's context is cast to Activity. If it is some other Context, the cast
                // throws ClassCastException.
                AppUtils.startTeltaLioDefault(mHolder.videoPagerItem.context as Activity, data, "popular_effect_icon")
                return
            }
            "topic_post" -> ARouter.getInstance()
                .build("music_topic_follow_shoot")
                .navigation()
        }
    }

    /**
     * Both branches set the same four views, so a reused holder never keeps the other state. Views
     * that are null are skipped.
     */
    fun setHotEffectSelected(isSelected: Boolean) {
        if (isSelected) {
            mHolder.hotEffectDesc?.setText(R.string.hot_effect_desc_selected)
            mHolder.hotEffectButton?.setBackgroundResource(R.drawable.video_hot_effect_checked_btn_bg)
            mHolder.hotEffectSelectedIcon?.visibility = View.VISIBLE
            mHolder.hotEffectUnselectedText?.visibility = View.GONE
        } else {
            mHolder.hotEffectDesc?.setText(R.string.hot_effect_desc_unselected)
            mHolder.hotEffectButton?.setBackgroundResource(R.drawable.video_hot_effect_unchecked_btn_bg)
            mHolder.hotEffectSelectedIcon?.visibility = View.GONE
            mHolder.hotEffectUnselectedText?.visibility = View.VISIBLE
        }
    }

    class ViewData {
        lateinit var commentListWrapper: CommentListWrapper
        lateinit var commentText: String
        var exitAnimator: AnimatorSet? = null
        var enterAnimator: AnimatorSet? = null
        var fadeAnimator: Animator? = null

        var isPlaying: Boolean = false
        var isFollowed: Boolean = false
        var followStateLoaded: Boolean = false

        var isExpanded: Boolean = false

        var visibility = View.GONE

        var isLoading: Boolean = false
        var startTime: Long = 0
        var isAnimating: Boolean = false

        var isExpanded2 = false

        // Last handled click (elapsedRealtime) for the 300 ms click debounce.
        var lastClickTime: Long = 0
        // Whether the hot-effect switch is on.
        var hotEffectOn: Boolean = false
    }

    // The app's Resources, fetched once per model (what ResourcesProvider gives).
    private val lazyHelper = lazy { NewsApplication.getAppContext().resources }
    val resources: Resources get() = lazyHelper.value

    lateinit var item: ZalsaViaItemUiState.VideoItemUiState
    @JvmField var slideListState: SlideListUiState? = null
    @JvmField var event: Any? = null
    lateinit var listener: ItemController
    // The generated model wraps the controller's OnModelClickListener into this listener.
    @JvmField var clickListener: View.OnClickListener? = null

    lateinit var mHolder: HolderViewBinder
    lateinit var mViewData: ViewData
    override fun createNewHolder(parent: ViewParent): HolderViewBinder {
        return HolderViewBinder()
    }

    /**
     * Keeps the holder and its per-holder state for the members above, and routes the item's
     * clickable views to the click listener the controller set, if any.
     */
    override fun bind(holder: HolderViewBinder) {
        super.bind(holder)
        mHolder = holder
        mViewData = holder.state
        clickListener?.let { holder.bindClickListeners(it, this) }
    }

    lateinit var likeRedAnimHelper: LikeRedAnimHelper

    /**
     * Cancels the pending delayed hide, since the button is already hidden here.
     */
    fun hideTopFollowButton() {
        mHolder.run {
            followGuideJob?.cancel()
            topFollowButton?.visibility = View.GONE
        }
    }

    fun notifyItemAction(action: String?) {
        listener.onReportAction(position, item.docId, action)
    }

    override fun getZalsaViaItem(): ZalsaViaItem? {
        return item.item
    }

    // Asks the listener once for the music info of a video that has a music tag but no loaded detail yet
    fun loadMusicTagIfNeeded() {
        val musicKey = item.videoState.videoInfo.musicTagInfo?.effectKey ?: return
        // An empty key, or a video whose music detail is already present, makes no request.
        if (musicKey.isEmpty() || item.item.musicResourceInfo != null) {
            return
        }
        // The flag is set right after the request is made, so the listener is asked at most once
        // per ViewData, even if the music detail never arrives. Nothing here resets it.
        if (!mViewData.followStateLoaded) {
            listener.onShareAction(position, item.docId, musicKey)
            mViewData.followStateLoaded = true
        }
    }

    /** What the controller's click handling reads about this video. */
    val videoData: VideoClickData get() = VideoClickData(item)

    /** Reports a click on one of the item's elements (the same report as notifyItemAction). */
    fun reportClick(action: String?) {
        notifyItemAction(action)
    }

    /**
     * Opens the comment dialog for this video (commentId: a comment to highlight; comments: the
     * video's shared list; target: a comment to open on; source: what opened it). The dialog starts
     * focused when openLastOne is set, or hasOpenFirst while a load is pending. onDismiss runs once
     * the dialog is gone. Nothing opens when the context is not a FragmentActivity.
     */
    fun showCommentDialog(
        commentId: String?,
        comments: CommentListWrapper,
        target: CommentItem?,
        source: String,
        hasOpenFirst: Boolean,
        openLastOne: Boolean,
        onDismiss: Runnable
    ) {
        val activity = mHolder.videoPagerItem.context as? FragmentActivity ?: return
        val commentDialog = CommentDialog()
        commentDialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                onDismiss.run()
            }
        })
        commentDialog.show(
            activity.supportFragmentManager, item.item, commentId, comments, target, source,
            openLastOne || hasOpenFirst && mViewData.isLoading
        )
        // Cleared after the dialog is shown, so a pending load affects only this one opening.
        mViewData.isLoading = false
    }

    /** The comment list is opening: the host is told, for this position and video. */
    fun onCommentShow() {
        listener.onCommentAction(position, item.docId)
    }

    /** The comment dialog closed: the count shown is refreshed from the item. */
    fun onCommentDismiss() {
        mHolder.commentCountTv.text = NumberFormatter.formatCount(item.item.commentCount.toLong(), false)
    }

    /** Hides the "comment here" guide bubble, if the layout has one showing. */
    fun dismissCommentGuide() {
        mHolder.videoPagerItem.findViewById<View>(R.id.tv_comment_guide)?.visibility = View.GONE
    }

    /**
     * Starts shooting "the same" as this video, for the entry [from] (index is the recorder's entry
     * type). A collage video opens the collage editor; a video that allows follow-shoot opens it with
     * the video's music and effects; any other opens the recorder preset with the video's effect
     * (else its filter), music and challenge.
     */
    fun startCreateWithSource(from: String, index: Int) {
        val info = item.videoState.videoInfo
        val collageKey = info.collageKey
        val challengeKey = info.challengeKey
        val context = mHolder.videoPagerItem.context
        if (!collageKey.isNullOrEmpty()) {
            AppUtils.navigateToCollageKey(collageKey, from, challengeKey)
        } else if (info.canFollowShoot && context is FragmentActivity) {
            DuetLauncher.launchFollowShoot(context, item.item, item.docId, info.musicTagInfo?.effectKey, true)
        } else {
            val data = BaseIntentData.CREATOR.createEmpty()
            // Effect and filter are exclusive: a video shot with an effect does not pass its filter.
            if (info.effectKey.isNotEmpty()) {
                data.mEffectKeyList = arrayListOf(info.effectKey)
            } else if (info.filterKey.isNotEmpty()) {
                data.mFilterKeyList = arrayListOf(info.filterKey)
            }
            info.musicTagInfo?.let { data.mMusicKey = it.effectKey }
            if (!TextUtils.isEmpty(challengeKey)) {
                data.mTopicKey = challengeKey
                data.mDefaultTagKey = challengeKey
            }
            if (info.effectKey.isNotEmpty()) {
                data.mEffectSource = from
                EffectSourceHelper.setSource(from)
            }
            // The context must be an Activity; the cast throws otherwise.
            AppUtils.startTeltaLioWithType(context as Activity, data, from, index)
        }
    }

    /**
     * Opens the z-points times dialog for this video; isOriginal says the tap came from an
     * original (z-points) video. Nothing opens when the context is not a FragmentActivity.
     */
    fun showAlteNoTimes(isOriginal: Boolean) {
        val activity = mHolder.videoPagerItem.context as? FragmentActivity ?: return
        val dialog = ZpointsTimesDialog()
        dialog.requestCode = 17
        dialog.bind(item.item, isOriginal)
        dialog.show(activity.supportFragmentManager)
    }

    /**
     * Opens the z-points (activity center) dialog for this video at the tapped position ("alteno"
     * or "alteno_times") and records which of the two has been shown.
     */
    fun openActivityCenter(type: String) {
        val activity = mHolder.videoPagerItem.context as? FragmentActivity ?: return
        val dialog = ZpointsDialogFactory.create()
        dialog.requestCode = 17
        dialog.bind(item.item, type)
        dialog.show(activity.supportFragmentManager)
        if ("alteno_times" == type) {
            SlideLeftPrefs.PREFS.putBoolean("pref_is_shown_alteno_times_dialog", true)
        } else {
            SlideLeftPrefs.PREFS.putBoolean("pref_is_shown_alteno_dialog", true)
        }
    }

    /** A removed video takes no actions: a toast says so and false is returned. */
    fun canClick(): Boolean {
        if (!item.videoState.isVideoException()) {
            showShortToastRes(R.string.video_removed)
            return false
        }
        return true
    }

    /** The item is being left for another page: its playback pauses. */
    fun onLeave() {
        mHolder.playView.pause()
    }

    /** A like condition ("like_icon", "double_click") goes to the host with the touch point, if any. */
    fun like(condition: String, event: MotionEvent?) {
        listener.onAction(ConditionItem(position, item.docId, item.isLiked, condition, event?.x, event?.y, false))
    }

    /**
     * A shoot action (leadshoot, tag_collage, use_same_*, topic_post) needs an account: without
     * one, the login page opens with loginDesc and the action runs only after a successful login;
     * a login error drops it after logging.
     */
    fun loginThenShoot(source: String, tagKey: String?, loginDesc: String) {
        if (LoginStateChecker.INSTANCE.shouldShowLogin()) {
            AccountManager2.getInstance().login(mHolder.videoPagerItem.context, source, loginDesc, object : LoginCallback {
                override fun onSuccess(accountType: Int, accountInfo: AccountInfo) {
                    onTagClick(source, tagKey)
                }

                override fun onError(accountType: Int) {
                    LogRecorder.d(6, "VideoItemEpoxyModel", "loginThenShoot->source=$source, onLoginError->accountType=$accountType")
                }
            })
        } else {
            onTagClick(source, tagKey)
        }
    }

    /**
     * Follows the video's author, with the element the follow came from. The host handles login,
     * the viewer's own videos and the request itself.
     */
    fun follow(from: String) {
        listener.onClick2(ContentItem(position, item.docId, from, false))
    }

    /** The follow "plus" was tapped: the share icon starts its press (shrink and grow) animation. */
    fun onPlusClick() {
        startScaleAnimation()
    }

    fun startScaleAnimation() {
        // Shrinks the share icon to 95% over 650 ms, then the end listener grows it back over
        // another 650 ms, 1300 ms in all.
        mViewData.enterAnimator = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(mHolder.shareIv, "scaleX", 1.0f, 0.95f).apply {
            duration = 650
            interpolator = CubicBezierInterpolator(0.42f, 0.0f, 0.58f, 0.0f)
        }
        val scaleY = ObjectAnimator.ofFloat(mHolder.shareIv, "scaleY", 1.0f, 0.95f).apply {
            duration = 650
            interpolator = CubicBezierInterpolator(0.42f, 0.0f, 0.58f, 0.0f)
        }
        mViewData.enterAnimator?.playTogether(scaleX, scaleY)
        mViewData.enterAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The exit set is built only after the shrink ends, so a shrink that never ends
                // never restores the scale.
                mViewData.exitAnimator = AnimatorSet()
                // share 动画
                val scaleOutX =
                    ObjectAnimator.ofFloat(mHolder.shareIv, "scaleX", 0.95f, 1.0f).apply {
                        duration = 650
                        interpolator = CubicBezierInterpolator(0.42f, 0.0f, 0.58f, 0.0f)
                    }
                val scaleOutY =
                    ObjectAnimator.ofFloat(mHolder.shareIv, "scaleY", 0.95f, 1.0f).apply {
                        duration = 650
                        interpolator = CubicBezierInterpolator(0.42f, 0.0f, 0.58f, 0.0f)
                    }
                mViewData.exitAnimator?.playTogether(scaleOutX, scaleOutY)
                // When the icon is back to full size the press animation is over.
                mViewData.exitAnimator?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                    }
                })
                try {
                    mViewData.exitAnimator?.start()
                } catch (e: Exception) {
                    // A failed start only skips the animation
                }
            }
        })
        try {
            mViewData.enterAnimator?.start()
        } catch (e: Exception) {
            // A failed start only skips the animation
        }
    }

    companion object {
        private val commentLazy =
            lazy { CommentOpenProvider() }
        private val clickTitleLazy =
            lazy { ItemWidthWithMargin185 }
        private val clickCollageLazy =
            lazy { ItemWidthWithMargin125 }
        var longScreen: Boolean? = null
    }

    class HolderViewBinder : BindingViewHolder() {
        val videoPagerItem: RelativeLayout by bindView(R.id.video_pager_item)
        val cover: AspectRatioImageView by bindView(R.id.cover)
        val coverLayout: FrameLayout by bindView(R.id.cover_layout)
        val avatar: ImageView by bindView(R.id.avatar)
        val likeLayout: FrameLayout by bindView(R.id.like_layout)
        val likeTv: ImageView by bindView(R.id.like_tv)
        val likeCountTv: TextView by bindView(R.id.like_count_tv)
        val commentIv: ImageView by bindView(R.id.comment_iv)
        val commentCountTv: TextView by bindView(R.id.comment_count_tv)
        val shareIv: ImageView by bindView(R.id.share_iv)
        val shareTv: TextView by bindView(R.id.share_tv)
        val downloadIv: ImageView by bindView(R.id.download_iv)
        val downloadTv: TextView by bindView(R.id.download_tv)
        val loading: VideoLoadingView by bindView(R.id.loading)
        val progressBar: ProgressBar by bindView(R.id.progress_bar)
        val bottomSpace: Space by bindView(R.id.bottom_space)
        val playView: SlidePlayView by bindView(R.id.play_view)
        val statusBarSpace: Space by bindView(R.id.status_bar_space)
        val bottomTabBarSpace: Space by bindView(R.id.bottom_tab_bar_space)
        val bottomPanel: LinearLayout by bindView(R.id.bottom_panel)
        val bottomEndPanel: LinearLayout by bindView(R.id.bottom_end_panel)
        val bottomTopPanel: LinearLayout by bindView(R.id.bottom_top_panel)
        val userId: TextView by bindView(R.id.user_id)
        val rankImg: ImageView by bindView(R.id.iv_rank_img)
        val followAvatarView: FollowAvatarView by bindView(R.id.follow_avatar_view)
        val followNicknameButton: FollowTopButton by bindView(R.id.btn_follow_nickname)
        val followNickNameSuccess: ImageView by bindView(R.id.iv_follow_nickName_success)
        val videoInfoLayout: ConstraintLayout by bindView(R.id.video_info_layout)
        val videoLevelIcon: ImageView by bindView(R.id.iv_video_level)
        val maskingTop: View by bindView(R.id.masking_top)
        val masking: View by bindView(R.id.masking)
        val titleView: TextView by bindView(R.id.tv_title)
        val altenoView: AltenoView by bindView(R.id.view_alteno)
        val musicImageLayout: View by bindView(R.id.music_image_layout)
        val musicIcon: ImageView by bindView(R.id.iv_music)
        val musicAnimation: LottieAnimationView by bindView(R.id.music_animation)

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
        var isBound = false

        /**
         * Each holder gets its own ViewData, so one item's flags never leak into another holder.
         */
        // Views the model and the controller's click handling reach; null where the layout lacks them.
        var followTopButton: FollowTopButton? = null
        var hotEffectDesc: TextView? = null
        var hotEffectButton: View? = null
        var hotEffectSelectedIcon: ImageView? = null
        var hotEffectUnselectedText: TextView? = null
        var followGuideJob: Job? = null
        // The follow "plus" animation, looked up when first needed (it sits in an inflated stub).
        val plusAnimView: LottieAnimationView get() = videoPagerItem.findViewById(R.id.plus_anim)
        var clickView: View? = null
        val userNameView: TextView get() = userId

        /** The Activity the item view lives in, unwrapping ContextWrappers; null if there is none. */
        val activity: android.app.Activity?
            get() {
                var context = videoPagerItem.context
                while (context is android.content.ContextWrapper) {
                    if (context is android.app.Activity) return context
                    context = context.baseContext
                }
                return null
            }

        /**
         * Each holder gets its own ViewData, so one item's flags never leak into another holder.
         */
        var state = VideoItemEpoxyModel.ViewData()


        /**
         * Every view shares one click listener, so the listener has to tell the views apart by the
         * clicked view. Calling this again replaces the earlier listeners, because
         * setOnClickListener keeps only the latest one.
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

            // The avatar reports through its own listener interface rather than a plain click
            // listener.
            followAvatarView.setFollowAvatarListener(followAvatarListener)

            // Null optional views are skipped silently. A view assigned only after this call gets
            // no listener unless this method runs again.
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
