/*
 * Base screen for the video editing flow, which loads its inputs, builds Meicam timelines, exports
 * them and hands finished drafts to the upload queue or the draft store. onCreate reads the intent
 * data, draft, timeline data and update id from the intent extras, and a draft fills in whichever
 * of the others are missing. Subclasses then build a timeline with createTimeline, grab a frame
 * with grabTimelineImage or export with prepareTimelineOutput, and finish with uploadVideo or
 * saveDraft. The stored streamingContext lives only from a grab until the next onPause.
 */
package com.alnevia.video.upload.base

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import app.account.AccountManager2
import app.abtest.RemoteConfigHelper
import app.status.PrefsHelper
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.review.ReviewStateManager
import friend.dialog.FriendHelper
import app.util.CoroutineUtils
import app.util.MediaFiles
import app.util.WatermarkUtils
import app.image.loader.VideoTimelineUtils
import app.draft.DraftReport
import app.draft.InCreationDraftManager
import app.draft.VideoDraftManager
import video.prefs.VideoPrefsHolder
import app.video.upload.VideoUploadManager
import app.video.upload.VideoUploadTask
import app.effect.asset.RecordVideoClip
import app.effects.assetload.TemplateInfo
import app.video.duet.DuetRecordHelper
import app.upload.limit.UploadLimitManager
import e.b0.n1.u.media.AudioFocusListener
import e.b0.n1.u.media.EditFinishListener
import e.b0.n1.u.media.ImageGrabCallback
import e.b0.n1.u.media.UploadLimitAction
import app.image.diwali.WatermarkResolver
import com.funnypuri.client.R
import app.util3.AppUtils
import com.meicam.sdk.NvsRational
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoResolution
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.BaseSwipeBackToolbarActivity
import com.alnevia.NewsApplication
import com.alnevia.data.beans.VideoDraftEntity
import com.alnevia.video.draft.data.TimeLineData
import common.helper.util.nav.router.DeepLinkRouter
import io.reactivex.disposables.Disposable
import java.io.File
import kotlinx.coroutines.launch
import app.bus.EventBus
import app.bus.TaggedValue
import miui.common.log.LogRecorder

abstract class BaseVideoEditingActivity : BaseSwipeBackToolbarActivity() {



    companion object {
        const val defaultFlag = 0

        @JvmStatic
        suspend fun checkUserTagLimit(activity: BaseVideoEditingActivity, uploader: VideoUploadTask): Boolean {
            if (UploadLimitManager.checkTopicListLimit(uploader.labelTags)) {
                CoroutineUtils.showToast(NewsApplication.getAppContext().getString(R.string.exceeded_topic_limit_tips))
                return true
            }
            return false
        }

        @JvmStatic
        fun prepareTimelineOutput(streamingContext: NvsStreamingContext, timeline: NvsTimeline, outputType: Int, compileFlag: Boolean): String? {
            AppMethodBeat.i(46470)
            var bool: Boolean
            var str: String? = null
            when (outputType) {
                0 -> {
                    bool = false
                    str = OutputPathHelper.getOutputPath(outputType)
                }
                1, 3 -> {
                    bool = true
                    str = OutputPathHelper.getOutputPath(outputType)
                }
                else -> bool = false
            }
            if (bool) {
                val applicationContext = NewsApplication.getAppContext()
                val watermarkPath = WatermarkResolver.getWatermarkPath()
                val bitmap = AppUtils.loadAssetBitmap(applicationContext, watermarkPath)
                if (bitmap != null) {
                    // The watermark is at most 288 wide and keeps the bitmap's aspect ratio: a
                    // 576x144 bitmap gives width 288 and height 288/576*144 = 72, while a 200x100
                    // bitmap keeps 200x100.
                    val min = 288f.coerceAtMost(bitmap.width.toFloat())
                    val height = (min / bitmap.width * bitmap.height).toInt()
                    val width = min.toInt()
                    val addWatermark = WatermarkUtils.addWatermark(NewsApplication.getAppContext(), bitmap, AccountManager2.getInstance().account?.iconUrl)
                    timeline.addWatermark(addWatermark, width, height, 1.0f, 1, 0, 0)
                }
            } else {
                timeline.deleteWatermark()
            }
            val noWatermark = !bool
            val duration = timeline.duration
            // The compile flag is 1 when no watermark is used and 0 when one is.
            VideoTimelineUtils.compile(streamingContext, timeline, 0, duration, str, if (noWatermark) 1 else 0, compileFlag)
            AppMethodBeat.o(46470)
            return str
        }

    }

