/*
 * Drives one full-screen video page: a RelativeLayout that keeps its child views in a
 * PagerItemViews holder and shows, hides or fills them as feed and playback state change.
 * PagerItemViews finds each view by id once, and the outer class then works only through those
 * cached fields, so viewHolder must be assigned before any method here runs. Timed hiding of the
 * action button goes through MainHandler, and setButtonActive, scheduleHideButton and
 * hideDownloadButton share one Runnable in followGuideRunnable. showGodMessage inflates an info
 * panel on first use and fills it from zalsaViaItem's recommendation and tracking fields.
 * MusicLoadCallback writes loaded music back to the page through a weak reference.
 */
package com.alnevia.video.norteria

import android.view.View
import android.view.ViewStub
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
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdIconView
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.follow2.view.FriendRelationView
import com.alnevia.video.diwali.DiwaliLikeView
import com.alnevia.video.unqualified.UnqualifiedView
import com.alnevia.video.alteno.AltenoView
import com.alnevia.view.AspectRatioImageView
import com.alnevia.view.FollowAvatarView
import com.alnevia.view.FollowButton
import com.alnevia.view.FollowTopButton
import app.discover.topic.TopicDetailHelper
import app.util.DateUtils2
import app.util.EventBus
import app.util.MainHandler
import app.util.NumberFormatter as NumberFormatUtil
import app.util.ScreenUtils
import app.norteria.PreCacheManager
import app.ui.music.MusicLoader
import app.music.history.MusicResourceInfo
import app.detail.request.ContentDetailPresenter
import app.web.report.ListLoadCallbacks
import app.report.refresh.RefreshCountManager
import ad.openingpage.ui.PlayProgressTracker
import app.ad.VideoPlayerListener
import v.a.g.p.ApiError
import app.util4.DisplayUtils
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import miui.common.log.LogRecorder
import miui.common.view.VideoLoadingView
import e.n.b.c.x2.v_2
import e.n.b.c.x2.w_2
import e.n.b.c.x2.y_2

/**
 * Implements View.OnClickListener, so the channel badge and music layout registered in
 * updateBottomActions send their clicks to this view. The a, t and onVideoSizeChanged overrides
 * pass this view and their arguments straight to v_2.
 */
open class VideoPagerItemView : RelativeLayout, View.OnClickListener, ContentDetailPresenter.DetailView, FollowAvatarView.FollowAvatarListener, w_2 {
    /**
     * Removed from MainHandler by cancelTextAnimation, whether or not it is set.
     */
    @JvmField
    var pendingTask: Runnable? = null
    /**
     * Created by the first scheduleHideButton call and reused after that. Its body calls
     * hideDownloadButton, which also removes it from MainHandler.
     */
    @JvmField
    var followGuideRunnable: Runnable? = null
    /**
     * Read by showGodMessage, where null clears the panel text, by updateFollowStatus, and by
     * updateBottomActions, which dereferences it with !!.
     */
    @JvmField
    var zalsaViaItem: ZalsaViaItem? = null
    /**
     * MusicLoadCallback sets this back to null on both success and error.
     */
    @JvmField
    var musicLoadTask: MusicLoader? = null
    /**
     * Set to false by resetCoverState.
     */
    @JvmField
    var isAttached = false
    /**
     * Cleared only when hideAdAnimation is called with force = true; the animation view is hidden
     * in either case.
     */
    @JvmField
    var isAdAnimating = false
    @JvmField
    var mHandler: VideoPlayerListener? = null
    /**
     * Accessing this before it is assigned throws UninitializedPropertyAccessException, so the
     * holder must be built before any method below is called.
     */
    lateinit var viewHolder: PagerItemViews

    fun hidePlaceholderView() {
        // AppMethodBeat.i and AppMethodBeat.o bracket each body with the same id. Nested pairs,
        // such as 41345 inside 33942, close innermost first, and any early return added later must
        // close every pair it opened.
        AppMethodBeat.i(33468)
        val view = viewHolder.placeholderView
        if (view != null) {
            view.setVisibility(8)
        }
        AppMethodBeat.o(33468)
    }

    fun setButtonActive() {
        AppMethodBeat.i(33219)
        val button = viewHolder.actionButton
        // Runs only when the button is currently VISIBLE (0), so a hidden button is never brought
        // back here.
        if (button != null && button.getVisibility() == 0) {
            viewHolder.actionButton!!.setState(1)
            // Example: a call at t = 0 sets state 1 and makes hideDownloadButton run at about t =
            // 3000 ms. That call sets the button to GONE.
            scheduleHideButton(3000L)
        }
        AppMethodBeat.o(33219)
    }

