/*
 * Shows the finished edit held in EditState as a looping preview and lets the user publish it,
 * share it to other apps, set it as a live wallpaper, or open recommended templates. onCreate
 * connects the timeline to the live window, builds a row of at most five share targets and reports
 * an impression. Clicks pass through onItemClick or onPublish into publish, which either hands a
 * file to a share target or queues an UploadTask. startSave compiles the timeline into an output
 * file chosen on first use and sets compiling, which keeps the pause and resume hooks from
 * touching playback. The recommendation block is shown through showRecommendIfReady, which waits
 * until the loaded data and a share click are both in place.
 */
package com.mi.globalTrendNews.video.upload.effects.share

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.mi.globalTrendNews.BaseSwipeBackToolbarActivity
import app.account.AccountManager2
import com.mi.globalTrendNews.config.AppSwitch
import com.mi.globalTrendNews.device.DeviceInfoProvider
import com.mi.globalTrendNews.downloadAndSave.DownloadAndSaveFragment
import com.mi.globalTrendNews.image.BlurLoader
import com.mi.globalTrendNews.report.LoginManager
import com.mi.globalTrendNews.report.ReportEvent
import com.mi.globalTrendNews.share.ShareHelper
import com.mi.globalTrendNews.sharepanel.EffectItem
import com.mi.globalTrendNews.util.PermissionUtils
import com.mi.globalTrendNews.video.StreamingContextHolder
import com.mi.globalTrendNews.video.TimelineUtils
import com.mi.globalTrendNews.video.save.SaveListener
import com.mi.globalTrendNews.video.upload.AnalyticsTracker
import com.mi.globalTrendNews.video.upload.MusicPlayerHolder
import com.mi.globalTrendNews.video.upload.UploadTask
import com.mi.globalTrendNews.video.upload.base.BaseIntentData
import com.mi.globalTrendNews.video.upload.effects.TempPathProvider
import com.mi.globalTrendNews.video.upload.effects.garviro.list.VideoGarviRoBean
import com.mi.globalTrendNews.video.upload.effects.garviro.list.VideoGarviRoListAdapter
import com.mi.globalTrendNews.video.upload.effects.garviro.utils.ClipTypeUtils
import com.mi.globalTrendNews.videowallpaper.VideoWallpaperService
import com.minezo.common.log.Logger
import com.minezo.common.pref.PrefUtils
import com.minezo.common.save.RequestUtils
import com.minezo.player.xiaomi.scan.VideoInfo
import kotlinx.android.synthetic.main.activity_upload_and_share.*
import unnamed.ActionClickListener
import java.io.File

class ShareAndUploadActivity : BaseSwipeBackToolbarActivity(), ShareItemAdapter.OnItemClickListener, SaveListener {
    private var intentData: BaseIntentData? = null
    @JvmField
    var sourceName: String? = ""
    private var timeline: NvsTimeline? = null
    /**
     * Obtained once when the activity object is built. Every playback, seek and compile call here
     * goes through it with null-safe calls.
     */
    private val streamingContext: NvsStreamingContext? = StreamingContextHolder.create()
    private val shareItems = ArrayList<EffectItem>()
    /**
     * Output file for a normal save. It stays empty until startSave first picks one, then is
     * reused, so repeat saves write to the same path.
     */
    private var contentPath = ""
    /**
     * Output file for a wallpaper save. When set, the upload branch of publish uses it in
     * preference to contentPath, and onSetupClick applies it as wallpaper.
     */
    private var ugcPath = ""
    /**
     * Set true when startSave begins a compile. While true, onPause and syncTimelinePosition leave
     * playback alone.
     */
    var compiling = false
    /**
     * True only between onResume and onPause. Preview playback restarts only while it holds.
     */
    private var resumed2 = false
    /**
     * Becomes true after the first share-item click on a valid position. It is one of the gates
     * for showing recommendations.
     */
    private var shareListReady = false
    var timelineReady = false
    /**
     * Cleared once the recommendation task is posted, so the block is shown at most once.
     */
    private var recommendPending = true
    /**
     * Once onPublish sets this, later publish taps only show the already-published toast.
     */
    var publishPending = false

