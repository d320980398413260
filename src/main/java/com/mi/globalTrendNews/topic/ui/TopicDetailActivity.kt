/*
 * Shows a topic's detail screen. It reads the topic key and language from the intent, requests the
 * topic from the server, and builds one or two paged feeds for it. In initLayout, injection fills
 * the fields, views are bound, and loadTopic starts the request. initView fills the header and
 * pages once a topic is set. Each page reports back through the LoadCallback methods, which only
 * stop the refresh spinner. How long each shown topic stayed on screen is sent as a "duration_tag"
 * stat, both when initView replaces it and in onDestroy.
 */
package com.mi.globalTrendNews.topic.ui

import android.Manifest
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.google.android.material.appbar.AppBarLayout
import com.mi.globalTrendNews.NewsApplication
import com.mi.globalTrendNews.news.ZalsaViaView
import com.mi.globalTrendNews.share.ShareHelper
import com.mi.globalTrendNews.topic.model.data.Topic
import com.mi.globalTrendNews.utils.LinkUtils
import com.mi.globalTrendNews.video.upload.base.BaseIntentData
import com.mi.globalTrendNews.video.upload.effects.music.MusicInfo
import com.mi.globalTrendNews.view.CenterTitleToolbar
import com.alnevia.view.swipeback.BaseSwipeBackActivity
import com.mi.globalTrendNews.view.videoedit.VideoUploadingView
import app.account.AccountManager2
import com.feedapp.core.avatar.UserAvatarLoader
import com.feedapp.core.feed.LaunchSource
import com.feedapp.core.follow.FollowRepository
import com.feedapp.core.helper.AudioUtils
import com.feedapp.core.helper.AvatarLoader
import com.feedapp.core.model.item.TopicItem
import com.feedapp.core.settings.NewsSettings
import com.feedapp.core.share.ShareDialog
import com.feedapp.core.state.AppStateHelper
import com.feedapp.core.stats.StatsEvent
import com.feedapp.core.topic.data.ZalsaViaIds
import com.feedapp.core.topic.data.TopicDetailMapper
import com.feedapp.core.topic.data.TopicEventTracker
import com.feedapp.core.topic.data.TopicUrl
import com.feedapp.core.topic.detail.FollowErrorCallback
import com.feedapp.core.topic.detail.FollowLoginCallback
import com.feedapp.core.topic.detail.FollowRequestCallback
import com.feedapp.core.topic.detail.ZalsaViaViewAutoScroll
import com.feedapp.core.topic.detail.TopicLinkClickListener
import com.feedapp.core.topic.detail.TopicLoadFailure
import com.feedapp.core.topic.detail.TopicLoadSuccess
import com.feedapp.core.topic.detail.TopicPageChangeListener
import com.feedapp.core.topic.detail.TopicRefreshListener
import com.feedapp.core.topic.detail.TopicUpdateListener
import com.feedapp.core.topic.detail.adapter.TopicPagerAdapter
import com.feedapp.core.topic.flow.ZalsaViaPage
import com.feedapp.core.util.ArouterNavigator
import com.feedapp.core.util.BackPressTracker
import com.feedapp.core.util.PermissionUtils
import com.feedapp.core.video.upload.MusicPlayerHolder
import com.feedapp.core.video.upload.effects.music.AudioPlayer
import com.feedapp.core.widget.FollowAnimationButton
import com.netlib.http.base.utils.RequestUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import lib.common.bus.EventBus
import lib.common.bus.RxEvent
import lib.common.http.request.RemoteRequest
import lib.common.ui.DensityUtils
import unnamed.TopicTabClickListener
import org.json.JSONArray
import org.json.JSONException

/**
 * Implements the app bar offset, swipe refresh and feed load callbacks itself, so it can toggle
 * the title, the refresh gesture and the spinner directly.
 */
class TopicDetailActivity : BaseSwipeBackActivity(), AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener, ZalsaViaIds.LoadCallback {

