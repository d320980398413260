/*
 * Binds one ZalsaViaItem to a reusable pager page, through bindItem. It resolves a play url,
 * builds a VideoData for the play view and registers this object as the player's video listener.
 * It then shows, hides or lazily inflates the overlay views, with one path for ads and another for
 * regular items. Per-item state lives in public fields (the item, the resolved url, tag infos and
 * a HotEffectBinder), and bindItem overwrites them on every call. viewHolder and slideController
 * are lateinit, so both must be assigned before bindItem runs. The hot-effect badge position
 * chosen during the bind decides which of the challenge, effect-tag, shoot and duet views are
 * skipped.
 */
package com.alnevia.video.norteria

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.minezo.player.VideoData
import com.alnevia.NewsApplication
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.view.FollowAvatarView
import ads.mint.MintWrapper
import app.account.AccountManager2
import ad.openingpage.ui.PlayProgressTracker
import app.comment2.CommentList
import app.abtest.RemoteConfigHelper
import app.core.debug.DeveloperModeHelper
import app.detail.request.ContentDetailPresenter
import app.video.backup.BackupVideoManager
import app.video.effects.ui.EffectTags
import app.core.feed.slide.CoverLoadCallback
import app.norteria.CoverShowRunnable
import app.norteria.PreCacheManager
import app.norteria.NorteRiaUtils
import app.ad.tracking.AdDownloadCallback
import norteria.feedback.HotEffectBinder
import app.core.follow.cache.FollowCache
import app.core.image.AvatarImageLoader
import user.level.CreatorLevelHelper
import user.level.LevelIconUtils
import app.report.DocIdRegistry
import app.discover.topic.TopicDetailHelper
import app.core.util.ImageLoader
import app.core.util.RankBadgeHelper
import app.util.UserUtils
import app.data.dao.SolviRexManager
import app.core.video.play.PlayUrlHelper
import app.ad.VideoPlayerListener
import app.player.core.ad.NativeAdManager2
import app.common.util.DisplayUtils as ScreenUtils
import e.n.b.c.x2.w_2
import lib.android.common.file.util.StorageUtils
import java.io.File
import java.lang.ref.WeakReference

/**
 * Page item that binds one ZalsaViaItem to the play view and its overlay views. It acts as click,
 * follow-avatar and detail listener for those views.
 */