    private val mRecommendLoader: ShareRecommendLoader by lazy(RecommendLoaderCreator(this))

    private val mAdapter: VideoGarviRoListAdapter by lazy(RecommendAdapterCreator(this))

    /**
     * Source label for publish analytics. It depends on whether the current template id is a photo
     * clip.
     */
    private val publishSource: String
        get() = if (ClipTypeUtils.isPhotoClip(EditState.getInstance().templateId)) "photo clip" else "collage"

    /**
     * Three things must hold: the adapter has data, a share item was clicked, and the show has not
     * happened yet. They can become true in any order, so the check is repeated, for example on
     * every resume. The show is posted to the recommend view instead of running inline.
     */
    fun showRecommendIfReady() {
        if (mAdapter.data.size > 0 && shareListReady && recommendPending) {
            recommend.post(ShowRecommendTask(this))
            recommendPending = false
        }
    }

    /**
     * Restarts preview playback from the current position to the end of the timeline, but only
     * while resumed and not compiling. Without a streaming context it starts from 0.
     */
    fun syncTimelinePosition() {
        if (resumed2 && !compiling) {
            timeline?.let {
                playTimelineRange(streamingContext?.getTimelineCurrentPosition(it) ?: 0, it.duration)
            }
        }
    }

    /**
     * Blocks double publishing: if a publish is pending or the music player holder reports
     * playing, it only shows a toast. Otherwise the toggle always sets the flag to true, because
     * of the early return. If no file has been compiled yet, it shows the preparing dialog instead
     * of publishing, and the flag stays set, so a later tap shows the toast.
     */
    fun onPublish() {
        if (publishPending || MusicPlayerHolder.get().isPlaying) {
            Toast.makeText(this, getString(R.string.video_is_published), Toast.LENGTH_SHORT).show()
            return
        }
        publishPending = !publishPending
        if (TextUtils.isEmpty(contentPath) && TextUtils.isEmpty(ugcPath)) {
            RequestUtils.showDialog(this, this, "", true, false, false,
                    getString(R.string.video_image_combination_module_preparing))
            return
        }
        publishDefault()
    }

    /**
     * With no wallpaper output yet, it shows a dialog through RequestUtils, with flags different
     * from onPublish's. Otherwise it applies the wallpaper straight away.
     */
    fun onLivePhotoClick() {
        if (TextUtils.isEmpty(ugcPath)) {
            RequestUtils.showDialog(this, this, "", false, false, true, getString(R.string.setting))
        } else {
            onSetupClick()
        }
    }

    /**
     * Applies ugcPath as the video wallpaper; an empty path does nothing. Any result other than
     * RESULT_ORIGINAL_WALLPAPER is tracked, and RESULT_BROADCAST_UPDATE also shows the live-photo
     * tip.
     */
    override fun onSetupClick() {
        val path = ugcPath
        if (TextUtils.isEmpty(path)) return
        val result = VideoWallpaperService.setVideoWallpaper(this, path)
        if (result != VideoWallpaperService.RESULT_ORIGINAL_WALLPAPER) {
            EditState.getInstance().templateId?.let { AnalyticsTracker.trackPublishPage(it, "publish_page") }
            if (result == VideoWallpaperService.RESULT_BROADCAST_UPDATE) {
                VideoWallpaperService.showLivePhotoTip(this, supportFragmentManager)
            }
        }
    }

    /**
     * Calling publish() with no package, no path and isUgc false falls through to the upload
     * branch.
     */
    override fun publishDefault() {
        publish()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 2, the outcome comes from the wallpaper state, not resultCode. Tracking
        // and the tip happen whenever a video wallpaper is set.
        if (requestCode == 2) {
            if (VideoWallpaperService.isVideoWallpaperSet(this)) {
                EditState.getInstance().templateId?.let { AnalyticsTracker.trackPublishPage(it, "publish_page") }
                VideoWallpaperService.showLivePhotoTip(this, supportFragmentManager)
            }
        }
    }

    override fun getContentLayoutId() = R.layout.activity_upload_and_share