    /**
     * Filled from the "topicItem" extra. loadTopic uses its key when topicKey is null or empty,
     * and onDestroy reports stay time only while it is non-null.
     */
    @JvmField
    internal var topic: Topic? = null

    /**
     * Key sent as "topicKey" in the detail request. onNewIntent replaces it only when a different
     * non-null key arrives.
     */
    @JvmField
    var topicKey: String? = null

    @JvmField
    var topicName: String? = null

    /**
     * Optional "topicLan" request parameter. When it is null, the pages use
     * NewsSettings.getLanguage() instead.
     */
    @JvmField
    var topicLanguage: String? = null

    /**
     * Only when both this and shareFile are non-empty does onLoadFinished share the file directly
     * to this package.
     */
    @JvmField
    var sharePackage: String? = null

    @JvmField
    var shareFile: String? = null

    /**
     * Page to open first. initView resets it to 0 when it is not below the number of pages built.
     */
    @JvmField
    var initialTab: Int = 0

    /**
     * Overwritten with 4 when source is "popular_feed". It is passed to feed-show tracking and
     * back-press tracking.
     */
    @JvmField
    var enterWay4: Int = 0

    @JvmField
    var source: String? = null

    @JvmField
    var channelId: String? = null

    /**
     * Event bus subscription. It is disposed before re-subscribing and in onDestroy, so at most
     * one stays live.
     */
    private var disposableSub: Disposable? = null

    /**
     * Holds the topic detail requests so that onDestroy can cancel any still in flight.
     */
    private val disposables = CompositeDisposable()
    private val updateListener = TopicRefreshListener(this)
    private lateinit var viewPager: ViewPager
    /**
     * Pages in ViewPager order: type 0 at index 0, and type 1 at index 1 for non-series topics
     * only.
     */
    private val newsFlows = mutableListOf<ZalsaViaPage>()
    private lateinit var toolbar: CenterTitleToolbar
    private lateinit var refreshLayout: SwipeRefreshLayout
    /**
     * Last absolute app bar offset in pixels, stored by onOffsetChanged.
     */
    private var verticalOffset: Int = 0
    private lateinit var followLayout: View
    private lateinit var followAnimationButton: FollowAnimationButton
    /**
     * Lazy and nullable, so a layout without this view only skips its click listener.
     */
    private val btnFollow: CircularProgressButton? by lazy {
        findViewById<CircularProgressButton>(R.id.btn_follow)
    }

    private val followAvatar: ImageView? by lazy {
        findViewById<ImageView>(R.id.iv_follow_avatar)
    }
    private val eventListener2 = TopicUpdateListener(this)

