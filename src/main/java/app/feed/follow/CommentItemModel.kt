/*
 * Binds one feed video item to a large view holder and reacts to taps and player state on it. The
 * model keeps the item's UI state in `item` and the bound holder in `mHolder`. Per-holder flags
 * live in the holder's ViewData, which is reached through `playbackState`. Both lateinit
 * properties must be assigned before any method that reads them runs. Taps lead to navigation
 * helpers (collage page, shooting screen, effect screen) or to the comment dialog, and are
 * reported to the ItemController listener with the item position and doc id. bindPlayState maps a
 * PlayerUiState onto cover, error image, loading view and progress bar visibility.
 */
package app.feed.follow

import android.animation.Animator
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import android.view.ViewParent
import androidx.core.content.ContextCompat
import common.core.event.EventBus as MessageBus
import app.collage.edit.EffectTagHelper
import app.comment2.CommentList
import app.effect.EffectLauncher
import app.playvideo.state.ZalsaViaItemUiState.VideoItemUiState
import app.playvideo.state.SlideListUiState
import app.report.SessionActionsRecorder
import app.download.task.AppUtils as PageRouter
import app.share.ShareAppInfoHelper
import app.slideup.callback.ItemController
import app.norteria.HeartAnimationHelper
import app.ui.state.item.ListItem
import app.util.showShortToastRes
import app.util.launchSafely
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.comment.data.CommentItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.view.FollowAvatarView.FollowAvatarListener as AvatarListener
import java.util.ArrayList
import android.app.Activity
import android.os.Build
import android.view.ViewGroup
import app.playvideo.state.PlayStatus
import app.playvideo.state.PlayerUiState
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
import app.feed.pager.BindingViewHolder
import miui.common.view.VideoLoadingView

abstract class CommentItemModel : FeedItemModel<CommentItemModel.ViewHolder>(), AvatarListener {
    /**
     * Each bindView property is looked up by its R.id within the bound item view. The nullable
     * vars below start as null and are set only by code that creates or finds those views.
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
         * The optional views are read here only through safe calls, so on a holder where one was
         * never set, the step that uses it is skipped.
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
        /**
         * Despite their names, these are coroutine Jobs, not animators. startCountdown stores its
         * pending hide job in shareAnimator, and both countdown methods cancel it.
         */
        var likeAnimator: kotlinx.coroutines.Job? = null
        var shareAnimator: kotlinx.coroutines.Job? = null
        var topRelativeLayout: RelativeLayout? = null
        var subtitleTextView: TextView? = null
        var countTextView: TextView? = null
        var followButton: FollowButton? = null
        var actionButton: Button? = null
        /**
         * startCountdown hides this button after its delay, and cancelCountdown hides it at once.
         */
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

        var extraJob: kotlinx.coroutines.Job? = null
        var extraActionImage: ImageView? = null
        var extraDescText: TextView? = null
        var extraHintText: TextView? = null
        var extraOverlayView: View? = null
        var extraFlag: Boolean = false

        /** The tip under the comment area and the job fading it in (TipShowRunnable). */
        var extraBottomText: TextView? = null
        var commentAnimator: kotlinx.coroutines.Job? = null

        /** The play-error image over the content, created on the first failure and reused. */
        var extraTopImage: ImageView? = null

        /**
         * One ViewData is created with each holder. The model's mViewData reads it through
         * mHolder, so these flags go with the holder that is bound, not with the model.
         */
        var playbackState: ViewData = ViewData()