    override fun onCreate(saved: Bundle?) {
        super.onCreate(saved)
        // Injection must run before sourceName is read for the impression event below.
        ARouter.getInstance().inject(this)
        applyStatusBarStyle(false)
        supportActionBar?.hide()
        hideStatusBar()
        timeline = EditState.getInstance().timeline
        val tl = timeline
        // With no timeline, or a duration of zero or less, there is nothing to preview or compile,
        // so the activity closes at once.
        if (tl == null || tl.duration <= 0) {
            Logger.warn("ShareAndUploadActivity", "timeline is null")
            finish()
            return
        }
        streamingContext?.connectTimelineWithLiveWindow(tl, liveWindow)
        playTimelineRange(0, tl.duration)

        val shareApps = ShareHelper.MAIN_SHARE_PACKAGES
        val pm = packageManager
        // item types: 0 = installed app, 1 = more, 7 = zili publish
        shareItems.add(EffectItem(7, null, AppCompatResources.getDrawable(this, R.drawable.ic_share_round_zili), ""))
        // The publish item is added first, so the size < 4 check admits at most three installed
        // apps. With the trailing "more" item the grid holds at most five entries, matching the
        // five-column layout. Example: five installed listed apps give items 7, 0, 0, 0, 1. Six
        // known packages get bundled round icons; any other listed package uses its own icon.
        for (packageName in shareApps) {
            val appInfo = ShareHelper.getApplicationInfoOrNull(pm, packageName)
            if (appInfo != null && shareItems.size < 4) {
                when {
                    TextUtils.equals(packageName, "com.facebook.katana") -> shareItems.add(EffectItem(0, packageName, AppCompatResources.getDrawable(this, R.drawable.ic_share_round_fb), pm.getApplicationLabel(appInfo).toString()))
                    TextUtils.equals(packageName, "com.whatsapp") -> shareItems.add(EffectItem(0, packageName, AppCompatResources.getDrawable(this, R.drawable.ic_share_round_whatsapp), pm.getApplicationLabel(appInfo).toString()))
                    TextUtils.equals(packageName, "com.instagram.android") -> shareItems.add(EffectItem(0, packageName, AppCompatResources.getDrawable(this, R.drawable.ic_share_round_ins), pm.getApplicationLabel(appInfo).toString()))
                    TextUtils.equals(packageName, "com.zhiliaoapp.musically") -> shareItems.add(EffectItem(0, packageName, AppCompatResources.getDrawable(this, R.drawable.ic_share_round_tiktok), pm.getApplicationLabel(appInfo).toString()))
                    TextUtils.equals(packageName, "in.mohalla.sharechat") -> shareItems.add(EffectItem(0, packageName, AppCompatResources.getDrawable(this, R.drawable.ic_share_round_sharechat), pm.getApplicationLabel(appInfo).toString()))
                    TextUtils.equals(packageName, "app.buzz.share") -> shareItems.add(EffectItem(0, packageName, AppCompatResources.getDrawable(this, R.drawable.ic_share_round_helo), pm.getApplicationLabel(appInfo).toString()))
                    else -> shareItems.add(EffectItem(0, packageName, appInfo.loadIcon(pm), pm.getApplicationLabel(appInfo).toString()))
                }
            }
        }
        shareItems.add(EffectItem(1, null, AppCompatResources.getDrawable(this, R.drawable.ic_share_round_more), getString(R.string.share_item_more)))
        recyclerView.layoutManager = GridLayoutManager(this, 5)
        val shareItemAdapter = ShareItemAdapter(this, shareItems)
        shareItemAdapter.onItemClickListener = this
        recyclerView.adapter = shareItemAdapter

        ll_video_uploading.setEnable(true)
        back_home.setOnClickListener(ActionClickListener(0, this))
        back.setOnClickListener(ActionClickListener(1, this))
        live_photo.setOnClickListener(ActionClickListener(2, this))

        // Registered here and unregistered in onDestroy. The listener is built with this activity.
        MusicPlayerHolder.get().registerListener(timelineCallback)

        val eventArgs: MutableMap<String, String?> = HashMap()
        eventArgs["source"] = sourceName
        eventArgs["content_template"] = EditState.getInstance().templateId
        // Events are forwarded only when the switch is on and a user is logged in. Every event in
        // this class recomputes the same rule.
        val forward = AppSwitch.isEnabled() && LoginManager.user() != null
        ReportEvent("imp_publish", eventArgs, null, null, null, null, null, null, false, false, true, forward, false, false, null).send()
        BlurLoader.load(blurImageView, EditState.getInstance().coverPath)
        scrollView?.setScrollListener(ScrollListener(this))
        mRecommendLoader.addObserver(TimelineObserver(this))

        //load live photo tip
        val mLivePhotoGuidePopupWindow = GuidePopupWindow()
        val guideView: View = live_photo
        // Shown only on the first visit. The preference is written at once, so the guide is not
        // repeated even if the activity closes before the popup appears. It appears 200 ms after
        // posting and is dismissed at 5000 ms, so it is on screen for about 4.8 s.
        if (!PrefUtils.getBoolean("pref_live_photo_guide", false)) {
            val contentView = LayoutInflater.from(this).inflate(R.layout.layout_live_photo_guide, null)
            mLivePhotoGuidePopupWindow.contentView = contentView
            mLivePhotoGuidePopupWindow.width = PermissionUtils.dp(this, 125)
            mLivePhotoGuidePopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mLivePhotoGuidePopupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            mLivePhotoGuidePopupWindow.isOutsideTouchable = true
            guideView.postDelayed(GuideShowTask(mLivePhotoGuidePopupWindow, this, guideView), 200)
            guideView.postDelayed(GuideDismissTask(mLivePhotoGuidePopupWindow, this), 5000)
            PrefUtils.putBoolean("pref_live_photo_guide", true)
        }
    }

