/*
 * Shows one full-screen page of a vertical video pager: the player, the right-hand action column
 * (like, comment, share, download, duet), the author and title, and the overlays that appear on
 * demand. The constructor builds or adopts a PagerItemViews holder, sizes the spacers for the
 * screen and wires every action view to onClick. bindItem then loads a ZalsaViaItem into the
 * player and redraws the counts, like, follow and verifying views, so zalsaViaItem and
 * commentItems are lateinit and many methods first check that a bind has happened. Player events
 * start and stop a 50 ms loop that moves the progress bar, and like taps pass through setLiked,
 * which updates the item, the guest like cache and a delayed report queued on slideController. The
 * detail presenter is attached and detached with the window, and its results are merged into the
 * bound item through setDetailView.
 */
package com.alnevia.video.norteria

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.homepage.HomePageActivity
import com.alnevia.view.FollowAvatarView
import com.alnevia.view.FollowTopButton
import app.account.AccountManager2 as SessionHolder
import app.discover.TopicDetailHelper
import app.async.layout.AsyncLayoutFactory
import app.util.NetworkCheckUtil
import app.util.TouchFeedbackUtils
import app.util.MainHandler
import app.util.FadeTouchListener
import app.util.CoroutineUtils
import app.util.hasNavigationBar
import app.util.getNavigationBarHeight
import app.cloudconfig.LikeCacheTrimConsumer
import app.news.LikeCacheManager
import app.detail.request.ContentDetailPresenter
import app.status.PrefsHelper
import app.data.dao.LikeCacheDaoImpl
import app.data.dao.LikeDeleteTask
import app.data.dao.LikeCountQuery
import app.message.model.LikeBean
import app.player.core.PlayerListener
import app.player.core.PlayerListenerAdapter
import app.common.util.DisplayUtils as ScreenUtils
import app.norteria.LayoutBounceRunnable
import app.core.video.slide.listener.PagerItemListener
import app.abtest.RemoteConfigHelper
import app.follow.anim.FollowThemeHelper
import app.comment.CommentItemType
import app.comment2.CommentList
import app.music.history.MusicResourceInfo
import app.music.effects.select.MusicLoader
import app.video.effects.ui.EffectTags
import norteria.feedback.HotEffectBinder
import app.norteria.report.NorteRiaDataReportHelper
import app.glide.CrashReporter
import common.core.event.EventBus as LiveDataBus
import app.error.ErrorReporter
import app.cache3.RxBus
import app.bus.TaggedValue
import com.google.android.exoplayer2.video.VideoListener
import io.reactivex.Scheduler
import io.reactivex.internal.operators.maybe.MaybeFromCallable
import java.util.Locale

/**
 * One instance is one pager page and is reused: bindItem puts a new item on it and onRecycle
 * clears its running work. It is its own click listener, the detail presenter's view, the follow
 * avatar's listener and a VideoListener.
 */
open class VideoPagerItemView : RelativeLayout, View.OnClickListener, ContentDetailPresenter.DetailView, FollowAvatarView.FollowAvatarListener, VideoListener {
    lateinit var activity: Activity
    lateinit var slideController: NorteRiaController
    /**
     * Set once in the constructor, from the caller's holder or from a fresh inflation; every view
     * lookup in this class goes through it.
     */
    lateinit var viewHolder: PagerItemViews
    /** The same views as viewHolder, under the name the controller and pager use. */
    @JvmField val holder: PagerItemViews
    var effectInfo: EffectTags.EffectTagInfo? = null
    var musicInfo: EffectTags.EffectTagInfo? = null
    var musicMeta: EffectTags.EffectTagInfo? = null
    /**
     * The music tag of the bound item, set by bindItem; setMusicInfo applies a loaded track only
     * when the track's key equals this tag's effectKey.
     */
    var musicInfo2: EffectTags.EffectTagInfo? = null
    var locationInfo: EffectTags.EffectTagInfo? = null
    var musicLoadTask: MusicLoader? = null
    /**
     * Remembers the progress bar's visibility; the start value 8 is View.GONE.
     * setProgressViewVisibility and hideLoading write it, and setLoadingViewVisibility sets the
     * bar back to it when loading ends.
     */
    var pageType: Int = 8
    var pageTag: String = ""
    var channelTag: String? = null
    var filterKey: String? = null
    var langCode: String? = null
    var itemTag: String? = null
    var reportSource: String? = null
    lateinit var zalsaViaItem: ZalsaViaItem
    var pendingMusicTrack: EffectTags.EffectTagInfo? = null
    var likeAnimator: ObjectAnimator? = null
    var followAnimator: ObjectAnimator? = null
    var hideAnimator: Animator? = null
    var followGuideRunnable: Runnable? = null
    var hideDelayTask: Runnable? = null
    var pendingTask: Runnable? = null
    /**
     * elapsedRealtime of the last click that onClick accepted; starts at 0 and is not moved by
     * clicks that are dropped.
     */
    var lastClickTime: Long = 0
    /** The tag a follow made from the page opened by this view reports. */
    @JvmField var followTag: String? = null
    /**
     * Replaced with a new empty list on each bindItem; setMusicInfo searches it for the self
     * comment. Reading it before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var commentItems: CommentList
    var commentBinder: HotEffectBinder? = null
    /**
     * The page's own copy of the like flag. performLike copies the item's flag into it only after
     * setLiked returns, so inside setLiked it still holds the state from before the tap.
     */
    var isLiked: Boolean = false
    var isAttached: Boolean = false
    var playUrl: String? = null
    var isAdAnimating: Boolean = false
    var hasReported: Boolean = false
    var isPreloaded: Boolean = false
    /**
     * Created in the constructor, attached in onAttachedToWindow and detached in
     * onDetachedFromWindow; refreshDetailInfo sends its queries through it.
     */
    var followHelper: ContentDetailPresenter? = null
    /**
     * Registered on playView while the page is attached. Play and resume start the progress loop;
     * pause, error and completion stop it.
     */
    var playerListener: PlayerListener = object : PlayerListenerAdapter() {
        override fun onVideoError(e: Throwable?) {
            AppMethodBeat.i(32737)
            stopProgressUpdate()
            AppMethodBeat.o(32737)
        }

        override fun onVideoComplete() {
            AppMethodBeat.i(32720)
            val view = this@VideoPagerItemView
            AppMethodBeat.i(33400)
            // Completion shows the replay layout and fills the bar before the loop stops, so the
            // bar stays full rather than at the last sampled position.
            view.viewHolder.replayLayout?.visibility = View.VISIBLE
            view.handleVideoCompleted()
            AppMethodBeat.o(33400)
            stopProgressUpdate()
            AppMethodBeat.o(32720)
        }

        override fun onVideoResume() {
            AppMethodBeat.i(32734)
            val view = this@VideoPagerItemView
            AppMethodBeat.i(33987)
            view.startProgressUpdate()
            AppMethodBeat.o(33987)
            AppMethodBeat.o(32734)
        }

        override fun onVideoPause() {
            AppMethodBeat.i(32731)
            stopProgressUpdate()
            AppMethodBeat.o(32731)
        }

        override fun onVideoPlay() {
            AppMethodBeat.i(32726)
            val view = this@VideoPagerItemView
            AppMethodBeat.i(33987)
            view.startProgressUpdate()
            AppMethodBeat.o(33987)
            AppMethodBeat.o(32726)
        }
    }
    /**
     * An empty object that keeps only the interface's default bodies until someone replaces it.
     */
    var pagerItemListener: PagerItemListener = object : PagerItemListener {}

    /** Moves the progress bar with the player every 50 ms while the video plays. */
    private val progressTask: Runnable = object : Runnable {
        override fun run() {
            updateProgress()
            // The task posts itself again every time it runs, so the loop lasts until
            // removeCallbacks takes it off the queue.
            postDelayed(this, 50L)
        }
    }