    open fun hideAdAnimation(force: Boolean) {
        AppMethodBeat.i(33942)
        // Without force the flag is left as it is, but the Lottie view below is still hidden.
        if (force) {
            this.isAdAnimating = false
        }
        val view = viewHolder.itemView
        AppMethodBeat.i(41345)
        // Looked up again from itemView on every call instead of being cached in the holder.
        // itemView must be non-null because of the !!.
        val lottieAnimationView: LottieAnimationView? = view!!.findViewById(R.id.ad_animation)
        if (lottieAnimationView != null) {
            lottieAnimationView.c()
            lottieAnimationView.setVisibility(8)
        }
        AppMethodBeat.o(41345)
        AppMethodBeat.o(33942)
    }

    open fun hideDownloadButton() {
        AppMethodBeat.i(33878)
        val runnable = this.followGuideRunnable
        if (runnable != null) {
            MainHandler.removeTask(runnable)
        }
        val button = viewHolder.actionButton
        if (button != null) {
            button.setVisibility(8)
        }
        AppMethodBeat.o(33878)
    }

    fun updateFollowStatus() {
        AppMethodBeat.i(33215)
        // Only status 2 changes, to 5, and only when PlayProgressTracker says the current item is
        // not recommendable. Every other status is left alone. followNicknameButton is non-null
        // once PagerItemViews' init has run, because init already dereferences it.
        if (viewHolder.followNicknameButton!!.getFollowStatus() == 2 && !PlayProgressTracker.isCurrentItemRecommendable(zalsaViaItem)) {
            viewHolder.followNicknameButton!!.setFollowStatus(5)
        }
        AppMethodBeat.o(33215)
    }

    fun resetCoverState() {
        AppMethodBeat.i(33212)
        // The flag is cleared before resetPlayViews runs, so that call already sees the page as
        // not attached.
        this.isAttached = false
        resetPlayViews()
        AppMethodBeat.i(33188)
        // coverAnimation is not assigned in PagerItemViews' init, so it stays null unless other
        // code sets it; the null check covers that.
        val lottieAnimationView = viewHolder.coverAnimation
        if (lottieAnimationView != null) {
            lottieAnimationView.setVisibility(8)
        }
        AppMethodBeat.o(33188)
        AppMethodBeat.o(33212)
    }

    fun scheduleHideButton(delayMillis: Long) {
        AppMethodBeat.i(33874)
        val runnable = this.followGuideRunnable
        // Removing the earlier post first means repeated calls restart the delay rather than
        // queueing several hides.
        if (runnable != null) {
            MainHandler.removeTask(runnable)
        }
        // The Runnable is built only once, so the same instance can later be removed by
        // hideDownloadButton or by the next call here.
        if (this.followGuideRunnable == null) {
            this.followGuideRunnable = Runnable { hideDownloadButton() }
        }
        // Example: calls at t = 0 and t = 1000 with 3000 leave a single hide at about t = 4000 ms.
        MainHandler.postTask(this.followGuideRunnable, delayMillis)
        AppMethodBeat.o(33874)
    }

