/*
 * Runs the camera record screen's segmented recording on a shared NvsStreamingContext. It keeps
 * recordClips (written files) and segmentDurations (speed-adjusted lengths) in step, and sums
 * those lengths into recordDuration. Capture callbacks drive each segment: startRecording opens a
 * file, onCaptureRecordingStarted sets recordingStarted, onCaptureRecordingDuration updates
 * progress and may stop at the limit, and onCaptureRecordingFinished stores the clip and decides
 * whether to go on or hand off through goNext. Picked music plays along through AudioPlayer, with
 * its lyrics in lyricsView. A follow shot (valnoLio with a local file) plays a demo video on an
 * auxiliary streaming context whose position follows the recorded time.
 */
package app.video.upload.effects.record

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.download.task.AppUtils
import app.util2.CommonUtils
import app.common.util.DisplayUtils
import common.core.event.EventBus
import com.funnypuri.client.R
import com.meicam.sdk.NvsLiveWindow
import com.meicam.sdk.NvsLiveWindowExt
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.veltatix.musiclyrics.MusicCaptionInfo
import com.minezo.player.video.scan.VideoInfo
import app.main.PageTrackingFragment
import com.alnevia.common.RecordTimeConfig
import com.alnevia.data.beans.VideoDraftEntity
import app.cloudconfig.KvPrefs
import com.alnevia.video.RecordSettings
import app.image.loader.StreamingContextHolder
import com.alnevia.video.storage.DraftFileUtils
import com.alnevia.video.storage.RecordDraftStore
import com.alnevia.video.upload.RecordReporter
import com.alnevia.video.upload.RecordStateHolder
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.video.upload.effects.RecordProgressListener
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity
import com.alnevia.video.upload.effects.asset.NvAssetManager
import app.effect.asset.RecordVideoClip
import app.effect.asset.TemplateItem
import app.music.edit.AudioPlayer
import app.video.upload.UploadStateListener
import app.beauty.effect.BeautyEffectController
import com.alnevia.video.upload.effects.duet.DuetData
import app.music.caption.CaptionLoader
import com.alnevia.video.upload.effects.lyrics.LyricsTextView
import com.alnevia.video.upload.effects.music.MusicInfo
import com.alnevia.video.upload.effects.timeline.TimelineUtil
import com.alnevia.video.upload.valnolio.ValnoLioRecordHelper
import com.alnevia.video.upload.valnolio.bean.ValnoLio
import com.alnevia.view.ZFloatActionLayout
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder
import java.io.File
import java.util.Hashtable