    fun startProgressUpdate() {
        // Removing first keeps a second start from running two loops side by side, which would
        // update the bar twice in every 50 ms.
        removeCallbacks(progressTask)
        post(progressTask)
    }

    fun stopProgressUpdate() {
        removeCallbacks(progressTask)
    }

    /** The bar's max (300) stands for the whole video. */
    private fun updateProgress() {
        // The bar is null when the constructor failed to inflate its stub; the loop then keeps
        // running but changes nothing.
        val bar = viewHolder.progressBar ?: return
        val player = slideController.playerController
        val duration = player.getDuration()
        // A duration of 0 or less (nothing prepared yet) would divide by zero, so the bar is left
        // where it is.
        if (duration > 0) {
            // Multiplying before dividing keeps the precision. For example, position 5000 of
            // duration 20000 with max 300 gives 5000 * 300 / 20000 = 75.
            bar.progress = (player.getPosition() * bar.max / duration).toInt()
        }
    }

    /** A finished video leaves the bar full. */
    fun handleVideoCompleted() {
        val bar = viewHolder.progressBar ?: return
        bar.progress = bar.max
    }

    companion object {
        @JvmField
        val DEFAULT_POSITION = 0
    }

    /**
     * With a null viewHolder the page inflates slide_video_pager_item itself. Otherwise it adopts
     * the holder's item view, which lets a pager hand over views that were built beforehand.
     */
    constructor(activity: Activity, slideController: NorteRiaController, viewHolder: PagerItemViews?) : super(activity) {
        AppMethodBeat.i(33000)
        this.activity = activity
        this.slideController = slideController
        AppMethodBeat.i(33004)
        // Both inflation paths attach the layout to this view, and PagerItemViews then finds its
        // views in the returned root.
        if (viewHolder == null) {
            AppMethodBeat.i(33007)
            val view: View
            // An activity that is an AsyncLayoutFactory supplies the layout through its own layout
            // manager; any other activity inflates it here with View.inflate.
            if (activity is AsyncLayoutFactory) {
                view = activity.getLayoutManager(R.layout.slide_video_pager_item).inflate(this, true, true)
                AppMethodBeat.o(33007)
            } else {
                view = View.inflate(activity, R.layout.slide_video_pager_item, this)
                AppMethodBeat.o(33007)
            }
            this.viewHolder = PagerItemViews(view)
        } else {
            this.viewHolder = viewHolder
            val itemView = viewHolder.itemView
            // A view can have only one parent and addView throws IllegalStateException otherwise,
            // so the item view is first taken off any parent it still has.
            if (itemView != null && itemView.parent != null) {
                (viewHolder.itemView.parent as ViewGroup).removeView(viewHolder.itemView)
            }
            addView(viewHolder.itemView)
        }
        // holder and viewHolder are the same object under two names.
        this.holder = this.viewHolder
        AppMethodBeat.i(33022)
        setBackgroundColor(ContextCompat.getColor(context, R.color.home_video_bg))
        // The status bar spacer gets exactly the status bar's height, so the content below starts
        // under the system bar.
        val statusBarParams = this.viewHolder.statusBarSpace.layoutParams as RelativeLayout.LayoutParams
        statusBarParams.height = ScreenUtils.getStatusBarHeight(context)
        this.viewHolder.statusBarSpace.layoutParams = statusBarParams
        AppMethodBeat.i(33026)
        // A reused holder keeps the bar it already has; only a holder without one inflates the
        // vs_play_progress_bar stub.
        if (this.viewHolder.progressBar == null) {
            try {
                val stub = findViewById<ViewStub>(R.id.vs_play_progress_bar)
                this.viewHolder.progressBar = stub.inflate() as ProgressBar
                // The max of 300 is the scale that updateProgress, handleVideoCompleted and
                // setPlayProgress all work against.
                this.viewHolder.progressBar!!.max = 300
            } catch (e: Exception) {
                // On failure the error is reported and progressBar stays null; every later use in
                // this class checks it for null.
                CrashReporter.report(e)
            }
        }
        AppMethodBeat.o(33026)
        AppMethodBeat.i(35424)
        // The comment button is hidden only when the stored preference is explicitly false; with
        // nothing stored it stays visible.
        val commentOpen = PrefsHelper.getBoolean("comment_open", true)
        AppMethodBeat.o(35424)
        if (!commentOpen) {
            this.viewHolder.commentLayout.visibility = View.GONE
        }
        val sdkInt = Build.VERSION.SDK_INT
        // On API 19 and below, the loading view and then the progress bar get a 2 dp bottom
        // margin; their other margins are kept.
        if (sdkInt <= 19) {
            val lpLoading = this.viewHolder.loadingView.layoutParams as ViewGroup.MarginLayoutParams
            lpLoading.setMargins(lpLoading.leftMargin, lpLoading.topMargin, lpLoading.rightMargin,
                    ScreenUtils.dpToPx(this.activity, 2))
            this.viewHolder.loadingView.layoutParams = lpLoading
        }
        if (sdkInt <= 19) {
            val progressBar = this.viewHolder.progressBar
            if (progressBar != null) {
                val lpProgressBar = progressBar.layoutParams as ViewGroup.MarginLayoutParams
                lpProgressBar.setMargins(lpProgressBar.leftMargin, lpProgressBar.topMargin, lpProgressBar.rightMargin,
                        ScreenUtils.dpToPx(this.activity, 2))
                this.viewHolder.progressBar!!.layoutParams = lpProgressBar
            }
        }
        // On the home page the bottom spacer takes the tab layout's height; other activities keep
        // the height from the layout file.
        if (this.activity is HomePageActivity) {
            this.viewHolder.bottomSpace.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.tab_layout_height)
        }
        TouchFeedbackUtils.addTouchFeedback(this.viewHolder.likeLayout)
        TouchFeedbackUtils.addTouchFeedback(this.viewHolder.shareLayout)
        TouchFeedbackUtils.addTouchFeedback(this.viewHolder.saveLayout)
        TouchFeedbackUtils.addTouchFeedback(this.viewHolder.duetLayout)
        val followView = this.viewHolder.followButton
        AppMethodBeat.i(52895)
        AppMethodBeat.i(52900)
        if (followView != null) {
            followView.setOnTouchListener(FadeTouchListener(followView, 0.7f, 150L))
        }
        AppMethodBeat.o(52900)
        AppMethodBeat.o(52895)
        val button: FollowTopButton = this.viewHolder.followTopButton
        AppMethodBeat.i(52233)
        val config = RemoteConfigHelper.getFollowButtonConfig()
        // The remote colors are used only when both parse; if either is missing or invalid, the
        // button keeps its default colors.
        if (isValidColor(config.backgroundColor) && isValidColor(config.textColor)) {
            button.setColors(config.backgroundColor, config.textColor, true)
        }
        AppMethodBeat.o(52233)
        // Every view wired here reports to onClick, which dispatches on the view's id.
        this.viewHolder.likeLayout.setOnClickListener(this)
        this.viewHolder.authorNameView.setOnClickListener(this)
        this.viewHolder.shareLayout.setOnClickListener(this)
        this.viewHolder.commentLayout.setOnClickListener(this)
        this.viewHolder.saveLayout.setOnClickListener(this)
        this.viewHolder.descriptionView.setOnClickListener(this)
        this.viewHolder.backButton?.setOnClickListener(this)
        this.viewHolder.duetLayout.setOnClickListener(this)
        this.viewHolder.topicView.setOnClickListener(this)
        // The presenter is only created here; it gets this view in onAttachedToWindow.
        followHelper = ContentDetailPresenter()
        AppMethodBeat.o(33022)
        AppMethodBeat.i(33898)
        // The navigation bar's height is subtracted only when the activity has one.
        val navigationBarHeight = if (this.activity.hasNavigationBar()) context.getNavigationBarHeight() else 0
        // Screens with a usable height/width ratio below 5:3 get the bottom panel adjusted
        if ((ScreenUtils.getScreenHeight(context).toFloat() - navigationBarHeight) / ScreenUtils.getScreenWidth(context) >= 1.6666666f) {
            AppMethodBeat.o(33898)
        } else {
            // Example: a 2160 x 1080 screen with no navigation bar gives 2.0, at least 1.667, so
            // nothing changes; 1920 x 1280 gives 1.5, so a LayoutBounceRunnable is posted to the
            // panel unless the panel's tag is already "isChange".
            if ("isChange" != this.viewHolder.bottomEndPanel.tag) {
                this.viewHolder.bottomEndPanel.post(LayoutBounceRunnable(this))
            }
            AppMethodBeat.o(33898)
        }
        AppMethodBeat.o(33004)
        AppMethodBeat.o(33000)
    }

    /**
     * Toggles the like on zalsaViaItem. With network, the count is adjusted. Non-ad items also get
     * guest caching and a delayed like report.
     */
    private fun setLiked(from: String) {
        AppMethodBeat.i(33384)
        // Only with a network are the count, the guest cache and the report touched; offline, the
        // else branch flips the flag alone.
        if (NetworkCheckUtil.hasNetwork()) {
            zalsaViaItem.isLiked = !zalsaViaItem.isLiked
            if (zalsaViaItem.isLiked) {
                zalsaViaItem.likeCount++
            } else {
                // An unlike never takes the count below 0.
                if (zalsaViaItem.likeCount > 0) {
                    zalsaViaItem.likeCount--
                }
            }
            // Ads change only the flag and the count; they skip the guest cache and the delayed
            // like report.
            if (!zalsaViaItem.isAd()) {
                val session = SessionHolder.getInstance()
                // Guests: likes are cached locally and the login guide shows at the tenth like
                if (!session.isLogin()) {
                    if (zalsaViaItem.isLiked) {
                        val docId = zalsaViaItem.docId
                        AppMethodBeat.i(48740)
                        // add reports false when the id is already pending, and the database work
                        // is then skipped, so a double like of one item is cached once.
                        if (!LikeCacheManager.pendingDocIds.add(docId)) {
                            AppMethodBeat.o(48740)
                        } else {
                            val dao = VideoDatabase.getInstance(NewsApplication.getAppContext()).likeCacheDao() as LikeCacheDaoImpl
                            AppMethodBeat.i(34574)
                            // The row count of LikeCache is read on the io scheduler and handed to
                            // LikeCacheTrimConsumer for this docId on the main thread.
                            val query = androidx.room.RoomSQLiteQuery.acquire("SELECT count(*) FROM LikeCache", 0)
                            val countQuery = LikeCountQuery(dao, query)
                            @Suppress("UNCHECKED_CAST") val maybe = MaybeFromCallable(countQuery as java.util.concurrent.Callable<Int>)
                            AppMethodBeat.o(34574)
                            maybe.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(LikeCacheTrimConsumer(docId), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
                            AppMethodBeat.o(48740)
                        }
                        AppMethodBeat.i(33393)
                        val likeCount = newLikeCount + NorteRiaActivity.likeCountWithoutLogin
                        // Example: newLikeCount 3 plus a stored 7 gives 10, so the login guide
                        // opens and 10 is saved; a sum of 11 or more saves nothing, so the guide
                        // opens only when the sum is exactly 10.
                        if (likeCount <= 10) {
                            if (likeCount == 10) {
                                session.login(context, "login_guide", resources.getString(R.string.login_desc_like), null)
                            }
                            PrefsHelper.putInt("pref_like_count_without_login", likeCount)
                        }
                        AppMethodBeat.o(33393)
                    } else {
                        val docId = zalsaViaItem.docId
                        AppMethodBeat.i(48750)
                        // remove is true only when the id was pending; only then is its LikeCache
                        // row deleted on the io scheduler.
                        if (!LikeCacheManager.pendingDocIds.remove(docId)) {
                            AppMethodBeat.o(48750)
                        } else {
                            val dao = VideoDatabase.getInstance(NewsApplication.getAppContext()).likeCacheDao() as LikeCacheDaoImpl
                            AppMethodBeat.i(34564)
                            val deleteTask = LikeDeleteTask(dao, docId)
                            val completable: io.reactivex.Completable = io.reactivex.Completable.fromCallable(deleteTask)
                            AppMethodBeat.o(34564)
                            val subscribed: io.reactivex.Completable = completable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            val mainThread: Scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                            subscribed.observeOn(mainThread).subscribe()
                            AppMethodBeat.o(48750)
                        }
                    }
                }
                // After a toggle from performLike this is true, because the page's flag still
                // holds the old state; it is false only when the page's flag already matches the
                // item's new one.
                val isFeedbackCallback = isLiked != zalsaViaItem.isLiked
                val item = zalsaViaItem
                AppMethodBeat.i(32970)
                // Report the like after 1s, replacing a pending report of the same item
                run likeReport@{
                    if (!isFeedbackCallback) {
                        AppMethodBeat.i(32967)
                        // In that case the report goes ahead only for the item named in
                        // slideController.pendingLikeDocId; for any other item that id is cleared
                        // and nothing is queued.
                        val equals = TextUtils.equals(item.docId, slideController.pendingLikeDocId)
                        AppMethodBeat.o(32967)
                        if (!equals) {
                            slideController.pendingLikeDocId = ""
                            return@likeReport
                        }
                    }
                    // Only one report per item waits at a time. For example, like then unlike
                    // within 1 s cancels the first task, so only the final state is sent; a
                    // pending task for a different docId stays queued.
                    val pending = slideController.likeTask
                    if (pending != null) {
                        val pendingItem = pending.item
                        if (pendingItem != null && TextUtils.equals(item.docId, pendingItem.docId)) {
                            MainHandler.getMainHandler().removeCallbacks(pending)
                        }
                    }
                    // The task captures the item, the pager's current index and the source of the
                    // tap, and is kept on slideController so a later tap can cancel it.
                    val task = slideController.LikeUpdateTask(item, slideController.viewPager.currentItem, from)
                    slideController.likeTask = task
                    MainHandler.postDelayed2(task, 1000L)
                }
                AppMethodBeat.o(32970)
            }
        } else {
            // Offline, the flag flips but the count stays, no report is queued and a no-network
            // toast appears after 800 ms.
            zalsaViaItem.isLiked = !zalsaViaItem.isLiked
            MainHandler.postDelayed2(object : Runnable {
                override fun run() {
                    AppMethodBeat.i(32630)
                    CoroutineUtils.showToastRes(R.string.no_network)
                    AppMethodBeat.o(32630)
                }
            }, 800L)
        }
        // Every branch ends here: the like_action event carries the item's id, flag and count as
        // they now stand, including the offline flip.
        LiveDataBus.get().with<Any>("like_action").postValue(LikeBean(zalsaViaItem.docId, zalsaViaItem.isLiked, zalsaViaItem.likeCount))
        AppMethodBeat.o(33384)
    }
    /**
     * height is a percentage of the tab layout's height. For example, 50 with a 150 px tab height
     * gives 50 * 150 / 100 = 75 px; outside the home page nothing changes.
     */
    private fun setBottomSpace(height: Float) {
        AppMethodBeat.i(33616)
        if (activity is HomePageActivity) {
            viewHolder.bottomSpace.layoutParams.height = (height * resources.getDimensionPixelOffset(R.dimen.tab_layout_height) / 100.0f).toInt()
        }
        AppMethodBeat.o(33616)
    }
    /**
     * Pushes the bottom spacer down by topMargin and gives the loading view, progress bar and
     * unqualified view a bottom margin of minus that amount. For example, 24 gives the spacer a
     * top margin of 24 and the others -24.
     */
    private fun setBottomMargin(topMargin: Int) {
        AppMethodBeat.i(33170)
        if (viewHolder.bottomSpace == null || viewHolder.loadingView == null) {
            AppMethodBeat.o(33170)
        } else {
            val lpSpace = viewHolder.bottomSpace.layoutParams as ViewGroup.MarginLayoutParams
            val lpProgressBar = (viewHolder.loadingView.layoutParams as ViewGroup.MarginLayoutParams)
            lpSpace.topMargin = topMargin
            lpProgressBar.bottomMargin = -topMargin
            viewHolder.bottomSpace.layoutParams = lpSpace
            viewHolder.loadingView.layoutParams = lpProgressBar
            if (viewHolder.progressBar != null) {
                val lpVideoProgress = viewHolder.progressBar!!.layoutParams as ViewGroup.MarginLayoutParams
                lpVideoProgress.bottomMargin = -topMargin
                viewHolder.progressBar!!.layoutParams = lpVideoProgress
            }
            if (viewHolder.unqualifiedView != null) {
                val lpUnqualified = viewHolder.unqualifiedView!!.layoutParams as ViewGroup.MarginLayoutParams
                lpUnqualified.bottomMargin = -topMargin
                viewHolder.unqualifiedView!!.layoutParams = lpUnqualified
            }
            AppMethodBeat.o(33170)
        }
    }
    /**
     * Places both bottom panels for the item's channel. On audio pages the channel badge gets its
     * own margin; when the dangerous-content bar shows, its measured height is added. For example,
     * a 40 px bar plus a 16 px resource margin gives 56.
     */
    private fun setPanelBottomMargin(hasDangerousLayout: Boolean) {
        AppMethodBeat.i(33754)
        val isAudioPage = TopicDetailHelper.isAudioPage(zalsaViaItem.channelId)
        var panelMargin = 0
        var musicLabelMargin = 0
        if (isAudioPage) {
            if (hasDangerousLayout) {
                panelMargin = resources.getDimensionPixelOffset(R.dimen.music_topic_video_panel_has_dangerous_view) + viewHolder.dangerousLayout.height
                musicLabelMargin = resources.getDimensionPixelOffset(R.dimen.music_topic_video_music_has_dangerous_view) + viewHolder.dangerousLayout.height
            } else {
                panelMargin = resources.getDimensionPixelOffset(R.dimen.music_topic_video_panel_no_dangerous_view)
                musicLabelMargin = resources.getDimensionPixelOffset(R.dimen.music_topic_video_music_no_dangerous_view)
            }
        } else {
            if (hasDangerousLayout) {
                panelMargin = resources.getDimensionPixelOffset(R.dimen.slide_video_bottom_panel_bottom_margin_has_dangerous_view) + viewHolder.dangerousLayout.height
                musicLabelMargin = 0
            } else {
                panelMargin = resources.getDimensionPixelOffset(R.dimen.slide_video_bottom_panel_bottom_margin_no_dangerous_view)
                musicLabelMargin = 0
            }
        }
        val layoutBottomEnd = viewHolder.bottomEndPanel.layoutParams as ViewGroup.MarginLayoutParams
        layoutBottomEnd.bottomMargin = panelMargin
        viewHolder.bottomEndPanel.layoutParams = layoutBottomEnd
        val layoutBottom = viewHolder.bottomPanel.layoutParams as ViewGroup.MarginLayoutParams
        layoutBottom.bottomMargin = panelMargin
        viewHolder.bottomPanel.layoutParams = layoutBottom
        // The badge margin is computed for audio pages only; on other pages the badge keeps its
        // layout margin.
        if (isAudioPage && viewHolder.channelBadgeView != null) {
            val layoutParams = viewHolder.channelBadgeView!!.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = musicLabelMargin
            viewHolder.channelBadgeView!!.layoutParams = layoutParams
        }
        AppMethodBeat.o(33754)
    }
    /**
     * The source sent with a profile opened from this page: items of the "ssss_follow" channel
     * pass their own reportPath, all others "detail_page".
     */
    private val followingSource: String
        get() {
            AppMethodBeat.i(33930)
            val channelId = zalsaViaItem.channelId
            AppMethodBeat.i(42584)
            val isFollowChannel = "ssss_follow" == channelId
            AppMethodBeat.o(42584)
            if (isFollowChannel) {
                val reportPath = zalsaViaItem.reportPath
                AppMethodBeat.o(33930)
                return reportPath
            }
            AppMethodBeat.o(33930)
            return "detail_page"
        }
    private val newLikeCount: Int
        get() {
            AppMethodBeat.i(33397)
            // Cache size now minus the size recorded at start. For example, 5 now and 3 at start
            // gives 2.
            val count = LikeCacheManager.INSTANCE.pendingCount() - NorteRiaActivity.pendingLikeCount
            AppMethodBeat.o(33397)
            return count
        }
    /**
     * Puts a loaded track's name into the self comment of the current comment list. A finishing or
     * destroyed activity ignores it, and so does a track whose key differs from the bound item's
     * music tag.
     */
    private fun setMusicInfo(info: MusicResourceInfo?) {
        AppMethodBeat.i(33715)
        AppMethodBeat.i(33857)
        val isActivityFinished = activity.isFinishing || activity.isDestroyed
        AppMethodBeat.o(33857)
        if (isActivityFinished) {
            AppMethodBeat.o(33715)
            return
        }
        if (info != null) {
            val tagInfo = musicInfo2
            // The key check drops a track that was loaded for an item this page no longer shows.
            if (tagInfo != null && TextUtils.equals(info.key, tagInfo.effectKey)) {
                zalsaViaItem.musicResourceInfo = info
                val items = commentItems
                AppMethodBeat.i(48839)
                // Only the first self comment is updated; without one, only the item's
                // musicResourceInfo changes.
                val item = items.firstOrNull { it.type == CommentItemType.SELF_COMMENT.value }
                if (item != null) {
                    // Original sounds show their name alone (empty when null); other tracks show
                    // "name - author", for example "Rain - Band", formatted with Locale.US so
                    // digits and separators do not change with the device locale.
                    val musicName = if (info.key.startsWith("zzz_Music_original")) {
                        info.name ?: ""
                    } else {
                        String.format(Locale.US, "%s - %s", info.name, info.author)
                    }
                    item.setMusic(musicName)
                    // The event carries the comment's id so that listeners can redraw that one
                    // comment.
                    RxBus.getInstance().post(TaggedValue("rx_music_update", item.commentId))
                }
                AppMethodBeat.o(48839)
            }
        }
        AppMethodBeat.o(33715)
    }

    /** The item this page shows, under the name FollowAvatarView reads. */
    val videoData: ZalsaViaItem
        get() = zalsaViaItem

    /** Per-visit flags and views that NorteRiaController sets while the page is current. */
    @JvmField var adImpressionReported: Boolean = false
    @JvmField var commentGuideShown: Boolean = false
    @JvmField var completeView: View? = null
    @JvmField var effectTag: app.main.video.detail.item.effect.EffectTag? = null
    @JvmField var effectKey: String? = null

    /**
     * Empty or null strings are rejected before parsing; anything Color.parseColor cannot read,
     * such as "#12", makes it throw IllegalArgumentException and counts as invalid, while
     * "#FF0000" passes.
     */
    private fun isValidColor(color: String?): Boolean {
        if (TextUtils.isEmpty(color)) return false
        return try {
            android.graphics.Color.parseColor(color)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /**
     * Pairs with onDetachedFromWindow: the presenter and the player listener are held only while
     * the page is in the window.
     */
    public override fun onAttachedToWindow() {
        AppMethodBeat.i(33558)
        super.onAttachedToWindow()
        isAttached = true
        followHelper?.attach(this)
        viewHolder.playView.addListener(playerListener)
        AppMethodBeat.o(33558)
    }

    /**
     * Cancels the presenter's running job, loading and progress updates, so nothing updates a
     * page that has left the window.
     */
    public override fun onDetachedFromWindow() {
        AppMethodBeat.i(33563)
        super.onDetachedFromWindow()
        isAttached = false
        // Detaching the presenter first keeps a late detail result from updating a page that has
        // left the screen.
        followHelper?.detach(this)
        viewHolder.loadingView.stopAnimation()
        viewHolder.playView.removeListener(playerListener)
        stopProgressUpdate()
        AppMethodBeat.o(33563)
    }

    /**
     * Clicks on the views the constructor wires: like, author, share, comment, save, title, back,
     * duet and topics. Clicks within 300 ms of the last accepted one are dropped.
     */
    override fun onClick(view: View) {
        AppMethodBeat.i(33504)
        // Clicks before the first bindItem are ignored, because every branch reads the item.
        if (!::zalsaViaItem.isInitialized) {
            AppMethodBeat.o(33504)
            return
        }
        val item = zalsaViaItem
        val elapsedRealtime = android.os.SystemClock.elapsedRealtime()
        // Ignore clicks that follow the previous one within 300 ms
        if (elapsedRealtime - lastClickTime < 300) {
            AppMethodBeat.o(33504)
            return
        }
        // The debounce is shared by all the buttons. Example: with the last accepted click at 1000
        // ms, a tap at 1200 is dropped and a tap at 1300 is accepted, since 300 is not below 300.
        lastClickTime = elapsedRealtime
        // Branches match on id; a view id not listed reaches the last branch, where only the back
        // button, matched by identity, finishes the activity.
        when (view.id) {
            // Likes go through slideController rather than performLike, so the controller decides
            // how the tap is handled.
            R.id.like_layout, R.id.like_tv -> slideController.onLikeClick("like_icon", null)
            R.id.comment_iv, R.id.comment_count_tv, R.id.tv_comment_guide -> {
                hideCommentGuide()
                // The dialog's callback calls updateCommentCount with no change, which redraws the
                // count from the item after the dialog has changed it.
                slideController.showCommentDialog(item, null, commentItems, null, "comment_icon", true,
                    app.main.follow.FollowCallback { updateCommentCount(false, false, 0) })
                reportClick("comment_icon")
            }
            R.id.user_id, R.id.avatar -> {
                // Ads never open a profile. On a page opened from a profile the tap goes back.
                if (!item.isAd()) {
                    app.router.DeepLinkRouter.openUserProfile(item.userId, item.source, item.sourceIcon, followingSource, item.friendType)
                    // Authors with badgeType 0 report "username"; any other badge reports
                    // "verificated_username".
                    reportClick(if (item.badgeType == 0) "username" else "verificated_username")
                }
            }
            R.id.share_iv, R.id.share_tv -> {
                if (item.isAd()) {
                    CoroutineUtils.showToast(R.string.ad_share_not_support)
                    reportAdClick("share")
                } else if (checkLogin("share") && activity is androidx.appcompat.app.AppCompatActivity) {
                    // The share sheet of a video: its own author gets the share menu, anyone else
                    // the sheet with download, not interested and report, whose choices reach
                    // PageActionListener.
                    val info = app.share.ShareHelper.toShareInfo(item)
                    // An empty title falls back to a fixed string, so the share sheet never shows
                    // a blank title.
                    info.title = if (TextUtils.isEmpty(item.title)) resources.getString(R.string.share_tips_if_ugc_title_empty) else item.title
                    // A feed video goes to the app picked as its file: the sheet hands the choice
                    // to ShareRequestListener, which downloads it past the download ad and sends it.
                    info.isFeed = true
                    val config = app.share.ShareHelper.buildShareConfig(activity, info).toMutableMap()
                    // The map from buildShareConfig is copied to a mutable map first so the quote
                    // entry can be added.
                    config["share_config_quote"] = resources.getString(R.string.facebook_share_quote)
                    val hintText = resources.getString(R.string.video_effect_publish_send_to)
                    // The author's own video gets the plain share bean; anyone else's gets the
                    // chooser with a PageActionListener for this page.
                    val dialog = if (TextUtils.equals(item.userId, SessionHolder.getInstance().userId)) {
                        app.util2.CommonUtils.createShareBean(hintText, item)
                    } else {
                        app.util2.CommonUtils.createShareChooser(hintText, item, app.norteria.PageActionListener(this))
                    }
                    dialog.shareCallback = app.norteria.ShareRequestListener(this)
                    dialog.show((activity as androidx.appcompat.app.AppCompatActivity).supportFragmentManager, config)
                    reportClick("share")
                }
            }
            R.id.download_iv, R.id.download_tv -> {
                if (item.isAd()) {
                    CoroutineUtils.showToast(R.string.ad_download_not_support)
                    reportAdClick("download")
                } else if (checkLogin("download")) {
                    // The download may wait behind the download ad; it then opens the download dialog.
                    slideController.pageRecorder.checkAndShowRewardedAd(0, item, app.norteria.DownloadDetailCallback(this))
                }
            }
            R.id.duet_btn_layout -> {
                // activity is cast safely, so an activity that is not a FragmentActivity passes
                // null to the duet helper.
                app.video.duet.DuetRecordHelper.checkLoginAndDuet(activity as? androidx.fragment.app.FragmentActivity, item.docId, item, "duet_button", false)
                reportClick("duet_button")
            }
            R.id.tv_title -> reportClick("title")
            else -> if (view === viewHolder.backButton) activity.finish()
        }
        AppMethodBeat.o(33504)
    }

    /**
     * Hides the loading view and progress bar, and records GONE in pageType so that a later
     * setLoadingViewVisibility(GONE) keeps the bar hidden.
     */
    override fun hideLoading() {
        viewHolder.loadingView.visibility = GONE
        viewHolder.loadingView.stopAnimation()
        val progressBar = viewHolder.progressBar
        if (progressBar != null) {
            progressBar.visibility = GONE
        }
        pageType = GONE
    }

    /**
     * An empty detail result only resets the follow state, and that reset applies to guests alone.
     */
    override fun showEmptyState() {
        AppMethodBeat.i(33585)
        resetFollowStatus()
        AppMethodBeat.o(33585)
    }

    /**
     * Guests cannot follow, so their follow status is forced to 0 and the page is redrawn by
     * passing the bound item back into setDetailView.
     */
    fun resetFollowStatus() {
        AppMethodBeat.i(33590)
        if (!SessionHolder.getInstance().isLogin()) {
            val zalsaViaItem: ZalsaViaItem = this.zalsaViaItem
            zalsaViaItem.followStatus = 0
            setDetailView(zalsaViaItem)
        }
        AppMethodBeat.o(33590)
    }

    override fun setDetailView(detailTipsItem: ZalsaViaItem) {
        AppMethodBeat.i(33568)
        // A deleted item other than the bound one only resets the follow state. resetFollowStatus
        // passes the bound item itself, so the check fails on the second call and the recursion
        // ends there.
        if (detailTipsItem.deleteStatus == 1 && detailTipsItem !== zalsaViaItem) {
            resetFollowStatus()
            AppMethodBeat.o(33568)
            return
        }
        // Like count and flag are copied from the result; the page's flag is set before
        // updateLikeState redraws with neither animation flag.
        zalsaViaItem.likeCount = detailTipsItem.likeCount
        zalsaViaItem.isLiked = detailTipsItem.isLiked
        setIsLiked(zalsaViaItem.isLiked)
        zalsaViaItem.setForceRefresh(false)
        updateLikeState(false, false)
        zalsaViaItem.docId = detailTipsItem.docId
        val currentPageUrl: String = zalsaViaItem.getPlayUrl() ?: ""
        val updateUrl: String = detailTipsItem.playUrl ?: ""
        // The play URL is filled only when the page has none and the result has a non-empty one
        // that is not the literal "null"; a URL that is already set is never replaced.
        if (TextUtils.isEmpty(currentPageUrl) && !TextUtils.isEmpty(updateUrl)
            && !TextUtils.equals("null", updateUrl)
        ) {
            zalsaViaItem.playUrl = updateUrl
        }
        // The verifying overlay is redrawn only when the status actually changes.
        if (zalsaViaItem.status != detailTipsItem.status) {
            zalsaViaItem.status = detailTipsItem.status
            updateVerifyingView()
        }
        zalsaViaItem.followStatus = detailTipsItem.followStatus
        refreshFollowView()
        AppMethodBeat.o(33568)
    }

    /**
     * An item that fails isItemValidate only loses its loading and progress views. Otherwise the
     * overlay is hidden, and shown again for status 1.
     */
    fun updateVerifyingView() {
        AppMethodBeat.i(33257)
        if (!ZalsaViaItem.isItemValidate(zalsaViaItem)) {
            setLoadingViewVisibility(View.GONE)
            setProgressViewVisibility(View.GONE)
            AppMethodBeat.o(33257)
            return
        }
        viewHolder.placeholderView?.visibility = View.GONE
        // Items still under review show the verifying overlay
        if (zalsaViaItem.status == 1) {
            val placeholderView = viewHolder.placeholderView
            if (placeholderView == null) {
                // A ViewStub can be inflated only once, so the inflated overlay is kept in
                // placeholderView and later calls only toggle its visibility.
                viewHolder.placeholderView = findViewById<ViewStub>(R.id.view_stub_verifying).inflate()
            } else {
                placeholderView.visibility = View.VISIBLE
            }
        }
        AppMethodBeat.o(33257)
    }

    /**
     * Asks the presenter again only for items still under review (status 1) or flagged for a
     * forced refresh, and only after a bind; without a presenter it returns at once.
     */
    open fun refreshDetailInfo() {
        AppMethodBeat.i(33254)
        if (::zalsaViaItem.isInitialized && (zalsaViaItem.status == 1 || zalsaViaItem.isForceRefresh())) {
            val presenter = followHelper ?: return AppMethodBeat.o(33254)
            presenter.setChannelId(zalsaViaItem.channelId)
            presenter.queryNewsDetail(zalsaViaItem.docId, if (zalsaViaItem.isUgc) 4 else 0)
        }
        AppMethodBeat.o(33254)
    }

    /**
     * The two flags can both be set and then cancel out. For example, count 12 with increase and
     * diff 3 gives 15; with neither flag set, the call only redraws the text.
     */
    fun updateCommentCount(increase: Boolean, decrease: Boolean, diff: Int) {
        AppMethodBeat.i(33372)
        if (increase) {
            zalsaViaItem.commentCount += diff
        }
        if (decrease) {
            zalsaViaItem.commentCount -= diff
        }
        viewHolder.commentCountText.text =
            app.util.NumberFormatter.formatCountLocalized(zalsaViaItem.commentCount.toLong(), false)
        AppMethodBeat.o(33372)
    }

    fun updateDownloadCount() {
        AppMethodBeat.i(33333)
        if (::zalsaViaItem.isInitialized) {
            var text: String? = ""
            // Items without a docId show an empty count unless showMockAdInteract is true;
            // updateShareCount follows the same rule.
            val isHidden = TextUtils.isEmpty(zalsaViaItem.docId) && !zalsaViaItem.showMockAdInteract()
            if (!isHidden) {
                text = app.util.NumberFormatter.formatCountLocalized(zalsaViaItem.downloadCount.toLong(), false)
            }
            viewHolder.downloadText.text = text
        }
        AppMethodBeat.o(33333)
    }

    fun updateShareCount() {
        if (::zalsaViaItem.isInitialized) {
            val strShare: String? = if (TextUtils.isEmpty(zalsaViaItem.docId) && !zalsaViaItem.showMockAdInteract()) {
                ""
            } else {
                app.util.NumberFormatter.getThousandShow(zalsaViaItem.shareCount.toLong(), false)
            }
            viewHolder.shareText.text = strShare
        }
    }

    /**
     * Shows the like count and icon state. With refreshOnly or initOnly, the like or unlike
     * animation for the current state plays; isLiked is flipped afterwards only when refreshOnly
     * is false.
     */
    open fun updateLikeState(refreshOnly: Boolean, initOnly: Boolean) {
        AppMethodBeat.i(33346)
        if (!::zalsaViaItem.isInitialized) {
            AppMethodBeat.o(33346)
            return
        }
        val item = zalsaViaItem
        viewHolder.likeCountText.text = app.util.NumberFormatter.formatCountLocalized(item.likeCount.toLong(), false)
        if (refreshOnly || initOnly) {
            viewHolder.likeIcon.isSelected = item.isLiked
            stopAnimations()
            if (item.isLiked) {
                if (viewHolder.likeAnimation == null) {
                    // Each Lottie view comes from its stub on first use and is cached in the
                    // holder, since findViewById no longer finds a stub once it has been inflated.
                    viewHolder.likeAnimation = findViewById<ViewStub>(R.id.view_stub_like_animation)?.inflate() as? com.airbnb.lottie.LottieAnimationView
                }
                viewHolder.likeAnimation?.visibility = View.VISIBLE
                viewHolder.likeAnimation?.playAnimation()
            } else {
                if (viewHolder.followAnimation == null) {
                    viewHolder.followAnimation = findViewById<ViewStub>(R.id.view_stub_unlike_animation)?.inflate() as? com.airbnb.lottie.LottieAnimationView
                }
                viewHolder.followAnimation?.visibility = View.VISIBLE
                viewHolder.followAnimation?.playAnimation()
            }
            // Only the animation pass with initOnly true flips the item's flag; a refreshOnly pass
            // leaves it alone.
            if (!refreshOnly) {
                item.isLiked = !item.isLiked
            }
        } else {
            viewHolder.likeIcon.isSelected = item.isLiked
            val status = item.status
            // Example: an item with a docId and status 2 keeps the like views visible; status 1 or
            // 3, or a missing docId, hides them unless deleteStatus is 1 or showMockAdInteract is
            // true.
            val visibility = if ((TextUtils.isEmpty(item.docId) || status == 3 || status == 1)
                && item.deleteStatus != 1 && !item.showMockAdInteract()) View.GONE else View.VISIBLE
            viewHolder.likeIcon.visibility = visibility
            viewHolder.likeLayout.visibility = visibility
            viewHolder.likeCountText.visibility = visibility
        }
        AppMethodBeat.o(33346)
    }

    /** A like from the icon or a double tap: toggles it through setLiked and shows the result. */
    fun performLike(from: String) {
        // setLiked must run before the flag is copied, because it compares the page's old flag
        // with the item's new one.
        setLiked(from)
        isLiked = zalsaViaItem.isLiked
        updateLikeState(false, false)
    }

    /**
     * The like request has gone out: the item's flag, which the like event's animation pass
     * (updateLikeState(false, true)) turned back to its state before the tap so that the request
     * names the change, is turned again; the count already moved with the tap.
     */
    fun rollbackLike() {
        if (!::zalsaViaItem.isInitialized) return
        val item = zalsaViaItem
        item.isLiked = !item.isLiked
        isLiked = item.isLiked
        updateLikeState(false, false)
    }

    open fun setIsLiked(isLiked: Boolean) {
        this.isLiked = isLiked
    }

    /**
     * Ads are left alone entirely. Hiding the loading view stops its animation and puts the bar
     * back to pageType; showing it starts the animation and hides the bar.
     */
    open fun setLoadingViewVisibility(visible: Int) {
        AppMethodBeat.i(33416)
        if (::zalsaViaItem.isInitialized && zalsaViaItem.isAd()) {
            AppMethodBeat.o(33416)
            return
        }
        viewHolder.loadingView.visibility = visible
        if (visible == View.GONE) {
            viewHolder.loadingView.stopAnimation()
            if (::zalsaViaItem.isInitialized && !zalsaViaItem.isAd()) {
                viewHolder.progressBar?.visibility = pageType
            }
        } else {
            viewHolder.loadingView.startAnimation()
            viewHolder.progressBar?.visibility = View.GONE
        }
        AppMethodBeat.o(33416)
    }

    /**
     * progress is a fraction from 0 to 1 of the bar's max. For example, 0.5 of 300 gives 150. The
     * change is animated on API 24 and up, and only a visible bar moves.
     */
    open fun setPlayProgress(progress: Float) {
        AppMethodBeat.i(33422)
        viewHolder.progressBar?.let { progressView ->
            if (progressView.visibility == View.VISIBLE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progressView.setProgress((progressView.max * progress).toInt(), true)
                } else {
                    progressView.progress = (progressView.max * progress).toInt()
                }
            }
        }
        AppMethodBeat.o(33422)
    }

    /**
     * Besides setting the bar, the value is kept in pageType for setLoadingViewVisibility to
     * restore; ads change neither.
     */
    open fun setProgressViewVisibility(visible: Int) {
        AppMethodBeat.i(33419)
        if (::zalsaViaItem.isInitialized && zalsaViaItem.isAd()) {
            AppMethodBeat.o(33419)
            return
        }
        viewHolder.progressBar?.visibility = visible
        pageType = visible
        AppMethodBeat.o(33419)
    }

    open fun getCoverImgVisible(): Int {
        return viewHolder.coverLayout.visibility
    }

    open fun getPlayView(): SlidePlayView? {
        return viewHolder.playView
    }

    fun showCover() {
        viewHolder.coverLayout.visibility = View.VISIBLE
    }

    /** A frame of the video is on screen: the cover comes down. */
    fun hideCover() {
        viewHolder.coverLayout.visibility = View.GONE
    }

    fun hideCoverView() {
        AppMethodBeat.i(33355)
        if (viewHolder.followAnimation != null) {
            viewHolder.followAnimation?.visibility = View.GONE
        }
        AppMethodBeat.o(33355)
    }

    /** Playback is about to start: the replay layout and loading state of the last play go. */
    fun onPreparePlay() {
        viewHolder.replayLayout?.visibility = View.GONE
        setLoadingViewVisibility(View.VISIBLE)
    }

    fun onReplay() {
        viewHolder.replayLayout?.visibility = View.GONE
        startProgressUpdate()
    }

    fun showCompleteView(show: Boolean) {
        completeView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun resetReplay() {
        viewHolder.replayLayout?.visibility = View.GONE
        completeView?.visibility = View.GONE
    }

    /**
     * The private overlay is inflated from its stub on the first call and only made visible on
     * later ones.
     */
    fun showPrivateView() {
        AppMethodBeat.i(33471)
        var privateView = viewHolder.overlayView
        if (privateView == null) {
            privateView = findViewById<ViewStub>(R.id.view_stub_private).inflate()
            viewHolder.overlayView = privateView
        } else {
            privateView.visibility = View.VISIBLE
        }
        AppMethodBeat.o(33471)
    }

    fun hidePrivateView() {
        viewHolder.overlayView?.visibility = View.GONE
    }

    /**
     * Hiding never inflates the stub: with no layout yet and visible false, nothing is created.
     */
    fun setTaskCenterVisible(visible: Boolean) {
        var layout = viewHolder.taskCenterLayout
        if (layout == null) {
            if (!visible) return
            layout = findViewById<ViewStub>(R.id.view_stub_task_center).inflate()
            viewHolder.taskCenterLayout = layout
        }
        layout!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun hideCommentGuide() {
        viewHolder.commentGuide?.visibility = View.GONE
    }

    /**
     * The pending delayed hide is removed as well, so it cannot fire after the guide has already
     * gone.
     */
    fun hideFollowGuide() {
        followGuideRunnable?.let { MainHandler.getMainHandler().removeCallbacks(it) }
        followGuideRunnable = null
        viewHolder.followGuideButton?.visibility = View.GONE
    }

    /**
     * A new delay replaces any pending one, so only the latest delay counts.
     */
    fun hideFollowGuideDelayed(delayMillis: Long) {
        followGuideRunnable?.let { MainHandler.getMainHandler().removeCallbacks(it) }
        val task = Runnable { hideFollowGuide() }
        followGuideRunnable = task
        MainHandler.getMainHandler().postDelayed(task, delayMillis)
    }

    fun hideLikeGuide() {
        viewHolder.playView.hideLikeGuide()
    }

    /** Closes the guides that float over the page. */
    fun dismissPopups() {
        hideCommentGuide()
        hideFollowGuide()
        hideLikeGuide()
    }

    /**
     * Both Lottie views are cancelled and hidden, and so are the three ObjectAnimator fields;
     * views not yet inflated are skipped.
     */
    fun stopAnimations() {
        viewHolder.likeAnimation?.let { it.cancelAnimation(); it.visibility = View.GONE }
        viewHolder.followAnimation?.let { it.cancelAnimation(); it.visibility = View.GONE }
        likeAnimator?.cancel()
        followAnimator?.cancel()
        hideAnimator?.cancel()
    }

    /** The bottom panels fade with the slide-left progress (0 shown, 1 gone). */
    fun onSlideProgress(progress: Float) {
        // For example, progress 0.25 gives alpha 0.75 on all three panels.
        val alpha = 1f - progress
        viewHolder.bottomPanel.alpha = alpha
        viewHolder.bottomEndPanel.alpha = alpha
        viewHolder.bottomTopPanel.alpha = alpha
    }

    fun onEnterSlideList() {
        hideBottomPanels()
    }

    fun onExitSlideList() {
        // The alpha is put back to 1 before the panels are shown; otherwise they would stay faded
        // at the last slide progress.
        onSlideProgress(0f)
        showBottomPanels()
    }

    fun hideBottomPanels() {
        viewHolder.bottomPanel.visibility = View.INVISIBLE
        viewHolder.bottomEndPanel.visibility = View.INVISIBLE
        viewHolder.bottomTopPanel.visibility = View.INVISIBLE
    }

    fun showBottomPanels() {
        viewHolder.bottomPanel.visibility = View.VISIBLE
        viewHolder.bottomEndPanel.visibility = View.VISIBLE
        viewHolder.bottomTopPanel.visibility = View.VISIBLE
    }

    /** The page goes back to the pool: progress, animations and guides stop. */
    fun onRecycle() {
        // Also hides the replay and complete views and clears the per-visit flags, so the next
        // item bound here starts clean.
        stopProgressUpdate()
        stopAnimations()
        dismissPopups()
        resetReplay()
        adImpressionReported = false
        commentGuideShown = false
    }

    /**
     * Copies the follow status without redrawing; callers must call refreshFollowView to show it.
     */
    fun updateFollowView(item: ZalsaViaItem) {
        zalsaViaItem.followStatus = item.followStatus
    }

    /** Followed authors lose the follow avatar; others show its plus again. */
    fun refreshFollowView() {
        if (!::zalsaViaItem.isInitialized) return
        // A followStatus of 1 counts as followed; any other value shows the avatar and its
        // background.
        val followed = zalsaViaItem.followStatus == 1
        viewHolder.followAvatar.visibility = if (followed) View.GONE else View.VISIBLE
        viewHolder.followAvatarBackground.visibility = if (followed) View.GONE else View.VISIBLE
        viewHolder.followTopButton.setFollowStatus(zalsaViaItem.followStatus)
    }

    /**
     * The avatar's own state is reset first, then the visibility is derived again from the item.
     */
    fun resetFollowAvatar() {
        viewHolder.followAvatar.resetState()
        refreshFollowView()
    }

    /**
     * Reads false until the flag has been stored.
     */
    fun hasShownAltenoGuide(): Boolean = PrefsHelper.getBoolean("alteno_guide_shown", false)

    /** True when the user may act; otherwise the sign-in page opens for the given source. */
    fun checkLogin(source: String): Boolean {
        // When no login is needed the action goes ahead; otherwise the login starts with the given
        // source and the caller must stop.
        if (!app.main.account.check.LoginChecker.needLogin()) return true
        SessionHolder.getInstance().startLogin(activity, source, null)
        return false
    }

    fun reportClick(action: String) {
        NorteRiaDataReportHelper.reportClick(zalsaViaItem, slideController.enterType, action)
    }

    /**
     * Reports only for ads, with the same helper and enter type as reportClick.
     */
    fun reportAdClick(action: String) {
        if (zalsaViaItem.isAd()) {
            NorteRiaDataReportHelper.reportClick(zalsaViaItem, slideController.enterType, action)
        }
    }

    /**
     * Binds an item to this page: player type and video data, the tag infos, a fresh comment
     * list and hot-effect binder, then the counts, like, follow and verifying views.
     */
    open fun bindItem(item: ZalsaViaItem, playerType: Int) {
        AppMethodBeat.i(33035)
        // The player type is set before the video data, so the data is handed to the right kind of
        // player.
        viewHolder.playView.setPlayerType(playerType)
        // The item is stored before the update calls below, since they return early while
        // zalsaViaItem is uninitialized.
        this.zalsaViaItem = item
        // A missing play URL becomes an empty string for both playUrl and the player data.
        val url: String = item.getPlayUrl() ?: ""
        this.playUrl = url
        val videoData = com.minezo.player.VideoData(null)
        videoData.sourceType = 3
        videoData.coverUrl = item.imgUrl
        videoData.url = url
        videoData.width = item.width
        videoData.height = item.height
        // An ad's page plays the ad (its player reads the ad from the data).
        videoData.adInfo = item.adInfo
        videoData.isAdItem = item.isAd
        viewHolder.playView.setVideoData(videoData)
        // These fields are refreshed from tagInfo on every bind.
        val tagInfo = item.getTagInfo()
        isLiked = item.isLiked
        channelTag = tagInfo.effectKey
        musicInfo2 = tagInfo.musicTagInfo
        effectInfo = tagInfo.normalFilterInfo
        musicInfo = tagInfo.makeupInfo
        musicMeta = tagInfo.teltaLioInfo
        locationInfo = tagInfo.locationTagInfo
        pendingMusicTrack = tagInfo.duetTagInfo
        // A new binder and a new comment list are made for each item, so nothing from the previous
        // item carries over.
        this.commentBinder = HotEffectBinder(item, this, viewHolder)
        this.commentItems = CommentList()
        // Language, page and item tags and the per-visit flags go back to their empty values on
        // every bind.
        langCode = null
        pageTag = ""
        itemTag = null
        adImpressionReported = false
        commentGuideShown = false
        (viewHolder.authorNameView as? TextView)?.text = item.source
        (viewHolder.descriptionView as? TextView)?.text = item.title
        // The redraws run after every field is set: counts, like, follow and then the verifying
        // overlay.
        updateLikeState(false, false)
        updateCommentCount(false, false, 0)
        updateShareCount()
        updateDownloadCount()
        refreshFollowView()
        updateVerifyingView()
        AppMethodBeat.o(33035)
    }

    /**
     * The views of one pager item, looked up once in slide_video_pager_item. Views that live in
     * view stubs or exist only in some item types are nullable and filled in when inflated.
     */
    open class PagerItemViews(view: View) {
        /**
         * The root view the constructor moves into the page when the holder is reused.
         */
        @JvmField val itemView: View = view.findViewById(R.id.video_pager_item)
        @JvmField val statusBarSpace: View = view.findViewById(R.id.status_bar_space)
        /**
         * Null until the constructor inflates the progress bar stub.
         */
        @JvmField var progressBar: ProgressBar? = null
        @JvmField val loadingView: miui.common.view.VideoLoadingView = view.findViewById(R.id.loading)
        @JvmField val bottomSpace: View = view.findViewById(R.id.bottom_space)
        @JvmField val likeLayout: View = view.findViewById(R.id.like_layout)
        /**
         * commentLayout and commentIcon are both looked up by comment_iv, so they are the same
         * view with two types.
         */
        @JvmField val commentLayout: View = view.findViewById(R.id.comment_iv)
        @JvmField val shareLayout: View = view.findViewById(R.id.share_iv)
        @JvmField val saveLayout: View = view.findViewById(R.id.download_iv)
        @JvmField val duetLayout: View = view.findViewById(R.id.duet_btn_layout)
        @JvmField val followButton: View? = view.findViewById(R.id.btn_follow)
        @JvmField val followTopButton: FollowTopButton = view.findViewById(R.id.btn_follow_nickname)
        @JvmField val authorNameView: View = view.findViewById(R.id.user_id)
        @JvmField val descriptionView: View = view.findViewById(R.id.tv_title)
        /**
         * backButton, replayLayout, unqualifiedView and channelBadgeView start null; every use in
         * the page checks for null.
         */
        @JvmField var backButton: View? = null
        @JvmField val topicView: View = view.findViewById(R.id.tags)
        @JvmField var replayLayout: View? = null
        @JvmField var unqualifiedView: View? = null
        @JvmField val dangerousLayout: View = view.findViewById(R.id.rl_dangerous)
        @JvmField val bottomPanel: View = view.findViewById(R.id.bottom_panel)
        /**
         * bottomEndPanel and actionLayout come from the same id, one as a plain View and one as a
         * LinearLayout.
         */
        @JvmField val bottomEndPanel: View = view.findViewById(R.id.bottom_end_panel)
        @JvmField var channelBadgeView: View? = null
        // hot-effect entry (HotEffectBinder)
        @JvmField val detailView: View? = view.findViewById(R.id.cl_hot_effect)
        @JvmField val durationText: TextView = view.findViewById(R.id.tv_hot_effect_desc)
        @JvmField val viewCountText: View = view.findViewById(R.id.tv_hot_effect_bg)
        @JvmField val badgeIcon: View = view.findViewById(R.id.iv_hot_effect_checked)
        @JvmField val dateText: View = view.findViewById(R.id.tv_hot_effect_unchecked)
        // follow avatar (FollowAvatarView hides both once the author is followed)
        @JvmField val followAvatar: FollowAvatarView = view.findViewById(R.id.follow_avatar_view)
        @JvmField val followAvatarBackground: View = view.findViewById(R.id.layout_avatar)
        // the right-hand action column (LayoutBounceRunnable shrinks it on short screens)
        @JvmField val actionLayout: android.widget.LinearLayout = view.findViewById(R.id.bottom_end_panel)
        @JvmField val bottomTopPanel: View = view.findViewById(R.id.bottom_top_panel)
        /**
         * The player view that receives the player type, the video data and the page's player
         * listener.
         */
        @JvmField val playView: SlidePlayView = view.findViewById(R.id.play_view)
        // the play controls over the video (play button, interlude, like guide); an ad's page hides them
        @JvmField val playLayout: View = view.findViewById(R.id.play_layout)
        @JvmField val coverLayout: View = view.findViewById(R.id.cover_layout)
        @JvmField val likeIcon: android.widget.ImageView = view.findViewById(R.id.like_tv)
        @JvmField val likeCountText: TextView = view.findViewById(R.id.like_count_tv)
        @JvmField val commentIcon: android.widget.ImageView = view.findViewById(R.id.comment_iv)
        @JvmField val commentCountText: TextView = view.findViewById(R.id.comment_count_tv)
        @JvmField val shareText: TextView = view.findViewById(R.id.share_tv)
        @JvmField val downloadText: TextView = view.findViewById(R.id.download_tv)
        @JvmField val adLayout: View? = view.findViewById(R.id.ad_container_layout)
        // views inflated from their stubs on first use
        @JvmField var commentGuide: TextView? = null
        @JvmField var followGuideButton: com.alnevia.view.FollowButton? = null
        @JvmField var diwaliLikeView: com.alnevia.video.diwali.DiwaliLikeView? = null
        @JvmField var shopCard: View? = null
        @JvmField var shopAnchor: View? = null
        @JvmField var shopTarget: View? = null
        @JvmField var placeholderView: View? = null
        @JvmField var overlayView: View? = null
        @JvmField var taskCenterLayout: View? = null
        /**
         * likeAnimation is inflated from view_stub_like_animation and followAnimation from
         * view_stub_unlike_animation, each by updateLikeState on first use.
         */
        @JvmField var likeAnimation: com.airbnb.lottie.LottieAnimationView? = null
        @JvmField var followAnimation: com.airbnb.lottie.LottieAnimationView? = null
    }
}