    fun showGodMessage() {
        AppMethodBeat.i(33483)
        val view = viewHolder.godMessageView
        // A ViewStub can be inflated only once and is replaced in its parent by the inflated view.
        // The cached godMessageView therefore decides whether to inflate or only to make the view
        // VISIBLE again.
        if (view == null) {
            val stub = findViewById<ViewStub>(R.id.view_god_message)
            viewHolder.godMessageView = stub.inflate()
            // godMessageText is assigned only here, so later calls rely on this first inflation
            // having set it before the !! below.
            viewHolder.godMessageText = findViewById(R.id.god_message_tv)
        } else {
            view.setVisibility(0)
        }
        val item = this.zalsaViaItem
        if (item != null) {
            val sb2 = StringBuilder()
            sb2.append(String.format(resources.getString(R.string.content_category), item.categories))
            sb2.append("\n")
            sb2.append(String.format(resources.getString(R.string.content_poi), item.pois))
            sb2.append("\n")
            val string = resources.getString(R.string.create_time)
            val addTime = item.addTime
            val createTime: String
            // addTime is used as epoch milliseconds and formatted in the device's default time
            // zone, with a leading space. Zero or negative values give an empty string.
            if (addTime > 0L) {
                AppMethodBeat.i(29120)
                val date = Date()
                date.time = addTime
                createTime = SimpleDateFormat(" yyyy-MM-dd", Locale.getDefault()).format(date)
                AppMethodBeat.o(29120)
            } else {
                createTime = ""
            }
            sb2.append(String.format(string, createTime))
            sb2.append("\n")
            val string2 = resources.getString(R.string.candidate_key)
            var candidateKey: String? = item.candidateKey
            AppMethodBeat.i(42548)
            if (candidateKey != null) {
                // Keep only the part from "type=" up to ":language=" when both are present.
                val typeIndex = candidateKey.indexOf("type=")
                val languageIndex = candidateKey.indexOf(":language=")
                // Example: "id:type=v:language=hi" gives typeIndex 3 and languageIndex 9, so
                // candidateKey becomes "type=v". If either marker is missing, the key is kept
                // whole.
                if (typeIndex != -1 && languageIndex != -1) {
                    candidateKey = candidateKey.substring(typeIndex, languageIndex)
                }
            }
            AppMethodBeat.o(42548)
            sb2.append(String.format(string2, candidateKey))
            sb2.append("\n")
            val string3 = resources.getString(R.string.rec_queue_name)
            val recQueueName = item.recQueueName
            // A null or empty queue name is shown as an empty string.
            sb2.append(String.format(string3, if (recQueueName != null && recQueueName.isNotEmpty()) item.recQueueName else ""))
            sb2.append("\n")
            sb2.append(String.format(resources.getString(R.string.feed_type_info), item.feedType))
            sb2.append("\n")
            // Each rerank line is added only when its related-items list is non-null. The size
            // printed comes from the matching videos list, and "0" is printed when that list is
            // null.
            val rerankData = item.rerankData
            if (rerankData != null) {
                val relatedItems = rerankData.relatedItems
                if (relatedItems != null) {
                    // Example output: "size=3,review=0.5,preload=0.2,insertPos=2,validTime=600".
                    // The fields are joined with commas, and the last one has no trailing comma.
                    val rerankInfo = StringBuilder()
                        .append(StringBuilder().append("size=")
                            .append(rerankData.relatedVideos?.size ?: "0").append(",")
                            .toString())
                        .append("review=" + rerankData.reViewRate + ",")
                        .append("preload=" + rerankData.preloadViewRate + ",")
                        .append("insertPos=" + rerankData.insertPos + ",")
                        .append("validTime=" + rerankData.validDuration)
                    sb2.append(String.format(resources.getString(R.string.rerank_info), rerankInfo.toString()))
                    sb2.append("\n")
                }
                if (rerankData.negativeRelatedItems != null) {
                    val negativeRerankInfo = StringBuilder()
                        .append(StringBuilder().append("size=")
                            .append(rerankData.negativeRelatedVideos?.size ?: "0").append(",")
                            .toString())
                        .append("skip=" + rerankData.negativeSkipViewRate + ",")
                        .append("postPos=" + rerankData.negativePostPos)
                    sb2.append(String.format(resources.getString(R.string.negative_rerank_info), negativeRerankInfo.toString()))
                    sb2.append("\n")
                }
            }
            // From here on the labels are literal text rather than string resources, and each
            // entry ends with a newline.
            sb2.append("[request_times]: ")
            sb2.append(item.requestTimes)
            sb2.append("\n")
            sb2.append("[refresh_count]: ")
            sb2.append(RefreshCountManager.getRefreshCount(item))
            sb2.append("\n")
            sb2.append("[rec_time]: ")
            sb2.append(DateUtils2.formatDateTime(item.recTime))
            sb2.append("\n")
            sb2.append("[rec_position]: ")
            sb2.append(item.innerPos)
            sb2.append("\n")
            sb2.append("[fullCached]: ")
            sb2.append(PreCacheManager.getInstance().needsPreload(item))
            sb2.append("\n")
            sb2.append("[Language]: ")
            val trackDataMap = item.trackDataMap
            AppMethodBeat.i(42541)
            // A missing map or key gives an empty string. Any value found is shown through
            // toString. State and city below follow the same rule.
            val language = trackDataMap?.get("track_videoLanguage")?.toString() ?: ""
            AppMethodBeat.o(42541)
            sb2.append(language)
            sb2.append("\n")
            sb2.append("[State]: ")
            val trackDataMap1 = item.trackDataMap
            AppMethodBeat.i(42543)
            val state = trackDataMap1?.get("track_geoState")?.toString() ?: ""
            AppMethodBeat.o(42543)
            sb2.append(state)
            sb2.append("\n")
            sb2.append("[City]: ")
            val trackDataMap2 = item.trackDataMap
            AppMethodBeat.i(42547)
            val city = trackDataMap2?.get("track_geoCity")?.toString() ?: ""
            AppMethodBeat.o(42547)
            sb2.append(city)
            sb2.append("\n")
            sb2.append("views:")
            sb2.append(item.viewCount)
            sb2.append("\n")
            sb2.append("like | share | download(%):")
            // Each of like, share and download counts is passed to formatPercentage against
            // viewCount with the argument 4, and the results are joined with " | ".
            sb2.append(NumberFormatUtil.formatPercentage(item.likeCount, item.viewCount, 4))
            sb2.append(" | ")
            sb2.append(NumberFormatUtil.formatPercentage(item.shareCount, item.viewCount, 4))
            sb2.append(" | ")
            sb2.append(NumberFormatUtil.formatPercentage(item.downloadCount, item.viewCount, 4))
            // The newline is written before the ad line, so the text never ends with a newline
            // whether or not adInfo is present.
            if (item.adInfo != null) {
                sb2.append("\n")
                sb2.append("adType:")
                sb2.append(item.adInfo.type)
            }
            viewHolder.godMessageText!!.text = sb2
        } else {
            // A null item leaves the panel visible but with empty text.
            viewHolder.godMessageText!!.text = ""
        }
        AppMethodBeat.o(33483)
    }