open class VideoPagerItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attributeSet, defStyle),
    View.OnClickListener,
    ContentDetailPresenter.DetailView,
    FollowAvatarView.FollowAvatarListener,
    w_2 {

    /**
     * Copied from the item's tagInfo.getFilterKey() on each bind.
     */
    @JvmField
    var filterKey2: String? = null
    @JvmField
    var itemTag: String? = null
    /**
     * Holds tagInfo.getMakeupInfo(). In the effect-tag choice it is shown with the makeup icon and
     * string when channelTag is empty and its effectKey is non-empty.
     */
    @JvmField
    var musicInfo: EffectTags.EffectTagInfo? = null
    /**
     * Holds tagInfo.getTeltaLioInfo(). It is the last choice for the effect tag, shown with the
     * super_zoom string only when channelTag, musicInfo and effectInfo give no key.
     */
    @JvmField
    var musicMeta: EffectTags.EffectTagInfo? = null
    /**
     * Holds tagInfo.getNormalFilterInfo(). It is shown with the filter icon when channelTag and
     * musicInfo give no key.
     */
    @JvmField
    var effectInfo: EffectTags.EffectTagInfo? = null
    @JvmField
    var hideDelayTask: Runnable? = null
    @JvmField
    var followGuideRunnable: Runnable? = null
    /**
     * Holds tagInfo.getLocationTagInfo(). When it is non-null and the channel is not special, its
     * effectName becomes the location text.
     */
    @JvmField
    var locationInfo: EffectTags.EffectTagInfo? = null
    /**
     * The item bound by the latest bindItem call. The method reads it with !! throughout, so it
     * must stay non-null for the whole bind.
     */
    @JvmField
    var zalsaViaItem: ZalsaViaItem? = null
    /**
     * Music tag of the item. On audio pages its title is shown in tvTipsTextview; when it is null,
     * the music library string is shown instead.
     */
    @JvmField
    var musicInfo2: EffectTags.EffectTagInfo? = null
    /**
     * Holds tagInfo.getDuetTagInfo(). It is passed to NorteRiaUtils.isDuetOrigin and isDuetTag to
     * decide which duet views appear.
     */
    @JvmField
    var pendingMusicTrack: EffectTags.EffectTagInfo? = null
    /**
     * Effect key from the item's tagInfo. When non-empty, it wins the effect-tag choice over the
     * makeup, filter and super-zoom infos, and the view then uses getEffectName().
     */
    @JvmField
    var channelTag: String? = null
    /**
     * Reset to null on every bind and set to the challenge key only for non-ad items, so ads
     * always leave it null.
     */
    @JvmField
    var langCode: String? = null
    /**
     * A fresh CommentList is created on each bind, so nothing carries over from the previous item.
     */
    @JvmField
    var commentItems: CommentList? = null
    /**
     * The url chosen by the resolution step in bindItem. It is the url handed to the play view
     * through VideoData.
     */
    @JvmField
    var playUrl: String? = null
    /**
     * Created anew on each bind for the current item. Its position (0 none, 1 top, 2 bottom) is
     * read later in the bind to skip the challenge, effect-tag, shoot and duet views.
     */
    @JvmField
    var commentBinder: HotEffectBinder? = null
    @JvmField
    var pageType = 0
    /**
     * Reset to an empty string on each bind; for tag view types 1 to 3 it holds the title shown in
     * subtitleText.
     */
    @JvmField
    var pageTag: String? = null
    /**
     * Copied from the item at bind time.
     */
    @JvmField
    var isLiked = false
    @JvmField
    var handler: VideoPlayerListener? = null
    @JvmField
    var hasInteracted = false
    @JvmField
    var followView: AdDownloadCallback? = null
    /**
     * Used as the Context for the ImageViews that are added to the ad icon container.
     */
    @JvmField
    var activity: Activity? = null
    /**
     * Queried at the end of bindItem; when isFinished() is true, the freshly bound views are
     * released.
     */
    lateinit var slideController: NorteRiaController
    /**
     * Holds the page's subviews. Several of them start null and are inflated from ViewStubs on
     * first use, and bindItem checks them for null so each stub is inflated at most once.
     */
    lateinit var viewHolder: PagerItemViews

    /**
     * Rebinds this page to item. Sets the player type, resolves the url, configures playback, then
     * lays out the overlays for either an ad or a regular item. The AppMethodBeat.i and o calls
     * bracket the steps in pairs, and a branch that leaves a step early calls the matching o
     * first.
     */
    open fun bindItem(item: ZalsaViaItem, playerType: Int) {
        AppMethodBeat.i(33035)
        viewHolder.playView.setPlayerType(playerType)
        AppMethodBeat.i(33046)
        this.zalsaViaItem = item
        AppMethodBeat.i(33245)
        // Ads register views with NativeAdManager2 through WeakReferences, so the manager does not
        // keep the page's views alive. Feed ads register four views; video, splash and card ads
        // register only the ad icon.
        if (zalsaViaItem!!.isAd()) {
            if (MintWrapper.isFeedAd(zalsaViaItem!!.adInfo)) {
                val nativeAdManager = NativeAdManager2.get()
                val vArr = arrayOfNulls<View>(4)
                vArr[0] = viewHolder.adIconView
                vArr[1] = viewHolder.rankImage
                vArr[2] = viewHolder.followAvatarView.getFollowPlus()
                vArr[3] = viewHolder.bottomSpace
                AppMethodBeat.i(61966)
                // The list is cleared before refilling so it holds only this page's views, and any
                // null slot in the array is skipped.
                nativeAdManager.viewRefs.clear()
                for (i in 0 until 4) {
                    val view = vArr[i]
                    if (view != null) {
                        nativeAdManager.viewRefs.add(WeakReference(view))
                    }
                }
                AppMethodBeat.o(61966)
            } else if (MintWrapper.isVideoAd(zalsaViaItem!!.adInfo) || MintWrapper.isSplashAd(zalsaViaItem!!.adInfo) || MintWrapper.isCardAd(zalsaViaItem!!.adInfo)) {
                val nativeAdManager2 = NativeAdManager2.get()
                val adIconView2 = this.viewHolder.adIconView
                AppMethodBeat.i(61960)
                nativeAdManager2.adIconRef = WeakReference(adIconView2)
                AppMethodBeat.o(61960)
            }
        } else {
            // Regular items get the follow plus icon enabled, with its clicks handled by the
            // avatar view itself; a missing plus icon is tolerated.
            val avatarView = this.viewHolder.followAvatarView
            AppMethodBeat.i(52510)
            val plusIcon = avatarView.plusIcon
            if (plusIcon != null) {
                plusIcon.isEnabled = true
            }
            val plusIcon2 = avatarView.plusIcon
            if (plusIcon2 != null) {
                plusIcon2.setOnClickListener(avatarView)
            }
            AppMethodBeat.o(52510)
        }

        // Tracked and backup items play their own url; others use the local effect cache,
        // the used play url or, once per doc id, a pre-cache url.
        val resolveItem = zalsaViaItem!!
        AppMethodBeat.i(47736)
        // An item that is the tracker's current item, or that BackupVideoManager reports as
        // playable, skips all resolution and keeps its own playUrl.
        val isCurrentItem = PlayProgressTracker.isCurrentItem(resolveItem)
        val resolvedUrl: String = if (!isCurrentItem && !BackupVideoManager.isPlayable(resolveItem)) {
            run resolve@{
                // Only status 1 items with an empty playUrl look for a local file named by videoId
                // in the VideoEffect external directory; if the file exists, its absolute path
                // becomes the url.
                if (resolveItem.status == 1 && TextUtils.isEmpty(resolveItem.playUrl)) {
                    val effectDir = StorageUtils.getExternalSubDir(NewsApplication.appContext(), "VideoEffect")
                    val cacheFile = File(effectDir, resolveItem.videoId)
                    if (cacheFile.exists()) {
                        AppMethodBeat.o(47736)
                        return@resolve cacheFile.absolutePath
                    }
                }
                var usedUrl: String?
                val needBuild: Boolean
                // On first use the url is built with buildPlayUrl(item, false), stored on the item
                // and persisted asynchronously. needBuild then blocks the pre-cache switch for
                // this bind.
                if (resolveItem.usedPlayUrl.isNullOrEmpty()) {
                    AppMethodBeat.i(47686)
                    val str5 = PlayUrlHelper.buildPlayUrl(resolveItem, false)
                    AppMethodBeat.o(47686)
                    resolveItem.usedPlayUrl = str5
                    SolviRexManager.updateUsedPlayUrlAsync(resolveItem)
                    usedUrl = resolveItem.usedPlayUrl
                    needBuild = true
                } else {
                    usedUrl = resolveItem.usedPlayUrl
                    needBuild = false
                }
                val preCacheChangeConfig = RemoteConfigHelper.getPreCacheChangeConfig()
                // The pre-cache switch applies only to a url stored earlier, and only once per
                // docId, because the docId enters pendingDocIds before the size check whatever the
                // outcome. Example: with maxSizeKb 500 the limit is 512000 bytes, so a cached size
                // of 300000 switches to buildCachePlayUrl(item, true).
                if (preCacheChangeConfig.isEnabled() && !needBuild) {
                    val pendingDocIds = PlayUrlHelper.pendingDocIds
                    if (!pendingDocIds.contains(resolveItem.docId)) {
                        pendingDocIds.add(resolveItem.docId)
                        if (PreCacheManager.getInstance().getCachedSize(usedUrl) < preCacheChangeConfig.getMaxSizeKb() * 1024) {
                            usedUrl = PlayUrlHelper.buildCachePlayUrl(resolveItem, true)
                        }
                    }
                }
                AppMethodBeat.o(47736)
                // A null url falls back to an empty string, so playUrl is never null on this path.
                usedUrl ?: ""
            }
        } else {
            AppMethodBeat.o(47736)
            resolveItem.playUrl
        }
        this.playUrl = resolvedUrl

        AppMethodBeat.i(61805)
        // sourceType must be in 0..5, or the check further down throws IllegalStateException.
        // Setting it to 3 before that check is what lets the bind continue.
        val videoData = VideoData(null)
        AppMethodBeat.o(61805)
        AppMethodBeat.i(61837)
        videoData.sourceType = 3
        AppMethodBeat.o(61837)
        val imgUrl = this.zalsaViaItem!!.imgUrl
        AppMethodBeat.i(61819)
        videoData.coverUrl = imgUrl
        AppMethodBeat.o(61819)
        val url = this.playUrl
        AppMethodBeat.i(61813)
        videoData.url = url
        AppMethodBeat.o(61813)
        // Width, height, ad info, doc id index, request count, ad flag and crop threshold are
        // copied into VideoData before it reaches the play view.
        val width = this.zalsaViaItem!!.width
        AppMethodBeat.i(61859)
        videoData.width = width
        AppMethodBeat.o(61859)
        val height = this.zalsaViaItem!!.height
        AppMethodBeat.i(61864)
        videoData.height = height
        AppMethodBeat.o(61864)
        val adInfo = this.zalsaViaItem!!.adInfo
        AppMethodBeat.i(61869)
        videoData.adInfo = adInfo
        AppMethodBeat.o(61869)
        val docIdIndex = DocIdRegistry.indexOfDocId(this.zalsaViaItem!!.docId)
        AppMethodBeat.i(61874)
        videoData.docIdIndex = docIdIndex
        AppMethodBeat.o(61874)
        val requestTimes = this.zalsaViaItem!!.requestTimes
        AppMethodBeat.i(61880)
        videoData.requestTimes = requestTimes
        AppMethodBeat.o(61880)
        val isAdItem = isAdItem()
        AppMethodBeat.i(61883)
        videoData.isAdItem = isAdItem
        AppMethodBeat.o(61883)
        val cropRatioThreshold = getCropRatioThreshold()
        AppMethodBeat.i(61886)
        videoData.cropRatioThreshold = cropRatioThreshold
        AppMethodBeat.o(61886)
        AppMethodBeat.i(61891)
        val sourceType = videoData.sourceType
        if (!(sourceType >= 0 && sourceType <= 5)) {
            AppMethodBeat.o(61891)
            throw IllegalStateException("source type must be set")
        }
        AppMethodBeat.o(61891)
        // For the tracker's current item, the item's dimensions are replaced with 0 by 1. Both
        // setVideoData and setVideoScreenMode then receive these values.
        if (PlayProgressTracker.isCurrentItem(this.zalsaViaItem!!)) {
            videoData.width = 0
            videoData.height = 1
        }
        this.viewHolder.playView.setVideoData(videoData)
        val playView = viewHolder.playView
        AppMethodBeat.i(32716)
        // The listener is registered only when the container already holds a player; otherwise
        // this step does nothing.
        val playerContainer = playView.playerContainer
        AppMethodBeat.i(62027)
        val player = playerContainer.player
        if (player != null) {
            player.setVideoListener(this)
        }
        AppMethodBeat.o(62027)
        AppMethodBeat.o(32716)

        // Applies a follow state changed elsewhere to this item's author.
        val followItem = this.zalsaViaItem
        AppMethodBeat.i(42589)
        // The first pending record whose userId equals the item's userId copies its followStatus
        // onto the item, and the loop stops there. Later records for the same user are not read.
        val iterator = FollowCache.pendingStates.iterator()
        while (true) {
            if (!iterator.hasNext()) {
                AppMethodBeat.o(42589)
                break
            }
            val record = iterator.next()
            if (record.userId == followItem?.userId) {
                followItem!!.followStatus = record.followStatus
                AppMethodBeat.o(42589)
                break
            }
        }
        // Receives videoData after the current-item override, so the screen mode sees 0 by 1 for
        // that item.
        setVideoScreenMode(videoData)
        AppMethodBeat.o(33245)

        // The tag fields are refreshed from the new item before the views that read them are
        // bound.
        val item2 = zalsaViaItem!!
        isLiked = item2.isLiked
        channelTag = item2.tagInfo.getEffectKey()
        musicInfo2 = zalsaViaItem!!.tagInfo.getMusicTagInfo()
        filterKey2 = zalsaViaItem!!.tagInfo.getFilterKey()
        effectInfo = zalsaViaItem!!.tagInfo.getNormalFilterInfo()
        musicInfo = zalsaViaItem!!.tagInfo.getMakeupInfo()
        musicMeta = zalsaViaItem!!.tagInfo.getTeltaLioInfo()
        // Built with this item, this page and the view holder. Its position is assigned later in
        // the regular-item path.
        this.commentBinder = HotEffectBinder(zalsaViaItem!!, this, viewHolder)
        pendingMusicTrack = zalsaViaItem!!.tagInfo.getDuetTagInfo()
        this.commentItems = CommentList()
        showPlayHint()
        AppMethodBeat.i(33751)
        // Applies only to audio pages without a business order. The music title is shown as the
        // text view's text, and the music library string is used when there is no music tag.
        if (TopicDetailHelper.isAudioPage(zalsaViaItem!!.channelId) && zalsaViaItem!!.businessOrder == null) {
            // The music stub is inflated only once; later binds reuse channelBadgeView and
            // tvTipsTextview.
            if (viewHolder.channelBadgeView == null) {
                val stub = findViewById<ViewStub>(R.id.view_stub_topic_music)
                viewHolder.channelBadgeView = stub.inflate()
                viewHolder.tvTipsTextview = viewHolder.channelBadgeView.findViewById<TextView>(R.id.tv_music_name)
            }
            if (musicInfo2 != null) {
                val musicInfo3 = musicInfo2!!
                viewHolder.tvTipsTextview.text = EffectTags.getMusicTitle(resources, musicInfo3.effectKey, musicInfo3.effectName)
            } else {
                viewHolder.tvTipsTextview.text = resources.getString(R.string.music_library)
            }
            // Runs only in this audio-page case, after the music text is set.
            setPanelBottomMargin(false)
        }
        // An ad's music icon comes from its resolved ad url, or from the default ad head when that
        // url is empty. A regular item's icon is loaded only when musicIcon is non-empty.
        if (zalsaViaItem!!.isAd()) {
            val resolveAdUrl = MintWrapper.resolveAdUrl(zalsaViaItem!!.adInfo)
            if (!TextUtils.isEmpty(resolveAdUrl)) {
                loadPopularIcon(viewHolder.musicIcon, resolveAdUrl, null)
            } else {
                AvatarImageLoader.loadAvatarInto(viewHolder.musicIcon, R.drawable.ad_default_head, null, null)
            }
        } else if (!TextUtils.isEmpty(zalsaViaItem!!.musicIcon)) {
            ImageLoader.loadImageCached(viewHolder.musicIcon, zalsaViaItem!!.musicIcon, -1)
        }
        // Made visible for every item, ad or not, before the bottom actions are updated.
        viewHolder.musicLayout.visibility = View.VISIBLE
        updateBottomActions(false)
        AppMethodBeat.o(33751)
        updateShareIcon(true)
        hideImageCover()
        hideTitleView()
        cancelTextAnimation()
        hideHintView()
        // Per-item strings are reset before branching, so an ad never keeps the previous item's
        // challenge, collage or page tag.
        langCode = null
        pageTag = ""
        itemTag = null
        hideButton()
        // Defaults for a regular item; the ad branch flips both visibilities.
        viewHolder.maskingView.visibility = View.VISIBLE
        viewHolder.adIconView.visibility = View.GONE
        if (zalsaViaItem!!.isAd()) {
            viewHolder.maskingView.visibility = View.GONE
            viewHolder.adIconView.visibility = View.VISIBLE
            // Cleared first so rebinding an ad does not stack a second icon in the container.
            viewHolder.adIconView.removeAllViews()
            val resolveAdUrl2 = MintWrapper.resolveAdUrl(zalsaViaItem!!.adInfo)
            if (!TextUtils.isEmpty(resolveAdUrl2)) {
                val imageView = ImageView(activity)
                loadPopularIcon(imageView, resolveAdUrl2, null)
                viewHolder.adIconView.addView(imageView)
            } else {
                val imageView2 = ImageView(activity)
                AvatarImageLoader.loadAvatarInto(imageView2, R.drawable.ad_default_head, null, null)
                viewHolder.adIconView.addView(imageView2)
            }
            // The follow plus turns into an ad link icon, while the creator overlays (info, rank,
            // location, challenge and the rest) are hidden.
            viewHolder.followAvatarView.showFollowPlus()
            viewHolder.followAvatarView.setFollowPlusImageResource(R.drawable.icon_ad_link)
            viewHolder.videoInfoLayout.visibility = View.GONE
            updateImageRatio()
            viewHolder.backgroundImage.setImageBitmap(null)
            hideRankBadge()
            viewHolder.likeIcon.visibility = View.VISIBLE
            viewHolder.likeLayout.visibility = View.VISIBLE
            viewHolder.likeCountText.visibility = View.VISIBLE
            // Counters are set to "0" and the like icon is unselected so no values from the
            // previous item remain.
            viewHolder.likeCountText.text = "0"
            viewHolder.likeIcon.isSelected = false
            viewHolder.commentCountText.text = "0"
            viewHolder.shareText.text = "0"
            viewHolder.downloadText.text = "0"
            resetCountViews()
            resetAvatarView()
            hideLocationView()
            hideChallengeView()
            hideDangerousView()
            hideRightPanel()
            hideGodMessage()
            hideFooterView()
            hideEffectTagView()
            hideTipView()
            // The bottom avatar loses its follow button and both listeners, so taps on it do
            // nothing for an ad.
            viewHolder.avatarBottom.showFollowButton(false)
            viewHolder.avatarBottom.setFollowAvatarListener(null)
            viewHolder.avatarBottom.setFollowAvatarClickListener(null)
            hideOrderView()
            commentBinder!!.hideBadge()
            hideDuetButton()
            hideBottomLayout()
            hideSeriesView()
            hideLottieAnimations()
            hideAlteno()
            hideDuetOriginView()
            resetFeedbackView()
            hideBottomCard()
            // Only ads that allow mock interaction refresh the like, comment, download and share
            // counts from the item.
            if (zalsaViaItem!!.showMockAdInteract()) {
                refreshLike()
                updateAdCommentCount()
                updateDownloadCount()
                updateShareCount()
            }
        } else {
            AppMethodBeat.i(33273)
            if (zalsaViaItem!!.isAd()) {
                AppMethodBeat.o(33273)
            } else {
                if (zalsaViaItem != null) {
                    updateImageRatio()
                    // An item that fails isItemValidate gets a black placeholder instead of a
                    // cover load.
                    if (!ZalsaViaItem.isItemValidate(zalsaViaItem)) {
                        ImageLoader.loadPlaceholder(viewHolder.coverImage, R.color.black)
                    } else {
                        val itemWidth = zalsaViaItem!!.width
                        var coverHeight = zalsaViaItem!!.height
                        var coverWidth = ScreenUtils.getScreenWidth(context)
                        // A wider-than-screen item is scaled to screen width and keeps its aspect,
                        // with integer math that multiplies before dividing. Example: screen 1080
                        // and item 1440x2560 gives 2560*1080/1440 = 1920, so 1080x1920. Otherwise
                        // the item's own width is used with its height.
                        if (coverWidth > 0 && coverHeight > 0 && itemWidth > coverWidth) {
                            coverHeight = coverHeight * coverWidth / itemWidth
                        } else {
                            coverWidth = itemWidth
                        }
                        // A CoverLoadCallback is attached only when the channelId equals
                        // "ssss_popular"; other channels load with no callback.
                        val coverCallback = if ("ssss_popular" == zalsaViaItem!!.channelId) {
                            CoverLoadCallback(viewHolder.coverImage, zalsaViaItem)
                        } else {
                            null
                        }
                        val coverImage = viewHolder.coverImage
                        val coverUrl = zalsaViaItem!!.imgUrl
                        AppMethodBeat.i(61682)
                        ImageLoader.loadCover(
                            coverImage,
                            coverUrl,
                            R.color.black,
                            true,
                            ImageView.ScaleType.CENTER_CROP,
                            coverWidth,
                            coverHeight,
                            coverCallback
                        )
                        AppMethodBeat.o(61682)
                    }
                    val userSession = AccountManager2.getInstance()
                    val userInfo = userSession.userInfo
                    val rank: Int
                    val widgetUrl: String?
                    if (TextUtils.equals(userSession.getUserId(), zalsaViaItem!!.userId) && userInfo != null) {
                        rank = userInfo.userRank
                        widgetUrl = userInfo.topicWidgetUrl
                        loadPopularIcon(viewHolder.avatarImage, userInfo.getAvatarUrl(), userInfo.userId)
                        if (zalsaViaItem!!.visibleStatus == 2) {
                            showPrivateLabel()
                        } else {
                            hidePrivateLabel()
                        }
                    } else {
                        rank = zalsaViaItem!!.userRank
                        widgetUrl = zalsaViaItem!!.topicWidgeUrl
                        loadPopularIcon(viewHolder.avatarImage, zalsaViaItem!!.sourceIcon, zalsaViaItem!!.userId)
                        hidePrivateLabel()
                    }
                    // The badge is hidden only when there is no widget url and the rank is
                    // invalid. If either one is present, the badge is shown, routes clicks here
                    // and clears the avatar background.
                    if (TextUtils.isEmpty(widgetUrl) && !RankBadgeHelper.isValidRank(rank)) {
                        hideRankBadge()
                    } else {
                        AppMethodBeat.i(33457)
                        viewHolder.rankImage.visibility = View.VISIBLE
                        RankBadgeHelper.bindRankBadge(viewHolder.rankImage, widgetUrl, rank)
                        viewHolder.rankImage.setOnClickListener(this)
                        viewHolder.avatarImage.background = null
                        AppMethodBeat.o(33457)
                    }
                    // This page becomes both the follow and the click listener of the avatar
                    // before bindFollowButton runs.
                    viewHolder.followAvatarView.setFollowAvatarListener(this)
                    viewHolder.followAvatarView.setFollowAvatarClickListener(this)
                    bindFollowButton()
                    AppMethodBeat.i(33291)
                    langCode = zalsaViaItem!!.tagInfo.getChallengeKey()
                    itemTag = zalsaViaItem!!.tagInfo.getCollageKey()
                    viewHolder.userNameLayout.visibility = View.VISIBLE
                    // An empty source hides the id with INVISIBLE rather than GONE, which keeps
                    // its layout space.
                    if (!TextUtils.isEmpty(zalsaViaItem!!.source)) {
                        viewHolder.userIdText.text = resources.getString(R.string.user_id_format, zalsaViaItem!!.source)
                        viewHolder.userIdText.visibility = View.VISIBLE
                        viewHolder.userIdText.setOnClickListener(this)
                    } else {
                        viewHolder.userIdText.visibility = View.INVISIBLE
                    }
                    AppMethodBeat.i(33294)
                    val levelItem = zalsaViaItem!!
                    val hasBusinessOrder = levelItem.businessOrder != null
                    // Unless the level is hidden, the level badge is removed and the level icon is
                    // bound. A business order binds level -1 in place of the item's level.
                    if (!CreatorLevelHelper.isLevelHidden(levelItem.level, false, hasBusinessOrder)) {
                        AppMethodBeat.i(33627)
                        val levelBadge = viewHolder.levelBadgeImage
                        if (levelBadge != null) {
                            levelBadge.visibility = View.GONE
                        }
                        AppMethodBeat.o(33627)
                        val levelImage = viewHolder.levelImage
                        val level = zalsaViaItem!!.level
                        AppMethodBeat.i(54146)
                        if (hasBusinessOrder) {
                            LevelIconUtils.bindLevelIcon(levelImage, -1, LevelIconUtils.defaultIconStyle)
                        } else {
                            LevelIconUtils.bindLevelIcon(levelImage, level, LevelIconUtils.defaultIconStyle)
                        }
                        AppMethodBeat.o(54146)
                        // A level that is not clickable gets a null listener, which clears any
                        // listener from an earlier bind.
                        viewHolder.levelImage.setOnClickListener(if (CreatorLevelHelper.isLevelClickable()) this else null)
                    }
                    AppMethodBeat.o(33294)
                    setTitle(0)
                    AppMethodBeat.o(33291)
                }
                AppMethodBeat.o(33273)
            }
            refreshLike()
            AppMethodBeat.i(33362)
            updateCommentCount(false, false, 0)
            AppMethodBeat.o(33362)
            updateShareCount()
            updateDownloadCount()
            updateVerifyingView()
            AppMethodBeat.i(33717)
            // The location view is inflated once from its stub; later binds only make it visible
            // again.
            locationInfo = zalsaViaItem!!.tagInfo.getLocationTagInfo()
            if (locationInfo != null && !isSpecialChannel()) {
                AppMethodBeat.i(33719)
                val locationText = viewHolder.summaryText
                if (locationText == null) {
                    val stub = findViewById<ViewStub>(R.id.view_stub_location)
                    viewHolder.summaryText = stub.inflate() as TextView
                } else {
                    locationText.visibility = View.VISIBLE
                }
                viewHolder.summaryText.setOnClickListener(this)
                viewHolder.summaryText.text = locationInfo!!.effectName
                AppMethodBeat.o(33719)
            } else {
                hideLocationView()
            }
            AppMethodBeat.o(33717)
            updateLinkView()
            updateFollowLabel()
            updateDistanceText()
            // A dangerous item shows its layout and posts a CoverShowRunnable, which runs later on
            // the UI thread after this bind returns.
            if (zalsaViaItem!!.tagInfo.isDangerous()) {
                AppMethodBeat.i(33452)
                val dangerousLayout = viewHolder.dangerousLayout
                if (dangerousLayout == null) {
                    val stub = findViewById<ViewStub>(R.id.view_stub_dangerous)
                    viewHolder.dangerousLayout = stub.inflate() as RelativeLayout
                } else {
                    dangerousLayout.visibility = View.VISIBLE
                }
                viewHolder.dangerousLayout.post(CoverShowRunnable(this))
                AppMethodBeat.o(33452)
            } else {
                hideDangerousView()
            }
            AppMethodBeat.i(33087)
            val hotEffectBinder = commentBinder!!
            AppMethodBeat.i(41948)
            val position: Int
            // A non-zero badge position needs a hot-effect key, a non-local channel, and the
            // config enabled for the user's group (new or old). Example: a new user with new-user
            // enabled and config position 2 gives 2, while an old user with only the new-user flag
            // gives 0.
            if (NorteRiaUtils.hasHotEffectKey(hotEffectBinder.item) && !NorteRiaUtils.isLocalChannel(
                    hotEffectBinder.item.channelId
                )
            ) {
                AppMethodBeat.i(41006)
                val shareStyleConfig = RemoteConfigHelper.configCache.get(
                    "hot_effect",
                    RemoteConfigHelper.ShareStyleConfig::class.java
                )
                AppMethodBeat.o(41006)
                val enabledForUser = UserUtils.isNewUser() && shareStyleConfig.isEnabledForNewUser() ||
                    !UserUtils.isNewUser() && shareStyleConfig.isEnabledForOldUser()
                position = if (shareStyleConfig.getPosition() == 1 && enabledForUser) {
                    1
                } else if (shareStyleConfig.getPosition() == 2 && enabledForUser) {
                    2
                } else {
                    0
                }
            } else {
                position = 0
            }
            hotEffectBinder.position = position
            AppMethodBeat.i(41964)
            // Position 0 hides the badge. Any other position inflates the top stub (position 1) or
            // the bottom stub (otherwise), but only while hotEffectLayout is null, so later binds
            // reuse the layout chosen the first time.
            if (position == 0) {
                hotEffectBinder.hideBadge()
                AppMethodBeat.o(41964)
            } else {
                if (hotEffectBinder.views.hotEffectLayout == null) {
                    val stubId = if (position == 1) R.id.view_stub_hot_effect_top else R.id.view_stub_hot_effect_bottom
                    val stub = hotEffectBinder.itemView.findViewById<View>(stubId)
                    val inflate = (stub as ViewStub).inflate()
                    hotEffectBinder.views.hotEffectLayout = inflate.findViewById<View>(R.id.cl_hot_effect)
                    hotEffectBinder.views.hotEffectDescText = inflate.findViewById<TextView>(R.id.tv_hot_effect_desc)
                    hotEffectBinder.views.hotEffectBgText = inflate.findViewById<TextView>(R.id.tv_hot_effect_bg)
                    hotEffectBinder.views.hotEffectCheckedImage = inflate.findViewById<ImageView>(R.id.iv_hot_effect_checked)
                    hotEffectBinder.views.hotEffectUncheckedText = inflate.findViewById<TextView>(R.id.tv_hot_effect_unchecked)
                    hotEffectBinder.views.hotEffectLayout.setOnClickListener(hotEffectBinder.clickListener)
                }
                hotEffectBinder.views.hotEffectLayout.visibility = View.VISIBLE
                // Refreshes the badge from the binder's current state after it becomes visible.
                hotEffectBinder.updateState(hotEffectBinder.state)
                AppMethodBeat.o(41964)
            }
            AppMethodBeat.o(41948)

            AppMethodBeat.i(33725)
            hideChallengeView()
            // hideChallengeView runs first, so a top badge (position 1) or a special channel
            // leaves the challenge view hidden.
            if (commentBinder!!.position == 1) {
                AppMethodBeat.o(33725)
            } else if (isSpecialChannel()) {
                AppMethodBeat.o(33725)
            } else {
                val tagViewType = zalsaViaItem!!.tagInfo.getTagViewType()
                if (tagViewType != 0) {
                    val res = resources
                    val titleItem = zalsaViaItem!!
                    AppMethodBeat.i(42531)
                    // Title by tag type: 1 is the topic format filled with spacialName, 2 is
                    // seriesTitle, 3 is the collage string, and any other type stays an empty
                    // string.
                    var tagTitle: String? = ""
                    val titleType = titleItem.tagInfo.getTagViewType()
                    if (titleType != 1) {
                        if (titleType != 2) {
                            if (titleType == 3) {
                                tagTitle = res.getString(R.string.video_collage_tag_make_yours)
                            }
                        } else {
                            tagTitle = titleItem.seriesTitle
                        }
                    } else {
                        val format = res.getString(R.string.topic_name_start)
                        tagTitle = String.format(format, titleItem.spacialName)
                    }
                    AppMethodBeat.o(42531)
                    pageTag = tagTitle
                    AppMethodBeat.i(33728)
                    val challengeText = viewHolder.subtitleText
                    if (challengeText == null) {
                        val stub = findViewById<ViewStub>(R.id.view_stub_challenge)
                        viewHolder.subtitleText = stub.inflate() as TextView
                    } else {
                        challengeText.visibility = View.VISIBLE
                    }
                    viewHolder.subtitleText.setOnClickListener(this)
                    viewHolder.subtitleText.text = pageTag
                    AppMethodBeat.o(33728)
                    // The challenge icon is the default and is replaced only for type 2 (series)
                    // and type 3 (collage).
                    var i2 = R.drawable.video_challenge
                    if (tagViewType != 1) {
                        if (tagViewType != 2) {
                            if (tagViewType == 3) {
                                i2 = R.drawable.video_collage
                            }
                        } else {
                            i2 = R.drawable.series_icon_small_white
                        }
                    }
                    viewHolder.subtitleText.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(i2), null, null, null)
                } else {
                    hideChallengeView()
                }
                AppMethodBeat.o(33725)
            }
            AppMethodBeat.i(33737)
            if (commentBinder!!.position == 1) {
                hideEffectTagView()
                AppMethodBeat.o(33737)
            } else {
                // A null subtitle counts as GONE (8). The effect tag is hidden when the badge is
                // on top or the challenge text is visible.
                var visibility = if (viewHolder.subtitleText != null) {
                    viewHolder.subtitleText.getVisibility()
                } else {
                    8
                }
                if (visibility == View.VISIBLE) {
                    hideEffectTagView()
                    AppMethodBeat.o(33737)
                } else if (!TextUtils.isEmpty(channelTag)) {
                    val effectName = zalsaViaItem!!.tagInfo.getEffectName()
                    if (effectName.isEmpty()) {
                        hideEffectTagView()
                        AppMethodBeat.o(33737)
                    } else {
                        showEffectView(
                            effectName,
                            channelTag,
                            R.drawable.video_effect_icon,
                            R.string.effect_desc_name
                        )
                        AppMethodBeat.o(33737)
                    }
                } else if (musicInfo == null || TextUtils.isEmpty(musicInfo!!.effectKey)) {
                    if (effectInfo == null || TextUtils.isEmpty(effectInfo!!.effectKey)) {
                        if (musicMeta == null || TextUtils.isEmpty(musicMeta!!.effectKey)) {
                            hideEffectTagView()
                            AppMethodBeat.o(33737)
                        } else {
                            val musicInfo2 = musicMeta!!
                            showEffectView(
                                musicInfo2.effectName,
                                musicInfo2.effectKey,
                                R.drawable.video_teltalio_icon,
                                R.string.super_zoom
                            )
                            AppMethodBeat.o(33737)
                        }
                    } else {
                        val effectInfo2 = effectInfo!!
                        showEffectView(
                            effectInfo2.effectName,
                            effectInfo2.effectKey,
                            R.drawable.video_fliters_icon,
                            R.string.filter
                        )
                        AppMethodBeat.o(33737)
                    }
                } else {
                    val musicInfo3 = musicInfo!!
                    showEffectView(
                        musicInfo3.effectName,
                        musicInfo3.effectKey,
                        R.drawable.video_makeup_icon,
                        R.string.makeup
                    )
                    AppMethodBeat.o(33737)
                }
            }
            AppMethodBeat.i(33093)
            // A bottom badge (position 2) hides the shoot view, and a special channel leaves it
            // untouched. It is shown only when canFollowShoot is true and the item has no business
            // order.
            if (commentBinder!!.position == 2) {
                hideOrderView()
                AppMethodBeat.o(33093)
            } else if (isSpecialChannel()) {
                AppMethodBeat.o(33093)
            } else {
                if (NorteRiaUtils.canFollowShoot(zalsaViaItem)) {
                    AppMethodBeat.i(33106)
                    if (zalsaViaItem!!.businessOrder != null) {
                        AppMethodBeat.o(33106)
                    } else {
                        // The shoot stub is inflated once and its text aligned to the view with
                        // the shoot drawable; later binds only reattach the listener and show it.
                        if (viewHolder.feedbackView == null) {
                            val inflate2 = findViewById<ViewStub>(R.id.view_stub_shot).inflate()
                            viewHolder.feedbackView = inflate2.findViewById<View>(R.id.cl_shot)
                            alignTextToView(
                                inflate2.findViewById<TextView>(R.id.tv_cl_shot),
                                viewHolder.feedbackView,
                                R.drawable.follow_shot_2
                            )
                        }
                        viewHolder.feedbackView.setOnClickListener(this)
                        viewHolder.feedbackView.visibility = View.VISIBLE
                        AppMethodBeat.o(33106)
                    }
                } else {
                    hideOrderView()
                }
                AppMethodBeat.o(33093)
            }
            AppMethodBeat.i(33100)
            // The duet button is hidden for business-order items and bottom badges, and left
            // untouched on special channels.
            if (zalsaViaItem!!.businessOrder != null) {
                hideDuetButton()
                AppMethodBeat.o(33100)
            } else if (commentBinder!!.position == 2) {
                hideDuetButton()
                AppMethodBeat.o(33100)
            } else if (isSpecialChannel()) {
                AppMethodBeat.o(33100)
            } else {
                if (NorteRiaUtils.hasDuetButton(zalsaViaItem)) {
                    val style = RemoteConfigHelper.getDuetConfig().getStyle()
                    AppMethodBeat.i(33118)
                    // The layout style from config is applied only at first inflation (2 color, 3
                    // radius, 4 small, anything else default), so a later style change does not
                    // affect an already inflated button.
                    if (viewHolder.gradientView == null) {
                        val inflate3 = findViewById<ViewStub>(R.id.view_stub_duet)
                        val i = if (style == 2) {
                            R.layout.duet_btn_color_layout
                        } else if (style == 3) {
                            R.layout.duet_btn_radius_layout
                        } else if (style == 4) {
                            R.layout.duet_btn_small_layout
                        } else {
                            R.layout.duet_btn_default_layout
                        }
                        inflate3.layoutResource = i
                        viewHolder.gradientView = inflate3.inflate()
                        viewHolder.promoLayout2 = viewHolder.gradientView.findViewById<RelativeLayout>(R.id.duet_btn_layout)
                        alignTextToView(
                            viewHolder.gradientView.findViewById<TextView>(R.id.tv_duet_name),
                            viewHolder.promoLayout2,
                            R.drawable.duet_camera_2
                        )
                    }
                    viewHolder.promoLayout2.setOnClickListener(this)
                    viewHolder.gradientView.visibility = View.VISIBLE
                    AppMethodBeat.o(33118)
                    // Showing the duet button hides the shoot view, so the two never appear
                    // together.
                    hideOrderView()
                } else {
                    hideDuetButton()
                }
                AppMethodBeat.o(33100)
            }
            showDuetBottom()
            AppMethodBeat.i(33132)
            // A duet-origin item outside special channels replaces the collage, duet, shoot and
            // tag views with the origin view, which is inflated once.
            if (NorteRiaUtils.isDuetOrigin(pendingMusicTrack, zalsaViaItem!!) && !isSpecialChannel()) {
                hideCollageView()
                hideDuetButton()
                hideOrderView()
                hideTagViews()
                AppMethodBeat.i(33138)
                if (viewHolder.bannerLayout == null) {
                    val stub = findViewById<ViewStub>(R.id.view_stub_duet_origin)
                    viewHolder.bannerLayout = stub.inflate()
                    viewHolder.liveView = viewHolder.bannerLayout.findViewById<RelativeLayout>(R.id.rl_duet_origin)
                    alignTextToView(
                        viewHolder.liveView.findViewById<TextView>(R.id.tv_duet_origin_name),
                        viewHolder.liveView,
                        R.drawable.duet_camera_2
                    )
                }
                viewHolder.liveView.setOnClickListener(this)
                viewHolder.bannerLayout.visibility = View.VISIBLE
                AppMethodBeat.o(33138)
            } else {
                hideDuetOriginView()
            }
            AppMethodBeat.o(33132)
            showEffectBottom()
            AppMethodBeat.i(33697)
            // A duet tag takes the place of the location, challenge and effect-tag views and the
            // hot-effect badge. Without a duet tag, an inflated panel is set to GONE.
            if (NorteRiaUtils.isDuetTag(pendingMusicTrack, zalsaViaItem!!)) {
                AppMethodBeat.i(33702)
                hideLocationView()
                hideChallengeView()
                hideEffectTagView()
                val binder = commentBinder
                if (binder != null) {
                    binder.hideBadge()
                }
                val duetTagView = viewHolder.commentPanel
                if (duetTagView == null) {
                    val stub = findViewById<ViewStub>(R.id.view_stub_duet_tag)
                    viewHolder.commentPanel = stub.inflate()
                    viewHolder.duetTagLayout = viewHolder.commentPanel.findViewById<android.widget.LinearLayout>(R.id.ll_duet_tag)
                } else {
                    duetTagView.visibility = View.VISIBLE
                }
                viewHolder.duetTagLayout.setOnClickListener(this)
                AppMethodBeat.o(33702)
            } else {
                AppMethodBeat.i(33706)
                val duetTagView = viewHolder.commentPanel
                if (duetTagView != null) {
                    duetTagView.visibility = View.GONE
                }
                AppMethodBeat.o(33706)
            }
            AppMethodBeat.o(33697)
            AppMethodBeat.o(33087)
            // The remaining regular-item views are bound after every tag decision is made.
            setAltenoView(false)
            bindExtraInfo()
            bindPromotionViews()
            bindTaskViews()
            resetFeedbackView()
            bindFollowFeedback()
        }
        // Runs for ads and regular items alike.
        updatePopularView()
        if (DeveloperModeHelper.isGodUser()) {
            showGodMessage()
        } else {
            hideGodMessage()
        }
        hideFooterView2()
        AppMethodBeat.o(33046)
        // Views are released only after the full bind when the slide controller reports it has
        // finished.
        if (slideController.isFinished()) {
            releaseViews()
        }
        AppMethodBeat.o(33035)
    }
}
