/*
 * Shows one topic's detail page: initLayout injects the intent fields, picks a music, duet or
 * normal header from the topic key, and requests the topic detail, whose result goes to
 * TopicLoadConsumer or TopicLoadErrorConsumer. The header view fields are rebound to whichever
 * header is visible, and bindHeaderInfo then fills them with the title, author and publish button
 * for that kind of topic. A publish tap goes through login, then a permission check, then
 * openPublishPage, which routes by key prefix and needs intentData built by loadIntentData.
 * onNewIntent reloads only when the key or language changes, and onResume and onPause time each
 * visit for a duration report.
 */
package com.alnevia.topic.ui

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.account.AccountInfo
import app.account.AccountManager2
import account.login.LoginCallback
import app.follow.FollowUtils
import app.status.LanguageSettings
import app.permission.PermissionPrefs
import app.permission.PermissionType
import app.permission.PermissionUtils
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.review.ReviewStateManager
import app.deeplink.ActivityExit
import app.deeplink.DeepLinkHelper
import app.share.ShareHelper
import app.abtest.RemoteConfigHelper
import app.discover.TopicDetailHelper
import app.discover.topic.DiscoverTracker
import app.topic.detail.TopicClickReporter
import app.topic.detail.TopicResponseMapper
import app.topic.detail.ApiUrls
import app.topic.detail2.BackClickListener
import app.topic.detail2.FavoriteClickListener
import app.topic.detail2.FavoriteStateObserver
import app.topic.detail2.FollowButtonObserver
import app.topic.detail2.FollowErrorConsumer
import app.topic.detail2.FollowResultConsumer
import app.topic.detail2.TopicLoadConsumer
import app.topic.detail2.TopicLoadErrorConsumer
import app.topic.discover.listeners.TopicVideoAdapter
import app.util.CoroutineUtils
import app.util.StringUtils
import app.video.effects.ui.EffectSourceReporter
import app.video.effects.ui.EffectTags
import app.ui.music.AudioPlayer
import app.router.DeepLinkRouter
import app.download.task.AppUtils as PageRouter
import app.coroutine.AppDispatchers
import common.core.event.EventBus as LiveDataBus
import app.network.request.RemoteRequest
import app.content.DensityUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.funnypuri.client.R
import com.alnevia.data.beans.ShareInfo
import com.alnevia.topic.model.data.Topic
import com.alnevia.topic.ui.view.FavoriteView
import com.alnevia.topic.viewmodel.TopicVideoViewModel
import com.alnevia.utils.FastOnClick
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.video.upload.effects.music.MusicInfo
import com.alnevia.video.upload.effects.teltalio.bean.TeltaLioData
import com.alnevia.view.CenterTitleToolbar
import com.alnevia.view.FollowAnimationButton
import com.alnevia.view.swipeback.BaseSwipeBackActivity
import app.util3.AppUtils as RequestUtils
import app.common.util.DisplayUtils as DimenUtils
import app.follow.anim.FollowThemeHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import kotlin.math.abs
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder

/**
 * 话题详情页
 */