    fun cancelTextAnimation() {
        AppMethodBeat.i(33653)
        // animatedText is not found in PagerItemViews' init, so it stays null unless other code
        // sets it.
        val textView = viewHolder.animatedText
        if (textView != null) {
            textView.clearAnimation()
            viewHolder.animatedText!!.setVisibility(8)
        }
        // Runs even when the text view is null, so a posted pendingTask is cancelled in every
        // case.
        MainHandler.removeTask(this.pendingTask)
        AppMethodBeat.o(33653)
    }

    /**
     * Requires zalsaViaItem to be set, because the !! throws otherwise. The channel badge is shown
     * and made clickable only on audio pages and is GONE elsewhere.
     */
    open fun updateBottomActions(maskView: Boolean) {
        AppMethodBeat.i(33758)
        if (TopicDetailHelper.isAudioPage(zalsaViaItem!!.channelId)) {
            val badgeView = viewHolder.channelBadgeView
            if (badgeView != null) {
                badgeView.setVisibility(0)
                viewHolder.channelBadgeView!!.setOnClickListener(this)
            }
        } else {
            val badgeView = viewHolder.channelBadgeView
            if (badgeView != null) {
                badgeView.setVisibility(8)
            }
        }
        // INVISIBLE (4) keeps the animation's layout space, unlike GONE (8), so the music icon
        // does not shift around it.
        viewHolder.musicImageLayout!!.setVisibility(0)
        viewHolder.musicAnimation!!.setVisibility(4)
        viewHolder.musicImageLayout!!.setOnClickListener(this)
        // The marquee is started only when the caller passes true.
        if (maskView) {
            startTagMarquee()
        }
        AppMethodBeat.o(33758)
    }

    /**
     * Returns a fixed value that does not depend on any state.
     */
    private fun getCropRatioThreshold(): Float {
        return 0.05f
    }

    override fun a() {
        v_2.a(this)
    }

    override fun onVideoSizeChanged(videoSize: y_2) {
        v_2.d(this, videoSize)
    }

    override fun t(width: Int, height: Int) {
        v_2.b(this, width, height)
    }