    /**
     * Builds new .mp4 paths named after the current time in milliseconds, so two calls in the same
     * millisecond give the same name.
     */
    object OutputPathHelper {
        @JvmStatic
        fun getOutputPath(outputType: Int): String? {
            var path: String?
            AppMethodBeat.i(46476)
            // Every branch returns, so the loop body runs once.
            while (true) {
                when (outputType) {
                    // Type 1 writes to a public media file, while types 0 and 3 go to the
                    // "VideoEffect" cache directory; other types have no path.
                    1 -> {
                        path = MediaFiles.getPublicFile("video/mp4", System.currentTimeMillis().toString() + ".mp4", true).absolutePath
                        AppMethodBeat.o(46476)
                        return path
                    }
                    3, 0 -> {
                        val dir = DeepLinkRouter.getCacheDir(NewsApplication.getAppContext(), "VideoEffect")
                        path = File(dir, System.currentTimeMillis().toString() + ".mp4").absolutePath
                        AppMethodBeat.o(46476)
                        return path
                    }
                    else -> {
                        path = null
                        AppMethodBeat.o(46476)
                        return path
                    }
                }
            }
        }

    }


    /**
     * Read through getIntentData, which substitutes an empty object when this is null.
     */
    private var intentData: BaseIntentData? = null
    @JvmField
    var updateDraftId: Long = 0
    @JvmField
    var draftEntity: VideoDraftEntity? = null
    @JvmField
    var timelineData: TimeLineData? = null
    internal var disposable: Disposable? = null

    @JvmField
    var pendingSource: String? = null
    internal var createdTime: Long = 0


    /**
     * Set by grabTimelineImage and cleared in onPause, which also detaches the grabber callback.
     */
    open var streamingContext: NvsStreamingContext? = null
    /**
     * Installs an ImageGrabCallback holding this activity and the finish lambda, then starts an
     * async grab. The position passed is duration times 1000, so a duration of 3000 becomes
     * 3,000,000. The grab result only arrives while the callback is still set, so an onPause
     * before it completes drops it.
     */
    fun grabTimelineImage(streamingContext: NvsStreamingContext?, timeline: NvsTimeline?, duration: Long, playAfterFinish: Boolean, callback: () -> Unit) {
        this.streamingContext = streamingContext
        streamingContext?.setImageGrabberCallback(ImageGrabCallback(this, timeline, playAfterFinish, duration, callback))
        streamingContext?.grabImageFromTimelineAsync(timeline, 1000 * duration, null, 22)
    }