@Route(path = "/app/topic/detail")
class TopicDetailActivity : BaseSwipeBackActivity(),
        AppBarLayout.OnOffsetChangedListener,
        SwipeRefreshLayout.OnRefreshListener {

    // intent扩展数据
    @Autowired(name = "topicItem")
    @JvmField
    var topic: Topic? = null

    /**
     * Key of the shown topic. loadTopicDetail and updateHeader fall back to topic?.key when it is
     * null or empty, and they finish the page when both are null.
     */
    @Autowired(name = "topicKey")
    @JvmField
    var topicKey: String? = null

    @Autowired(name = "topicName")
    @JvmField
    var topicName: String? = null

    /**
     * Optional content language. It is sent as the topicLan request parameter only when non-null,
     * and onNewIntent compares incoming values with it to decide whether to reload.
     */
    @Autowired(name = "topicLan")
    @JvmField
    var topicLan: String? = null

    /**
     * topicSharePkg and topicShareFile act only as a pair: shareTopic shares only when both are
     * non-empty.
     */
    @Autowired(name = "topicSharePkg")
    @JvmField
    var topicSharePkg: String? = null

    @Autowired(name = "topicShareFile")
    @JvmField
    var topicShareFile: String? = null

    @Autowired (name = "tabPos")
    @JvmField
    var tabPos: Int = 0

    /**
     * Passed to ActivityExit.finishWithEnterWay on back. initLayout replaces it with 102 when
     * source is popular_feed.
     */
    @Autowired(name = "enter_way")
    @JvmField
    var enterWay = 0

    @Autowired(name = "source")
    @JvmField
    var source: String? = null

    @Autowired(name = "channelId")
    @JvmField
    var channelId: String? = null

    /**
     * Line cap for the collapsed description, applied again each time expandOrCollapseDesc
     * collapses it.
     */
    @JvmField val descMaxLines = 3

    @JvmField
    var viewModel: TopicVideoViewModel? = null

    /**
     * Set from TopicDetailHelper in updateHeader and bindHeaderInfo. It picks the header stub, and
     * loadIntentData reads it to decide whether the view model receives intentData.
     */
    @JvmField
    var isMusicTopic = false
    @JvmField
    var isDuetTopic = false
    /**
     * Built asynchronously by loadIntentData. openPublishPage returns at once while it is null, so
     * a publish tap made before it is ready does nothing.
     */
    @JvmField
    var intentData: BaseIntentData? = null
    /**
     * These lateinit views are assigned in initLayout. onDestroy and onOffsetChanged read
     * refreshLayout, so reaching them before initLayout throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: CenterTitleToolbar
    lateinit var viewPager: ViewPager2
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var followLayout: View
    lateinit var followButton: FollowAnimationButton

    private var pendingFlag = false
    private val disposables = CompositeDisposable()

    /**
     * Each header is inflated from its ViewStub at most once, on first need, and is then only
     * toggled between VISIBLE and GONE; null means it has not been inflated yet.
     */
    private var normalHeader: View? = null
    private var musicHeader: View? = null
    private var duetHeader: View? = null

    /**
     * updateHeader reassigns these header views from the visible header. ivTopicIcon is looked up
     * only in the normal header, favoriteView only in the music header, and tvAuthor only in the
     * music and duet headers, so any of them can be null.
     */
    @JvmField
    var ivTopicIcon: ImageView? = null
    @JvmField
    var favoriteView: FavoriteView? = null
    @JvmField
    var tvName: TextView? = null
    @JvmField
    var tvAuthor: TextView? = null
    @JvmField
    var tvTopicSummary: TextView? = null

    private val followButtonLazy by lazy { followButton.getButton() }
    private val followImageLazy by lazy { followButton.getIcon() }

    /**
     * Description state used by expandOrCollapseDesc; it starts collapsed.
     */
    @JvmField var descExpanded = false
    @JvmField
    var musicInfo: MusicInfo? = null

    /**
     * elapsedRealtime stamp taken in onResume. onPause measures the stay from it and resets it to
     * 0, so a pause with no resume before it reports nothing.
     */
    private var lastResumeTime = 0L


    /**
     * Order matters here. inject must come first so later steps see the intent values, and the
     * views must be found before the toolbar is set up. updateHeader must run before
     * loadTopicDetail so that bindHeaderInfo writes into the header that is visible.
     */
    override fun initLayout() {
        ARouter.getInstance().inject(this)
        setStatusBarDarkMode(true)
        setContentView(R.layout.activity_topic_detail)
        bindEvents()
        viewPager = findViewById(R.id.vp_news)
        toolbar = findViewById(R.id.toolbar)
        refreshLayout = findViewById(R.id.swipe_refresh_layout)
        followLayout = findViewById(R.id.follow_layout)

        followButton = FollowAnimationButton(
                followLayout,
                R.drawable.ic_follow_done_dark, 0, 0, 12
        )

        // A popular_feed source overrides both enterWay and channelId, replacing any values
        // injected from the intent.
        if (TextUtils.equals("popular_feed", source)) {
            enterWay = 102
            channelId = "ssss_popular"
        }

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationIcon(R.drawable.ic_back_dark_new)
        toolbar.setNavigationOnClickListener(BackClickListener(this))
        toolbar.setCenterTitleColor(R.color.topic_detail_toolbar_title_color)
        toolbar.setCenterTitleSize(R.dimen.toolbar_title_size)
        toolbar.setCenterTypeface(Typeface.create("sans-serif", Typeface.BOLD_ITALIC))
        // Shares at once if the intent carried both a share package and a file.
        shareTopic(topicSharePkg, topicShareFile)
        updateHeader()
        loadTopicDetail()
    }

    /**
     * Forces a first-load reload through the view model; does nothing while viewModel is still
     * null.
     */
    override fun onRefresh() {
        viewModel?.let {
            it.isFirstLoad = true
            it.loadNetwork()
        }
    }

    private fun bindEvents() {
        // Both observers are bound to this activity's lifecycle, so follow_action and
        // music_favorite events stop reaching them after destroy.
        LiveDataBus.get().getEvent("follow_action").observe(this, FollowButtonObserver(this))
        LiveDataBus.get().getEvent("music_favorite").observe(this, FavoriteStateObserver(this))
    }

    /**
     * Used both when there is no topic key and by the shown error path, so the no_network toast
     * also appears when the key is missing.
     */
    fun finishWithNoNetwork() {
        CoroutineUtils.showToastRes(R.string.no_network)
        finish()
    }

    /**
     * Runs in lifecycleScope. intentData is built on a background dispatcher only when topic and
     * its key are non-null, otherwise it is set to null. The remaining steps run back on the main
     * dispatcher, and the coroutine is cancelled with the lifecycle.
     */
    fun loadIntentData() {
        lifecycleScope.launch {
            val current = topic
            intentData = if (current != null && current.key != null) {
                withContext(AppDispatchers.background()) {
                    TopicDetailHelper.createIntentData(current)
                }
            } else {
                null
            }

            // isMusicTopic is read after the background step, so it reflects whatever header state
            // is current at that point.
            if (isMusicTopic) {
                viewModel?.intentData = intentData
            }

            // For effect tag keys the view model also gets the topic icon URL, but only when the
            // topic and its iconUrl are non-null.
            if (EffectTags.isValidTagKey(topicKey)) {
                topic?.iconUrl?.let {
                    viewModel?.effectIconUrl = it
                }
            }
        }
    }

    /**
     * Falls back from topicKey to topic?.key and finishes when neither exists. Otherwise it shows
     * the default avatar and, if a name is known, a provisional header without the toolbar title.
     * It then requests the detail for that key.
     */
    private fun loadTopicDetail() {
        // 优先使用topicKey
        if (topicKey.isNullOrEmpty()) {
            topicKey = topic?.key
        }
        if (topicKey == null) {
            finishWithNoNetwork()
            return
        }

        // 设置头部UI默认值
        findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.topic_default_avatar)
        // Both !! are sound here: topicKey was checked non-null above and topicName was just
        // checked non-empty on the main thread.
        if (!TextUtils.isEmpty(topicName)) {
            bindHeaderInfo(topicKey!!, topicName!!, false)
        }

        topicKey?.let {
            val params = hashMapOf<String, String>()
            params["topicKey"] = it
            if (topicLan != null) {
                params["topicLan"] = topicLan!!
            }
            // The basic params are cast to HashMap so topicKey and topicLan can be merged in; the
            // cast throws if getBasicParams returns another Map type.
            val requestParams = RequestUtils.getBasicParams()
            if (params.isNotEmpty()) {
                (requestParams as HashMap<String, String>).putAll(params)
            }
            val request = RemoteRequest()
            // Cache is neither read nor written, so every load, including those from onNewIntent,
            // goes to the network.
            request.useCache = false
            request.writeCache = false
            request.setParams(requestParams)
            request.url = ApiUrls.detailUrl
            // retry(1) resubscribes once, so a failing request is tried twice before
            // TopicLoadErrorConsumer runs. Work runs on IO, results arrive on the main thread, and
            // AutoDispose ends the subscription with the activity lifecycle.
            request.retry(1).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .onTerminateDetach()
                    .map(TopicResponseMapper.instance)
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(TopicLoadConsumer(this), TopicLoadErrorConsumer(this))
        }
    }

    /**
     * Recomputes isMusicTopic and isDuetTopic from the key, hides the other two headers and shows
     * the chosen one, then rebinds the header view fields to it. Music is checked first, so a key
     * that matches both kinds gets the music header.
     */
    private fun updateHeader() {
        if (topicKey.isNullOrEmpty()) {
            topicKey = topic?.key
        }
        topicKey?.run {
            val helper = TopicDetailHelper
            isMusicTopic = helper.isMusicTagKey(topic, this)
            isDuetTopic = helper.isVduetKey(topicKey)
            when {
                isMusicTopic -> {
                    normalHeader?.visibility = View.GONE
                    duetHeader?.visibility = View.GONE
                    if (musicHeader == null) {
                        musicHeader = findViewById<ViewStub>(R.id.vs_topic_music_header).inflate()
                    }
                    musicHeader?.visibility = View.VISIBLE
                    tvAuthor = musicHeader?.findViewById(R.id.tv_author)
                    favoriteView = musicHeader?.findViewById(R.id.view_favorite)
                    // Only the music header has a favorite view; it gets the key and topic here,
                    // and its taps go to FavoriteClickListener.
                    favoriteView?.bindTopic(topicKey, topic)
                    favoriteView?.setOnClickListener(FavoriteClickListener(this@TopicDetailActivity))
                    tvName = musicHeader?.findViewById(R.id.tv_name)
                    tvTopicSummary = musicHeader?.findViewById(R.id.tv_topic_summary)
                }
                isDuetTopic -> {
                    musicHeader?.visibility = View.GONE
                    normalHeader?.visibility = View.GONE
                    if (duetHeader == null) {
                        duetHeader = findViewById<ViewStub>(R.id.vs_topic_duet_header).inflate()
                    }
                    duetHeader?.visibility = View.VISIBLE
                    tvAuthor = duetHeader?.findViewById(R.id.tv_author)
                    tvName = duetHeader?.findViewById(R.id.tv_name)
                    tvTopicSummary = duetHeader?.findViewById(R.id.tv_topic_summary)
                }
                else -> {
                    musicHeader?.visibility = View.GONE
                    duetHeader?.visibility = View.GONE
                    if (normalHeader == null) {
                        normalHeader = findViewById<ViewStub>(R.id.vs_topic_normal_header).inflate()
                    }
                    normalHeader?.visibility = View.VISIBLE
                    ivTopicIcon = normalHeader?.findViewById(R.id.iv_topic_icon)
                    tvName = normalHeader?.findViewById(R.id.tv_name)
                    tvTopicSummary = normalHeader?.findViewById(R.id.tv_topic_summary)
                }
            }
        } ?: finishWithNoNetwork()
    }

    /**
     * Checks music first, then duet, then a valid effect tag, then normal, so the first kind that
     * matches wins. isMusicTopic is recomputed from the key, while isDuetTopic keeps the value set
     * by updateHeader. When animation is true the title also goes to the toolbar.
     */
    fun bindHeaderInfo(key: String, name: String?, animation: Boolean) {
        val helper = TopicDetailHelper
        isMusicTopic = helper.isMusicTagKey(topic, key)

        // 设置标题和背景
        val title: String
        when {
            isMusicTopic -> {
                // 音乐话题背景
                if (helper.isOriginalMusicKey(key)) {
                    // For original music, name is taken as the uploader with an audio suffix
                    // stripped; an empty result hides the author row.
                    val uploader = EffectTags.stripAudioSuffix(name)
                    if (uploader.isNullOrEmpty()) {
                        tvAuthor?.visibility = View.GONE
                    } else {
                        tvAuthor?.visibility = View.VISIBLE
                        tvAuthor?.text = uploader
                        tvAuthor?.setOnClickListener(object : FastOnClick() {
                            override fun onFastClick(v: View) {
                                TopicClickReporter.reportClick(topic, "nickname")
                                // Missing userId or icon are passed to openProfile as empty
                                // strings.
                                DeepLinkRouter.openProfile(topic?.extra?.userId
                                        ?: "", uploader, topic?.extra?.icon
                                        ?: "", "audio_page")
                            }
                        })
                    }
                    title = resources.getString(R.string.original_music)
                } else {
                    // Other music names are split on '-'. For example, "Song-Singer" gives title
                    // Song and author Singer, "Song" gives title Song with the author hidden, and
                    // "A-B-C" gives A and B. A null name gives an empty title.
                    val songAuthor = name?.split("-")
                    val author = songAuthor?.getOrNull(1)
                    if (author.isNullOrEmpty()) {
                        tvAuthor?.visibility = View.GONE
                    } else {
                        tvAuthor?.visibility = View.VISIBLE
                        tvAuthor?.text = author
                        tvAuthor?.setOnClickListener(object : FastOnClick() {
                            override fun onFastClick(v: View) {
                                TopicClickReporter.reportClick(topic, "nickname")
                                DeepLinkRouter.openProfile(topic?.extra?.userId ?: "", author, topic?.extra?.icon ?: "", "audio_page")
                            }
                        })
                    }
                    title = songAuthor?.getOrNull(0) ?: ""
                }
                findViewById<ImageView>(R.id.iv_publish_video).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_public_video_music).visibility = View.VISIBLE
                // Pinned music topics get a 175dp-wide publish button with the
                // shoot_the_same_style text. Pinned false or null gives 205dp and the
                // choose_other_music text.
                if (topic?.pinned == true) {
                    findViewById<TextView>(R.id.tv_public_music).text = resources.getString(R.string.shoot_the_same_style)
                    DimenUtils.dpToPx(applicationContext, 175).let {
                        val layoutParams = findViewById<LinearLayout>(R.id.ll_public_video_music).layoutParams
                        layoutParams.width = it
                        findViewById<LinearLayout>(R.id.ll_public_video_music).layoutParams = layoutParams
                    }
                } else {
                    findViewById<TextView>(R.id.tv_public_music).text = resources.getString(R.string.choose_other_music)
                    DimenUtils.dpToPx(applicationContext, 205).let {
                        val layoutParams = findViewById<LinearLayout>(R.id.ll_public_video_music).layoutParams
                        layoutParams.width = it
                        findViewById<LinearLayout>(R.id.ll_public_video_music).layoutParams = layoutParams
                    }
                }
            }

            isDuetTopic -> {
                // The title is the creator's nickname plus "'s video", e.g. nickname X gives "X's
                // video". A null or empty nickname uses the duet_default string.
                val story = if (topic?.extra?.nickname.isNullOrEmpty()) getString(R.string.duet_default) else "${topic?.extra?.nickname}'s video"
                title = story
                findViewById<ImageView>(R.id.iv_publish_video).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_publish_video).setImageResource(R.drawable.ic_duet_publish_video)
                findViewById<LinearLayout>(R.id.ll_public_video_music).visibility = View.GONE
                // Duet topics also hide the description block.
                findViewById<RelativeLayout>(R.id.desc_layout).visibility = View.GONE

            }

            EffectTags.isValidTagKey(key) -> {
                // Effect tags use the raw name, or empty, as title, and the button text formats
                // the effect name derived from the key.
                title = StringUtils.defaultToEmpty(name)
                findViewById<ImageView>(R.id.iv_publish_video).visibility = View.GONE
                findViewById<TextView>(R.id.tv_public_music).text =
                    resources.getString(R.string.shoot_the_same_start, EffectTags.getEffectName(key))
                findViewById<LinearLayout>(R.id.ll_public_video_music).visibility = View.VISIBLE
            }

            else -> {
                // Normal topics format the name into the topic_name_start string and show the
                // standard publish image.
                title = resources.getString(R.string.topic_name_start, name)
                findViewById<ImageView>(R.id.iv_publish_video).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_publish_video).setImageResource(R.drawable.ic_detail_publish_video)
                findViewById<LinearLayout>(R.id.ll_public_video_music).visibility = View.GONE
            }
        }

        // tvName is null if no header has been bound yet, and then the title is set on the toolbar
        // only.
        tvName?.text = title

        if (animation) {
            toolbar.setCenterTitle(title)
        }

        // Runs after the branches, so in the primary style its drawables replace the images the
        // branches set. Accent colors come from remote config.
        if (FollowThemeHelper.isPrimaryStyle()) {
            if (isDuetTopic) {
                findViewById<ImageView>(R.id.iv_publish_video).setImageResource(R.drawable.ic_duet_publish_video_2)
            } else {
                findViewById<ImageView>(R.id.iv_publish_video).setImageResource(R.drawable.ic_detail_publish_video_2)
            }
            findViewById<LinearLayout>(R.id.ll_public_video_music).setBackgroundResource(R.drawable.topic_music_publish_2)
            findViewById<ImageView>(R.id.iv_public_video_music).setImageResource(R.drawable.topic_music_publish_icon_2)
            val colors = RemoteConfigHelper.getUiColorConfig()
            FollowThemeHelper.applyStyle(colors.accentStyle(), colors.accentColor(), colors.accentTextColor(),
                    findViewById<TextView>(R.id.tv_public_music), null, null, 0f)
        }
    }

    /**
     * The click is reported before the check on extra, so it is sent even when there is no author.
     * On one's own topic it only emits follow_action and idles the button. Otherwise the follow
     * result and errors go to the two consumers.
     */
    fun onFollowClick() {
        TopicClickReporter.reportClick(topic, "follow")
        val author = topic?.extra ?: return
        if (TextUtils.equals(author.userId, AccountManager2.getInstance().getUserId())) {
            LiveDataBus.get().getEvent("follow_action").emit()
            followButton.setIdle(true)
            return
        }
        followButton.resetButton()
        FollowUtils.followUserById(
            0,
            author.userId,
            this,
            supportFragmentManager,
            FollowResultConsumer(this, author) as io.reactivex.functions.Consumer<FollowUtils.FollowResult>,
            FollowErrorConsumer(this) as io.reactivex.functions.Consumer<Throwable>
        )
    }

    /**
     * A logged-out user continues to checkPermissionAndPost only on login success; a login error
     * is just logged. The click is reported at once whatever the login outcome, with an empty key
     * when key is null.
     */
    fun onPublishClick(key: String?, name: String?, desc: String?) {
        val session = AccountManager2.getInstance()
        val isLogin = session.isLogin()

        if (!isLogin) {
            session.login(
                this@TopicDetailActivity,
                desc,
                name,
                object : LoginCallback {
                    override fun onError(login_type: Int) {
                        LogRecorder.d(6, "LoginUtils",
                            "onVideoPublishButtonClicked()->onLoginError()-> accountType=$login_type")
                    }

                    override fun onSuccess(login_type: Int, user: AccountInfo) {
                        checkPermissionAndPost()
                    }
                })
        } else {
            checkPermissionAndPost()
        }
        TopicClickReporter.reportClick(topic, key ?: "")
    }

    /**
     * Opens the publish page now only if permissions are already granted; otherwise it opens from
     * onRequestPermissionsResult once request code 10 reports all granted.
     */
    private fun checkPermissionAndPost() {
        val isGranted = PermissionUtils.requestCameraAudioStoragePermissions(
            this,
            "post_video",
            2,
            null
        )
        if (isGranted) {
            openPublishPage()
        }
    }

    /** Expands a collapsed description; an expanded one stays as it is. */
    fun expandDescription() {
        if (!descExpanded) {
            expandOrCollapseDesc()
        }
    }

    /**
     * Collapsing restores the 3-line cap, the slide_down icon and a 7dp bottom margin. Expanding
     * removes the line limit and sets slide_up with 4dp.
     */
    fun expandOrCollapseDesc() {
        if (descExpanded) {
            findViewById<ImageView>(R.id.iv_desc_slide).setImageResource(R.drawable.slide_down)
            findViewById<TextView>(R.id.tv_desc).maxLines = descMaxLines
            setDescSlideMargin(NEW_DESC_SLIDE_MARGIN_BOTTOM_VALUE)
            descExpanded = false
        } else {
            findViewById<ImageView>(R.id.iv_desc_slide).setImageResource(R.drawable.slide_up)
            findViewById<TextView>(R.id.tv_desc).maxLines = Int.MAX_VALUE
            setDescSlideMargin(OLD_DESC_SLIDE_MARGIN_BOTTOM_VALUE)
            descExpanded = true
        }
    }

    /**
     * Needs both intentData and a topic key. It sets the effect source to topic, then takes the
     * first matching route: a non-empty deep link, the zzz_Music prefix, a valid effect tag, an
     * mmmm_collage_ substring, a pppp_ substring, and finally the default camera. A topic with a
     * deep link never reaches the key checks.
     */
    private fun openPublishPage() {
        if (intentData == null) {
            return
        }
        val key = topic?.key ?: return
        val link = topic?.deepLink ?: ""

        EffectSourceReporter.source = "topic"
        EffectSourceReporter.sourceKey = key
        when {
            !TextUtils.isEmpty(link) -> {
                val bundle = Bundle().apply { putString("topicKey", key) }
                DeepLinkHelper.handleUrlString(null, link, "topic", -1, bundle)
            }
            key.startsWith("zzz_Music") -> {
                EffectSourceReporter.subSource = "audiotopic"
                // Only pinned == false goes to music recording; pinned true or null launches the
                // topic camera with a tag_ source.
                if (topic?.pinned == false) {
                    PageRouter.navigateToMusicRecord("tag_${topic?.key}")
                } else {
                    intentData?.mSource = "tag_$key"
                    TopicDetailHelper.launchTopicCamera(this@TopicDetailActivity, intentData)
                }
            }
            EffectTags.isValidTagKey(key) -> {
                val effectName = EffectTags.getEffectName(key)
                intentData?.mSource = "tag_$key"
                intentData?.mEffectSource = "${effectName}_topic_shoot"
                // Effect keys starting with ffff_teltalio open the TeltaLio page with TeltaLioData
                // built from the key. Other effect keys open the camera with use_same_ plus the
                // effect name.
                if (key.startsWith("ffff_teltalio")) {
                    intentData?.mTeltaLioData = TeltaLioData(key, null, null)
                    EffectSourceReporter.setSource(intentData?.mEffectSource ?: "")
                    PageRouter.startTeltaLio(this, "use_same_teltalio", intentData)
                } else {
                    TopicDetailHelper.launchTopicCamera(this@TopicDetailActivity, intentData,"use_same_$effectName")
                }
            }
            key.contains("mmmm_collage_") -> {
                PageRouter.navigateToCollageKey(key, "topic", key)
            }
            key.contains("pppp_") -> {
                DeepLinkHelper.openUrl("panipuri://com.funnypuri.client/app/videos/image/picker", "topic", -1)
            }
            else -> {
                intentData?.mSource = "tag_$key"
                TopicDetailHelper.launchTopicCamera(this@TopicDetailActivity, intentData)
            }
        }

    }

    /**
     * The margin is given in dp and converted to px. The cast requires iv_desc_slide's parent to
     * supply RelativeLayout.LayoutParams.
     */
    private fun setDescSlideMargin(bottomMargin: Float) {
        val layoutParams = findViewById<ImageView>(R.id.iv_desc_slide)
            .layoutParams as RelativeLayout.LayoutParams
        layoutParams.bottomMargin = DensityUtils.dpToPx(bottomMargin)
        findViewById<ImageView>(R.id.iv_desc_slide).layoutParams = layoutParams
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed, with the enterWay that initLayout or onNewIntent last
        // set.
        ActivityExit.finishWithEnterWay(this, enterWay)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The rating-pending flag is cleared both on create and on destroy.
        ReviewStateManager.setRatingPending(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        // Removes this activity as the refresh listener so the layout no longer points back to it.
        refreshLayout.setOnRefreshListener(null)
        favoriteView?.cancelAnimations()
        ReviewStateManager.setRatingPending(false)
    }

    /**
     * Share package and file, channelId and source are replaced even when absent, while topicName
     * and enterWay keep their old values then. A new differing key clears topic, keeps the old
     * language unless one is given, refreshes the header only when its kind changes, and reloads.
     * The same key or no key, together with a language, reloads only if that language differs from
     * the current one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val tempKey = intent?.getStringExtra("topicKey")
        val tempLan = intent?.getStringExtra("topicLan")
        topicName = intent?.getStringExtra("topicName") ?: topicName
        topicSharePkg = intent?.getStringExtra("topicSharePkg")
        topicShareFile = intent?.getStringExtra("topicShareFile")
        enterWay = intent?.getIntExtra("enter_way", enterWay) ?: enterWay
        channelId = intent?.getStringExtra("channelId")
        source = intent?.getStringExtra("source")
        when {
            (tempKey != null) && (tempKey != topicKey) -> {
                topicKey = tempKey
                topic = null
                topicLan = tempLan ?: topicLan
                if (TopicDetailHelper.isMusicTagKey(null, tempKey) != isMusicTopic
                        || TopicDetailHelper.isVduetKey(topicKey) != isDuetTopic) {
                    updateHeader()
                }
                loadTopicDetail()
            }
            (tempLan != null) -> {
                // With no current language, the incoming one is compared with the app content
                // language. For example, if that setting is "en", an incoming "en" changes nothing
                // and "hi" reloads.
                if ((topicLan != null) && (tempLan != topicLan)
                        || ((topicLan == null) && (tempLan != LanguageSettings.getContentLanguage()))) {
                    topicLan = tempLan
                    topic = null
                    loadTopicDetail()
                }
            }
        }
        // Runs after every new intent. After a key or language change topic is null here, so
        // loadIntentData sets intentData to null.
        shareTopic(topicSharePkg, topicShareFile)
        loadIntentData()
    }

    /**
     * Pauses and releases audio, resetting the play icon if it was playing. Then, if the visit was
     * timed and topic is loaded, it sends a duration_tag report.
     */
    override fun onPause() {
        super.onPause()
        if (AudioPlayer.getInstance().isPlaying) {
            AudioPlayer.getInstance().pausePlayback()
            findViewById<ImageView>(R.id.iv_play).setImageResource(R.drawable.topic_music_play)
        }
        AudioPlayer.getInstance().release()
        if (lastResumeTime > 0) {
            // For example, resuming at 10000 ms and pausing at 25500 ms gives a stay of 15500,
            // sent both as a string and as a number under tag_stay_time.
            val stayTime = SystemClock.elapsedRealtime() - lastResumeTime
            topic?.takeIf { stayTime != 0L }?.let {
                val tagParams = HashMap<String, String?>()
                tagParams["tag_id"] = it.key
                tagParams["tag_name"] = it.name
                tagParams["content_language"] = DiscoverTracker.topicContentLanguage(it.language)
                val eventParams = HashMap<String, String?>()
                if (tagParams.isNotEmpty()) {
                    eventParams.putAll(tagParams)
                }
                val stringParams = HashMap<String, String>()
                stringParams["tag_stay_time"] = stayTime.toString()
                val realtime = SensorsDataWrapper.getInstance().realtime
                val numberParams = HashMap<String, Long>()
                numberParams["tag_stay_time"] = stayTime
                val request = ReportRequest("duration_tag", eventParams, null, stringParams, null, numberParams,
                        null, null, false, false, true, realtime, false, false)
                request.silent = false
                request.send()
            }
        }
        // Reset so the next report needs a fresh onResume.
        lastResumeTime = 0
    }

    /**
     * Request code 10 first marks the prompt as shown. All granted opens the publish page;
     * otherwise it asks again only when a rationale should be shown. Other codes go to super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 10) {
            PermissionPrefs.markCameraAudioStoragePrompted()
            if (PermissionUtils.allGranted(grantResults)) {
                openPublishPage()
            } else {
                val shouldShowRationale = PermissionUtils
                    .shouldShowCameraAudioStorageRationale(this@TopicDetailActivity, arrayOf(*permissions), 2)
                if (shouldShowRationale) {
                    PermissionUtils.requestCameraAudioStoragePermissions(
                        this@TopicDetailActivity,
                        "post_video",
                        2,
                        null
                    )
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        lastResumeTime = SystemClock.elapsedRealtime()
        // Cleared on every resume; openPublishPage sets the source fields again right before
        // launching.
        EffectSourceReporter.clear()
    }

    /**
     * The title shows once fully collapsed and hides only when more than 20dp from collapse; in
     * between it keeps its state. For example, with range 300px and a step of 60px, offset 300
     * shows, 239 hides and 250 leaves it unchanged. Pull-to-refresh is enabled only at offset 0.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val offset = abs(verticalOffset)
        val step = DensityUtils.dpToPx(20f)

        when {
            offset >= range -> // 完全折叠了
                toolbar.centerTitleView?.visibility = View.VISIBLE
            (offset + step) < range ->
                toolbar.centerTitleView?.visibility = View.GONE
        }

        when (offset) {
            0 -> // 完全展开的时候才能下拉刷新 .
                if (!refreshLayout.isEnabled) {
                    refreshLayout.isEnabled = true
                }
            in 1..Integer.MAX_VALUE ->
                if (refreshLayout.isEnabled) {
                    refreshLayout.isEnabled = false
                }
        }
    }

    /**
     * Lets TopicVideoAdapter reach the app bar; findViewById returns null if the layout has no
     * app_bar_layout.
     */
    @JvmField internal val appBarListener: TopicVideoAdapter.AppBarProvider = object : TopicVideoAdapter.AppBarProvider {
        override fun getAppBar(): AppBarLayout? {
            return findViewById(R.id.app_bar_layout)
        }

    }

    /**
     * 分享
     */
    private fun shareTopic(packageName: String?, fileName: String?) {
        // Needs both arguments non-empty. The ShareInfo takes the current topicKey and topic name,
        // which is null before the topic loads, and sharing happens only if getAppInfo finds the
        // package.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(fileName)) {
            val shareTitle = resources.getString(R.string.share_tips_if_ugc_title_empty)
            val shareInfo = ShareInfo()
            shareInfo.title = shareTitle
            shareInfo.tagKey = topicKey
            shareInfo.tagName = topic?.name
            shareInfo.filePath = fileName

            val shareParams = ShareHelper.buildShareConfig(this, shareInfo)
            val packageManager = packageManager
            val applicationInfo = ShareHelper.getAppInfo(packageManager, packageName)
            if (applicationInfo != null) {
                ShareHelper.shareToPackage(this, packageName, shareParams)
            }
        }
    }

    companion object {
        /**
         * Bottom margins in dp for the description arrow: 4 when expanded, 7 when collapsed.
         */
        private const val OLD_DESC_SLIDE_MARGIN_BOTTOM_VALUE = 4f
        private const val NEW_DESC_SLIDE_MARGIN_BOTTOM_VALUE = 7f
    }


    // ---- feed7: what the topic load consumer (app.topic.detail2) reads ----

    /** Set once the page impression (imp_topic_page) has been sent for this activity. */
    @JvmField
    var reported = false
}