    /**
     * These two flags keep each feed-show event to at most one send per activity instance.
     */
    private var popularReported = false
    private var recentReported = false
    /**
     * elapsedRealtime at which shownTopic appeared. Zero means no topic has been shown yet.
     */
    private var startTime = 0L
    /**
     * Topic whose on-screen time startTime measures. initView reports it before switching to the
     * new topic.
     */
    private var shownTopic: Topic? = null
    /**
     * Built on the first play request and reused afterwards, so the player can tell whether it
     * already holds this track.
     */
    private var musicInfo: MusicInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppStateHelper.markActive(false)
    }

    override fun initLayout() {
        // Injection must run first because the source check, onLoadFinished and loadTopic below
        // all read the injected fields.
        ARouter.getInstance().inject(this)
        setViewAttached(attached = true)
        setContentView(R.layout.activity_topic_detail)
        // Disposing first leaves only one listener subscribed if initLayout runs again.
        disposeSubscription()
        disposableSub = EventBus.getInstance().bus.toObservable(RxEvent::class.java).subscribe(eventListener2)
        viewPager = findViewById(R.id.vp_news)
        toolbar = findViewById(R.id.toolbar)
        refreshLayout = findViewById(R.id.swipe_refresh_layout)
        followLayout = findViewById(R.id.follow_layout)
        followAnimationButton = FollowAnimationButton(followLayout, R.drawable.ic_follow_done_dark)
        // Arriving from the popular feed overrides the enter way and channel the intent carried,
        // before either is used in tracking.
        if (TextUtils.equals("popular_feed", source)) {
            enterWay4 = 4
            channelId = "ssss_popular"
        }
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationIcon(R.drawable.ic_back_dark_new)
        // Going through onBackPressed records the back-press event, and finish then closes the
        // screen.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
            finish()
        }
        toolbar.setCenterTitleColor(R.color.topic_detail_toolbar_title_color)
        toolbar.setCenterTitleSize(R.dimen.toolbar_title_size)
        toolbar.setCenterTypeface(Typeface.create("sans-serif", Typeface.BOLD_ITALIC))
        // Shares any pending file at once. topic?.name in the share info is null unless the intent
        // carried a topic.
        onLoadFinished(sharePackage, shareFile)
        loadTopic()
    }

    override fun onStart() {
        super.onStart()

        if (newsFlows.isNotEmpty()) {
            for (zalsaVia in newsFlows) {
                zalsaVia.type
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (newsFlows.isNotEmpty()) {
            for (zalsaVia in newsFlows) {
                // Each page is resumed with its own type.
                zalsaVia.resume(zalsaVia.type)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing also resets the play icon. release then runs even when nothing was playing, so
        // the player keeps nothing across pauses.
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().pause()
            findViewById<ImageView>(R.id.iv_play).setBackgroundResource(R.drawable.topic_music_play)
        }
        AudioPlayer.getInstance().release()
    }

    override fun onStop() {
        super.onStop()
        if (newsFlows.isNotEmpty()) {
            for (zalsaVia in newsFlows) {
                zalsaVia.type
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels subscriptions, requests, pages and listeners before the final stat is sent.
        disposeSubscription()
        disposables.dispose()
        releaseFragments()
        refreshLayout.setOnRefreshListener(null)
        MusicPlayerHolder.getInstance().removeListener(updateListener)
        val topic = topic
        val startTime = startTime
        // Reports only when a topic is set and initView has started the timer. For example,
        // startTime 10000 and now 25000 sends a stay time of 15000 ms.
        if (topic != null && startTime != 0L) {
            val stayTime = SystemClock.elapsedRealtime() - startTime
            val map: MutableMap<String, String?> = HashMap()
            map["tag_id"] = topic.key
            map["tag_name"] = topic.name
            val builder = StatsEvent.Builder()
            builder.eventName = "duration_tag"
            builder.addParams(map)
            builder.realtime = false
            builder.putParam("tag_stay_time", stayTime.toString())
            builder.splitParams()
            builder.putValue("tag_stay_time", stayTime)
            builder.build().send()
        }
        AppStateHelper.markActive(false)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A reused instance re-reads its extras here. The share fields, channel and source become
        // null when absent, but topicName keeps its old value.
        val newTopicKey = intent?.getStringExtra("topicKey")
        val newTopicLan = intent?.getStringExtra("topicLan")
        topicName = intent?.getStringExtra("topicName") ?: topicName
        sharePackage = intent?.getStringExtra("topicSharePkg")
        shareFile = intent?.getStringExtra("topicShareFile")
        enterWay4 = intent?.getIntExtra("enter_way", enterWay4) ?: enterWay4
        channelId = intent?.getStringExtra("channelId")
        source = intent?.getStringExtra("source")

        // A different key always reloads. Otherwise a reload happens only for a new language that
        // differs from the current one, or from the app language when none was set. With
        // topicLanguage null and app language "en", "hi" reloads and "en" does not.
        if (newTopicKey != null && newTopicKey != topicKey) {
            topicKey = newTopicKey
            // Clearing topic means header and share code see null until the new topic arrives, and
            // onDestroy skips the stay report meanwhile.
            topic = null
            topicLanguage = newTopicLan ?: topicLanguage
            loadTopic()
        } else if (newTopicLan != null &&
                ((topicLanguage != null && newTopicLan != topicLanguage) ||
                        topicLanguage == null && newTopicLan != NewsSettings.getLanguage())) {
            topicLanguage = newTopicLan
            topic = null
            loadTopic()
        }

        // Runs whether or not a reload happened, so a share request in the new intent is still
        // handled.
        onLoadFinished(sharePackage, shareFile)
    }

    /**
     * All three load callbacks only end the refresh spinner.
     */
    override fun onDataLoaded(data: List<TopicItem>, hasMore: Boolean) {
        stopRefreshing()
    }

    override fun onLoadError(throwable: Throwable, hasMore: Boolean) {
        stopRefreshing()
    }

    override fun onLoadEnd() {
        stopRefreshing()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Request code 1 matches the one passed in onUploadClick. Upload starts only when
            // verifyPermissions accepts the grant results.
            1 -> {
                if (!PermissionUtils.verifyPermissions(grantResults)) {
                    return
                }
                startUpload()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        BackPressTracker.trackBack(this, enterWay4)
    }

    private fun disposeSubscription() {
        disposableSub?.dispose()
    }

    override fun onRefresh() {
        // Refreshes only the visible page. The gesture is enabled only while the app bar is fully
        // expanded (see onOffsetChanged).
        newsFlows[viewPager.currentItem].refresh(true, LaunchSource.MANUAL_REFRESH)
    }

    /**
     * Fills the header from topic and rebuilds the pages. A count of 2 selects the series layout:
     * tabs and publish button hidden, a views-and-episodes summary, an icon next to the title, and
     * a follow button when extra is present. Other topics show both tabs and a formatted name.
     */
    private fun initView() {

        val iconView = findViewById<ImageView>(R.id.iv_icon)
        AvatarLoader.loadRounded(iconView, topic?.iconUrl, R.drawable.topic_default_avatar, DensityUtils.dp2px(8.0f), true)

        if (TextUtils.isEmpty(topic?.description)) {
            findViewById<TextView>(R.id.tv_desc).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_desc).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_desc).text = topic?.description
            LinkUtils.linkify(findViewById(R.id.tv_desc), TopicLinkClickListener(this), "")
        }
        // For example, a count of 2 builds one page, and any other count builds two.
        val isSeries = topic?.count == 2
        if (isSeries) {
            findViewById<View>(R.id.tab_bar_top_line).visibility = View.GONE
            findViewById<LinearLayout>(R.id.tab_bar_layout).visibility = View.GONE
            findViewById<FrameLayout>(R.id.fl_publish).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_topic_icon).visibility = View.VISIBLE
            // A null demo count shows as 0 views. The episode number is the size of demos.
            val demoCount = topic?.demoCount ?: 0
            val videoCount = resources.getQuantityString(R.plurals.item_views, demoCount, PermissionUtils.formatCount(demoCount))
            val episodeCount = resources.getString(R.string.series_latest_episode_number, topic?.demos?.size)
            findViewById<TextView>(R.id.tv_topic_summary).text = "$videoCount · $episodeCount"
            findViewById<TextView>(R.id.tv_topic_summary).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_name).text = topic?.name
            toolbar.setCenterTitle(topic?.name)
            val drawable = resources.getDrawable(R.drawable.series_icon_small)
            drawable.setBounds(0, 0, DensityUtils.dp2px(22.0f), DensityUtils.dp2px(22.0f))
            toolbar.setCenterTitleDrawable(drawable)

            topic?.extra?.let { user ->
                followLayout.visibility = View.VISIBLE
                // Any non-zero followStatus shows the button as followed.
                followAnimationButton.setFollowed(user.followStatus != 0)
                followAvatar?.let {
                    UserAvatarLoader.load(it, user.avatarUrl, user.userId, null)
                }
            }
        } else {
            findViewById<View>(R.id.tab_bar_top_line).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.tab_bar_layout).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.fl_publish).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_topic_icon).visibility = View.GONE
            findViewById<TextView>(R.id.tv_topic_summary).visibility = View.INVISIBLE

            val titleStart = resources.getString(R.string.topic_name_start, topic?.name)
            findViewById<TextView>(R.id.tv_name).text = titleStart
            toolbar.setCenterTitle(titleStart)
        }

        // With a null key no pages are built, and getOrNull below then finds nothing to load.
        topic?.key?.let { topicKey ->

            if (topicKey.contains("zzz_")) {
                findViewById<ImageView>(R.id.iv_play).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_play).setBackgroundResource(R.drawable.topic_music_play)
                findViewById<ImageView>(R.id.iv_icon).setOnClickListener {
                    // playTopicMusic first gives the player this topic's track. The branch below
                    // then toggles according to the player's state and swaps the icon to match.
                    playTopicMusic()
                    if (AudioPlayer.getInstance().isPlaying()) {
                        AudioPlayer.getInstance().pause()
                        findViewById<ImageView>(R.id.iv_play).setBackgroundResource(R.drawable.topic_music_play)
                        TopicEventTracker.trackAction(topic, "pause")
                    } else {
                        AudioPlayer.getInstance().start()
                        findViewById<ImageView>(R.id.iv_play).setBackgroundResource(R.drawable.topic_music_pause)
                        TopicEventTracker.trackAction(topic, "play")
                    }
                }
            } else {
                findViewById<ImageView>(R.id.iv_play).visibility = View.GONE
            }
            // Releasing first keeps a repeated initView from stacking pages from an earlier topic.
            releaseFragments()
            newsFlows.add(createZalsaVia(topicKey, 0, topicLanguage ?: NewsSettings.getLanguage(), isSeries))
            if (!isSeries)
                newsFlows.add(createZalsaVia(topicKey, 1, topicLanguage ?: NewsSettings.getLanguage(), isSeries))
        }
        viewPager.adapter = TopicPagerAdapter(newsFlows)
        viewPager.addOnPageChangeListener(TopicPageChangeListener(this))
        // For example, initialTab 1 with a series topic (one page) becomes 0.
        if (initialTab >= newsFlows.size) initialTab = 0
        viewPager.currentItem = initialTab
        // Only the initial page loads here.
        newsFlows.getOrNull(initialTab)?.load()

        if (initialTab == 0) {
            findViewById<TextView>(R.id.tv_popular).isSelected = true
            findViewById<TextView>(R.id.tv_recent).isSelected = false
        } else {
            findViewById<TextView>(R.id.tv_popular).isSelected = false
            findViewById<TextView>(R.id.tv_recent).isSelected = true
        }

        findViewById<TextView>(R.id.tv_popular).setOnClickListener(TopicTabClickListener(0,this))
        findViewById<TextView>(R.id.tv_recent).setOnClickListener(TopicTabClickListener(1,this))
        findViewById<ImageView>(R.id.iv_publish_video).setOnClickListener(TopicTabClickListener(2,this))
        findViewById<ImageView>(R.id.tv_share).setOnClickListener(TopicTabClickListener(3,this))
        btnFollow?.setOnClickListener(TopicTabClickListener(4,this))
        followAvatar?.setOnClickListener(TopicTabClickListener(5,this))
        findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(this)
        refreshLayout.setColorSchemeResources(R.color.refresh_swipe_layout_background)
        refreshLayout.setOnRefreshListener(this)
        findViewById<VideoUploadingView>(R.id.ll_video_uploading).setEnable(true)
        // Removing before adding keeps exactly one registration if initView runs again.
        MusicPlayerHolder.getInstance().removeListener(updateListener)
        MusicPlayerHolder.getInstance().addListener(updateListener)

        reportPopularShow()

        // Report the stay time of the previously shown topic before restarting the timer
        if (startTime > 0L) {
            val currentTopic = shownTopic
            if (currentTopic != null && startTime != 0L) {
                // For example, a timer started at 5000 and now at 65000 reports 60000 ms for the
                // previous topic.
                val stayTime = SystemClock.elapsedRealtime() - startTime
                val map: MutableMap<String, String?> = HashMap()
                map["tag_id"] = currentTopic.key
                map["tag_name"] = currentTopic.name
                val builder = StatsEvent.Builder()
                builder.eventName = "duration_tag"
                builder.addParams(map)
                builder.realtime = false
                builder.putParam("tag_stay_time", stayTime.toString())
                builder.splitParams()
                builder.putValue("tag_stay_time", stayTime)
                builder.build().send()
            }
        }
        // Restarts timing for the topic now shown.
        startTime = SystemClock.elapsedRealtime()
        shownTopic = topic
    }


    private fun playTopicMusic() {
        // Does nothing when the topic has no music URL. The trim window runs from 0 to
        // getMaxDuration() × 1000.
        val path = topic?.originalMusicDownloadUrl
        path?.let {
            if (musicInfo == null) {
                musicInfo = MusicInfo()
                musicInfo?.localPath = it
                musicInfo?.trimStart = 0L
                musicInfo?.trimEnd = AudioUtils.getMaxDuration() * 1000L
            }
            AudioPlayer.getInstance().looping = true
            // Comparing against the player's current info keeps repeated taps from restarting the
            // same track.
            if (AudioPlayer.getInstance().currentInfo != musicInfo) {
                AudioPlayer.getInstance().play(musicInfo, false)
            }
        }
    }

    /**
     * Builds one page with a 3-column layout and links it back to this activity as its load
     * callback. Its auto-scroll event id is derived from key, type and language, so each page has
     * its own id.
     */
    private fun createZalsaVia(topicKey: String, type: Int, topicLan: String, isSeries :Boolean): ZalsaViaPage {
        val config = ZalsaViaView.LayoutConfig()
        config.layoutType = 1
        config.spanCount = 3
        val zalsaViaView = ZalsaViaView(this, config, R.layout.layout_topic_news_flow)
        zalsaViaView.setPullRefreshEnabled(false)
        zalsaViaView.defaultInfoFlowView.setEmptyState(R.drawable.ic_no_msg, R.string.msg_no_more)
        // post defers re-enabling until the view's message queue runs, which keeps pull-to-refresh
        // off during setup.
        zalsaViaView.post { zalsaViaView.setPullRefreshEnabled(true) }
        val zalsaViaPage = ZalsaViaPage(zalsaViaView, topicKey, type, topicLan, isSeries)
        zalsaViaPage.loadCallback = this
        zalsaViaView.bindPage(zalsaViaPage)
        zalsaViaView.setScrollEventIdForAutoScroll(ZalsaViaIds.getScrollEventId(topicKey, type, topicLan))
        zalsaViaView.setAutoScrollListener(ZalsaViaViewAutoScroll(this))
        return zalsaViaPage
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The title shows at full collapse and hides only once the offset is more than 20dp short
        // of it. With a range of 300px and a 60px threshold, 300 shows, below 240 hides, and
        // 240–299 keeps the current state.
        val totalScrollRange = appBarLayout.totalScrollRange
        val absVerticalOffset = Math.abs(verticalOffset)
        val thumbHeight = DensityUtils.dp2px(20f)
        if (absVerticalOffset >= totalScrollRange) {
            toolbar.showCenterTitle()
        } else if (absVerticalOffset + thumbHeight < totalScrollRange) {
            toolbar.hideCenterTitle()
        }
        // Swipe refresh is allowed only at offset 0, so the pull gesture does not compete with
        // collapsing the app bar.
        if (absVerticalOffset == 0 && !refreshLayout.isEnabled) {
            refreshLayout.isEnabled = true
        } else if (absVerticalOffset > 0 && refreshLayout.isEnabled) {
            refreshLayout.isEnabled = false
        }
        this.verticalOffset = absVerticalOffset
    }

    private fun startUpload() {
        // Chooses the route by key: keys containing "mmmm_collage_" open the collage, keys
        // containing "pppp_" open the image picker, and all other keys open recording.
        val effectKey = topic?.key
        if (effectKey?.contains("mmmm_collage_") == true) {
            PermissionUtils.openCollage(effectKey, "topic", effectKey)
        } else if (effectKey?.contains("pppp_") == true) {
            ArouterNavigator.navigate(Uri.parse("myapp://app.example/app/videos/image/picker"), "topic")
        } else {
            val intentData = BaseIntentData.newInstance()
            intentData.setDefaultTagKey(topic?.key)
            intentData.setDefaultTagTitle(topic?.name)
            intentData.setTopicKey(topic?.key)
            // The topic key and then each entry of effectKeys go through applyTopicTag. Because
            // `or` does not short-circuit, every entry is applied, and a later entry of the same
            // kind overwrites an earlier one.
            var effectKeyApplied = applyTopicTag(intentData, intentData.topicKey)

            topic?.effectKeys?.let {
                try {
                    val jsonArray = JSONArray(it)
                    for (i in 0 until jsonArray.length()) {
                        effectKeyApplied = effectKeyApplied or applyTopicTag(intentData, jsonArray.get(i).toString())
                    }
                } catch (e: JSONException) {
                }
            }

            // Any matched prefix opens recording with the effect and a "tag_"-prefixed source.
            // Otherwise plain recording opens from "shoot_page".
            if (effectKeyApplied) {
                PermissionUtils.openRecordWithEffect(this, intentData, "tag_${topic?.key}")
            } else {
                PermissionUtils.openRecord(this, intentData, "shoot_page")
            }
        }

    }

    private fun applyTopicTag(intentData: BaseIntentData, tag: String?): Boolean {
        // The first matching prefix wins. A null or unmatched tag returns false and leaves
        // intentData unchanged. Both filter prefixes go to setFilterKey.
        when {
            tag?.startsWith("zzz_") == true -> {
                intentData.setMusicKey(tag)
                return true
            }
            tag?.startsWith("ffff_filter_") == true -> {
                intentData.setFilterKey(tag)
                return true
            }
            tag?.startsWith("nnnn_filter_") == true -> {
                intentData.setFilterKey(tag)
                return true
            }
            tag?.startsWith("ffff_face_") == true -> {
                intentData.setBrataTroKey(tag)
                return true
            }
            else -> return false
        }
    }

    private fun loadTopic() {
        // `?.isEmpty() != false` is true for both null and "", so either falls back to the topic's
        // key. "abc" keeps its value.
        if (topicKey?.isEmpty() != false) {
            topicKey = topic?.key
        }

        topicKey?.let {
            // Shows a placeholder icon, and the intent's name when present, while the request
            // runs.
            findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.topic_default_avatar)
            if (!TextUtils.isEmpty(topicName)) {
                findViewById<TextView>(R.id.tv_name).text = resources.getString(R.string.topic_name_start, topicName)
            }

            // The key, and the language when set, are merged into the basic request parameters.
            val params = hashMapOf("topicKey" to it)
            if (topicLanguage != null)
                params["topicLan"] = topicLanguage!!
            val topicDetailUrl = TopicUrl.getTopicDetailUrl()
            val basicParams = RequestUtils.getBasicParams()
            if (params.isNotEmpty()) {
                basicParams.putAll(params)
            }
            // The request runs on the io scheduler and its mapped result arrives on the main
            // thread. Adding it to disposables lets onDestroy cancel it.
            disposables.add(
                    RemoteRequest(1)
                            .apply {
                                cacheable = false
                                encrypted = false
                                cacheKey = ""
                                signed = true
                                this.params = basicParams
                                url = topicDetailUrl
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.io())
                            .onTerminateDetach()
                            .map(TopicDetailMapper.INSTANCE)
                            .subscribe(TopicLoadSuccess(this), TopicLoadFailure(this))
            )
        } ?: showNoNetworkAndFinish()
    }

    private fun showNoNetworkAndFinish() {
        Toast.makeText(NewsApplication.instance, R.string.no_network, Toast.LENGTH_SHORT).show()
        this@TopicDetailActivity.finish()
    }

    private fun shareTopic() {
        // The dialog opens only when a topic is set, but the share action is tracked either way.
        val shareInfo = ShareHelper.ShareInfo()
        shareInfo.url = topic?.shareUrl
        shareInfo.reportTagKey = topic?.key
        shareInfo.topicName = topic?.name
        shareInfo.isTopic = true
        val shareConfig = ShareHelper.buildShareConfig(this@TopicDetailActivity, shareInfo)
        topic?.let { topic ->
            ShareDialog.currentTopic = topic
            ShareDialog().show(supportFragmentManager, shareConfig)
        }
        TopicEventTracker.trackAction(topic, "share")
    }

    private fun followTopic() {
        TopicEventTracker.trackAction(topic, "follow")
        // Following the topic's own creator only posts a follow event and marks the button as
        // followed. Any other user shows loading and sends a request, and the result goes to the
        // two callbacks.
        topic?.extra?.let {
            if (TextUtils.equals(it.userId, AccountManager2.getInstance().getUserId())) {
                EventBus.getInstance().bus.post(RxEvent("rx_follow_action"))
                followAnimationButton.setFollowed(true)
            } else {
                followAnimationButton.showLoading()
                FollowRepository.instance.follow(it.userId, FollowRequestCallback(it, this@TopicDetailActivity), FollowErrorCallback(this@TopicDetailActivity))
            }
        }
    }

    private fun onUploadClick() {
        // Uses request code 1. When permissions are not all granted yet, startUpload is reached
        // through onRequestPermissionsResult. The upload action is tracked either way.
        val hasPermission = PermissionUtils.checkPermissions(
                this@TopicDetailActivity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                1)
        if (hasPermission) {
            startUpload()
        }
        TopicEventTracker.trackAction(topic, "upload")
    }

    // Follows directly when logged in, otherwise asks the user to log in first
    private fun onFollowRequested() {
        // Nothing happens when the topic carries no creator user id.
        val userId = topic?.extra?.userId
        if (userId != null) {
            if (AccountManager2.getInstance().isLoggedIn()) {
                followTopic()
            } else {
                AccountManager2.getInstance().login(this, "follow_button", FollowLoginCallback(this))
            }
        }
    }

    /**
     * The flag limits this event to one send per activity, even when initView runs again for a new
     * topic.
     */
    private fun reportPopularShow() {
        if (!popularReported) {
            TopicEventTracker.trackFeedShow(topic, enterWay4, "popular", channelId)
            popularReported = true
        }
    }

    /**
     * Same once-only rule as reportPopularShow, for the recent page.
     */
    private fun reportRecentShow() {
        if (!recentReported) {
            TopicEventTracker.trackFeedShow(topic, enterWay4, "recent", channelId)
            recentReported = true
        }
    }

    private fun onLoadFinished(packageName: String?, filePath: String?) {
        // Both values must be non-empty, and sharing happens only when the package resolves to an
        // installed application.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(filePath)) {
            val title = resources.getString(R.string.share_tips_if_ugc_title_empty)
            val shareInfo = ShareHelper.ShareInfo()
            shareInfo.title = title
            shareInfo.reportTagKey = topicKey
            shareInfo.topicName = topic?.name
            shareInfo.filePath = filePath
            val shareConfig = ShareHelper.buildShareConfig(this@TopicDetailActivity, shareInfo)
            val info = ShareHelper.getApplicationInfoOrNull(packageManager, packageName)
            if (info != null) {
                ShareHelper.shareToApp(this@TopicDetailActivity, packageName, shareConfig)

            }
        }
    }

    private fun releaseFragments() {
        if (newsFlows.isNotEmpty()) {
            for (zalsaVia in newsFlows) {
                // The callback is cleared before release, so a late load result no longer reaches
                // this activity. The list is then cleared so pages can be rebuilt.
                zalsaVia.loadCallback = null //release
                zalsaVia.release()
            }
            newsFlows.clear()
        }
    }

    private fun stopRefreshing() {
        // Checking first avoids resetting a spinner that is not showing.
        if (refreshLayout.isRefreshing) {
            refreshLayout.isRefreshing = false
        }
    }

}