    /**
     * When the global upload limit is hit, a dialog carrying the draft is shown and nothing else
     * happens. Otherwise the rest runs in lifecycleScope, so it is cancelled if the activity is
     * destroyed before it finishes.
     */
    fun uploadVideo(draftEntity: VideoDraftEntity, uploader: VideoUploadTask) {
        if (UploadLimitManager.isLimited()) {
            UploadLimitManager.showLimitDialog(this, UploadLimitAction(this, draftEntity))
            return
        }
        lifecycleScope.launch {
            AppMethodBeat.i(46446)
            if (checkUserTagLimit(this@BaseVideoEditingActivity, uploader)) {
                AppMethodBeat.o(46446)
                return@launch
            }
            draftEntity.width = 1
            draftEntity.height = RemoteConfigHelper.RemoteConfigCache.getOrCreate("upload_retry", RemoteConfigHelper.AutoUploadConfig::class.java).retryCount


            uploader.draftEntity = draftEntity
            // The draft's title field holds the cover image's path (VideoPublishActivity.buildDraftEntity).
            uploader.coverPath = draftEntity.title
            // lastUsedTime above zero marks a draft that was stored before; only then can hasTitle
            // be true, and it also needs a non-empty title.
            val save = draftEntity.lastUsedTime > 0

            uploader.hasTitle = save && draftEntity.title.isNullOrEmpty().not()
            VideoUploadManager.getInstance().startUpload(uploader)
            ReviewStateManager.setScoreDialogShown(true)
            val pkgName = draftEntity.musicPath ?: ""
            PrefsHelper.putString("last_video_publish_share_pkg_name", pkgName)
            // For drafts of type 1, the number of clips in the intent data is remembered as the
            // segment count.
            if (draftEntity.type == 1) {
                val mVideoList = intentData?.mVideoList
                if (mVideoList != null) {
                    VideoPrefsHolder.prefs.putInt("last_record_segments", mVideoList.size)
                }
            }
            // Task-center sources leave through a deep link and skip the edit-finish event. All
            // other sources go to the Videos tab and then post "rx_video_edit_finish".
            if (isTaskCenterSource()) {
                DeepLinkRouter.openDeepLink("", "", "")
            } else {//发布完回到主Tab
                // The follow channel is opened only when both the local friend flag and the remote
                // friend config are enabled; otherwise the popular channel is opened.
                if (FriendHelper.isLocalFriendEnabled && RemoteConfigHelper.getFriendUpdateConfig().isEnabled) {
                    AppMethodBeat.i(35361)
                    ARouter.getInstance().build("/app/newhome").withString("tabPos", "Videos").withString("channelId", "ssss_follow").withInt("child_tab", 1).navigation()
                    AppMethodBeat.o(35361)
                } else {
                    DeepLinkRouter.openTab("Videos", "ssss_popular")
                }
                EventBus.getInstance().post(TaggedValue("rx_video_edit_finish"))
            }
            AppMethodBeat.o(46446)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Disposes any subscription still stored in disposable before a new one is made.
        if (disposable?.isDisposed == false) {
            disposable!!.dispose()
        }
        EventBus.getInstance().observe(TaggedValue::class.java).subscribe(EditFinishListener(this))
        // Extras in the intent come first; the draft below only fills fields the intent left empty
        // or zero.
        this.intentData = intent?.getParcelableExtra<BaseIntentData>("extra_video_data")
        this.draftEntity = intent?.getParcelableExtra("extra_draft_data")
        this.timelineData = intent?.getParcelableExtra("extra_timeline_data")
        this.updateDraftId = intent?.getLongExtra("extra_update_draft_id", 0) ?: 0
        // 从草稿继承或者生成相关数据
        draftEntity?.let {
            if (intentData == null) {
                // 从草稿继承source参数
                this.intentData = it.getIntentData()
                // This check runs on the intent data just taken from the draft, so a draft from
                // the task center gets its source relabelled.
                if (isTaskCenterSource()) {
                    // 任务中心过来的草稿标记来源
                    getIntentData().mSource = "task_center_draft"
                }
            }
            if (timelineData == null) {
                timelineData = it.getTimeLineData()
            }
            if (updateDraftId == 0L) {
                updateDraftId = it.draftId
            }
        }
        // Injection comes after the extras are read, so any fields ARouter injects are filled
        // last.
        ARouter.getInstance().inject(this)

        // hide actionBar
        supportActionBar?.hide()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (disposable?.isDisposed == false) {
            disposable!!.dispose()
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaches the callback that holds this activity so the streaming context no longer refers
        // to it while paused.
        streamingContext?.setImageGrabberCallback(null)
        streamingContext = null
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Audio focus is requested again each time the window gains focus. From API 26 on, an
        // AudioFocusRequest is built that accepts delayed gain and reports changes to the shared
        // AudioFocusListener; older versions use the stream-based request with no listener.
        if (hasFocus) {
            val audioManager = NewsApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val build = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build())
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(AudioFocusListener.instance, Handler())
                        .build()
                audioManager.requestAudioFocus(build)
            } else {
                audioManager.requestAudioFocus(null,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            }
        }
    }

    fun getIntentData(): BaseIntentData {
        return intentData ?: BaseIntentData.createEmpty()
    }

    /**
     * Returns a timeline only for duet data, which goes to DuetRecordHelper, or for template types
     * 15 and 17; any other template gets null. The size comes from the clips, the pixel aspect
     * ratio is 1:1, and failures are logged.
     */
    fun createTimeline(streamingContext: NvsStreamingContext, baseIntentData: BaseIntentData, useResolution: Boolean, recordVideoClipList: List<RecordVideoClip>):
            NvsTimeline? {//创建视频轨
        baseIntentData.mDuetData?.let {
            //合拍需要额外参数
            return DuetRecordHelper.buildDuetTimeline(streamingContext, recordVideoClipList, it)
        }
        return if (TemplateInfo.typeFromName(baseIntentData.mTemplateId).let {
                    it == 15 || it == 17
                }) {
            // Without useResolution, every clip is probed and the first portrait one wins at once;
            // if none is portrait, the first probed clip is used. For example, 1920x1080 followed
            // by 1080x1920 picks the second, and a 1920x1080 clip with rotation 1 becomes
            // 1080x1920 and is picked. Clips whose file info can't be read are skipped, and if
            // none can be read the result is null.
            val resolution = if (!useResolution) run {
                val resolutionList = ArrayList<NvsVideoResolution>()
                for (item in recordVideoClipList) {
                    val avInfo = streamingContext.getAVFileInfo(item.recordVideoPath) ?: continue
                    val resolution = NvsVideoResolution().let {
                        val dimension = avInfo.getVideoStreamDimension(0)
                        it.imageWidth = dimension.width
                        it.imageHeight = dimension.height
                        val rotation = avInfo.getVideoStreamRotation(0)
                        // Rotation codes 1 and 3 swap width and height, so the orientation test
                        // below sees the displayed frame.
                        if (rotation == 1 || rotation == 3) {
                            //竖页视频
                            val width = it.imageWidth
                            it.imageWidth = it.imageHeight
                            it.imageHeight = width
                        }
                        it
                    }
                    // a portrait clip decides the resolution right away
                    if (resolution.imageWidth < resolution.imageHeight) {
                        return@run resolution
                    }
                    resolutionList.add(resolution)
                }
                if (resolutionList.isNotEmpty())
                    resolutionList[0]
                else null
            } else {
                // With useResolution, only the first clip's file is probed, with the same rotation
                // swap.
                streamingContext.getAVFileInfo(recordVideoClipList.let { if (it.isEmpty()) "" else it[0].recordVideoPath }
                        ?: "")
                        .let {
                            NvsVideoResolution().let { videoRes ->
                                val avFileInfo = it ?: return@let null
                                val dimension = avFileInfo.getVideoStreamDimension(0)
                                videoRes.imageWidth = dimension.width
                                videoRes.imageHeight = dimension.height
                                val rotation = avFileInfo.getVideoStreamRotation(0)
                                if (rotation == 1 || rotation == 3) {
                                    val width = videoRes.imageWidth
                                    videoRes.imageWidth = videoRes.imageHeight
                                    videoRes.imageHeight = width
                                }
                                videoRes
                            }
                        }
            }
            val timeline = resolution?.let {
                val par = NvsRational(1, 1)
                it.imagePAR = par

                VideoTimelineUtils.createTimeline(it)
            }
            if (timeline == null) {
                LogRecorder.d(6, "BaseVideoEditingActivity", "failed to create timeline")
                return null
            }
            val timelineVideoTrack = timeline.appendVideoTrack()
            var ret = false
            if (timelineVideoTrack == null) {
                LogRecorder.d(6, "BaseVideoEditingActivity", "failed to append video track")
            } else {
                ret = true
                for (item in recordVideoClipList) {//添加视频片段
                    // Each clip is appended at its recorded speed. A clip that fails to append is
                    // logged and skipped, and the other clips are still added.
                    timelineVideoTrack.appendClip(item.recordVideoPath)?.let {
                        it.changeSpeed(item.recordVideoSpeed)
                    } ?: run { LogRecorder.d(6, "BaseVideoEditingActivity", "failed to append video clip") }
                }
                // Every built-in transition between the appended clips is removed, so the clips
                // are joined with straight cuts.
                for (i in 0 until timelineVideoTrack.clipCount) {//清除转场效果
                    timelineVideoTrack.setBuiltinTransition(i, null)
                }
            }
            // Two audio tracks are added only when the video track exists. If the track could not
            // be added, the timeline is still returned, but with no tracks.
            if (ret) {//添加音视频轨
                timeline.appendAudioTrack()
                timeline.appendAudioTrack()
            }
            timeline
        } else null
    }

    /**
     * True only when the source is non-null and contains "ssss_taskcenter_"; the empty fallback
     * object counts as whatever its mSource holds.
     */
    fun isTaskCenterSource(): Boolean {
        val source = getIntentData().mSource
        return source != null && source.contains("ssss_taskcenter_")
    }

    /**
     * isNew is decided from draftId before the save. If saveToDraft returns null, the failure is
     * logged and sent as a "draft_save_fail" event. After that the same steps run either way: the
     * in-creation draft is cleared, "draft_save" is posted, the save is reported and a toast is
     * shown.
     */
    suspend fun saveDraft(entity: VideoDraftEntity) {
        val isNew = entity.draftId == 0L
        entity.width = 0
        val saved = VideoDraftManager.saveToDraft(entity, true)
        if (saved == null) {
            LogRecorder.d(6, "BaseVideoEditingActivity", "save draft fail")
            val params = HashMap<String, String>()
            params["fail_reason"] = "saveToDraft"
            val request = app.report.ReportEvent("draft_save_fail", params, null, null, null, null, null, null, false, false, true,
                    SensorsDataWrapper.getInstance().enabled, false, false)
            request.instant = false
            request.send()
        }
        InCreationDraftManager.clear(false)
        common.core.event.EventBus.getInstance().event("draft_save").post()

        val drafType = if (entity.type == 1) {//type = 1为视频录制入口
            "shoot"
        } else {
            "upload"
        }
        val operator = if (isNew) "new" else "update"
        // The per-user draft count is looked up only when entity.extra is set; without it, 0 is
        // reported.
        val count = entity.extra?.let { VideoDraftManager.getCountByUserId(it, null) }

        DraftReport.reportDraftSave("return", drafType, operator, count ?: 0)
        CoroutineUtils.showToastRes(R.string.draft_saved)
    }


    /**
     * True only for type 1.
     */
    fun isUploadType(type: Int) = type == 1
}