        // Unwraps a locale wrapper to reach the hosting activity, if any.
        fun getActivity(): Activity? {
            val context = contentView.context
            // Only one wrapper level is unwrapped. A context that is neither an Activity nor a
            // LocaleContextWrapper around one gives null, and callers then skip their work.
            return if (context is LocaleContextWrapper) {
                val baseContext = context.baseContext
                baseContext as? Activity
            } else {
                context as? Activity
            }
        }
    }

    /**
     * Holds per-holder flags and the comment list. commentListWrapper is lateinit: addCommentItem,
     * onTitleClick and openCommentDialog callers throw UninitializedPropertyAccessException if it
     * was never assigned.
     */
    class ViewData {
        var isExpanded = false
        var isExpanded2 = false
        var isCollapsed = false
        lateinit var commentListWrapper: CommentList
        var followAnimator: ObjectAnimator? = null
        var animator: Animator? = null
        var likeAnimator: ObjectAnimator? = null
        var timestamp: Long = 0

        var visibility = 8

        /**
         * openCommentDialog reads this flag together with isFollowFeed and clears it after each
         * dialog it opens.
         */
        var isVisible = false
        var source: String? = null
        var isLiked = false
        var isSelected = false
        var isEnabled = false
    }

    /**
     * Most methods read this, starting with getZalsaViaItem, so it must be assigned before the
     * model is bound or clicked.
     */
    lateinit var item: VideoItemUiState

    var followState: SlideListUiState? = null
        private set
    var itemBinding: ListItem? = null
        private set

    /**
     * When null, reportClick and openCommentDialog skip their reports but still do their other
     * work.
     */
    protected var listener: ItemController? = null

    lateinit var mHolder: ViewHolder

    /** The bound holder, as the tip runnable reads it. */
    val holder: ViewHolder get() = mHolder

    /**
     * Goes through mHolder each time, so it reflects whichever holder is bound right now.
     */
    private val mViewData: ViewData get() = mHolder.playbackState
    var coverHelper: HeartAnimationHelper? = null
    var clickListener: View.OnClickListener? = null

    private val iconLazy = lazy { ContextCompat.getDrawable(NewsApplication.getAppContext(), R.drawable.icon_video_menu) }

    override fun getZalsaViaItem(): ZalsaViaItem =
        item.item

    /**
     * Gives true only for a non-empty string that contains the marker. Null and empty both give
     * false, and the !! is reached only after the emptiness check.
     */
    fun isFaceEffect(str: String?): Boolean =
        !TextUtils.isEmpty(str) && str!!.contains("ffff_face")

    fun checkVideoAvailable(): Boolean {
        if (!item.videoState.isVideoException) {
            showShortToastRes(R.string.video_removed)
            return false
        }
        return true
    }

    /**
     * The parent is not used; the holder's views are resolved later by their ids.
     */
    override fun createNewHolder(parent: ViewParent): ViewHolder {
        return ViewHolder()
    }

    /**
     * Builds a CommentItem from the feed item and its collage key and appends it to the holder's
     * comment list. Nothing is checked for duplicates, so each call adds one more entry.
     */
    fun addCommentItem() {
        val fromZalsaViaItem = CommentItem.CREATOR
            .fromZalsaViaItem(item.item, item.videoState.videoInfo.collageKey)
        val commentListView = mHolder.playbackState
        commentListView.commentListWrapper.add(fromZalsaViaItem)
    }

    // Picks the share icon: the menu icon, the default icon, or the icon of a preferred share app
    fun updateShareIcon(showDefault: Boolean) {
        // The menu check comes first, so a menu item shows the menu icon even when showDefault is
        // true.
        if (item.videoState.isShowMenu) {
            setShareIcon(ContextCompat.getDrawable(NewsApplication.getAppContext(), R.drawable.icon_video_menu))
            return
        }
        if (showDefault) {
            showDefaultShareIcon()
            return
        }
        // Until the helper reports that it is initialized, its share-app fields are not consulted.
        if (!ShareAppInfoHelper.initialized.get()) {
            showDefaultShareIcon()
            return
        }
        // The preference order is: last shared app if it is still installed, then WhatsApp, then
        // the first app in the list, and otherwise the default icon. For example, a last shared
        // app that was uninstalled, with WhatsApp present, gives the WhatsApp icon. If the chosen
        // branch finds null info, no icon is set and the current one stays.
        if (ShareAppInfoHelper.lastSharedInfo != null && ShareAppInfoHelper.lastSharedInstalled) {
            val lastShareApp = ShareAppInfoHelper.lastSharedInfo
            if (lastShareApp != null) {
                showShareAppIcon(lastShareApp)
            }
        } else if (ShareAppInfoHelper.hasWhatsApp) {
            val defaultApp = ShareAppInfoHelper.whatsAppInfo
            if (defaultApp != null) {
                showShareAppIcon(defaultApp)
            }
        } else if (ShareAppInfoHelper.appInfoList.isNotEmpty()) {
            val firstApp = ShareAppInfoHelper.appInfoList.getOrNull(0)
            if (firstApp != null) {
                showShareAppIcon(firstApp)
            }
        } else {
            showDefaultShareIcon()
        }
    }

    fun onUseSameClick(type: String, effectId: String) {
        // Three types are handled on their own and return. The four use-same types fall through to
        // the effect launch below, and any other type does nothing.
        when (type) {
            "topic_post" -> {
                MessageBus.get().event("music_topic_follow_shoot").post()
                return
            }
            "use_same_teltalio", "use_same_effect", "use_same_filter", "use_same_makeup" -> {
            }
            "leadshoot" -> {
                // A window type of 0 is passed, and startShoot forwards it only on its plain
                // shooting-screen branch.
                startShoot("leadshoot", 0)
                return
            }
            "tag_collage" -> {
                PageRouter.navigateToCollageKey(item.videoState.videoInfo.challengeKey, "detail", "")
                return
            }
            else -> return
        }
        // The effect screen gets an empty intent with the effect attached, plus the music key when
        // the video has music tag info.
        val data = BaseIntentData.CREATOR.createEmpty()
        ArrayList<String>().add(effectId)
        EffectLauncher.attachEffect(data, effectId)
        val musicTagInfo = item.videoState.videoInfo.musicTagInfo
        if (musicTagInfo != null) {
            data.mMusicKey = musicTagInfo.effectKey
        }
        // Only the four use-same strings reach this point, so the type is never empty here. It is
        // stored both on the intent and in the reporter's static source.
        if (!TextUtils.isEmpty(type)) {
            data.mEffectSource = type
            app.video.effects.ui.EffectSourceReporter.source = type
        }
        PageRouter.startTeltaLio(mHolder.getActivity(), "popular_effect_icon", data)
    }

    private fun openCollage(key: String?, source: String?) {
        // A null key does nothing: no report, no pause and no navigation. Otherwise it reports,
        // then pauses, then opens the topic page.
        if (key != null) {
            reportClick("collage_tag")
            pausePlayback()
            PageRouter.navigateToTopicDetailChannel(null, key, null, source, 0, null)
        }
    }

    private fun onTitleClick() {
        // Because fromAd is true, the dialog's flag is true whatever isVisible holds.
        // TitleCommentCallback runs only when the dialog is dismissed.
        openCommentDialog(null, mViewData.commentListWrapper, null, "detail_title", true, true, TitleCommentCallback(this))
        reportClick("title")
    }

    private fun recordShare() {
        // Records one share action keyed by the item's stockId, only when the item state asks for
        // it.
        if (item.videoState.needRecordShare) {
            SessionActionsRecorder.getInstance().recordPushItemAction(item.item.stockId, "is_shr", 1)
        }
    }

    private fun updateFollowStatus(commentItemModel: CommentItemModel) {
        // Only status 2 on an item that is not followed becomes 5. Any other status, or a followed
        // item, leaves the button as it is.
        if (commentItemModel.mHolder.followNickName.followStatus != 2 || commentItemModel.item.videoState.isFollowed) {
            return
        }
        commentItemModel.mHolder.followNickName.followStatus = 5
    }

    private fun resetFollowButton(commentItemModel: CommentItemModel) {
        val followButton = commentItemModel.mHolder.followButton
        // A missing or non-visible follow button is left as it is.
        if (followButton != null && followButton.visibility == View.VISIBLE) {
            followButton.setProgressState(1)
        }
    }

    // ---- Members moved in from CommentItemModel.3/.9/.11/.12.kt ----

    fun setShareIcon(drawable: Drawable?) {
        // Every share-icon path ends here, and a null drawable clears the image.
        mHolder.shareImageView.setImageDrawable(drawable)
    }

    fun showDefaultShareIcon() {
        // The default icon is loaded from the application context, not from the holder's activity.
        setShareIcon(ContextCompat.getDrawable(NewsApplication.getAppContext(), R.drawable.slide_video_share))
    }

    private fun getShareAppIcon(shareInfo: ShareAppInfoHelper.ShareAppInfo): Drawable? {
        // Without a reachable activity, no icon is loaded.
        val context = mHolder.getActivity() ?: return null
        // Known targets, including story and status variants that share a real package, map to
        // bundled icons. Any other app shows its installed icon from the package manager.
        return when (shareInfo.fakePkgName) {
            "com.whatsapp" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_whatsapp)
            "com.facebook.katana" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_facebook)
            "com.instagram.android" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_instagram)
            "com.facebook.katana.story" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_fb_story)
            "com.instagram.android.story" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_ins_story)
            "com.google.android.youtube" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_youtube)
            "com.whatsapp.status" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_mystatus)
            "in.mohalla.sharechat" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_sharechat)
            "org.telegram.messenger" -> AppCompatResources.getDrawable(context, R.drawable.share_icon_telegram)
            else -> shareInfo.applicationInfo.loadIcon(context.packageManager)
        }
    }

    fun showShareAppIcon(shareInfo: ShareAppInfoHelper.ShareAppInfo) {
        // A null icon leaves the current icon as it is.
        getShareAppIcon(shareInfo)?.let {
            setShareIcon(it)
        }
    }

    fun hideTipView() {
        // Clearing the animation before hiding keeps a running view animation from drawing the tip
        // again. Cancelling the job stops its pending work.
        mHolder.extraBottomText?.clearAnimation()
        mHolder.extraBottomText?.visibility = View.GONE
        mHolder.commentAnimator?.cancel()
    }

    fun cancelCountdown() {
        // Stops a pending auto-hide and hides the button at once.
        mHolder.shareAnimator?.cancel()
        mHolder.secondFollowButton?.visibility = View.GONE
    }

    fun startCountdown(seconds: Long) {
        // The previous job is cancelled first, so at most one countdown is pending.
        mHolder.shareAnimator?.cancel()
        mHolder.secondFollowButton?.apply {
            // The job runs in the button's own lifecycle scope, so it is cancelled with that
            // lifecycle. If the button's context is not a LifecycleOwner, shareAnimator becomes
            // null and the button is never hidden by this method.
            mHolder.shareAnimator = (context as? LifecycleOwner)?.lifecycleScope?.launchSafely {
                // Seconds become milliseconds; for example, 3 gives a delay of 3000 ms.
                delay(seconds * 1000)
                visibility = View.GONE
            }
        }
    }

    // feed2: moved from CommentItemModel.11.kt (startShoot) and written for the click paths above.
    fun startShoot(from: String, windowType: Int) {
        val tagInfo = item.videoState.videoInfo
        val collageTag = tagInfo.collageKey
        val challengeTag = tagInfo.challengeKey
        // Only the first matching branch runs: a collage key, then a challenge key that is itself
        // a collage tag, then the plain shoot screen.
        if (!TextUtils.isEmpty(collageTag)) {
            // The entry source is set before each collage navigation, so the page opened next can
            // read it.
            app.profile.ProfileEntryHelper.INSTANCE.setSource(from)
            PageRouter.navigateToCollageKey(collageTag, from, challengeTag)
        } else if (app.norteria.NorteRiaUtils.isCollageKey(challengeTag)) {
            app.profile.ProfileEntryHelper.INSTANCE.setSource(from)
            PageRouter.navigateToCollageKey(challengeTag, from, "")
        } else {
            // When no intent data can be built for the item, nothing opens.
            val data = app.norteria.NorteRiaUtils.buildIntentData(item.item, from) ?: return
            PageRouter.startTeltaLioWithType(mHolder.getActivity(), data, from, windowType)
        }
    }

    /** Reports a click on one of the item's views to the host. */
    private fun reportClick(action: String) {
        // itemPosition and docId identify the item for the host. Nothing is sent while no listener
        // is set.
        listener?.onReportAction(itemPosition, item.docId, action)
    }

    private fun pausePlayback() {
        // Pausing before leaving for another page keeps the video from playing behind it.
        mHolder.playView.pause()
    }

    companion object {
        private var cachedFlag: Boolean? = null

        private val actionLazy: Set<String> by lazy { HashSet<String>() }

        /**
         * Computed once per process on first read from the application resources.
         */
        private val avatarSize: Int by lazy {
            NewsApplication.getAppContext().resources.getDimensionPixelSize(R.dimen.follow_avatar_size)
        }

        private val maxTitleWidth: Int by lazy {
            // Taken once as the screen width in pixels at first read, and not updated afterwards.
            NewsApplication.getAppContext().resources.displayMetrics.widthPixels
        }
    }

    /**
     * Opens the comment dialog over the holder's activity; [action] runs when the dialog is
     * dismissed, not when it opens.
     */
    fun openCommentDialog(
        sd: String?,
        commentList: CommentList,
        commentItem: CommentItem?,
        argKey: String?,
        isFollowFeed: Boolean,
        fromAd: Boolean,
        action: app.follow.Action
    ) {
        (mHolder.getActivity() as? androidx.fragment.app.FragmentActivity)?.let { activity ->
            val commentDialog = com.alnevia.comment.CommentDialog()
            // The dismiss listener is set before show, so action.execute runs on dismiss. If the
            // holder's activity is not a FragmentActivity, nothing happens: no dialog, no report,
            // and isVisible is left as it was.
            commentDialog.dismissListener = app.dialog.BaseDialogFragment.DismissListener { action.execute() }
            // The last argument is true for ad items, or for follow-feed items while isVisible is
            // set. For example, fromAd false, isFollowFeed true and isVisible true give true, and
            // the next call gives false.
            commentDialog.show(activity.supportFragmentManager, item.item, sd, commentList, commentItem, argKey,
                fromAd || (isFollowFeed && mViewData.isVisible))
            // isVisible is used once: the next dialog gets false unless the flag is set again.
            mViewData.isVisible = false
            // The comment opening is reported through the download callback with the "readComment"
            // action.
            listener?.onDownloadAction(itemPosition, item.docId, "readComment")
        }
    }

    /**
     * Shows the player state on this item (moved here from the CommentItemModel.12 piece): playing
     * hides the cover, a failure shows the error image (tapping it goes to clickListener), prepare
     * shows the cover again, and the progress bar follows playProgress when it is visible.
     */
    fun bindPlayState(playerState: PlayerUiState?) {
        // Any earlier error image is removed first. Otherwise a second failure would add a view
        // that already has a parent, which makes addView throw IllegalStateException.
        mHolder.extraTopImage?.also {
            mHolder.contentView.removeView(it)
        }
        // A null state counts as PREPARE, so the cover comes back. Other statuses, such as
        // buffering, leave the cover as it is.
        when (playerState?.playStatus) {
            PlayStatus.PLAY -> {
                if (mHolder.coverLayout.visibility != View.GONE) {
                    mHolder.coverLayout.visibility = View.GONE
                }
            }
            PlayStatus.PLAY_FAIL -> {
                // The error image is created once per holder and then reused on later failures.
                if (mHolder.extraTopImage == null) {
                    mHolder.extraTopImage = ImageView(mHolder.contentView.context).also {
                        it.setImageResource(R.drawable.play_error_img)
                    }
                }
                mHolder.extraTopImage?.also {
                    val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.addRule(RelativeLayout.CENTER_IN_PARENT)
                    // The listener is set again on each failure, so the image uses whatever
                    // clickListener holds right now.
                    it.setOnClickListener(clickListener)
                    mHolder.contentView.addView(it, params)
                }
            }
            null, PlayStatus.PREPARE -> {
                if (mHolder.coverLayout.visibility != View.VISIBLE) {
                    mHolder.coverLayout.visibility = View.VISIBLE
                }
            }
            else -> {}
        }
        // A null state changes only the cover. Loading is hidden on play or failure, shown while
        // buffering or preparing, and left alone for other statuses.
        playerState?.let {
            when (it.playStatus) {
                PlayStatus.PLAY, PlayStatus.PLAY_FAIL -> mHolder.loadingView.visibility = View.GONE
                PlayStatus.BUFFERING, PlayStatus.PREPARE -> mHolder.loadingView.visibility = View.VISIBLE
                else -> {}
            }
            val progressBar = mHolder.progressBar
            if (it.progressVisible) {
                progressBar?.visibility = View.VISIBLE
                if (progressBar != null) {
                    // playProgress is a fraction of max; the cast truncates.
                    val currentProgress = (progressBar.max * it.playProgress).toInt()
                    // setProgress with animation exists from API 24, so older devices set the
                    // value without animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        progressBar.setProgress(currentProgress, true)
                    } else {
                        progressBar.progress = currentProgress
                    }
                }
            } else {
                progressBar?.visibility = View.GONE
            }
        }
    }
}