    /**
     * Holds child views found by id in the given root. Fields that init does not assign, such as
     * godMessageView, animatedText and coverAnimation, start null and are filled later by other
     * code or by nobody.
     */
    open class PagerItemViews(view: View) {
        @JvmField var unqualifiedView: UnqualifiedView? = null
        @JvmField var adButtonLayout: View? = null
        @JvmField var overlayView: View? = null
        @JvmField var animatedText: TextView? = null
        @JvmField var thumbnailIcon: ImageView? = null
        @JvmField var feedbackView: View? = null
        @JvmField var friendRelationView: FriendRelationView? = null
        @JvmField var descriptionText: TextView? = null
        @JvmField var hashtagText: TextView? = null
        @JvmField var actionButton: FollowButton? = null
        @JvmField var coverAnimation: LottieAnimationView? = null
        @JvmField var followView: View? = null
        @JvmField var followButton: FollowButton? = null
        @JvmField var downloadButton: Button? = null
        @JvmField var tipsText: TextView? = null
        @JvmField var bottomLayout: View? = null
        @JvmField var timeText: TextView? = null
        @JvmField var summaryText: TextView? = null
        @JvmField var playIcon: ImageView? = null
        @JvmField var indicatorView: View? = null
        @JvmField var statusIcon: View? = null
        @JvmField var rankText: TextView? = null
        @JvmField var levelText: TextView? = null
        @JvmField var moreIcon: ImageView? = null
        @JvmField var detailText: TextView? = null
        @JvmField var tagView: View? = null
        @JvmField var bannerLayout: RelativeLayout? = null
        @JvmField var shadowView: View? = null
        @JvmField var hintLayout: RelativeLayout? = null
        @JvmField var coverView: View? = null
        @JvmField var promoLayout: RelativeLayout? = null
        @JvmField var likeAnimation: LottieAnimationView? = null
        @JvmField var followAnimation: LottieAnimationView? = null
        @JvmField var diwaliLikeView: DiwaliLikeView? = null
        @JvmField var continueWatchBanner: View? = null
        @JvmField var errorText: TextView? = null
        @JvmField var shareImageView: ImageView? = null
        @JvmField var godMessageView: View? = null
        @JvmField var stickerText: TextView? = null
        @JvmField var godMessageText: TextView? = null
        @JvmField var moreOptionsBg: View? = null
        @JvmField var placeholderView: View? = null
        @JvmField var bottomMaskView: View? = null
        @JvmField var shareView: View? = null
        @JvmField var profileIcon: ImageView? = null
        @JvmField var messageText: TextView? = null
        @JvmField var progressBar: ProgressBar? = null
        @JvmField var footerLayout: ConstraintLayout? = null
        @JvmField var subtitleText: TextView? = null
        @JvmField var channelBadgeView: View? = null
        @JvmField var liveText: TextView? = null
        @JvmField var goodText: TextView? = null
        @JvmField var itemView: View? = null
        @JvmField var coverImage: AspectRatioImageView? = null
        @JvmField var coverLayout: FrameLayout? = null
        @JvmField var avatarImage: ImageView? = null
        @JvmField var adIconView: AdIconView? = null
        @JvmField var likeLayout: FrameLayout? = null
        @JvmField var likeIcon: ImageView? = null
        @JvmField var likeCountText: TextView? = null
        @JvmField var commentIcon: ImageView? = null
        @JvmField var commentCountText: TextView? = null
        @JvmField var shareIcon: ImageView? = null
        @JvmField var shareText: TextView? = null
        @JvmField var downloadIcon: ImageView? = null
        @JvmField var downloadText: TextView? = null
        @JvmField var loadingView: VideoLoadingView? = null
        @JvmField var bottomSpace: Space? = null
        @JvmField var playView: SlidePlayView? = null
        @JvmField var statusBarSpace: Space? = null
        @JvmField var bottomTabBarSpace: Space? = null
        @JvmField var bottomPanel: LinearLayout? = null
        @JvmField var bottomEndPanel: LinearLayout? = null
        @JvmField var bottomTopPanel: LinearLayout? = null
        @JvmField var dangerousLayout: RelativeLayout? = null
        @JvmField var userIdText: TextView? = null
        @JvmField var rankImage: ImageView? = null
        @JvmField var followAvatarView: FollowAvatarView? = null
        @JvmField var followNicknameButton: FollowTopButton? = null
        @JvmField var followSuccessIcon: ImageView? = null
        @JvmField var videoInfoLayout: ConstraintLayout? = null
        @JvmField var videoLevelIcon: ImageView? = null
        @JvmField var maskingTopView: View? = null
        @JvmField var maskingView: View? = null
        @JvmField var titleText: TextView? = null
        @JvmField var nearbyText: TextView? = null
        @JvmField var duetTagLayout: LinearLayout? = null
        @JvmField var altenoView: AltenoView? = null
        @JvmField var musicImageLayout: View? = null
        @JvmField var musicIcon: ImageView? = null
        @JvmField var musicAnimation: LottieAnimationView? = null
        @JvmField var drameVelParent: RelativeLayout? = null