    /**
     * Undoes the setup: stops listening to the player, removes the loader from the lifecycle, and
     * drops handler entries whose token is this activity. It also clears the compile callback so
     * the streaming context no longer holds one built with this activity.
     */
    override fun onDestroy() {
        MusicPlayerHolder.get().unregisterListener(timelineCallback)
        lifecycle.removeObserver(mRecommendLoader)
        handler.removeCallbacksAndMessages(this)
        streamingContext?.setCompileCallback(null)
        super.onDestroy()
    }

    /**
     * Marks the activity as not resumed and, unless a compile is running, seeks the timeline to
     * its current position. onResume then restarts playback from that same position.
     */
    override fun onPause() {
        resumed2 = false
        if (!compiling) {
            timeline?.let {
                streamingContext?.seekTimeline(it, streamingContext?.getTimelineCurrentPosition(it) ?: 0, 1, 0)
            }
        }
        super.onPause()
    }

    /**
     * Re-checking recommendations here means a block that became ready while the activity was away
     * is shown on return.
     */
    override fun onResume() {
        resumed2 = true
        syncTimelinePosition()
        showRecommendIfReady()
        super.onResume()
    }

    /**
     * Sends a click_publish event with the given label as its position, for example "more" or
     * "zili", plus the source and template.
     */
    fun updateDisplayedEffect(type: String?) {
        val eventArgs: MutableMap<String, String?> = HashMap()
        eventArgs["source"] = sourceName
        eventArgs["content_template"] = EditState.getInstance().templateId
        eventArgs["position"] = type
        val forward = AppSwitch.isEnabled() && LoginManager.user() != null
        ReportEvent("click_publish", eventArgs, null, null, null, null, null, null, false, false, true, forward, false, false, null).send()
    }

    /**
     * Keeps only items that pass CollageItemFilter and shows the block only if at least two
     * remain, trimmed to exactly two for the two-column grid. Example: five loaded, three pass,
     * the first two are shown. Fewer than two hides the block, and a null list leaves it
     * unchanged. The click listener receives both the shown pair and the unfiltered list.
     */
    fun onRecommendLoaded(list: List<VideoGarviRoBean>?) {
        if (list != null) {
            var recommendList: MutableList<VideoGarviRoBean> = ArrayList()
            for (bean in list.asSequence().filter(CollageItemFilter)) {
                recommendList.add(bean)
            }
            if (recommendList.size >= 2) {
                recommendList = recommendList.subList(0, 2)
                recommend.visibility = View.VISIBLE
                recommendRecyclerView?.layoutManager = GridLayoutManager(this, 2)
                recommendRecyclerView?.adapter = mAdapter
                mAdapter.setNewData(recommendList)
                mAdapter.onItemClickListener = RecommendItemListener(recommendList, this, list)
            } else {
                recommend.visibility = View.GONE
            }
        }
    }

