/*
 * Runs the share-and-publish screen for a video timeline taken from ShareEditState: it lists
 * installed share apps, plays the timeline in a loop, asks the server for recommended templates
 * and compiles the timeline to a file when the save dialog calls onShowDialog. CompileListener
 * reports compile progress and results to the dialog fragment, then restarts playback and may
 * scroll to the recommendations. Two flag pairs tie the flow together: isCompiling and isResumed
 * decide whether setupPlayback may run, and hasShareSelected and recommendPending decide whether
 * scrollToRecommend fires. The two output paths are each generated once and reused, and the upload
 * branch of shareToApp reads them. onCreate finishes the screen at once when the timeline is
 * missing or has no duration.
 */
package com.alnevia.video.upload.effects.share

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.loader.StreamingContextHolder
import app.image.loader.VideoTimelineUtils
import com.alnevia.downloadAndSave.DownloadCallback
import app.norteria.status.TaskCenterUtils
import app.video.upload.DownloadManagerHolder
import app.video.upload.StatsReporter
import app.video.upload.VideoUploadTask
import app.video.effects.ui.CollageUtils
import app.video.effects.ui.ExportPathHelper
import app.garviro.tab.CollageAdapter
import app.upload.share.BackClickListener
import app.upload.share.ContentTemplateFilter
import app.upload.share.HomeClickListener
import app.upload.share.LivePhotosClickListener
import app.upload.share.PopupDismissTask
import app.upload.share.PopupShowTask
import app.upload.share.RecommendFailureConsumer
import app.upload.share.RecommendMapper
import app.upload.share.RecommendResultConsumer
import app.upload.share.SafePopupWindow
import app.upload.share.ScrollToRecommendTask
import app.upload.share.ShareEditState
import app.upload.share.ShareImpressionTracker
import app.upload.share.ShareChannelAdapter
import app.upload.share.ShareRecommendCallback
import app.upload.share.ShareRecommendFallbackCallback
import app.main.report.ReportEvent
import app.main.report.ReportSettings
import app.main.save.FragmentSaveStateCallback
import app.main.save.SaveSuccessTask
import app.status.LanguageSettings
import app.status.PrefsHelper
import app.share.ShareHelper
import app.share.ShareItem
import app.util.ImageBlurUtils
import app.main.util.ThreadUtils
import app.net.api.params.CommonParams
import app.widget.base.util.DensityUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.meicam.sdk.NvsLiveWindow
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.tencent.matrix.trace.core.AppMethodBeat
import com.minezo.player.video.scan.VideoInfo
import com.alnevia.BaseSwipeBackToolbarActivity
import com.funnypuri.client.R
import com.alnevia.data.beans.ShareInfo
import com.alnevia.downloadAndSave.DownloadAndSaveFragment
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import com.alnevia.videowallpaper.VideoWallpaperService
import com.alnevia.view.CustomScrollView
import kit.base.common.util.helper.DeepLinkRouter
import network.core.http.request.RequestBuilder
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import miui.common.log.LogRecorder

/**
 * Acts as the click listener for the share grid (onItemClick) and as the save dialog's
 * DownloadCallback (onShowDialog through onRetry).
 */