        /**
         * userIdText, followNicknameButton and musicImageLayout are dereferenced with !! here, so
         * the layout must contain those ids or construction throws.
         */
        init {
            AppMethodBeat.i(32668)
            itemView = view.findViewById(R.id.video_pager_item)
            coverImage = view.findViewById(R.id.cover)
            coverLayout = view.findViewById(R.id.cover_layout)
            avatarImage = view.findViewById(R.id.avatar)
            adIconView = view.findViewById(R.id.ad_icon_view)
            likeLayout = view.findViewById(R.id.like_layout)
            likeIcon = view.findViewById(R.id.like_tv)
            likeCountText = view.findViewById(R.id.like_count_tv)
            commentIcon = view.findViewById(R.id.comment_iv)
            commentCountText = view.findViewById(R.id.comment_count_tv)
            shareIcon = view.findViewById(R.id.share_iv)
            shareText = view.findViewById(R.id.share_tv)
            downloadIcon = view.findViewById(R.id.download_iv)
            downloadText = view.findViewById(R.id.download_tv)
            loadingView = view.findViewById(R.id.loading)
            bottomSpace = view.findViewById(R.id.bottom_space)
            playView = view.findViewById(R.id.play_view)
            statusBarSpace = view.findViewById(R.id.status_bar_space)
            bottomTabBarSpace = view.findViewById(R.id.bottom_tab_bar_space)
            bottomPanel = view.findViewById(R.id.bottom_panel)
            bottomEndPanel = view.findViewById(R.id.bottom_end_panel)
            bottomTopPanel = view.findViewById(R.id.bottom_top_panel)
            dangerousLayout = view.findViewById(R.id.rl_dangerous)
            userIdText = view.findViewById(R.id.user_id)
            // Example: on a 1080 px wide screen where dpToPx(125f) gives 375, the user id text is
            // capped at 705 px.
            userIdText!!.maxWidth = ScreenUtils.getScreenWidth(view.context) - DisplayUtils.dpToPx(125.0f)
            rankImage = view.findViewById(R.id.iv_rank_img)
            followAvatarView = view.findViewById(R.id.follow_avatar_view)
            followNicknameButton = view.findViewById(R.id.btn_follow_nickname)
            val successIcon = view.findViewById<ImageView>(R.id.iv_follow_nickName_success)
            followSuccessIcon = successIcon
            // The follow button is given its success icon here, so both must exist in the same
            // layout.
            followNicknameButton!!.setFollowSuccessView(successIcon)
            videoInfoLayout = view.findViewById(R.id.video_info_layout)
            videoLevelIcon = view.findViewById(R.id.iv_video_level)
            maskingTopView = view.findViewById(R.id.masking_top)
            maskingView = view.findViewById(R.id.masking)
            titleText = view.findViewById(R.id.tv_title)
            nearbyText = view.findViewById(R.id.tv_nearby)
            duetTagLayout = view.findViewById(R.id.ll_duet_tag)
            altenoView = view.findViewById(R.id.view_alteno)
            musicImageLayout = view.findViewById(R.id.music_image_layout)
            // These two views are searched only inside musicImageLayout, not in the whole root.
            musicIcon = musicImageLayout!!.findViewById(R.id.iv_music)
            musicAnimation = musicImageLayout!!.findViewById(R.id.music_animation)
            drameVelParent = view.findViewById(R.id.floating_ad_parent)
            AppMethodBeat.o(32668)
        }
    }

    /**
     * Holds the page only through a WeakReference, so a pending music load does not keep the view
     * alive. If the page has been collected, the result is dropped.
     */
    open class MusicLoadCallback(@JvmField val viewRef: WeakReference<VideoPagerItemView>) : ListLoadCallbacks.ListCallback<MusicResourceInfo> {

        override fun onError(error: ApiError) {
            AppMethodBeat.i(32752)
            // get() returns null once the view has been collected. In that case only the log line
            // below runs.
            val videoPagerItemView = this.viewRef.get()
            if (videoPagerItemView != null) {
                videoPagerItemView.musicLoadTask = null
            }
            LogRecorder.d(6, "VideoPagerItemView", "VideoDetailMusicDataLoadCallback$error")
            AppMethodBeat.o(32752)
        }

        override fun onSuccess(list: List<MusicResourceInfo>?) {
            AppMethodBeat.i(32748)
            val videoPagerItemView = this.viewRef.get()
            if (videoPagerItemView != null) {
                videoPagerItemView.musicLoadTask = null
                // Only the first entry of a non-empty list is applied. A null or empty list clears
                // musicLoadTask and leaves the music display unchanged.
                if (list != null && !list.isEmpty()) {
                    VideoPagerItemView.applyMusicInfo(videoPagerItemView, list[0])
                }
            }
            AppMethodBeat.o(32748)
        }
    }
}