    /**
     * Position is reported 1-based, so adapter position 0 is sent as "1".
     */
    fun reportRecommendClick(position: Int, template: String?) {
        val eventArgs: MutableMap<String, String?> = HashMap()
        eventArgs["content_template"] = template
        eventArgs["position"] = (position + 1).toString()
        val forward = AppSwitch.isEnabled() && LoginManager.user() != null
        ReportEvent("click_publish_recommend", eventArgs, null, null, null, null, null, null, false, false, true, forward, false, false, null).send()
    }

    /**
     * Sends one impression per item now in the adapter, numbered from 1. That is at most two after
     * onRecommendLoaded.
     */
    fun reportRecommendImpression() {
        val list = mAdapter.data
        for (i in list.indices) {
            val bean = list[i]
            val eventArgs: MutableMap<String, String?> = HashMap()
            eventArgs["position"] = (i + 1).toString()
            eventArgs["content_template"] = bean.templateId
            val forward = AppSwitch.isEnabled() && LoginManager.user() != null
            ReportEvent("imp_publish_recommend", eventArgs, null, null, null, null, null, null, false, false, true, forward, false, false, null).send()
        }
    }

    fun loadRecommend() {
        mRecommendLoader.load(RecommendInitTask(this))
    }

    /**
     * Type 0 shares the edit's video path to that package, and type 1 opens the chooser. Type 7
     * publishes here, logging in first if needed, and always reports the click. An out-of-range
     * position returns before shareListReady is set; any other position sets it, even for an
     * unmatched type.
     */
    override fun onItemClick(position: Int) {
        val item: EffectItem = shareItems.getOrNull(position) ?: return
        when (item.type) {
            0 -> publish(item.packageName, EditState.getInstance().videoPath, false)
            1 -> publish(null, EditState.getInstance().videoPath, true)
            7 -> {
                if (AccountManager2.getInstance().isLoggedIn) onPublish() else AccountManager2.getInstance().login(this, "edit_video", getString(R.string.login_guide_msg6), LoginCallback(this))
                updateDisplayedEffect("zili")
            }
        }
        shareListReady = true
    }

    /**
     * Output with width >= height, for example 1280x720, or with missing size info (0x0), switches
     * the live window to fill mode 1. Portrait output leaves the mode as it was.
     */
    private fun playTimelineRange(start: Long, end: Long) {
        val w = timeline?.videoRes?.imageWidth ?: 0
        val h = timeline?.videoRes?.imageHeight ?: 0
        if (w >= h) liveWindow?.fillMode = 1
        streamingContext?.playbackTimeline(timeline, start, end, 1, true, 8)
    }

    /**
     * Picks the output path by target: wallpaper saves use ugcPath and other saves use
     * contentPath. Each is created on first use from TempPathProvider and reused afterwards. It
     * then seeks to the current position, sets the compile height to 1024, compiles the whole
     * timeline and sets compiling. The callback receives the chosen path.
     */
    override fun startSave(saveStateCallback: DownloadAndSaveFragment.SaveStateCallback, auto: Boolean, pkg: String?, toWallpaper: Boolean) {
        var path = ""
        if (toWallpaper) {
            if (TextUtils.isEmpty(ugcPath)) {
                ugcPath = TempPathProvider.getOutputPath(2)
            }
            path = ugcPath
        } else {
            if (TextUtils.isEmpty(contentPath)) {
                contentPath = TempPathProvider.getOutputPath(0)
            }
            path = contentPath
        }
        timeline?.let {
            streamingContext?.seekTimeline(it, streamingContext?.getTimelineCurrentPosition(it) ?: 0, 1, 0)
        }

        streamingContext?.setCustomCompileVideoHeight(1024)
        TimelineUtils.compileTimeline(streamingContext, timeline, 0, timeline?.duration ?: 0, path, 1)
        compiling = true
        streamingContext?.setCompileCallback(CompileCallback(this, saveStateCallback, path))
    }