class ShareAndUploadActivity : BaseSwipeBackToolbarActivity(),
    ShareChannelAdapter.OnShareItemClickListener, DownloadCallback {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Set after a compile starts in onShowDialog and cleared by CompileListener on finish or
     * failure; while true, onPause skips its seek and setupPlayback returns early.
     */
    private var isCompiling = false
    /**
     * setupPlayback does nothing while this is false, so a compile that ends while the screen is
     * paused does not start playback.
     */
    private var isResumed = false
    /**
     * Read once in onCreate from ShareEditState and shared by playback, seeking and compiling.
     */
    private var timeline: NvsTimeline? = null
    /**
     * Created lazily by getIntentData; shareToApp fills it before building an upload task.
     */
    private var intentData: BaseIntentData? = null

    /**
     * Set by the ARouter injector from the "bitRate" extra and passed to
     * VideoUploadTask.setPublishDetails.
     */
    @JvmField
    var bitRate: Int = 0
    /**
     * Set by onItemClick; scrollToRecommend needs it before it scrolls.
     */
    private var hasShareSelected = false

    /**
     * Set from the "save_gallery" extra; in onCreate it decides whether tv_saved is shown.
     */
    @JvmField
    var saveToGallery = true
    /**
     * Cleared after the first scroll to the recommendations, so that scroll happens at most once.
     */
    private var recommendPending = true

    /**
     * Always used through ?. here, so seeks, playback and callbacks are skipped when the holder
     * returns null.
     */
    private val streamingContext = StreamingContextHolder.getStreamingContext()
    /**
     * Holds up to four app items and one "more" item; indices match adapter positions, which
     * onItemClick uses to look items up.
     */
    private val shareItems = ArrayList<ShareItem>()
    /**
     * Output of a share compile; generated on first use in onShowDialog and reused on later
     * compiles.
     */
    private var videoPath = ""
    /**
     * Output of a save-only compile; the upload branch prefers it over videoPath, and onCancel
     * needs it for the wallpaper check.
     */
    private var exportPath = ""

    override fun getLayoutResId(): Int = com.funnypuri.client.R.layout.activity_upload_and_share

    override fun isFullscreen() = true

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(43197)
        super.onCreate(savedInstanceState)
        // ARouter's inject runs the generated Autowired injector, so source, bitRate and
        // saveToGallery must be filled here before they are read below.
        ARouter.getInstance().inject(this)
        setStatusBarDarkMode(false)
        AppMethodBeat.i(43206)
        supportActionBar?.run {
            hide()
        }
        hideStatusBar()
        timeline = ShareEditState.getInstance().timeline
        // A null timeline counts as duration 0L and goes to the else branch, which finishes the
        // activity.
        if ((timeline?.duration ?: 0L) > 0L) {
            // Packages are checked in list order, so the first four installed ones take the four
            // app slots.
            val platformList = ShareHelper.basePackages
            val pm = packageManager
            for (packageName in platformList) {
                val info = ShareHelper.getApplicationInfoOrNull(pm, packageName)
                // Example: with six listed packages installed, only the first four are added; the
                // "more" item added below makes five, one full row of the five-column grid.
                if (info != null && shareItems.size < 4) {
                    // Four known packages get a bundled round icon; any other installed package
                    // falls through to its own launcher icon.
                    if (TextUtils.equals(packageName, "com.facebook.katana")) {
                        val label = pm.getApplicationLabel(info)
                        shareItems.add(
                            ShareItem(
                                0,
                                packageName,
                                androidx.appcompat.content.res.AppCompatResources.getDrawable(this, com.funnypuri.client.R.drawable.ic_share_round_fb),
                                label.toString()
                            )
                        )
                    } else if (TextUtils.equals(packageName, "com.whatsapp")) {
                        val label = pm.getApplicationLabel(info)
                        shareItems.add(
                            ShareItem(
                                0,
                                packageName,
                                androidx.appcompat.content.res.AppCompatResources.getDrawable(this, com.funnypuri.client.R.drawable.ic_share_round_whatsapp),
                                label.toString()
                            )
                        )
                    } else if (TextUtils.equals(packageName, "com.instagram.android")) {
                        val label = pm.getApplicationLabel(info)
                        shareItems.add(
                            ShareItem(
                                0,
                                packageName,
                                androidx.appcompat.content.res.AppCompatResources.getDrawable(this, com.funnypuri.client.R.drawable.ic_share_round_ins),
                                label.toString()
                            )
                        )
                    } else if (TextUtils.equals(packageName, "in.mohalla.sharechat")) {
                        val label = pm.getApplicationLabel(info)
                        shareItems.add(
                            ShareItem(
                                0,
                                packageName,
                                androidx.appcompat.content.res.AppCompatResources.getDrawable(this, com.funnypuri.client.R.drawable.ic_share_round_sharechat),
                                label.toString()
                            )
                        )
                    } else {
                        val label = pm.getApplicationLabel(info)
                        val icon = info.loadIcon(pm)
                        shareItems.add(
                            ShareItem(
                                0,
                                packageName,
                                icon,
                                label.toString()
                            )
                        )
                    }
                }
            }
            // Type 1 with a null package marks the "more" entry; onItemClick branches on this
            // type.
            shareItems.add(
                ShareItem(
                    1,
                    null,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(this, com.funnypuri.client.R.drawable.ic_share_round_more),
                    getString(com.funnypuri.client.R.string.share_item_more)
                )
            )

            findViewById<RecyclerView>(R.id.recyclerView).apply {
                layoutManager = GridLayoutManager(
                    this@ShareAndUploadActivity,
                    5
                )
                val adapter = ShareChannelAdapter(this@ShareAndUploadActivity, shareItems)
                adapter.onShareItemClickListener = this@ShareAndUploadActivity
                setAdapter(adapter)
            }
            // A task-center source relabels back_home as "back" and passes the same flag to
            // HomeClickListener.
            val autoPublish = TaskCenterUtils.isTaskCenterTask(source)
            if (autoPublish) {
                findViewById<TextView>(R.id.back_home).text = getString(com.funnypuri.client.R.string.back)
            }
            findViewById<TextView>(R.id.back_home).setOnClickListener(
                HomeClickListener(
                    autoPublish,
                    this@ShareAndUploadActivity
                )
            )
            findViewById<ImageView>(R.id.back).setOnClickListener(
                BackClickListener(
                    this@ShareAndUploadActivity
                )
            )
            findViewById<ImageView>(R.id.live_photo).setOnClickListener(
                LivePhotosClickListener(this@ShareAndUploadActivity)
            )
            if (saveToGallery) {
                findViewById<TextView>(R.id.tv_saved).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_saved).visibility = View.GONE
            }
            // Paired with unregister in onDestroy.
            DownloadManagerHolder.getInstance().register(publishListener)
            // Sends the imp_publish impression once for each creation that has a usable timeline.
            trackPublish()
            val state = ShareEditState.getInstance()
            val blurredImage = findViewById<ImageView>(R.id.blurImageView)
            ImageBlurUtils.loadBlurredImage(blurredImage, state.blurUrl)
            val scrollView = findViewById<CustomScrollView>(R.id.scrollView)
            scrollView?.setScrollListener(ShareImpressionTracker(this@ShareAndUploadActivity))
            AppMethodBeat.i(43211)
            // Reading the lazy property creates the loader here and attaches it to the lifecycle
            // as an observer.
            val loader = recommendLoader
            val recommendCallback = ShareRecommendFallbackCallback(this)
            val params = CommonParams.getBasicParams()
            val paramMap = params as HashMap<String, String>
            paramMap["contentL"] = LanguageSettings.getContentLanguage()
            // Asks for three templates; showRecommend shows the section only if at least two pass
            // its filter, and then shows just two.
            paramMap["count"] = "3"
            val request = RequestBuilder(0, 1)
            // The request is encrypted, compressed and signed before it is sent.
            request.needEncrypt = true
            request.needCompress = true
            request.needSign = true
            request.addParams(params)
            request.path = "/app/v1/resource/collage/recommend"
            val ioScheduler = p.a.a0.a.c
            // request on the io scheduler, map the response and deliver it on the main thread
            val disposable = request.buildObservable(ioScheduler)
                .m(p.a.u.a.a.a())
                .s(ioScheduler)
                .l(RecommendMapper.INSTANCE)
                .n(
                    RecommendResultConsumer(recommendCallback),
                    RecommendFailureConsumer(recommendCallback),
                    p.a.y.b.a.c,
                    p.a.y.b.a.d
                )
            loader.compositeDisposable.b(disposable)
            AppMethodBeat.o(43211)
            val popupWindow = SafePopupWindow()
            val livePhotoBtn = findViewById<ImageView>(R.id.live_photo)
            // The guide is scheduled once: the flag is saved right away, so it is not shown again
            // even if the screen closes before the 200 ms show delay runs.
            if (!PrefsHelper.getBoolean("pref_live_photo_guide", false)) {
                popupWindow.contentView = LayoutInflater.from(this)
                    .inflate(com.funnypuri.client.R.layout.layout_live_photo_guide, null)
                popupWindow.width = DensityUtils.dpToPx(this, 125)
                popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popupWindow.isOutsideTouchable = true
                livePhotoBtn.postDelayed(
                    PopupShowTask(
                        popupWindow,
                        this,
                        livePhotoBtn
                    ), 200
                )
                // The popup is dismissed 5000 ms after the post, 4800 ms after it appears.
                livePhotoBtn.postDelayed(PopupDismissTask(popupWindow, this), 5000)
                PrefsHelper.putBoolean("pref_live_photo_guide", true)
            }
            AppMethodBeat.o(43206)
        } else {
            LogRecorder.d(6, "ShareAndUploadActivity", "timeline is null")
            finish()
            AppMethodBeat.o(43206)
        }
        AppMethodBeat.o(43197)
    }

    /**
     * Created on first access and observes the lifecycle from then on; onDestroy removes it as an
     * observer.
     */
    private val recommendLoader: ShareRecommendLoader by lazy {
        ShareRecommendLoader().also {
            lifecycle.addObserver(it)
        }
    }

    /**
     * Loads through the loader's own loadRecommend path rather than the inline request built in
     * onCreate.
     */
    fun reloadRecommend() {
        AppMethodBeat.i(43215)
        recommendLoader.loadRecommend(ShareRecommendCallback(this))
        AppMethodBeat.o(43215)
    }

    /**
     * A null list leaves the section as it is. Example: three items with one filtered out leave
     * two, and the section shows them; two items with one filtered out leave one, and the section
     * is hidden.
     */
    fun showRecommend(list: List<VideoGarviRoBean>?) {
        AppMethodBeat.i(43321)
        if (list != null) {
            var beans: List<VideoGarviRoBean> =
                list.asSequence().filter(ContentTemplateFilter.INSTANCE).toMutableList()
            if (beans.size >= 2) {
                beans = beans.subList(0, 2)
                findViewById<LinearLayout>(R.id.recommend).visibility = View.VISIBLE
                val recyclerView = findViewById<RecyclerView>(R.id.recommendRecyclerView)
                recyclerView?.layoutManager = GridLayoutManager(this, 2)
                recyclerView?.adapter = recommendAdapter
                recommendAdapter.setNewData(beans)
                // Clicks on a card and on its child views both publish the same item; position
                // indexes the trimmed two-item list held by the lambda.
                recommendAdapter.setOnItemClickListener { _, _, position ->
                    publishRecommendItem(beans, position)
                }
                recommendAdapter.setOnItemChildClickListener { _, _, position ->
                    publishRecommendItem(beans, position)
                }
            } else {
                findViewById<LinearLayout>(R.id.recommend).visibility = View.GONE
            }
        }
        AppMethodBeat.o(43321)
    }

    /**
     * Called from onResume and after a compile ends; it scrolls only once recommendations are
     * loaded and a share was picked, and posting it lets the scroll run after pending layout.
     */
    private fun scrollToRecommend() {
        AppMethodBeat.i(43335)
        if (recommendAdapter.data.size > 0 && hasShareSelected && recommendPending) {
            findViewById<LinearLayout>(R.id.recommend).apply {
                post(
                    ScrollToRecommendTask(this@ShareAndUploadActivity)
                )
            }
            recommendPending = false
        }
        AppMethodBeat.o(43335)
    }

    /**
     * Created on first use, either by showRecommend or by the size check in scrollToRecommend.
     */
    private val recommendAdapter: CollageAdapter by lazy {
        CollageAdapter(this, com.funnypuri.client.R.layout.item_layout_video_image_combination)
    }

    private val handler = Handler()
    /**
     * The streaming context comes from a holder rather than being created here, so its compile and
     * playback callbacks are set to null before destruction.
     */
    override fun onDestroy() {
        AppMethodBeat.i(43219)
        DownloadManagerHolder.getInstance().unregister(publishListener)
        lifecycle.removeObserver(recommendLoader)
        handler.removeCallbacksAndMessages(this)
        streamingContext?.setCompileCallback(null)
        streamingContext?.setPlaybackCallback(null)
        CollageUtils.clearCollageCache()
        super.onDestroy()
        AppMethodBeat.o(43219)
    }

    /**
     * Holds the fragment callback, the activity and the output path of one compile. Each callback
     * casts the fragment callback to FragmentSaveStateCallback, so any other implementation throws
     * ClassCastException.
     */
    private class CompileListener(
        private val callback: DownloadAndSaveFragment.SaveStateCallback,
        private val activity: ShareAndUploadActivity,
        private val path: String
    ) :
        NvsStreamingContext.CompileCallback {
        /**
         * Clears isCompiling first so the setupPlayback call at the end can reconnect playback.
         */
        override fun onCompileFinished(timeline: NvsTimeline) {
            AppMethodBeat.i(43130)
            activity.isCompiling = false
            val file = File(path)
            val saveCallback = callback as FragmentSaveStateCallback
            val fragment = saveCallback.fragment
            // A save-only compile shows 100% and the success text, then runs SaveSuccessTask after
            // one second; the dialog is not closed in this branch.
            if (fragment.isOnlySave) {
                val progressLayout = fragment.progressLayout
                if (progressLayout != null && progressLayout.visibility == View.GONE) {
                    saveCallback.fragment.progressLayout.visibility = View.VISIBLE
                }
                saveCallback.fragment.updateProgress(100)
                saveCallback.fragment.progressTextView.setText(com.funnypuri.client.R.string.save_success)
                ThreadUtils.runOnUiThreadDelayed(SaveSuccessTask(saveCallback), 1000L)
            } else {
                if (fragment.isShareMode) {
                    // Example: in share mode with an empty package name and isMoreShare false, the
                    // result goes to onRetry instead of onSaveSuccess.
                    if (TextUtils.isEmpty(fragment.sharePackageName) && !fragment.isMoreShare) {
                        fragment.downloadCallback.onRetry()
                    } else {
                        fragment.downloadCallback.onSaveSuccess(fragment.sharePackageName, file)
                    }
                } else if (fragment.isWallpaper) {
                    // Wallpaper saves report through onCancel, not through a save success or
                    // failure call.
                    fragment.downloadCallback.onCancel()
                } else {
                    fragment.downloadCallback.onSaveFailure(fragment.sharePackageName, file)
                }
                fragment.closeDialog()
            }
            // Runs after every branch; scrollToRecommend still needs a share to have been picked.
            activity.scrollToRecommend()
            activity.setupPlayback()
            AppMethodBeat.o(43130)
        }

        /**
         * Shows the progress layout if it is hidden, then forwards the compile percentage.
         */
        override fun onCompileProgress(timeline: NvsTimeline, progress: Int) {
            AppMethodBeat.i(43122)
            val saveCallback = callback as FragmentSaveStateCallback
            val progressLayout = saveCallback.fragment.progressLayout
            if (progressLayout != null && progressLayout.visibility == View.GONE) {
                saveCallback.fragment.progressLayout.visibility = View.VISIBLE
            }
            saveCallback.fragment.updateProgress(progress)
            AppMethodBeat.o(43122)
        }

        /**
         * Clears isCompiling before setupPlayback so playback can start again after the failure.
         */
        override fun onCompileFailed(timeline: NvsTimeline) {
            AppMethodBeat.i(43137)
            activity.isCompiling = false
            val fragment = (callback as FragmentSaveStateCallback).fragment
            // restore the dialog to its state before saving
            fragment.optionsView.visibility = View.VISIBLE
            fragment.shareOptionsView.visibility = View.VISIBLE
            // The saved tip is hidden only if it had been shown.
            if (fragment.isSavedTipShown) {
                fragment.savedTipView.visibility = View.GONE
            }
            fragment.cancelView.visibility = View.VISIBLE
            fragment.updateProgress(0)
            fragment.progressView.visibility = View.GONE
            LogRecorder.d(6, "DownloadAndSaveFragment", "save fail")
            activity.setupPlayback()
            AppMethodBeat.o(43137)
        }

    }

    /**
     * When not compiling, the timeline is re-seeked to its own current position; setupPlayback
     * later reads that position in onResume and plays on from it.
     */
    override fun onPause() {
        AppMethodBeat.i(43223)
        isResumed = false
        if (!isCompiling) {
            timeline?.let {
                streamingContext?.seekTimeline(
                    it,
                    streamingContext.getTimelineCurrentPosition(it),
                    1,
                    0
                )
            }
        }
        super.onPause()
        AppMethodBeat.o(43223)
    }

    /**
     * isResumed must be set before setupPlayback, which returns early while it is false;
     * scrollToRecommend then covers a return from a share app.
     */
    override fun onResume() {
        AppMethodBeat.i(43228)
        isResumed = true
        setupPlayback()
        scrollToRecommend()
        super.onResume()
        AppMethodBeat.o(43228)
    }

    /**
     * Installs a fresh PlaybackImpl each time it runs, so repeated calls replace the callback.
     * Example: a 10 s timeline paused at 4 s plays from 4 s to 10 s, and PlaybackImpl then
     * restarts it from 0 s.
     */
    fun setupPlayback() {
        AppMethodBeat.i(43232)
        if (!isResumed || isCompiling) {
            AppMethodBeat.o(43232)
            return
        }
        streamingContext?.setPlaybackCallback(PlaybackImpl())
        streamingContext?.connectTimelineWithLiveWindow(
            timeline,
            findViewById<NvsLiveWindow>(R.id.liveWindow)
        )
        timeline?.let {
            val currentPos =
                streamingContext?.getTimelineCurrentPosition(it) ?: 0L
            playTimelineRange(currentPos, it.duration)
        }
        AppMethodBeat.o(43232)
    }

    /**
     * Only end-of-file does anything: it replays the whole timeline, which makes playback loop.
     */
    private inner class PlaybackImpl : NvsStreamingContext.PlaybackCallback {
        override fun onPlaybackEOF(timeline: NvsTimeline) {
            AppMethodBeat.i(43180)
            playTimelineRange(0L, this@ShareAndUploadActivity.timeline?.duration ?: 0L)
            AppMethodBeat.o(43180)
        }

        override fun onPlaybackPreloadingCompletion(timeline: NvsTimeline) {
            AppMethodBeat.i(43170)
            AppMethodBeat.o(43170)
        }

        override fun onPlaybackStopped(timeline: NvsTimeline) {
            AppMethodBeat.i(43174)
            AppMethodBeat.o(43174)
        }
    }

    /**
     * The fill mode is set when width is at least height. Example: 1280×720 sets it and 720×1280
     * does not; a null timeline gives 0 and 0, which also sets it.
     */
    private fun playTimelineRange(from: Long, to: Long) {
        AppMethodBeat.i(43238)
        val videoResolutionWidth = timeline?.videoRes?.imageWidth ?: 0
        val videoResolutionHeight = timeline?.videoRes?.imageHeight ?: 0
        if (videoResolutionWidth >= videoResolutionHeight) {
            findViewById<NvsLiveWindow>(R.id.liveWindow)
                ?.setFillMode(1)
        }
        streamingContext?.playbackTimeline(
            timeline, from, to,
            1,
            true,
            8
        )
        AppMethodBeat.o(43238)
    }

    private val publishListener = object : DownloadManagerHolder.Listener {
        override fun onProgress(progress: Int) {
            AppMethodBeat.i(43139)
            AppMethodBeat.o(43139)
        }

        override fun onStatusChanged(status: Int) {
            AppMethodBeat.i(43133)
            AppMethodBeat.o(43133)
        }
    }

    /**
     * Creates a default object on the first call and returns the same object after that, so fields
     * set by shareToApp stay between calls.
     */
    fun getIntentData(): BaseIntentData? {
        AppMethodBeat.i(43313)
        if (intentData == null) {
            intentData = BaseIntentData.CREATOR.createDefault()
        }
        AppMethodBeat.o(43313)
        return intentData
    }

    /**
     * Filled from the "source" extra; it is sent in every publish event and copied into the intent
     * data before an upload.
     */
    @JvmField
    var source: String? = ""

    /**
     * A position outside shareItems does nothing and leaves hasShareSelected unset; a type other
     * than 0 or 1 shares nothing but still marks a share as picked.
     */
    override fun onItemClick(position: Int) {
        AppMethodBeat.i(43249)
        val item = shareItems.getOrNull(position)
        item?.also {
            when (it.type) {
                0 -> {
                    shareWithDefaults(
                        it.packageName,
                        ShareEditState.getInstance().shareTitle
                    )
                }
                1 -> {
                    shareWithDefaults(
                        more = true,
                        shareTitle = ShareEditState.getInstance().shareTitle
                    )
                }
            }
            hasShareSelected = true
        }
        AppMethodBeat.o(43249)
    }

    /**
     * Called with no arguments by onRetry, which leads shareToApp into its upload branch.
     */
    private fun shareWithDefaults(
        packageName: String? = null,
        shareTitle: String? = null,
        more: Boolean = false
    ) {
        shareToApp(packageName, shareTitle, more)
    }

    /**
     * Chooses one of three routes: a package means a direct share plus stats, "more" means the
     * default share target plus stats, and anything else queues an upload of a compiled file.
     */
    private fun shareToApp(
        packageName: String? = null,
        shareTitle: String? = null,
        more: Boolean
    ) {
        AppMethodBeat.i(43300)
        val gpShareTitle = getString(com.funnypuri.client.R.string.share_tips_if_ugc_title_empty)
        val shareInfo = ShareInfo()
        shareInfo.emptyTitleTips = gpShareTitle
        shareInfo.title = shareTitle
        shareInfo.isUgc = true
        val config = ShareHelper.buildShareConfig(this, shareInfo)
        // A direct share needs a package. An empty title is covered by emptyTitleTips. The app is
        // launched only if still installed, but the click and publish stats are reported either
        // way.
        if (!TextUtils.isEmpty(packageName)) {
            val info = ShareHelper.getApplicationInfoOrNull(
                packageManager,
                packageName!!
            )
            if (info != null) {
                ShareHelper.shareToPackage(this, packageName, config)
            }
            when (packageName) {
                "com.whatsapp" -> trackPublishClick("whatsapp")
                "in.mohalla.sharechat" -> {
                    trackPublishClick("sharechat")
                }
                "com.instagram.android" -> {
                    trackPublishClick("instagram")
                }
                "com.zhiliaoapp.musically" -> {

                    trackPublishClick("tiktok")
                }
                "com.facebook.katana" -> {
                    trackPublishClick("facebook")
                }
                "app.buzz.share" -> {
                    trackPublishClick("helo")
                }
            }
            StatsReporter.reportPublish(
                CollageUtils.getSourceLabel(),
                ShareEditState.getInstance().templateId,
                "",
                "",
                ShareEditState.getInstance().privateType,
                ShareEditState.getInstance().videoSource,
                ShareEditState.getInstance().shotType,
                "",
                ShareEditState.getInstance().extraInfo,
                0
            )
        } else if (more) {
            ShareHelper.shareWithDefaultTarget(this, config)
            trackPublishClick("more")
            StatsReporter.reportPublish(
                CollageUtils.getSourceLabel(),
                ShareEditState.getInstance().templateId,
                "",
                "",
                ShareEditState.getInstance().privateType,
                ShareEditState.getInstance().videoSource,
                ShareEditState.getInstance().shotType,
                "",
                ShareEditState.getInstance().extraInfo,
                0
            )
        } else {
            // With neither output compiled yet, nothing is uploaded.
            if (videoPath.isEmpty() && exportPath.isEmpty()) {
                AppMethodBeat.o(43300)
                return
            }
            // Example: when both paths are set, the save-only export is uploaded.
            val path = when {
                exportPath.isNotEmpty() -> exportPath
                else -> videoPath
            }
            getIntentData()?.mVideoInfo = VideoInfo.parseVideoInfo(path)
            getIntentData()?.mSource = source
            val task = VideoUploadTask(getIntentData(), path, null).apply {
                setPublishDetails(
                    CollageUtils.getSourceLabel(),
                    ShareEditState.getInstance().templateId,
                    "public",
                    "",
                    ShareEditState.getInstance().privateType,
                    ShareEditState.getInstance().videoSource,
                    ShareEditState.getInstance().shotType,
                    arrayListOf(),
                    arrayListOf(),
                    arrayListOf(),
                    ShareEditState.getInstance().extraInfo,
                    bitRate
                )
                addTags(ShareEditState.getInstance().extraTags)
                // Only a privateType of exactly "1" marks the task private; any other value, null
                // included, leaves it public.
                isPrivate = "1" == ShareEditState.getInstance().privateType
            }
            DownloadManagerHolder.getInstance().addTask(task)
        }
        AppMethodBeat.o(43300)
    }

    /**
     * Reports imp_publish with the source and template id; isDelayed is set after construction,
     * before report.
     */
    private fun trackPublish() {
        AppMethodBeat.i(43345)
        val params = HashMap<String, String?>()
        params["source"] = source
        params["content_template"] = ShareEditState.getInstance().templateId
        val realTimeEnabled = ReportSettings.getInstance().realTimeEnabled
        val event = ReportEvent(
            "imp_publish", params, null, null, null, null, null, null,
            false, false, true, realTimeEnabled, false, false
        )
        event.isDelayed = false
        event.report()
        AppMethodBeat.o(43345)
    }

    /**
     * Same event setup as trackPublish; position names the share target, such as "more" or
     * "publish_recommend".
     */
    private fun trackPublishClick(position: String) {
        AppMethodBeat.i(43352)
        val params = HashMap<String, String?>()
        params["source"] = source
        params["content_template"] = ShareEditState.getInstance().templateId
        params["position"] = position
        val realTimeEnabled = ReportSettings.getInstance().realTimeEnabled
        val event = ReportEvent(
            "click_publish", params, null, null, null, null, null, null,
            false, false, true, realTimeEnabled, false, false
        )
        event.isDelayed = false
        event.report()
        AppMethodBeat.o(43352)
    }

    /**
     * A position outside data does nothing. The reported position is one-based, so index 0 is sent
     * as "1", and a general click_publish follows.
     */
    private fun publishRecommendItem(data: List<VideoGarviRoBean>, position: Int) {
        AppMethodBeat.i(43328)
        data.getOrNull(position)?.let { item ->
            DeepLinkRouter.trackRecommend(
                item,
                "publish_recommend",
                ""
            )
            val name = item.templateName
            AppMethodBeat.i(43363)
            val params = HashMap<String, String?>()
            params["content_template"] = name
            params["position"] = (position + 1).toString()
            val realTimeEnabled = ReportSettings.getInstance().realTimeEnabled
            val event = ReportEvent(
                "click_publish_recommend", params, null, null, null, null, null, null,
                false, false, true, realTimeEnabled, false, false
            )
            event.isDelayed = false
            event.report()
            AppMethodBeat.o(43363)
            trackPublishClick("publish_recommend")
        }
        AppMethodBeat.o(43328)
    }

    /**
     * onlySave picks the path; each path is generated only the first time it is needed. The whole
     * timeline, from 0 to its duration, is compiled to that path, and the CompileListener set here
     * replaces any earlier compile callback.
     */
    override fun onShowDialog(
        callback: DownloadAndSaveFragment.SaveStateCallback,
        showDialog: Boolean,
        shareText: String?,
        onlySave: Boolean
    ) {
        AppMethodBeat.i(43274)
        val outputPath: String
        if (onlySave) {
            if (TextUtils.isEmpty(exportPath)) {
                exportPath = ExportPathHelper.getOutputPath(2)
            }
            outputPath = exportPath
        } else {
            if (TextUtils.isEmpty(videoPath)) {
                videoPath = ExportPathHelper.getOutputPath(0)
            }
            outputPath = videoPath
        }
        timeline?.let {
            streamingContext?.seekTimeline(
                it,
                streamingContext.getTimelineCurrentPosition(it),
                1,
                0
            )
        }
        VideoTimelineUtils.compile(
            streamingContext, timeline, 0L, timeline?.duration ?: 0L, outputPath, 1, false
        )
        isCompiling = true
        streamingContext?.setCompileCallback(CompileListener(callback, this, outputPath))
        AppMethodBeat.o(43274)
    }

    override fun onSaveSuccess(sharePackageName: String, file: File) {
        AppMethodBeat.i(43260)
        AppMethodBeat.o(43260)
    }

    override fun onSaveFailure(sharePackageName: String?, file: File) {
        AppMethodBeat.i(43278)
        AppMethodBeat.o(43278)
    }

    /**
     * Does nothing until a save-only export exists; otherwise it checks the wallpaper state for
     * that file and opens the picker only when the state is 3.
     */
    override fun onCancel() {
        AppMethodBeat.i(43287)
        if (TextUtils.isEmpty(exportPath)) {
            AppMethodBeat.o(43287)
            return
        }
        val state = VideoWallpaperService.checkState(this, exportPath)
        if (state == 3) {
            VideoWallpaperService.openPicker(this, supportFragmentManager)
        }
        AppMethodBeat.o(43287)
    }

    /**
     * With no arguments, shareToApp takes its upload branch.
     */
    override fun onRetry() {
        AppMethodBeat.i(43266)
        shareWithDefaults()
        AppMethodBeat.o(43266)
    }

    /**
     * Request code 2 reopens the wallpaper picker, but only when the wallpaper service reports
     * support.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppMethodBeat.i(43339)
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2 && VideoWallpaperService.isSupported(this)) {
            VideoWallpaperService.openPicker(this, supportFragmentManager)
        }
        AppMethodBeat.o(43339)
    }
}