abstract class BaseRecordFragment : PageTrackingFragment(), NvsStreamingContext.CaptureDeviceCallback,
    NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback,
    RecordController {

    companion object {
        const val STATE_NONE = 0
        // Shot type a fresh record session starts with (Segments); see shotType.
        const val DEFAULT_SHOT_MODE = 2
    }

    /**
     * Sum of all stored segments, each divided by its record speed; limit checks compare it with
     * getMaxRecordDuration() * 1000.
     */
    var recordDuration: Long = 0L
    /**
     * Length of the segment being recorded, already divided by speed; onCaptureRecordingDuration
     * sets it and stopRecording adds it to recordDuration.
     */
    var currentSegmentDuration: Long = 0L
    var selectedMusic: MusicInfo? = null
    var isMusicPlaying = false
    var draftEntity: VideoDraftEntity? = null
    var videoList: List<VideoInfo>? = null
    var lyricsDisposable: io.reactivex.disposables.Disposable? = null
    var recordMode = 0
    var isInitialized = false
    var recordingStarted = false
    var recordStateHolder: RecordStateHolder? = null
    /** Distance between the two fingers at the last pinch move, in px. */
    @JvmField var pinchDistance = 0
    /** Set by a pinch; the next up event then reports "zoom" instead of focusing. */
    @JvmField var isPinching = false
    @JvmField var lastTouchX = 0f
    @JvmField var lastTouchY = 0f
    var demoRootLayout: RelativeLayout? = null
    var demoStreamingContext: NvsStreamingContext? = null
    var demoTimeline: NvsTimeline? = null
    var demoFloatLayout: ZFloatActionLayout? = null
    var demoLiveWindow: NvsLiveWindowExt? = null
    var demoScopeView: View? = null
    var valnoLio: ValnoLio? = null
    var demoWidth = 0.0
    var demoHeight = 0.0
    var isPaused = false
    var screenWidth = 0
    var assetInfo: TemplateItem? = null
    var screenHeight = 0
    lateinit var rootView: View
    var liveWindow: NvsLiveWindow? = null
    var isSwitchingCamera = false
    var autoFocusRectView: View? = null
    /**
     * Read in onCaptureRecordingFinished: when false, the finished segment is still stored but
     * nothing moves the session on.
     */
    var keepRecordResult = false
    var focusAnimatorSet: AnimatorSet? = null
    var isCameraShown = false
    var recordListener: RecordProgressListener? = null
    var supportAutoFocus = false
    var supportExposureCompensation = false
    var supportFlash = false
    var isFlashOn = false
    var needApplyFlash = false
    /**
     * Holds 44 while a capture preview started by startCapturePreview is running and 0 otherwise,
     * so repeated start calls do nothing until onPause or a failed start resets it.
     */
    var capturePreviewFlags = 0
    var beautyHelper: BeautyEffectController? = null
    var lyricsView: LyricsTextView? = null
    var recordFilePath: String? = null
    var isFinishRequested = false
    /**
     * Resolved on first use from StreamingContextHolder, so every member here works on the same
     * holder-provided context.
     */
    val streamingContext: NvsStreamingContext? by lazy { StreamingContextHolder.getStreamingContext() }
    var source = ""
    var topicKey = ""
    var toolSource = ""
    /**
     * Index passed to startCapturePreview; onResume reports index 0 as "postposition" and any
     * other as "preposition".
     */
    var cameraIndex = 1
    /**
     * One entry per clip in recordClips, in the same order, so deleteLastRecord can remove the
     * last of each together.
     */
    val segmentDurations: MutableList<Long> by lazy { ArrayList<Long>() }
    val recordClips: MutableList<RecordVideoClip> by lazy { ArrayList<RecordVideoClip>() }
    /**
     * Record speed of the current segment, set by startRecord; new clips store it, and it scales
     * both the progress and the demo position.
     */
    var speed = 1.0f
    var shotType = 2
    var musicVolume = 1.0f
    var originalVolume = 1.0f
    /**
     * Created on first access with requireActivity(), so that first access needs an attached
     * activity; onViewCreated enables it only for a demo video.
     */
    val orientationListener: OrientationEventListener by lazy { OrientationListener(this, requireActivity(), 2) }

    /**
     * Removes the newest segment: its length leaves recordDuration, its file is deleted unless the
     * clips came from a draft, and the draft store is updated. Whatever happened, the demo is
     * re-seeked, listeners hear the new list and the activity drops the last effect keys. With
     * stored lengths 3,000,000 and 2,000,000 at speed 1.0, recordDuration drops from 5,000,000 to
     * 3,000,000.
     */
    open fun deleteLastRecord() {
        // Both lists are checked because they are popped together; an empty one would make the
        // index -1.
        if (segmentDurations.size != 0 && recordClips.size != 0) {
            recordDuration -= segmentDurations[segmentDurations.size - 1]
            segmentDurations.removeAt(segmentDurations.size - 1)
            if (draftEntity == null) {
                // Draft files belong to the saved draft, so only files of a fresh session are
                // removed from disk.
                CommonUtils.deleteFile(recordClips[recordClips.size - 1].recordVideoPath)
            }
            recordClips.removeAt(recordClips.size - 1)
            saveRecordDraftDataReady()
        }
        RecordLayoutHelper.INSTANCE.seekTo(demoTimeline, demoStreamingContext, getScaledRecordDuration())
        recordListener?.onRecordListChanged(recordDuration, recordClips, true)
        (activity as? VideoEffectTeltaLioActivity)?.removeLastEffectKeys()
        // Once nothing is left, the demo restarts from its start without being stopped.
        if (getScaledRecordDuration() == 0L) {
            initVideoUrl(false)
        }
    }

    /**
     * While a segment is recording, the finish is left to onCaptureRecordingFinished, which sees
     * isFinishRequested and calls goNext once the file exists; otherwise the hand-off happens at
     * once.
     */
    open fun finishRecord() {
        if (isRecording()) {
            isFinishRequested = true
            stopRecording()
        } else {
            recordListener?.onRecordFinish(true)
            goNext()
        }
    }

    /**
     * Converts the speed-divided total back to the current speed, e.g. 4,000,000 at speed 0.5
     * gives 2,000,000; this is where the demo timeline is seeked to.
     */
    fun getScaledRecordDuration(): Long {
        return (recordDuration * speed).toLong()
    }

    /**
     * Disposes any pending lyric load so it can't refill the view, then tries to restart the
     * camera preview, which does nothing while recording or while a preview is already running.
     */
    override fun onMusicRemoved() {
        selectedMusic = null
        lyricsDisposable?.dispose()
        lyricsView?.clearText()
        lyricsView?.setMusicCaptionInfoList(null)
        lyricsView?.hide()
        pauseMusic()
        startCapturePreview(false)
    }

    open fun getDuetData(): DuetData? {
        return null
    }

    abstract fun getLayoutResId(): Int

    override fun isKeepRecordResult(): Boolean {
        return keepRecordResult
    }

    /**
     * The demo length wins when it is positive; otherwise music caps the time at its trimmed
     * length, limited by the configured maximum. Example: localTrimIn 10,000,000 and localTrimOut
     * 25,000,000 give 15,000, kept only if the configured maximum is not smaller.
     */
    override fun getMaxRecordDuration(): Int {
        if (hasValnoLioVideo()) {
            val shotDuration = valnoLio?.duration?.toInt() ?: 0
            if (shotDuration > 0) {
                return shotDuration
            }
        }
        if (!hasMusic()) {
            return RecordTimeConfig.getMaxDuration()
        }
        val trimOut = selectedMusic?.localTrimOut ?: 0L
        val trimIn = selectedMusic?.localTrimIn ?: 0L
        // A trim range with trimOut before trimIn gives a negative limit, and the missing-trim
        // fallback of 0 gives a limit of 0.
        return ((trimOut - trimIn) / 1000).coerceAtMost(RecordTimeConfig.getMaxDuration().toLong()).toInt()
    }

    abstract fun getPreviewView(): View?

    abstract fun getRecordTypeName(): String

    // The demo video plays at the inverse of the record speed
    fun getPlaybackSpeed(): Double {
        // Exact float matches only: any other speed, such as 3.0f, plays the demo at 1.0.
        return when (speed) {
            0.25f -> 4.0
            0.5f -> 2.0
            2.0f -> 0.5
            4.0f -> 0.25
            else -> 1.0
        }
    }

    override fun onMusicPause() {
        pauseMusic()
        reportMusicAction("music_pause")
    }

    fun hasMusic(): Boolean {
        return selectedMusic != null
    }

    fun hasValnoLioVideo(): Boolean {
        // True only when valnoLio exists and its localPath is non-empty; a valnoLio without a file
        // counts as no demo video.
        return !valnoLio?.localPath.isNullOrEmpty()
    }

    /**
     * Must run after bindViews, because the three animators target autoFocusRectView as it is at
     * this moment. The frame shrinks to 74% in 350 ms, then after a 1500 ms delay fades out over
     * 200 ms.
     */
    fun initFocusAnimator() {
        focusAnimatorSet = AnimatorSet()
        val scaleXAnimator = ObjectAnimator.ofFloat(autoFocusRectView, View.SCALE_X, 1.0f, 0.74f)
        scaleXAnimator.duration = 350L
        val scaleYAnimator = ObjectAnimator.ofFloat(autoFocusRectView, View.SCALE_Y, 1.0f, 0.74f)
        scaleYAnimator.duration = 350L
        val alphaAnimator = ObjectAnimator.ofFloat(autoFocusRectView, View.ALPHA, 1.0f, 0.0f)
        alphaAnimator.startDelay = 1500L
        alphaAnimator.duration = 200L
        alphaAnimator.interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
        focusAnimatorSet?.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator)
    }

    /**
     * Rebuilds the session from a draft: the draft's shot type is taken, and its video list
     * replaces videoList unless that shot type is 1. Each clip with a path is added flagged true,
     * unlike new recordings, which are flagged false. Its length is divided by its speed, e.g.
     * 6,000,000 at speed 2.0 adds 3,000,000 to recordDuration, and the listener then gets the
     * rebuilt progress.
     */
    open fun initDraftData() {
        val entity = draftEntity
        if (entity != null) {
            shotType = entity.shotType
            val data = entity.intentData
            if (data != null) {
                val list = data.mVideoList
                if (list != null && shotType != 1) {
                    videoList = list
                }
            }
        }
        val clips = videoList?.takeIf { it.isNotEmpty() }
        if (clips != null) {
            for (info in clips) {
                // Entries without a file are dropped, so they don't count toward recordDuration
                // either.
                if (info.filePath.isNullOrEmpty()) {
                    continue
                }
                recordClips.add(RecordVideoClip(info.filePath, info.speed, info.duration, info.width, info.height, true))
                val duration = (info.duration / info.speed).toLong()
                recordDuration += duration
                segmentDurations.add(duration)
            }
            restoreRecordProgress()
        }
    }

    override fun onPanelOpened() {
    }

    open fun bindViews(rootView: View) {
        liveWindow = rootView.findViewById(R.id.liveWindow)
        val focusView = rootView.findViewById<View>(R.id.image_auto_focus_rect)
        autoFocusRectView = focusView
        // The focus frame starts fully transparent; the animator built in initFocusAnimator is
        // what shows and fades it.
        focusView?.alpha = 0.0f
        lyricsView = rootView.findViewById(R.id.tv_lyrics)
        screenWidth = DisplayUtils.getScreenWidth(requireContext())
        screenHeight = DisplayUtils.getScreenHeight(requireContext())
    }

    open fun hasRecordClips(): Boolean {
        // Used by onPause: with assetType 15 and at least one stored clip, a segment cut short by
        // the pause is kept.
        return assetInfo?.assetType == 15 && recordClips.isNotEmpty()
    }

    open fun isRecording(): Boolean {
        val context = streamingContext
        // All three must hold; recordingStarted is set only by onCaptureRecordingStarted, so
        // between startRecording and that callback this is still false.
        return context != null && context.streamingEngineState == 2 && recordingStarted
    }

    open fun onPreviewReady() {
    }

    /**
     * A null argument leaves the current music untouched. The previous caption load is disposed
     * first so its late result can't overwrite the new lyrics. The track plays only if the
     * fragment is resumed.
     */
    open fun setMusicInfo(info: MusicInfo?) {
        if (info != null) {
            lyricsDisposable?.dispose()
            selectedMusic = info
            lyricsView?.setMusicInfo(info)
            if (!info.lrcPath.isNullOrEmpty()) {
                // The view is shown only when at least one caption line comes back; a null or
                // empty result hides it.
                lyricsDisposable = CaptionLoader.loadCaptions(info.lrcPath, info.trimIn, info.trimOut,
                    object : CaptionLoader.CaptionCallback {
                        override fun onCaptionsLoaded(list: List<MusicCaptionInfo>?) {
                            lyricsView?.setMusicCaptionInfoList(list)
                            if (list != null && list.isNotEmpty()) {
                                lyricsView?.show()
                            } else {
                                lyricsView?.hide()
                            }
                        }
                    })
            } else {
                lyricsView?.setMusicCaptionInfoList(null)
                lyricsView?.hide()
            }
            AudioPlayer.getInstance().setMusic(info)
            if (isResumed) {
                playMusic()
            } else {
                pauseMusic()
            }
        }
    }

    override fun onLyricsShow() {
        lyricsView?.setCanShow(true)
        reportMusicAction("lyric_show")
    }

    open fun showCameraPreview() {
        val window = liveWindow
        if (window != null) {
            // Makes the next onCaptureDeviceCapsReady re-apply the flash state to the camera that
            // is starting.
            needApplyFlash = true
            window.visibility = View.VISIBLE
            startCapturePreview(false)
        }
        isCameraShown = true
        // Music starts only when the player already holds a track and is idle, so a playing track
        // is not restarted.
        if (hasMusic()) {
            if (AudioPlayer.getInstance().music != null) {
                if (!AudioPlayer.getInstance().isPlaying()) {
                    playMusic()
                }
            }
        }
    }

    override fun onPanelClosed() {
    }

    /**
     * Positions the demo video at the recorded time and plays it from there to its end. With
     * stopAfterSeek it is then stopped on that frame, except in a fresh session without a draft or
     * video list, where it keeps playing. It returns early while the record activity is finishing
     * or the demo context or timeline is missing.
     */
    fun initVideoUrl(stopAfterSeek: Boolean) {
        val teltaLioActivity = activity as? VideoEffectTeltaLioActivity
        if (teltaLioActivity != null && teltaLioActivity.isFinishing) {
            LogRecorder.d(6, "BaseRecordFragment", "is not front")
            return
        }
        val context = demoStreamingContext
        if (context == null) {
            LogRecorder.d(6, "BaseRecordFragment", "initVideoUrl: mStreamingContext is null")
            return
        }
        val timeline = demoTimeline
        if (timeline == null) {
            LogRecorder.d(6, "BaseRecordFragment", "initVideoUrl: mTimeline is null")
            return
        }
        // Seek first, then read the position back, so playback starts at the point the seek
        // reached.
        RecordLayoutHelper.INSTANCE.seekTo(timeline, context, getScaledRecordDuration())
        val playContext = demoStreamingContext
        if (playContext != null) {
            val timelineCurrentPosition = playContext.getTimelineCurrentPosition(demoTimeline)
            demoStreamingContext?.playbackTimeline(demoTimeline, timelineCurrentPosition, -1L, 1, true, 8)
        }
        if (stopAfterSeek) {
            if (draftEntity == null) {
                val list = videoList
                if (list == null || list.isEmpty()) {
                    return
                }
            }
            demoStreamingContext?.stop()
        }
    }

    /**
     * Hands the stored clips to the edit screen. Clips whose files are gone are skipped, and the
     * music, effect keys and shot data go with them. keepRecordResult is set and the audio player
     * is released before leaving. No clips means nothing happens.
     */
    open fun goNext() {
        if (recordClips.isEmpty()) {
            return
        }
        keepRecordResult = true
        pauseMusic()
        AudioPlayer.getInstance().release()
        val list = ArrayList<VideoInfo>()
        for (record in recordClips) {
            if (record.recordVideoPath.isNullOrEmpty()) {
                continue
            }
            val file = File(record.recordVideoPath)
            if (!file.exists()) {
                continue
            }
            val info = VideoInfo()
            info.fileName = file.name
            info.filePath = file.absolutePath
            info.fileSize = file.length()
            info.isDirectory = file.isDirectory
            info.modifiedDate = file.lastModified()
            info.canRead = file.canRead()
            info.canWrite = file.canWrite()
            info.duration = record.recordVideoDuration
            info.width = record.videoWidth
            info.height = record.videoHeight
            // A clip stored without size or duration (the finish callback writes 0 when the engine
            // gives no dimensions) is measured again from its file.
            if (info.duration == 0L || info.width == 0 || info.height == 0) {
                LogRecorder.d(6, "BaseRecordFragment", "parseVideoInfo")
                val parsedInfo = VideoInfo.parseVideoInfo(record.recordVideoPath)
                info.duration = parsedInfo.duration
                info.width = parsedInfo.width
                info.height = parsedInfo.height
            }
            info.speed = record.recordVideoSpeed
            list.add(info)
        }
        val data = BaseIntentData.createEmpty()
        data.mVideoList = list
        data.mSource = source
        data.mStartTime = assetInfo?.startTime ?: 0L
        data.mEndTime = assetInfo?.endTime ?: 0L
        data.mTemplateId = assetInfo?.templateId ?: ""
        data.mParentTemplateId = assetInfo?.parentId?.toString() ?: ""
        // Music is passed on only for assetType 15; if the user hid the lyrics (canShow false),
        // the music is marked not to show them.
        if (assetInfo?.assetType == 15) {
            if (hasMusic()) {
                if (!selectedMusic?.lrcPath.isNullOrEmpty()) {
                    val view = lyricsView
                    if (view != null && !view.canShow) {
                        selectedMusic?.setShowLrc(false)
                    }
                }
            }
            data.mMusicInfo = selectedMusic
        }
        val teltaLioActivity = activity as? VideoEffectTeltaLioActivity
        if (teltaLioActivity != null) {
            // Empty keys are dropped and repeats removed, keeping the first order of each key.
            data.mEffectKeyList = teltaLioActivity.effectKeyList.filter { it.isNotEmpty() }.distinct().toMutableList()
            data.mFilterKeyList = teltaLioActivity.filterKeyList.filter { it.isNotEmpty() }.distinct().toMutableList()
            data.mMakeupKeyList = teltaLioActivity.makeupKeyList.filter { it.isNotEmpty() }.distinct().toMutableList()
        }
        data.mTopicKey = topicKey
        data.mShotType = shotType
        data.mValnoLio = valnoLio
        data.mOriginalVolume = originalVolume
        data.mMusicVolume = musicVolume
        // A draft id of 0 stands for a session that did not start from a draft.
        startEditActivity(data, draftEntity?.id ?: 0L)
    }

    /**
     * Replays every stored clip to the listener as if just recorded, growing the list one clip at
     * a time. Clips of 4,000,000 at speed 1.0 and 6,000,000 at speed 2.0 give segment starts 0 and
     * 4,000,000 and a final position of 7,000,000.
     */
    fun restoreRecordProgress() {
        (activity as? VideoEffectTeltaLioActivity)?.onRecordsRestored()
        var position = 0L
        val list = ArrayList<RecordVideoClip>()
        for (clip in recordClips) {
            list.add(clip)
            recordListener?.onSegmentStart(position)
            val duration = (clip.recordVideoDuration / clip.recordVideoSpeed).toLong()
            recordListener?.onRecordProgress(1, duration, position)
            position += duration
            recordListener?.onRecordListChanged(position, list, false)
        }
    }

    override fun onLyricsHide() {
        lyricsView?.setCanShow(false)
        reportMusicAction("lyric_hide")
    }

    /** Reports a click on the record page at [position], with the page's source and draft state. */
    fun reportEvent(position: String) {
        app.video.upload.EventTracker.reportClickShoot(position, source, toolSource, draftEntity != null)
    }

    open fun reportMusicAction(action: String) {
        RecordReporter.reportMusicEvent(action, source, toolSource, draftEntity != null)
    }

    open fun deleteAllRecords() {
        if (draftEntity == null) {
            for (clip in recordClips) {
                CommonUtils.deleteFile(clip.recordVideoPath)
            }
        }
        clearRecords()
        recordListener?.onRecordListChanged(recordDuration, recordClips, true)
    }

    /**
     * Keeps the record draft in line with the clips, but only for sessions not opened from a
     * draft. Once the raw clip lengths (not divided by speed) reach the threshold, the whole list
     * is saved; otherwise the stored draft is deleted. Both run in lifecycleScope, so they are
     * tied to this fragment's lifecycle.
     */
    fun saveRecordDraftDataReady() {
        if (draftEntity != null) {
            return
        }
        var totalDuration = 0L
        for (clip in recordClips) {
            totalDuration += clip.recordVideoDuration
        }
        // Records are kept as a draft only once they add up to 3 seconds (in microseconds)
        if (recordClips.isNotEmpty() && totalDuration >= 3000000) {
            val list = ArrayList<VideoInfo>()
            for (clip in recordClips) {
                val info = VideoInfo()
                info.filePath = clip.recordVideoPath
                info.speed = clip.recordVideoSpeed
                info.duration = clip.recordVideoDuration
                info.width = clip.videoWidth
                info.height = clip.videoHeight
                list.add(info)
            }
            lifecycleScope.launch {
                RecordDraftStore.saveRecordDraft(list)
            }
            return
        }
        lifecycleScope.launch {
            RecordDraftStore.deleteRecordDraft(true)
        }
    }

    fun setDemoVisibility(visibility: Int) {
        demoRootLayout?.visibility = visibility
        demoLiveWindow?.visibility = visibility
        demoFloatLayout?.visibility = visibility
    }

    open fun onPreviewStateChanged(visible: Boolean) {
    }

    /**
     * A visible state shows the lyrics only when music is set and no clip exists yet; any hidden
     * state hides them. forceShow shows them after all of that, whatever the checks decided.
     */
    open fun updateLyricsVisibility(visibility: Int, forceShow: Boolean) {
        if (visibility != View.GONE && visibility != View.INVISIBLE) {
            if (hasMusic()) {
                lyricsView?.show()
            } else {
                lyricsView?.hide()
            }
            if (recordClips.isNotEmpty()) {
                lyricsView?.hide()
            }
        } else {
            lyricsView?.hide()
        }
        if (forceShow) {
            lyricsView?.show()
        }
    }

    /**
     * Starts the camera preview unless the screen is paused. A running preview or recording is
     * left alone unless force is set, which camera switching needs. On failure the flags go back
     * to 0 and the switch lock is freed so a later call can retry.
     */
    fun startCapturePreview(force: Boolean) {
        // Paused: the switch lock is freed here as well, since no preview-started callback will
        // come.
        if (isPaused) {
            LogRecorder.d(6, "BaseRecordFragment", "startCapturePreview, activity paused")
            isSwitchingCamera = false
            return
        }
        if (force || !isRecording() && capturePreviewFlags != 44) {
            capturePreviewFlags = 44
            val context = streamingContext
            if (context != null &&
                context.startCapturePreview(cameraIndex, RecordSettings.getCaptureResolutionGrade(), 44, null)) {
                return
            }
            LogRecorder.d(6, "BaseRecordFragment", "Failed to start capture preview!")
            capturePreviewFlags = 0
            isSwitchingCamera = false
        }
    }

    fun playMusic() {
        AudioPlayer.getInstance().start()
        isMusicPlaying = true
    }

    /**
     * With assetType 15 and recordDuration already at the limit, the session is finished and
     * handed off instead of starting a new segment. Without assetInfo nothing can be recorded.
     */
    open fun startRecord(recordSpeed: Float): Boolean {
        val asset = assetInfo
        if (asset != null) {
            if (asset.assetType == 15 && recordDuration >= getMaxRecordDuration() * 1000) {
                recordListener?.onRecordFinish(true)
                goNext()
                return false
            }
            // Stored before startRecording, because new clips, progress scaling and the demo
            // playback speed all read this field.
            speed = recordSpeed
            return startRecording()
        }
        return false
    }

    /**
     * Re-arms the player with selectedMusic when it holds a different track, then plays; with no
     * music selected it only restarts whatever the player already holds.
     */
    override fun onMusicPlay() {
        val music = selectedMusic
        if (music != null) {
            if (music != AudioPlayer.getInstance().music) {
                AudioPlayer.getInstance().setMusic(music)
            }
        }
        playMusic()
        reportMusicAction("music_play")
    }

    /**
     * Opens a new segment file named after the current time in milliseconds and asks the engine to
     * record into it at a bitrate of 20,000,000. On success, music resumes where the last segment
     * ended and the demo plays from the scaled recorded position at the inverse speed. Returns
     * false while already recording, without an asset, or for any assetType other than 15.
     */
    open fun startRecording(): Boolean {
        if (!isRecording() && assetInfo != null) {
            val dir = DraftFileUtils.getRecordDir()
            val resultPath = File(dir, System.currentTimeMillis().toString() + ".mp4").absolutePath
            if (resultPath.isEmpty()) {
                LogRecorder.d(6, "BaseRecordFragment", "resultPath is empty")
                return false
            }
            recordFilePath = resultPath
            // Scene effects are reset only before the first segment of a session.
            if (recordClips.isEmpty()) {
                (activity as? VideoEffectTeltaLioActivity)?.resetSceneEffect()
            }
            if (assetInfo?.assetType != 15) {
                return false
            }
            currentSegmentDuration = 0L
            val config = Hashtable<String, Any>()
            config["bitrate"] = 20000000
            val started = streamingContext?.startRecording(resultPath, 0, config) ?: false
            if (started) {
                val music = selectedMusic
                if (music != null) {
                    if (music != AudioPlayer.getInstance().music) {
                        AudioPlayer.getInstance().setMusic(music)
                    }
                    // Music resumes at the trim start plus the time already recorded, so segments
                    // continue the song. Both are microseconds, which seek takes.
                    AudioPlayer.getInstance().seek(music.localTrimIn + recordDuration)
                    playMusic()
                }
            } else {
                LogRecorder.d(6, "BaseRecordFragment", "startRecording failed")
            }
            // Example: recordDuration 3,000,000 at speed 0.5 starts the demo at 1,500,000 and
            // plays it at 2.0.
            if (started) {
                val position = getScaledRecordDuration()
                demoTimeline?.getVideoTrackByIndex(0)?.getClipByIndex(0)?.changeSpeed(getPlaybackSpeed())
                demoStreamingContext?.playbackTimeline(demoTimeline, position, demoTimeline?.duration ?: 0L, 1, true, 0)
                ValnoLioRecordHelper.onRecordStart(valnoLio)
            }
            return started
        }
        LogRecorder.d(6, "BaseRecordFragment", "isRecording or mAssetInfo is null $assetInfo")
        return false
    }

    open fun onRecordReset() {
    }

    /** Called once a recorded segment's file is written and added to the clips. */
    open fun onSegmentReady() {
    }

    fun pauseMusic() {
        AudioPlayer.getInstance().pause()
        isMusicPlaying = false
    }

    override fun onCutStart() {
    }

    open fun stopRecording() {
        stopRecording(true)
    }

    /**
     * Adds the running segment's length to the totals only while the engine is recording and only
     * for assetType 15; recordingStarted is cleared either way, so isRecording turns false at
     * once. The clip itself is added later, in onCaptureRecordingFinished.
     */
    fun stopRecording(keepResult: Boolean) {
        if (isRecording()) {
            keepRecordResult = keepResult
            streamingContext?.stopRecording()
            if (assetInfo?.assetType == 15) {
                recordDuration += currentSegmentDuration
                segmentDurations.add(currentSegmentDuration)
            }
        }
        recordingStarted = false
    }

    /**
     * isSwitchingCamera locks out repeated taps until onCaptureDevicePreviewStarted, or a failed
     * or paused start, frees it. Picking the current camera frees it at once.
     */
    open fun switchCamera(index: Int) {
        if (isSwitchingCamera) {
            return
        }
        isSwitchingCamera = true
        if (cameraIndex != index) {
            cameraIndex = index
            // Forced, because the running preview already has flags 44 and would otherwise be
            // skipped.
            startCapturePreview(true)
        } else {
            isSwitchingCamera = false
        }
    }

    open fun startEditActivity(data: BaseIntentData, draftId: Long) {
        AppUtils.navigateToTeltaLioPreview(data, 0, false, 2, 1, draftId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1 is handled: RESULT_OK with a "music" extra sets new music, result
        // code 4 removes the music, and any other result is ignored.
        if (requestCode == 1) {
            // A returned music item replaces the current one.
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return
                }
                val music = data.getParcelableExtra<MusicInfo>("music") ?: return
                setMusicInfo(music)
            }
            if (resultCode == 4) {
                onMusicRemoved()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCaptureDeviceAutoFocusComplete(captureDeviceIndex: Int, succeeded: Boolean) {
    }

    /**
     * Copies the camera's flash, autofocus and exposure support, removes the first capture effect
     * whose description name is "Beauty" (at most one), and re-applies the flash once after
     * showCameraPreview asked for it. Listeners then learn whether flash is available.
     */
    override fun onCaptureDeviceCapsReady(captureDeviceIndex: Int) {
        val capability = streamingContext?.getCaptureDeviceCapability(captureDeviceIndex) ?: return
        supportFlash = capability.supportFlash
        supportAutoFocus = capability.supportAutoFocus
        supportExposureCompensation = capability.supportExposureCompensation
        LogRecorder.d(6, "BaseRecordFragment",
            "updateSettingsWithCapability: $supportFlash $supportAutoFocus $supportExposureCompensation")
        val fxCount = streamingContext?.captureVideoFxCount ?: 0
        var index = 0
        while (index < fxCount) {
            val context = streamingContext ?: break
            val fx = context.getCaptureVideoFxByIndex(index) ?: break
            // The loop stops after one removal, because removing shifts the indexes of the later
            // effects.
            if (fx.description.name != "Beauty") {
                index++
                continue
            }
            streamingContext?.removeCaptureVideoFx(index)
            break
        }
        if (needApplyFlash) {
            isFlashOn = isFlashOn
            if (supportFlash) {
                streamingContext?.toggleFlash(isFlashOn)
            }
            needApplyFlash = false
        }
        recordListener?.onFlashSupportChanged(supportFlash)
    }

    override fun onCaptureDeviceError(captureDeviceIndex: Int, errorCode: Int) {
    }

    override fun onCaptureDevicePreviewResolutionReady(captureDeviceIndex: Int) {
    }

    /**
     * Frees the switch lock that switchCamera set.
     */
    override fun onCaptureDevicePreviewStarted(captureDeviceIndex: Int) {
        isSwitchingCamera = false
    }

    override fun onCaptureDeviceStopped(captureDeviceIndex: Int) {
    }

    /**
     * Called by the engine with the running segment's raw length. A value of 0 marks a new segment
     * starting at recordDuration. For assetType 15 the length is divided by speed and the segment
     * is stopped when the total reaches the limit. Example: limit 15,000 (15,000,000 after
     * scaling), recordDuration 12,000,000, speed 2.0 and duration 6,000,000 give a segment of
     * 3,000,000, reaching 15,000,000 and stopping.
     */
    override fun onCaptureRecordingDuration(captureDeviceIndex: Int, duration: Long) {
        if (!isRecording()) {
            return
        }
        val listener = recordListener
        if (listener != null) {
            if (duration == 0L) {
                listener.onSegmentStart(recordDuration)
            }
            listener.onRecordProgress(captureDeviceIndex, duration, recordDuration)
        }
        if (assetInfo?.assetType == 15) {
            currentSegmentDuration = (duration / speed).toLong()
            if (currentSegmentDuration + recordDuration >= getMaxRecordDuration() * 1000) {
                LogRecorder.d(3, "BaseRecordFragment", "stopRecording : SUPER_ZOOM_TYPE_NONE")
                stopRecording(true)
            }
        }
    }

    override fun onCaptureRecordingError(captureDeviceIndex: Int) {
    }

    /**
     * Stores the written file as a clip, using the engine's length and the first video stream's
     * size, or 0 for each when the size is missing. It saves the draft and calls onSegmentReady.
     * If the result is kept, it adds effect keys, then for assetType 15 either waits for the next
     * segment or, on a finish request or at the limit, clears the request and calls goNext.
     */
    override fun onCaptureRecordingFinished(captureDeviceIndex: Int) {
        recordingStarted = false
        if (!recordFilePath.isNullOrEmpty()) {
            val fileInfo = streamingContext?.getAVFileInfo(recordFilePath)
            if (fileInfo != null) {
                val dimension = fileInfo.getVideoStreamDimension(0)
                val width = dimension?.width ?: 0
                val height = dimension?.height ?: 0
                recordClips.add(RecordVideoClip(recordFilePath, speed, fileInfo.duration, width, height, false))
            }
            saveRecordDraftDataReady()
            onSegmentReady()
        }
        // A segment stopped without keeping its result ends here, so the demo is not stopped.
        if (!keepRecordResult) {
            return
        }
        (activity as? VideoEffectTeltaLioActivity)?.addRecordEffectKeys()
        if (assetInfo?.assetType == 15) {
            if (!isFinishRequested && recordDuration < getMaxRecordDuration() * 1000) {
                recordListener?.onRecordListChanged(recordDuration, recordClips, false)
                pauseMusic()
            } else {
                isFinishRequested = false
                recordListener?.onRecordFinish(true)
                goNext()
            }
        }
        // The demo pauses between segments; startRecording plays it again from the new position.
        demoStreamingContext?.stop()
    }

    override fun onCaptureRecordingStarted(captureDeviceIndex: Int) {
        recordingStarted = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogRecorder.d(3, "BaseRecordFragment", "onCreate")
        // Music chosen elsewhere reaches this screen through these bus channels: an added item
        // becomes the selected music, closing the cut screen resumes it, and a removal clears it.
        EventBus.getInstance().stickyChannel("add_cut_music").observe(this, Observer<Any?> {
            if (it is MusicInfo) {
                setMusicInfo(it)
            }
        })
        EventBus.getInstance().channel<Any?>("dismiss_cut_music").observe(this, Observer<Any?> {
            if (hasMusic()) {
                playMusic()
            }
        })
        EventBus.getInstance().channel<Any?>("remove_cut_music").observe(this, Observer<Any?> {
            onMusicRemoved()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutResId(), container, false)
        rootView = view
        bindViews(rootView)
        // Needs autoFocusRectView, which bindViews has just set.
        initFocusAnimator()
        val defaultList = NvAssetManager.getDefaultParentEffectList(context)
        // The first default parent effect becomes assetInfo, or null for an empty list, which
        // makes startRecord refuse to record.
        assetInfo = defaultList.firstOrNull()
        // Runs after assetInfo is set; restoreRecordProgress inside it reports to recordListener
        // if one is already set.
        initDraftData()
        return rootView
    }

    /**
     * Releases the shared audio player and unregisters the three engine callbacks, so the engine
     * stops calling into this fragment. It also destroys the demo's auxiliary context.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioPlayer.getInstance().release()
        recordListener = null
        focusAnimatorSet?.cancel()
        lyricsDisposable?.dispose()
        if (streamingContext != null) {
            streamingContext?.setCaptureDeviceCallback(null)
            streamingContext?.setCaptureRecordingDurationCallback(null)
            streamingContext?.setCaptureRecordingStartedCallback(null)
        }
        streamingContext?.destoryAuxiliaryStreamingContext(demoStreamingContext)
        orientationListener.disable()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseAudio()
    }

    /**
     * Pauses music. If the camera was shown, it clears the preview flags so onResume starts the
     * preview again. A running segment is then stopped: it is kept only when hasRecordClips is
     * true, so a first segment cut short by a pause is stopped without keepRecordResult.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
        if (isMusicPlaying) {
            if (AudioPlayer.getInstance().isPlaying()) {
                pauseMusic()
            }
            isMusicPlaying = false
        }
        if (!isCameraShown) {
            return
        }
        capturePreviewFlags = 0
        if (hasRecordClips()) {
            stopRecording(true)
        } else {
            stopRecording(false)
        }
    }

    /**
     * Restarts preview and music (when the music file still exists) only if the camera was shown.
     * It then reports a shoot impression with the camera side, flash, beauty state, speed toggle
     * and record type; any source starting with "ssss_taskcenter_" is reported as "task_center".
     */
    override fun onResume() {
        super.onResume()
        isPaused = false
        if (!isCameraShown) {
            return
        }
        startCapturePreview(false)
        if (hasMusic()) {
            if (CommonUtils.fileExists(selectedMusic?.localPath)) {
                onMusicPlay()
            }
        }
        val speedToggle = KvPrefs.getBoolean("key_speed_setting_toggle", false)
        val switchValue = if (cameraIndex == 0) "postposition" else "preposition"
        val flashValue = if (isFlashOn) "on" else "off"
        val beautyValue = if (beautyHelper != null && KvPrefs.getBoolean("pf_be_en", true)) "on" else "off"
        val reportSource = if (source.startsWith("ssss_taskcenter_")) "task_center" else source
        val speedValue = if (!speedToggle) "off" else "on"
        RecordReporter.reportShootImpression(switchValue, flashValue, beautyValue, reportSource, speedValue,
            getRecordTypeName(), toolSource, draftEntity != null, shotType, hasValnoLioVideo())
    }

    /**
     * Registers this fragment for capture events, adds a sharpen capture effect (Radius 1.0,
     * Amount 2.0) and links the camera preview to liveWindow. When valnoLio is set, it also builds
     * the demo: sizing its floating window, creating an auxiliary streaming context with a muted
     * timeline for the video and positioning it at the recorded time.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        liveWindow?.setOnTouchListener(PreviewTouchListener(this))
        if (streamingContext != null) {
            streamingContext?.setCaptureDeviceCallback(this)
            streamingContext?.setCaptureRecordingDurationCallback(this)
            streamingContext?.setCaptureRecordingStartedCallback(this)
            val sharpenFx = streamingContext?.appendBuiltinCaptureVideoFx("Sharpen")
            if (sharpenFx != null) {
                sharpenFx.setFloatVal("Radius", 1.0)
                sharpenFx.setFloatVal("Amount", 2.0)
            }
            var captureDeviceCount: Int
            // An exception from the device count finishes the host activity; with a count of 0 the
            // preview is never linked to liveWindow.
            try {
                captureDeviceCount = streamingContext?.captureDeviceCount ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
                activity?.finish()
                captureDeviceCount = 0
            }
            if (captureDeviceCount != 0) {
                streamingContext?.connectCapturePreviewWithLiveWindow(liveWindow)
            }
        }
        if (isCameraShown) {
            showCameraPreview()
        }
        if (valnoLio != null) {
            demoRootLayout = rootView.findViewById(R.id.demo_root_layout)
            demoFloatLayout = rootView.findViewById(R.id.layout_live_demos)
            demoLiveWindow = rootView.findViewById(R.id.live_window_demos)
            demoScopeView = rootView.findViewById(R.id.demos_layout_scope_view)
            if (hasValnoLioVideo()) {
                setDemoVisibility(View.VISIBLE)
                orientationListener.enable()
                demoFloatLayout?.setOnTouchListener(DemoTouchListener(this))
                val mainContext = streamingContext
                if (mainContext != null) {
                    val fileInfo = mainContext.getAVFileInfo(valnoLio?.localPath)
                    if (fileInfo != null) {
                        val dimension = fileInfo.getVideoStreamDimension(0)
                        if (dimension != null) {
                            val width = dimension.width
                            val height = dimension.height
                            // Landscape demos take 55% of the screen width, portrait ones 35% of its height
                            if (width >= height) {
                                // Example: a 1080 px wide screen and a 1920x1080 demo give 594 x
                                // 334.125; a 2340 px high screen and a 720x1280 demo give about
                                // 460.7 x 819.
                                demoWidth = screenWidth * 0.55
                                demoHeight = demoWidth * (height * 1.0f / width)
                            } else {
                                demoHeight = screenHeight * 0.35
                                demoWidth = demoHeight * (width * 1.0f / height)
                            }
                            val params = RecordLayoutHelper.INSTANCE.updateLayoutParams(demoFloatLayout, demoWidth.toInt(),
                                demoHeight.toInt(), 0, 0)
                            if (params != null) {
                                demoFloatLayout?.layoutParams = params
                            }
                            demoLiveWindow?.setFillMode(0)
                        }
                    }
                }
                val videoPath = valnoLio?.localPath
                val context = streamingContext
                if (context != null) {
                    // The demo plays on its own auxiliary context so it doesn't disturb the camera
                    // capture on the main one.
                    val auxiliaryContext = context.createAuxiliaryStreamingContext(0)
                    if (auxiliaryContext != null) {
                        val timeline = TimelineUtil.createTimeline(auxiliaryContext, videoPath)
                        demoTimeline = timeline
                        timeline?.getVideoTrackByIndex(0)?.setVolumeGain(0.0f, 0.0f)
                        val auxiliaryTimeline = demoTimeline
                        // On either failure the auxiliary context is destroyed and
                        // demoStreamingContext keeps its earlier value.
                        if (auxiliaryTimeline == null) {
                            LogRecorder.d(6, "BaseRecordFragment", "mAuxiliaryTimeline is null!")
                            context.destoryAuxiliaryStreamingContext(auxiliaryContext)
                        } else if (!auxiliaryContext.connectTimelineWithLiveWindowExt(auxiliaryTimeline, demoLiveWindow)) {
                            LogRecorder.d(6, "BaseRecordFragment", "Failed to connect capture preview with livewindow!")
                            context.destoryAuxiliaryStreamingContext(auxiliaryContext)
                        } else {
                            auxiliaryContext.setPlaybackCallback(PlaybackEofListener(this, videoPath))
                            RecordLayoutHelper.INSTANCE.seekTo(demoTimeline, demoStreamingContext, getScaledRecordDuration())
                            // Set only after the timeline is linked; initVideoUrl below returns
                            // early while this is still null.
                            demoStreamingContext = auxiliaryContext
                        }
                    } else {
                        demoStreamingContext = null
                    }
                } else {
                    demoStreamingContext = null
                }
                initVideoUrl(true)
            } else {
                setDemoVisibility(View.GONE)
            }
        }
    }

    override fun onCutEnd() {
    }

    open fun releaseAudio() {
    }

    /**
     * Empties both lists and zeroes the durations, moves the demo back to its start, and syncs the
     * draft store, which deletes the stored record draft for sessions not opened from a draft.
     */
    open fun clearRecords() {
        recordClips.clear()
        segmentDurations.clear()
        currentSegmentDuration = 0L
        recordDuration = 0L
        RecordLayoutHelper.INSTANCE.seekTo(demoTimeline, demoStreamingContext, getScaledRecordDuration())
        saveRecordDraftDataReady()
    }

    // Members the record screen (VideoEffectTeltaLioActivity) sets and calls.

    /** Shot-type swipes on the preview are passed to this listener (PreviewTouchListener). */
    @JvmField
    var shotListener: UploadStateListener? = null

    /** Cleared by the screen before it discards the recording on exit. */
    var saveOnExit = true

    /** True once the screen has set the fragment up, before its view exists. */
    fun prepare() {
        // Only sets the flag; nothing else is prepared here.
        isInitialized = true
    }

    /** Enables or disables the record control while a dialog or countdown holds the screen. */
    fun setEditable(editable: Boolean) {
        // Skipped before the view exists, when getPreviewView may not be bound yet.
        if (view != null) {
            getPreviewView()?.isEnabled = editable
        }
    }

    /** Deletes every recorded segment; the stored record draft goes with them. */
    fun discardRecording() {
        // Files are removed from disk only outside a draft session; see deleteAllRecords.
        deleteAllRecords()
    }

    /** True while a finish is pending, so the streaming context is kept for the next screen. */
    fun isNavigating(): Boolean = isFinishRequested

    /** Effect tools are hidden during a follow shot that plays its demo video. */
    fun isEffectToolsHidden(): Boolean = hasValnoLioVideo()

    /** Called when the screen's effect assets are loaded: the preview is (re)started with them. */
    fun onAssetsLoaded() {
        if (view != null) {
            // Not forced, so a preview that is already running (flags 44) or a recording stays as
            // it is.
            startCapturePreview(false)
        }
    }

    /** Shows or hides the record control with the screen's other controls. */
    fun setControlsVisibility(visibility: Int, forRecord: Boolean) {
        if (view != null) {
            getPreviewView()?.visibility = visibility
        }
    }
}