    /**
     * SaveListener hooks that do no work in this activity.
     */
    override fun onSaveStart(pkg: String?, file: File) {
    }

    override fun onSaveSuccess(sharePackageName: String, file: File) {
    }

    /**
     * The ugcPath parameter shadows the field: the share branches use the parameter, while the
     * upload branch reads this.ugcPath. A package plus a path shares directly, isUgc opens the
     * chooser, and anything else queues an upload.
     */
    fun publish(packageName: String? = null, ugcPath: String? = null, isUgc: Boolean = false) {
        val shareInfo = ShareHelper.ShareInfo()
        shareInfo.title = resources.getString(R.string.share_tips_if_ugc_title_empty)
        shareInfo.filePath = ugcPath
        shareInfo.selfCreated = true
        val shareConfig = ShareHelper.buildShareConfig(this, shareInfo)
        // Only the share call checks whether the package is installed. The click event and publish
        // tracking are sent either way.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(ugcPath)) {
            val appInfo = ShareHelper.getApplicationInfoOrNull(packageManager, packageName!!)
            if (appInfo != null) {
                ShareHelper.shareToApp(this, packageName, shareConfig)
            }
            when (packageName) {
                "com.whatsapp" -> updateDisplayedEffect("whatsapp")
                "in.mohalla.sharechat" -> updateDisplayedEffect("sharechat")
                "com.instagram.android" -> updateDisplayedEffect("instagram")
                "com.zhiliaoapp.musically" -> updateDisplayedEffect("tiktok")
                "com.facebook.katana" -> updateDisplayedEffect("facebook")
                "app.buzz.share" -> updateDisplayedEffect("helo")
                else -> {
                }
            }

            AnalyticsTracker.trackPublish(publishSource, EditState.getInstance().templateId, "", "", EditState.getInstance().templateType, EditState.getInstance().templateName,
                    EditState.getInstance().templateCategory, "", EditState.getInstance().reportExtra)
        } else if (isUgc) {
            ShareHelper.shareWithChooser(this, shareConfig)
            updateDisplayedEffect("more")
            AnalyticsTracker.trackPublish(publishSource, EditState.getInstance().templateId, "", "", EditState.getInstance().templateType, EditState.getInstance().templateName,
                    EditState.getInstance().templateCategory, "", EditState.getInstance().reportExtra)
        } else {
            // An upload needs a compiled file. The wallpaper output wins over the normal one when
            // both exist.
            if (TextUtils.isEmpty(contentPath) && TextUtils.isEmpty(this.ugcPath)) {
                return
            }
            val path = if (TextUtils.isEmpty(this.ugcPath)) contentPath else this.ugcPath
            // The same intent data object is reused across calls to this branch.
            getIntentData()?.addVideo(VideoInfo.fromPath(path))
            getIntentData()?.setSource(sourceName)
            val task = UploadTask(getIntentData(), path, null)
            task.setReportParams(publishSource, EditState.getInstance().templateId, "public", "", EditState.getInstance().templateType, EditState.getInstance().templateName,
                       EditState.getInstance().templateCategory, "", "", EditState.getInstance().reportExtra)
            task.deviceId = DeviceInfoProvider.getDeviceId()
            task.setTagTitle(EditState.getInstance().tagTitle)
            // The event flag is true only when the template type is exactly the string "1".
            task.eventFlag = "1" == EditState.getInstance().templateType
            MusicPlayerHolder.get().addTask(task)
        }
    }

    /**
     * Although declared after onCreate, it is initialised with the other properties at
     * construction, before onCreate registers it.
     */
    private val timelineCallback = MusicPlayerListener(this)

    /**
     * Creates the intent data on first call and returns the same instance afterwards.
     */
    private fun getIntentData(): BaseIntentData? {
        if (intentData == null) {
            intentData = BaseIntentData.CREATOR.create()
        }
        return intentData
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity.
     * onDestroy clears the entries posted with this activity as token.
     */
    val handler = Handler()

    override fun isFullscreen(): Boolean {
        return true
    }
}
