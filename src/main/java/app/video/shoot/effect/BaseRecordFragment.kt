/*
 * Runs a camera recording screen: it shows the capture preview through a shared streaming context,
 * records clips into the draft directory, tracks their speed-adjusted durations, plays background
 * music with lyrics, and can play a muted demo video in an auxiliary streaming context.
 * onCreateView picks the asset info and restores clips, onViewCreated attaches the engine
 * callbacks and builds the demo timeline, onResume starts preview and music, and onPause ends any
 * running recording. A recording passes from startRecording through the engine's started, duration
 * and finished callbacks into mVideoClipsList, mDurationList and mRecordDuration, which are kept
 * in step. The in-creation draft is refreshed after each change, and finishAndExport hands the
 * clips to the editor.
 */
package app.video.shoot.effect

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.lifecycle.lifecycleScope

import com.funnypuri.client.R
import com.meicam.sdk.NvsLiveWindow
import com.meicam.sdk.NvsLiveWindowExt
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.minezo.player.video.scan.VideoInfo
import com.alnevia.NewsApplication
import com.alnevia.data.beans.VideoDraftEntity
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity
import com.alnevia.video.upload.effects.duet.DuetData
import com.alnevia.video.upload.effects.lyrics.LyricsTextView
import com.alnevia.video.upload.effects.music.MusicInfo
import com.alnevia.video.upload.valnolio.bean.ValnoLio
import com.alnevia.view.ZFloatActionLayout

import app.util.UserUtils
import app.util.CoroutineUtils
import app.util.DeviceUtils
import app.util.EditorLauncher
import app.image.loader.StreamingContextHolder
import app.draft.InCreationDraftManager
import app.draft.VideoDraftManager
import app.video.upload.StatsReporter
import app.video.upload.EditorCallback
import app.video.upload.EditorController
import app.video.upload.ShotTypeMapper
import app.video.effects.ui.EffectCallback
import app.video.effects.ui.EffectHelper
import app.video.effects.ui.ModeProvider
import app.video.effects.ui.SceneIdSetter
import app.effects.assetload.TemplateInfo
import app.effects.assetload.RecordVideoClip
import app.effects.assetload.ResourceGroup
import app.beauty.panel.BeautyEffectController
import app.video.duet.DuetRecordHelper
import app.upload.valnolio.ValnoLioHelper
import app.status.PrefsHelper
import app.status.LanguageSettings
import app.report.ReportRequest
import com.alnevia.BaseFragment
import app.ui.music.AudioPlayer
import app.ui.captions.CaptionManager
import common.core.event.EventBus
import app.coroutine.AppDispatchers

import io.reactivex.disposables.Disposable

import java.io.File
import java.util.Hashtable

import kotlinx.coroutines.launch

import miui.common.log.LogRecorder

import org.json.JSONException
import org.json.JSONObject

/**
 * Base fragment for effect recording: camera capture preview, clip recording,
 * background music with lyrics, and the follow-shot demo window.
 *
 * Sub-classes implement [layoutResId], [recordView] and [getShootType].
 */
abstract class BaseRecordFragment : BaseFragment(),
    NvsStreamingContext.CaptureDeviceCallback,
    NvsStreamingContext.CaptureRecordingDurationCallback,
    NvsStreamingContext.CaptureRecordingStartedCallback,
    ModeProvider,
    EditorCallback {

    // ── Abstract contract ───────────────────────────────────────────────────

    protected abstract val layoutResId: Int
    protected abstract val recordView: View
    /**
     * Written as the `type` parameter of the `imp_shoot` impression that onResume reports.
     */
    protected abstract fun getShootType(): String

    // ── Core recording state ─────────────────────────────────────────────────

    protected val mCaptureContext: NvsStreamingContext? by lazy { StreamingContextHolder.getStreamingContext() }

    /**
     * Set in onCreateView; onViewCreated looks up the demo views through it, so it cannot be read
     * before the view is inflated.
     */
    protected lateinit var mRootView: View

    /**
     * Passed as the device index to the engine's startCapturePreview; onResume reports 0 as
     * "postposition" and any other value as "preposition". setCameraFacing changes it and forces a
     * preview restart.
     */
    protected var mCameraFacing = 1
    /**
     * One entry per clip, each being the clip's duration divided by its speed; deleteLastClip pops
     * the last entry and subtracts it from mRecordDuration.
     */
    protected val mDurationList: MutableList<Long> by lazy { ArrayList<Long>() }

    /**
     * Overwritten from the draft in initVideoClips, where a value of 1 keeps the draft's video
     * list from being restored; also handed to the editor and mapped to the reported shoot
     * feature.
     */
    protected var mShotType = 2

    /**
     * Receives seek, progress, caption, play-state and ready events; every call goes through a
     * null-safe access, and onDestroy clears it.
     */
    protected var mEffectCallback: EffectCallback? = null
    protected var mEditorController: EditorController? = null

    /**
     * Total of finished clips, each divided by its record speed. Example: a clip of 4000 recorded
     * at speed 2 adds 2000. Multiplied by mRecordSpeed, it gives the demo timeline position.
     */
    protected var mRecordDuration = 0L
    /**
     * Duration of the clip in progress, refreshed by the duration callback for source type 15 and
     * added to mRecordDuration by finishRecording.
     */
    protected var mCurrentRecordDuration = 0L
    /**
     * Set by onRecordFinish when the user stops during a recording; it makes
     * onCaptureRecordingFinished export even below the time limit, and is cleared there.
     */
    protected var mIsStopRecord = false
    /**
     * True from the recording-started callback until the finished callback or finishRecording;
     * isRecording also requires engine state 2.
     */
    protected var mIsRecording = false
    /**
     * Taken from finishRecording's argument and set by finishAndExport; onCaptureRecordingFinished
     * collects effect keys and decides on export only when it is true. isEnabled returns it.
     */
    protected var mIsSaving = false
    /**
     * Set by setSpeedAndStartRecording; recorded durations are divided by it, and
     * getRecordSpeedScale maps it to the demo clip's playback speed.
     */
    protected var mRecordSpeed = 1F
    protected var mRecordMode = 0

    // ── Capture device ───────────────────────────────────────────────────────

    protected var mComSurface: NvsLiveWindow? = null
    /**
     * Starts fully transparent after onInitView; the focus animation scales it and then fades it
     * out.
     */
    protected var focusRectView: View? = null
    /**
     * Built once in initFocusAnimator and cancelled in onDestroy.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * 44 while a preview start is pending or active, 0 after onPause or a failed start; a
     * non-forced startCapturePreview does nothing while it is 44.
     */
    protected var capturePreviewState = 0
    /**
     * This and the next two flags are filled from the device capability in
     * updateSettingsWithCapability when the engine reports that capabilities are ready.
     */
    protected var mIsSupportFlash = false
    protected var mIsSupportAutoFocus = false
    protected var mIsSupportExposure = false
    /**
     * Requested flash state; it is pushed to the device only in updateSettingsWithCapability, and
     * only while mFlashSwitchPending is set.
     */
    protected var mIsOnFlash = false
    /**
     * Set by onSurfaceCreated, so the first capability report after the surface exists applies
     * mIsOnFlash, then cleared.
     */
    protected var mFlashSwitchPending = false

    // ── Music / Audio ────────────────────────────────────────────────────────

    protected var mMusicInfo: MusicInfo? = null
    /**
     * This volume and mOriginalVolume are passed unchanged to the editor in finishAndExport.
     */
    protected var mMusicVolume = 1f
    protected var mOriginalVolume = 1f
    /**
     * True after playMusic and false after pauseMusic; onPause pauses the shared player only when
     * this fragment had started it.
     */
    private var mMusicStarted = false

    // ── Beauty ───────────────────────────────────────────────────────────────

    protected var mBeautyController: BeautyEffectController? = null

    // ── Lyrics ───────────────────────────────────────────────────────────────

    protected var mTvLyrics: LyricsTextView? = null
    /**
     * Pending lyric caption load; disposed before a new load, on music removal and in onDestroy.
     */
    protected var mDisposableRef: Disposable? = null

    // ── Clip / Video list ────────────────────────────────────────────────────

    protected val mVideoClipsList: MutableList<RecordVideoClip> by lazy { ArrayList<RecordVideoClip>() }
    /**
     * Clips passed in or taken from the draft; initVideoClips turns each entry that has a file
     * path into a restored clip.
     */
    protected var mVideoList: List<VideoInfo>? = null
    /**
     * When set, clip files are never deleted, no in-creation draft is saved, and its id goes to
     * the editor.
     */
    protected var mDraftEntity: VideoDraftEntity? = null
    /**
     * Output file of the clip being recorded; startRecording sets it, and
     * onCaptureRecordingFinished reads it to add the clip.
     */
    private var mRecordPath: String? = null
    /**
     * First default parent effect; its sourceType selects the recording path, and startRecording
     * only records for type 15.
     */
    protected var mAssetInfo: TemplateInfo? = null

    // ── Follow-shot ──────────────────────────────────────────────────────────

    protected var mValnoLio: ValnoLio? = null
    /**
     * Auxiliary context that plays the demo timeline; it is assigned only after the timeline has
     * been connected to the demo window.
     */
    protected var mStreamingContext: NvsStreamingContext? = null
    /**
     * Single-clip timeline of the demo video, with its first track's volume set to zero.
     */
    protected var mTimeline: NvsTimeline? = null
    /**
     * This and the next demo views are looked up in onViewCreated only when mValnoLio is set, so
     * they stay null otherwise.
     */
    private var mDemosRelativeLayout: RelativeLayout? = null
    private var mDemosLayout: ZFloatActionLayout? = null
    protected var mLiveWindowDemos: NvsLiveWindowExt? = null
    private var mViewDemosLayoutScope: View? = null
    /**
     * Demo window size computed in onViewCreated from the demo video's aspect ratio.
     */
    private var mDemoWidth = 0.0
    private var mDemoHeight = 0.0
    /**
     * Created lazily; onViewCreated enables it only when a demo source exists, and onDestroy
     * disables it.
     */
    protected val mOrientationEventListener by lazy { RecordOrientationListener(this, activity) }

    // Screen dimensions cached for layout calculations
    private var mScreenWidth = 0
    /**
     * Copied from RecordSizeHolder in onInitView and used to size the demo window.
     */
    private var mScreenHeight = 0

    // ── Misc state ───────────────────────────────────────────────────────────

    protected var mIsOnBack = false
    /**
     * Blocks overlapping camera switches in setCameraFacing; it is cleared by the preview-started
     * callback, by a failed start, or while paused.
     */
    protected var mIsStartingPreview = false

    // ── Surface ──────────────────────────────────────────────────────────────

    private var mIsSurfaceCreated = false

    // ── Pinch-zoom ───────────────────────────────────────────────────────────

    protected var mCurrentScaleFactor = 0f
    private var mStartPinchScaleFactor = 0f

    // ── Source / shoot-type routing ──────────────────────────────────────────

    /** Source label written to reporting events. */
    var mSource = ""
    /** Topic key passed through to the editor. */
    protected var mTopicKey = ""
    /** Tool-source label written to reporting events. */
    protected var mToolSource = ""

    /**
     * The active [DuetData] for this recording session, or `null` if this is not a
     * duet session. The default implementation returns `null`.
     */
    open fun getDuetData(): DuetData? = null

    // ────────────────────────────────────────────────────────────────────────
    // Lifecycle — onCreate / onViewCreated / onDestroy
    // ────────────────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        // Subscribes to the three cut-music channels, handing this fragment to each observer.
        super.onCreate(savedInstanceState)
        LogRecorder.d(3, "BaseRecordFragment", "onCreate")
        EventBus.getInstance().getChannel("add_cut_music").observe(this, CutMusicAddObserver(this))
        EventBus.getInstance().getEventChannel<Any>("dismiss_cut_music").observe(this, CutMusicDismissObserver(this))
        EventBus.getInstance().getEventChannel<Any>("remove_cut_music").observe(this, CutMusicRemoveObserver(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // onInitView must run before initFocusAnimator, because the animators target the
        // focusRectView it finds.
        mRootView = inflater.inflate(layoutResId, container, false)
        onInitView(mRootView)
        initFocusAnimator()

        // Default parent effects are bundled as an asset; the first one becomes the asset info.
        val json = CoroutineUtils.readAssetFile(context, "effect_parent_default.json")
        var groups: List<ResourceGroup>? = null
        if (!json.isNullOrEmpty()) {
            val parsed = ArrayList<ResourceGroup>()
            try {
                val templates = JSONObject(json).optJSONArray("templates")
                for (i in 0 until templates!!.length()) {
                    parsed.add(ResourceGroup.parse(templates.optJSONObject(i)))
                }
                groups = parsed
            } catch (e: JSONException) {
                LogRecorder.e(6, "ResponseInfo", "parseData error", e)
            }
        }
        // Each group becomes a TemplateInfo built from its first item, its parsed source type and
        // the current language.
        val parentEffects = ArrayList<TemplateInfo>()
        for (group in groups!!) {
            parentEffects.add(
                TemplateInfo.create(
                    TemplateInfo.parseSourceType(group.type),
                    group.items[0],
                    0,
                    LanguageSettings.getLanguage()
                )
            )
        }
        // Only the first effect is kept; when the list is empty, mAssetInfo stays null and
        // startRecording refuses to record.
        mAssetInfo = parentEffects.firstOrNull()
        // The draft or video list must already be set at this point, because clips are restored
        // only here.
        initVideoClips()
        return mRootView
    }

    /** Called once after the root view is inflated. Bind recording-specific UI here. */
    open fun onInitView(rootView: View) {
        // Screen size is read once here and reused later for sizing the demo window.
        mComSurface = rootView.findViewById(R.id.liveWindow)
        focusRectView = rootView.findViewById(R.id.image_auto_focus_rect)
        focusRectView?.alpha = 0.0f
        mTvLyrics = rootView.findViewById(R.id.tv_lyrics)
        mScreenWidth = RecordSizeHolder.getScreenSize().width
        mScreenHeight = RecordSizeHolder.getScreenSize().height
    }

    /** Builds the scale-and-fade animation of the auto-focus rectangle. */
    fun initFocusAnimator() {
        // Scale drops from 1.0 to 0.74 over 350 ms while the fade waits 1500 ms and then lasts 200
        // ms; all three run together, so the rectangle disappears about 1.7 s after the start.
        animatorSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(focusRectView, View.SCALE_X, 1.0f, 0.74f)
        scaleX.duration = 350L
        val scaleY = ObjectAnimator.ofFloat(focusRectView, View.SCALE_Y, 1.0f, 0.74f)
        scaleY.duration = 350L
        val alpha = ObjectAnimator.ofFloat(focusRectView, View.ALPHA, 1.0f, 0.0f)
        alpha.startDelay = 1500L
        alpha.duration = 200L
        alpha.interpolator = l.n.a.a.b()
        animatorSet?.playTogether(scaleX, scaleY, alpha)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touches on the preview surface go to CaptureTouchListener.
        mComSurface?.setOnTouchListener(CaptureTouchListener(this))
        if (mCaptureContext != null) {
            // The engine calls back into this fragment for device, duration and start events until
            // onDestroy clears these.
            mCaptureContext!!.setCaptureDeviceCallback(this)
            mCaptureContext!!.setCaptureRecordingDurationCallback(this)
            mCaptureContext!!.setCaptureRecordingStartedCallback(this)

            //Video optimization
            val builtinVideoFx = mCaptureContext!!.appendBuiltinCaptureVideoFx("Sharpen")
            builtinVideoFx?.setFloatVal("Radius", 1.0)
            builtinVideoFx?.setFloatVal("Amount", 2.0)

            // An exception while counting devices finishes the host activity; a count of 0 leaves
            // the preview unconnected.
            var count: Int
            try {
                count = if (mCaptureContext != null) mCaptureContext!!.getCaptureDeviceCount() else 0
            } catch (e: Exception) {
                e.printStackTrace()
                activity?.finish()
                count = 0
            }
            if (count != 0) {
                mCaptureContext?.connectCapturePreviewWithLiveWindow(mComSurface)
            }
        }
        // When the surface already existed before the view, preview starts here; otherwise
        // onSurfaceCreated starts it later.
        if (mIsSurfaceCreated) {
            onSurfaceCreated()
        }

        // Demo views are looked up whenever mValnoLio exists, but they are shown only when it has
        // a video path.
        if (mValnoLio != null) {
            mDemosRelativeLayout = mRootView.findViewById(R.id.demo_root_layout)
            mDemosLayout = mRootView.findViewById(R.id.layout_live_demos)
            mLiveWindowDemos = mRootView.findViewById(R.id.live_window_demos)
            mViewDemosLayoutScope = mRootView.findViewById(R.id.demos_layout_scope_view)
            if (hasValnoLioSource()) {
                setDemosRelativeLayoutVisibility(View.VISIBLE)
                mOrientationEventListener.enable()
                mDemosLayout?.setOnTouchListener(TeltaLioTouchListener(this))
                mCaptureContext?.let {
                    // A landscape or square demo takes 55% of the screen width; a portrait one
                    // takes 35% of the screen height, and the other side follows the aspect ratio.
                    // Example: on a 1080-wide screen a 1920x1080 video gets 594 x 334.125.
                    it.getAVFileInfo(mValnoLio?.videoPath)?.let { info ->
                        info.getVideoStreamDimension(0)?.let { streamSize ->
                            if (streamSize.width >= streamSize.height) {
                                mDemoWidth = mScreenWidth * 0.55
                                mDemoHeight = streamSize.height * 1.0f / streamSize.width * mDemoWidth
                            } else {
                                mDemoHeight = mScreenHeight * 0.35
                                mDemoWidth = streamSize.width * 1.0f / streamSize.height * mDemoHeight
                            }

                            val layoutParams = RecordLayoutHelper.updateLayoutParams(mDemosLayout, mDemoWidth.toInt(), mDemoHeight.toInt(), 0, 0)
                            if (layoutParams != null) {
                                mDemosLayout?.setLayoutParams(layoutParams)
                            }
                            mLiveWindowDemos?.setFillMode(0)
                        }
                    }
                }

                val filePath = mValnoLio?.videoPath
                // The demo plays in its own auxiliary context, built from the capture context,
                // with a single-clip timeline of the demo file.
                val auxiliaryContext = mCaptureContext?.createAuxiliaryStreamingContext(0)
                if (auxiliaryContext != null) {
                    mTimeline = DuetRecordHelper.createSingleClipTimeline(auxiliaryContext, filePath)
                    val nvsVideoTrack = mTimeline?.getVideoTrackByIndex(0)
                    // The demo track is muted, so only the recording and the music are heard.
                    nvsVideoTrack?.setVolumeGain(0f, 0f)
                    // If the timeline is missing or cannot be connected, the auxiliary context is
                    // destroyed and mStreamingContext keeps its previous value.
                    if (mTimeline == null) {
                        LogRecorder.d(6, "BaseRecordFragment", "mAuxiliaryTimeline is null!")
                        mCaptureContext?.destoryAuxiliaryStreamingContext(auxiliaryContext)
                    } else if (!auxiliaryContext.connectTimelineWithLiveWindowExt(mTimeline, mLiveWindowDemos)) {
                        LogRecorder.d(6, "BaseRecordFragment", "Failed to connect capture preview with livewindow!")
                        mCaptureContext?.destoryAuxiliaryStreamingContext(auxiliaryContext)
                    } else {
                        // Before starting the preview, you need to set up preview callbacks.
                        auxiliaryContext.setPlaybackCallback(PlaybackListener(this))
                        RecordLayoutHelper.seekToFrame(mTimeline, mStreamingContext, getTimelinePosition())
                        // Only a connected context is kept; initTimelinePreview, startRecording
                        // and onDestroy all use this field.
                        mStreamingContext = auxiliaryContext
                    }
                } else {
                    mStreamingContext = null
                }
                // Runs even without a kept context; in that case initTimelinePreview logs and
                // returns.
                initTimelinePreview(true)
            } else {
                setDemosRelativeLayoutVisibility(View.GONE)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared audio player, stops the focus animation and the lyric load, detaches
        // the engine callbacks, and destroys the demo's auxiliary context.
        AudioPlayer.getInstance().release()
        mEffectCallback = null
        if (animatorSet != null) {
            animatorSet!!.cancel()
        }
        if (mDisposableRef != null) {
            mDisposableRef!!.dispose()
        }
        if (mCaptureContext != null) {
            mCaptureContext!!.setCaptureDeviceCallback(null)
            mCaptureContext!!.setCaptureRecordingDurationCallback(null)
            mCaptureContext!!.setCaptureRecordingStartedCallback(null)
        }
        mCaptureContext?.destoryAuxiliaryStreamingContext(mStreamingContext)
        mOrientationEventListener.disable()
    }

    // Tracks whether the activity is currently in the background (paused).
    // Used to avoid unnecessary work in startCapturePreview() while not visible.
    private var mIsActivityPaused = false

    override fun onPause() {
        super.onPause()
        // While this is set, startCapturePreview does nothing until onResume clears it.
        mIsActivityPaused = true
        // Music is paused only if this fragment started it, and the flag is cleared either way.
        if (mMusicStarted) {
            if (AudioPlayer.getInstance().isPlaying()) {
                pauseMusic()
            }
            mMusicStarted = false
        }
        // Without a surface there is no preview or recording to stop.
        if (!mIsSurfaceCreated) return
        // Reset so that the startCapturePreview in onResume is not skipped as a duplicate.
        capturePreviewState = 0

        // Super-zoom recordings, including the first clip, are stopped with saving; otherwise the
        // segment is dropped without saving.
        if (mAssetInfo?.sourceType == 15) {
            // Stopping with saving sets mIsSaving, so the finished callback collects keys and may
            // export; without saving the clip is still added, but the steps after that are
            // skipped.
            finishRecording(true)
        } else {
            finishRecording(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // The preview restart and impression report below happen only once the surface exists.
        mIsActivityPaused = false
        if (!mIsSurfaceCreated) return
        startCapturePreview(false)

        // Music resumes only if its local file path is valid.
        if (hasMusic() && CoroutineUtils.isPathValid(mMusicInfo?.localPath)) {
            onMusicPlay()
        }

        // Report the shoot page impression
        val switchSetup = PrefsHelper.getBoolean("key_speed_setting_toggle", false)
        val switchDirection = if (mCameraFacing == 0) "postposition" else "preposition"
        val isOnFlash = if (mIsOnFlash) "on" else "off"
        val isOnBeauty = if (mBeautyController != null && PrefsHelper.getBoolean("pf_be_en", true)) "on" else "off"
        // Every source starting with the task-center prefix is reported as "task_center".
        val scource = if (mSource.startsWith("ssss_taskcenter_")) {
            "task_center"
        } else {
            mSource
        }
        val isOnSpeedSetting = if (!switchSetup) "off" else "on"
        val shootType = getShootType()
        val isDraft = if (mDraftEntity != null) "1" else "0"
        val request = ReportRequest.Builder()
        request.eventName = "imp_shoot"
        request.addParam("switch", switchDirection)
        request.addParam("flash", isOnFlash)
        request.addParam("beauty", isOnBeauty)
        request.addParam("feature", "normal")
        // An empty source is replaced by a fixed label.
        request.addParam("source", if (TextUtils.isEmpty(scource)) "panipuri" else scource)
        request.addParam("speed", isOnSpeedSetting)
        request.addParam("type", shootType)
        request.addParam("tool_source", mToolSource)
        request.addParam("is_draft", isDraft)
        request.addParam("shoot_feature", ShotTypeMapper.getShotFeature(mShotType))
        request.addParam("demo", if (!hasValnoLioSource()) "0" else "1")
        request.setRealTime()
        request.build().report()
    }

    // ────────────────────────────────────────────────────────────────────────
    // CaptureDeviceCallback
    // ────────────────────────────────────────────────────────────────────────

    override fun onCaptureDeviceCapsReady(deviceIndex: Int) {
        // Capabilities arrive per device, so flash, focus, exposure and the beauty effect are
        // refreshed each time.
        updateSettingsWithCapability(deviceIndex)
    }

    override fun onCaptureDevicePreviewResolutionReady(deviceIndex: Int) {}
    override fun onCaptureDevicePreviewStarted(deviceIndex: Int) {
        // Preview is running, so the next camera switch in setCameraFacing is allowed.
        mIsStartingPreview = false
    }

    override fun onCaptureDeviceStopped(deviceIndex: Int) {}

    override fun onCaptureDeviceError(deviceIndex: Int, error: Int) {}

    override fun onCaptureDeviceAutoFocusComplete(deviceIndex: Int, focusResult: Boolean) {}

    // ────────────────────────────────────────────────────────────────────────
    // CaptureRecordingDurationCallback
    // ────────────────────────────────────────────────────────────────────────

    override fun onCaptureRecordingDuration(deviceIndex: Int, recordedDuration: Long) {
        // Callbacks outside an active recording are ignored; a reported duration of 0 marks a new
        // clip, so the UI first seeks to the total recorded so far.
        if (!isRecording()) return
        mEffectCallback?.run {
            if (recordedDuration == 0L) {
                onSeek(mRecordDuration)
            }
            onProgress(deviceIndex, recordedDuration, mRecordDuration)
        }
        val assetInfo = mAssetInfo
        if (assetInfo != null && assetInfo.sourceType == 15) {
            // Example: speed 2, recorded 6000 gives 3000; with mRecordDuration 9000 and a mode of
            // 12, 9000 + 3000 reaches 12000, so recording stops and saves.
            mCurrentRecordDuration = (recordedDuration / mRecordSpeed).toLong()
            if (mRecordDuration + mCurrentRecordDuration >= getCurrentMode() * 1000) {
                LogRecorder.d(3, "BaseRecordFragment", "stopRecording : SUPER_ZOOM_TYPE_NONE")
                finishRecording(true)
            }
        }
    }

    // ────────────────────────────────────────────────────────────────────────
    // CaptureRecordingStartedCallback / Finished / Error
    // ────────────────────────────────────────────────────────────────────────

    override fun onCaptureRecordingStarted(deviceIndex: Int) {
        // Together with engine state 2, this makes isRecording true.
        mIsRecording = true
    }

    override fun onCaptureRecordingError(deviceIndex: Int) {}

    override fun onCaptureRecordingFinished(deviceIndex: Int) {
        // A clip is added only when the engine can read the file; width and height stay 0 if no
        // video stream size is found.
        mIsRecording = false
        if (mRecordPath != null && mRecordPath!!.isNotEmpty()) {
            val aVFileInfo = mCaptureContext?.getAVFileInfo(mRecordPath)
            if (aVFileInfo != null) {
                var videoWidth = 0
                var videoHeight = 0
                val nvsSize = aVFileInfo.getVideoStreamDimension(0)
                if (nvsSize != null) {
                    videoWidth = nvsSize.width
                    videoHeight = nvsSize.height
                }
                mVideoClipsList.add(
                    RecordVideoClip(
                        mRecordPath,
                        mRecordSpeed,
                        aVFileInfo.duration,
                        videoWidth,
                        videoHeight,
                        false
                    )
                )
            }
            // The draft is refreshed even if the file could not be read.
            saveRecordDraftDataReady()
        }
        // Without saving, no keys are added, no export decision is made and the demo keeps
        // playing.
        if (!mIsSaving) return

        // Each saved clip appends exactly one entry to the sticker, filter and makeup key lists,
        // using "" when there is none, so the lists stay aligned with the clips and deleteLastClip
        // can pop one of each.
        val effectKey: String
        if (activity is VideoEffectTeltaLioActivity) {
            val teltaLioBaseActivity = activity as VideoEffectTeltaLioActivity
            // A sticker key is recorded only for effect type 10.
            effectKey = if (EffectHelper.getEffectType(teltaLioBaseActivity.mStickerInfo) == 10) {
                teltaLioBaseActivity.mStickerInfo?.groupId ?: ""
            } else {
                ""
            }
            teltaLioBaseActivity.stickerKeys.add(effectKey)
            val filterKey: String
            // The filter key comes from a sticker of source type 2, or else from a filter of
            // source type 21.
            if (teltaLioBaseActivity.mStickerInfo != null && teltaLioBaseActivity.mStickerInfo!!.sourceType == 2) {
                filterKey = teltaLioBaseActivity.mStickerInfo!!.groupId ?: ""
                teltaLioBaseActivity.filterKeys.add(filterKey)
            } else if (teltaLioBaseActivity.mFilterInfo != null && teltaLioBaseActivity.mFilterInfo!!.sourceType == 21) {
                filterKey = teltaLioBaseActivity.mFilterInfo!!.groupId ?: ""
                teltaLioBaseActivity.filterKeys.add(filterKey)
            } else {
                teltaLioBaseActivity.filterKeys.add("")
            }
            val makeKey: String
            if (teltaLioBaseActivity.makeupInfo != null && teltaLioBaseActivity.makeupInfo!!.sourceType == 24) {
                makeKey = teltaLioBaseActivity.makeupInfo!!.groupId ?: ""
                teltaLioBaseActivity.makeupKeys.add(makeKey)

            } else {
                teltaLioBaseActivity.makeupKeys.add("")
            }
        }
        // mRecordDuration already includes this clip, because finishRecording added it before the
        // engine finished.
        val totalDuration = mRecordDuration
        val assetInfo = mAssetInfo
        if (assetInfo != null && assetInfo.sourceType == 15) {
            // Below the limit and not stopped by the user, the captions are updated and the music
            // pauses until the next clip; otherwise the flag is cleared and the clips are
            // exported.
            if (!mIsStopRecord && totalDuration < getCurrentMode() * 1000) {
                mEffectCallback?.onCaptionsUpdated(mRecordDuration, mVideoClipsList, false)
                pauseMusic()
            } else {
                mIsStopRecord = false
                mEffectCallback?.onPlayStateChanged(true)
                finishAndExport()
            }
        }
        // The demo stops whenever a saved recording finishes.
        mStreamingContext?.stop()

    }

    // ────────────────────────────────────────────────────────────────────────
    // Music / lyrics callbacks
    // ────────────────────────────────────────────────────────────────────────

    override fun onMusicRemoved() {
        // Clears the music, cancels the lyric load, resets and hides the lyrics view, then
        // requests a non-forced preview start, which is skipped while recording or while a start
        // is pending.
        mMusicInfo = null
        mDisposableRef?.dispose()
        mTvLyrics?.callback = null
        mTvLyrics?.reset()
        mTvLyrics?.setMusicCaptionInfoList(null)
        mTvLyrics?.hide()
        pauseMusic()
        // update preview
        startCapturePreview(false)
    }

    override fun onMusicPause() {
        // Pausing also clears mMusicStarted, so onPause will not pause again.
        pauseMusic()
        reportMusicEvent("music_pause")
    }

    override fun onLyricsShow() {
        mTvLyrics?.setCanShow(true)
        reportMusicEvent("lyric_show")
    }

    override fun onLyricsHide() {
        mTvLyrics?.setCanShow(false)
        reportMusicEvent("lyric_hide")
    }

    /**
     * Seeks the demo timeline to [getTimelinePosition] and starts its playback;
     * when [needToStart] is `true` and a draft or video list exists, playback is stopped again.
     */
    protected fun initTimelinePreview(needToStart: Boolean) {
        // Nothing is done while the host activity is finishing.
        if (activity != null && activity is VideoEffectTeltaLioActivity && (activity as VideoEffectTeltaLioActivity).isFinishing) {
            LogRecorder.d(6, "BaseRecordFragment", "is not front")
            return
        }

        val streamingContext = mStreamingContext
        if (streamingContext == null) {
            LogRecorder.d(6, "BaseRecordFragment", "initVideoUrl: mStreamingContext is null")
            return
        }
        val timeline = mTimeline
        if (timeline == null) {
            LogRecorder.d(6, "BaseRecordFragment", "initVideoUrl: mTimeline is null")
            return
        }

        // Seeks to mRecordDuration times mRecordSpeed, then plays from the engine's current
        // position to the end (-1). Example: 3000 at speed 0.5 seeks to 1500.
        RecordLayoutHelper.seekToFrame(timeline, streamingContext, getTimelinePosition())

        mStreamingContext?.let {
            val timelineCurrentPosition = it.getTimelineCurrentPosition(mTimeline)
            mStreamingContext?.playbackTimeline(mTimeline, timelineCurrentPosition, -1, 1, true, 8)
        }
        // With a draft or restored videos, playback is stopped right after it starts, which leaves
        // the demo at the seeked position.
        if (needToStart) {
            if (mDraftEntity != null || (mVideoList != null && !mVideoList!!.isEmpty())) {
                mStreamingContext?.stop()
            }
        }
    }

    /**
     * Handles the music picker result: applies the returned [MusicInfo],
     * or removes the current music when the picker cleared it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is the music picker; an OK result without a `music` extra returns at
        // once, which also skips super.onActivityResult.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                val musicInfo = data?.getParcelableExtra<MusicInfo>("music") ?: return
                setMusicInfo(musicInfo)
            }
            // Result code 4 means the picker removed the music.
            if (resultCode == 4) {
                onMusicRemoved()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    // ────────────────────────────────────────────────────────────────────────
    // Editor callbacks
    // ────────────────────────────────────────────────────────────────────────

    override fun onPreviewStart() {}
    override fun onPreviewStop() {}
    override fun onEditorExit() {}
    override fun onTimelineChanged() {}

    /**
     * True while a saved stop or export is in progress.
     */
    override fun isEnabled(): Boolean {
        return mIsSaving
    }

    /**
     * Recording limit in units that are scaled by 1000 before comparison: the demo's player length
     * if positive, the cache timeout without music, or else the trimmed music length divided by
     * 1000 and capped by the cache timeout. Example: trim 2000 to 17000 gives 15.
     */
    override fun getCurrentMode(): Int {
        return if (hasValnoLioSource() && (mValnoLio?.playerLength?.toInt() ?: 0) > 0) {
            mValnoLio!!.playerLength.toInt()
        } else if (!hasMusic()) {
            UserUtils.getCacheTimeout()
        } else {
            val trimOut = mMusicInfo?.localTrimOut ?: 0L
            val trimIn = mMusicInfo?.localTrimIn ?: 0L
            ((trimOut - trimIn) / 1000).coerceAtMost(UserUtils.getCacheTimeout().toLong()).toInt()
        }
    }

    /**
     * Example: mRecordDuration 4000 at speed 0.5 gives position 2000.
     */
    fun getTimelinePosition(): Long = (mRecordDuration * mRecordSpeed).toLong()

    fun hasMusic(): Boolean = mMusicInfo != null

    /**
     * Both the engine state and the started callback must agree.
     */
    open fun isRecording(): Boolean {
        return mCaptureContext?.streamingEngineState == 2 && mIsRecording
    }

    // ────────────────────────────────────────────────────────────────────────
    // Preview — protected domain helpers
    // ────────────────────────────────────────────────────────────────────────

    /**
     * Starts capture preview.
     * @param force If true, starts preview regardless of current state.
     */
    protected fun startCapturePreview(force: Boolean) {
        // Skip while the activity is paused.
        if (mIsActivityPaused) {
            // Clearing the flag keeps a camera switch from staying blocked while paused.
            LogRecorder.d(6, "BaseRecordFragment", "startCapturePreview, activity paused")
            mIsStartingPreview = false
            return
        }
        // A forced call (camera switch) always restarts; other calls are skipped while recording
        // or while a start is pending.
        if (!force && (isRecording() || capturePreviewState == 44)) {
            return
        }
        // Set before the engine call, so re-entrant calls are skipped.
        capturePreviewState = 44
        val success = mCaptureContext?.run {
            // The second argument is 2 for device levels up to 4 and 3 above; the flags argument
            // 44 matches the state value.
            val mode = if (DeviceUtils.getDeviceLevel(NewsApplication.getContext()) <= 4) 2 else 3
            startCapturePreview(
                mCameraFacing,
                mode,
                44,
                null
            )
        } ?: false
        // A failed start, or a missing context, resets the state so that a later call retries.
        if (!success) {
            LogRecorder.d(6, "BaseRecordFragment", "Failed to start capture preview!")
            capturePreviewState = 0
            mIsStartingPreview = false
        }

    }

    /** Starts music playback and marks music as started. */
    protected fun playMusic() {
        // Playback starts from whatever music the shared player currently holds.
        AudioPlayer.getInstance().startPlayback()
        mMusicStarted = true
    }

    override fun onMusicPlay() {
        mMusicInfo?.let {
            // The player's music is replaced only when it differs from the current one.
            if (it != AudioPlayer.getInstance().musicInfo) {
                AudioPlayer.getInstance().musicInfo = it
            }
        }
        playMusic()
        reportMusicEvent("music_play")
    }

    /** Stops music playback and marks music as not started. */
    protected fun pauseMusic() {
        AudioPlayer.getInstance().pausePlayback()
        mMusicStarted = false
    }

    /** Stops recording when recording, otherwise exports the recorded clips. */
    open fun onRecordFinish() {
        // While recording, only the stop is requested, and the finished callback exports because
        // mIsStopRecord is set; otherwise the clips are exported at once.
        if (isRecording()) {
            mIsStopRecord = true
            stopRecording()
        } else {
            mEffectCallback?.onPlayStateChanged(true)
            finishAndExport()
        }
    }

    /**
     * Exports instead when the super-zoom recording already reached its maximum duration;
     * otherwise sets the record speed and starts recording.
     */
    open fun setSpeedAndStartRecording(speed: Float): Boolean {
        // Without asset info nothing happens; at or above the limit the clips are exported and
        // false is returned instead of recording.
        val assetInfo = mAssetInfo ?: return false
        if (assetInfo.sourceType == 15 && mRecordDuration >= getCurrentMode() * 1000) {
            mEffectCallback?.onPlayStateChanged(true)
            finishAndExport()
            return false
        }
        mRecordSpeed = speed
        return startRecording()
    }

    /** Begins recording for the current asset. */
    open fun startRecording(): Boolean {

        // Refuses to start when already recording or when no asset info exists.
        if (isRecording() || mAssetInfo == null) {
            LogRecorder.d(6, "BaseRecordFragment", "isRecording or mAssetInfo is null $mAssetInfo")
            return false
        }

        // Each clip file is named after the current time in milliseconds inside the draft video
        // directory.
        val recordPath = VideoDraftManager.getDraftVideoDir().run {
            File(this, "${System.currentTimeMillis()}.mp4").absolutePath
        }
        if (recordPath.isEmpty()) {
            LogRecorder.d(6, "BaseRecordFragment", "resultPath is empty")
            return false
        }
        mRecordPath = recordPath

        // For the first clip, a sticker of type 1 is reapplied: effect types 2 and 21 rebuild the
        // sticker, while others blank the AR scene id and set it again after 100 ms.
        if (mVideoClipsList.isEmpty()) {
            if (activity is VideoEffectTeltaLioActivity) {
                (activity as VideoEffectTeltaLioActivity).run {
                    mStickerInfo?.takeIf { it.type == 1 }?.let {
                        when (EffectHelper.getEffectType(it)) {
                            2, 21 -> {
                                removeBuiltinEffects()
                                applyStickerEffect()
                            }
                            else -> mArSceneFx?.let { arSceneFx ->
                                val sceneId = mStickerInfo?.sceneId
                                arSceneFx.setStringVal("Scene Id", "")
                                if (!TextUtils.isEmpty(sceneId)) {
                                    Handler().postDelayed(SceneIdSetter(arSceneFx, sceneId), 100)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only source type 15 records; any other type returns false without starting.
        val assetSourceType = mAssetInfo?.sourceType ?: return false
        var isSuccess = false
        when (assetSourceType) {
            15 -> {
                mCurrentRecordDuration = 0
                val recordOptions = Hashtable<String, Any>().apply {
                    // The engine is asked to record at a bitrate of 20000000.
                    put("bitrate", 20000000)
                }
                isSuccess = mCaptureContext?.startRecording(recordPath, 0, recordOptions) ?: false
                if (isSuccess) {
                    mMusicInfo?.let {
                        if (it != AudioPlayer.getInstance().musicInfo) {
                            AudioPlayer.getInstance().musicInfo = it
                        }
                        // Music resumes where the previous clips ended. Example: trimIn 1000 and
                        // mRecordDuration 5000 seek to 6000.
                        AudioPlayer.getInstance().customSeek(mRecordDuration + it.localTrimIn)
                        playMusic()
                    }
                } else LogRecorder.d(6, "BaseRecordFragment", "startRecording failed")

            }
            else -> return false
        }

        if (isSuccess) {
            val startFrame = getTimelinePosition()
            // The demo clip speed is the inverse of the record speed, and playback runs from the
            // current position to the timeline's end.
            mTimeline?.getVideoTrackByIndex(0)?.getClipByIndex(0)?.changeSpeed(getRecordSpeedScale())
            mStreamingContext?.run {
                playbackTimeline(mTimeline, startFrame, mTimeline?.duration ?: 0, 1, true, 0)
            }
            val valnoLio = mValnoLio
            // A follow-shot with a non-negative start offset is stored on the IO dispatcher.
            if (valnoLio != null && valnoLio.startOffset >= 0) {
                AppDispatchers.io().launch {
                    ValnoLioHelper.insertValnoLio(valnoLio)
                }
            }
        }
        return isSuccess
    }

    /**
     * Stops the current recording and updates [mRecordDuration].
     */
    open fun stopRecording() {
        // Always stops with saving, so the finished callback may export.
        finishRecording(true)
    }

    protected fun finishRecording(isStop: Boolean) {
        // Only an active recording is stopped; for type 15 its duration is added to the totals
        // right away, and mIsRecording is cleared in every case.
        if (isRecording()) {
            mIsSaving = isStop
            mCaptureContext?.stopRecording()
            if (mAssetInfo?.sourceType == 15) {
                mRecordDuration += mCurrentRecordDuration
                mDurationList.add(mCurrentRecordDuration)
            }
        }
        mIsRecording = false
    }

    // ────────────────────────────────────────────────────────────────────────
    // Sub-class override points
    // ────────────────────────────────────────────────────────────────────────

    open fun setupButtons() {}

    open fun setForbidBack(forbid: Boolean) {}

    open fun updateRecordButtonStatus() {}

    // ────────────────────────────────────────────────────────────────────────
    // Script / clip management
    // ────────────────────────────────────────────────────────────────────────

    /** Restores clips of the draft or of the passed video list. */
    open fun initVideoClips() {
        // A draft supplies the shot type and, unless that type is 1, the video list to restore.
        mDraftEntity?.let { entity ->
            mShotType = entity.shotType
            val videoList = entity.getIntentData()?.mVideoList
            if (videoList != null && mShotType != 1) {
                mVideoList = videoList
            }
        }
        mVideoList?.takeIf { it.isNotEmpty() }?.let { list ->
            for (info in list) {
                if (!info.filePath.isNullOrEmpty()) {
                    mVideoClipsList.add(RecordVideoClip(info.filePath, info.speed, info.duration, info.width, info.height, true))
                    // Durations are stored divided by speed, matching how new clips are counted.
                    val clipDuration = (info.duration / info.speed).toLong()
                    mRecordDuration += clipDuration
                    mDurationList.add(clipDuration)
                }
            }
            // Replays the restored clips to the callback so the progress bar shows them.
            updateRecordProgress()
        }
    }

    /** Replays the restored clips into the progress callback. */
    fun updateRecordProgress() {
        (activity as? VideoEffectTeltaLioActivity)?.onClipsRestored()
        // For each clip, the UI seeks to the clip's start, gets its length, then gets captions for
        // all clips so far. Example: lengths 3000 and 2000 seek to 0 and 3000, and give captions
        // at 3000 and 5000.
        var position = 0L
        val clips = ArrayList<RecordVideoClip>()
        for (clip in mVideoClipsList) {
            clips.add(clip)
            mEffectCallback?.onSeek(position)
            val clipDuration = (clip.recordVideoDuration / clip.recordVideoSpeed).toLong()
            mEffectCallback?.onProgress(1, clipDuration, position)
            position += clipDuration
            mEffectCallback?.onCaptionsUpdated(position, clips, false)
        }
    }

    /**
     * Deletes the recorded clip files (unless a draft is edited) and resets all
     * recorded clip state.
     */
    open fun clearRecordingState() {
        // Clip files belong to a draft when one is edited, so they are deleted only without a
        // draft.
        if (mDraftEntity == null) {
            mVideoClipsList.forEach { CoroutineUtils.deleteFile(it.recordVideoPath) }
        }
        resetRecordState()
        mEffectCallback?.onCaptionsUpdated(mRecordDuration, mVideoClipsList, true)
    }

    /** Collects the recorded clips and opens the editor with them. */
    open fun finishAndExport() {
        // Nothing is exported without clips; music is paused and the player released before the
        // editor opens.
        if (mVideoClipsList.isEmpty()) return
        mIsSaving = true
        pauseMusic()
        AudioPlayer.getInstance().release()
        val videoList = ArrayList<VideoInfo>()
        for (clip in mVideoClipsList) {
            val path = clip.recordVideoPath
            if (path.isNullOrEmpty()) continue
            // Clips without a path or whose file no longer exists are left out.
            val file = File(path).takeIf { it.exists() } ?: continue
            val info = VideoInfo()
            info.fileName = file.name
            info.filePath = file.absolutePath
            info.fileSize = file.length()
            info.isDirectory = file.isDirectory
            info.modifiedDate = file.lastModified()
            info.canRead = file.canRead()
            info.canWrite = file.canWrite()
            info.duration = clip.recordVideoDuration
            info.width = clip.videoWidth
            info.height = clip.videoHeight
            // When stored metadata is missing, duration and size are read again from the file.
            if (info.duration == 0L || info.width == 0 || info.height == 0) {
                LogRecorder.d(6, "BaseRecordFragment", "parseVideoInfo")
                val parsedInfo = VideoInfo.parseVideoInfo(clip.recordVideoPath)
                info.duration = parsedInfo.duration
                info.width = parsedInfo.width
                info.height = parsedInfo.height
            }
            info.speed = clip.recordVideoSpeed
            videoList.add(info)
        }
        val data = BaseIntentData.CREATOR.newInstance()
        data.mVideoList = videoList
        data.mSource = mSource
        data.mStartTime = mAssetInfo?.startTime ?: 0L
        data.mEndTime = mAssetInfo?.endTime ?: 0L
        data.mTemplateId = mAssetInfo?.groupId ?: ""
        data.mParentTemplateId = mAssetInfo?.parentId ?: ""
        // Music is passed only for source type 15, with lyrics turned off when they were available
        // but hidden.
        if (mAssetInfo?.sourceType == 15) {
            if (hasMusic() && !mMusicInfo?.lrcPath.isNullOrEmpty() && mTvLyrics?.canShow == false) {
                mMusicInfo?.setShowLrc(false)
            }
            data.mMusicInfo = mMusicInfo
        }
        (activity as? VideoEffectTeltaLioActivity)?.let { teltaLioActivity ->
            data.mEffectKeyList = teltaLioActivity.stickerKeys.filter { it.isNotEmpty() }.distinct().toMutableList()
            data.mFilterKeyList = teltaLioActivity.filterKeys.filter { it.isNotEmpty() }.distinct().toMutableList()
            data.mMakeupKeyList = teltaLioActivity.makeupKeys.filter { it.isNotEmpty() }.distinct().toMutableList()
        }
        data.mTopicKey = mTopicKey
        data.mShotType = mShotType
        data.mValnoLio = mValnoLio
        data.mOriginalVolume = mOriginalVolume
        data.mMusicVolume = mMusicVolume
        // 0 is passed when no draft is being edited.
        openEditor(data, mDraftEntity?.id ?: 0L)
    }

    open fun openEditor(data: BaseIntentData, draftId: Long) {
        EditorLauncher.launch(data, 0, false, 2, 1, draftId)
    }

    // ────────────────────────────────────────────────────────────────────────
    // Draft persistence
    // ────────────────────────────────────────────────────────────────────────

    fun saveRecordDraftDataReady() {
        // Only new recordings use the in-creation draft. Raw clip durations, not divided by speed,
        // must add up to at least 3000000 for a save; otherwise the in-creation draft is cleared.
        if (mDraftEntity != null) return
        var totalDuration : Long = 0
        mVideoClipsList.forEach { totalDuration += it.recordVideoDuration }
        if (mVideoClipsList.isNotEmpty()
            && (totalDuration >= 3000000)
        ) {
            val videoList = arrayListOf<VideoInfo>()
            mVideoClipsList.forEach {
                val item = VideoInfo().apply {
                    filePath = it.recordVideoPath
                    speed = it.recordVideoSpeed
                    duration = it.recordVideoDuration
                    width = it.videoWidth
                    height = it.videoHeight
                }
                videoList.add(item)
            }
            // Launched in lifecycleScope, so the save is cancelled if the fragment's lifecycle is
            // destroyed first.
            lifecycleScope.launch {
                InCreationDraftManager.saveDraftEntity(videoList)
            }
        } else {
            lifecycleScope.launch { InCreationDraftManager.clear(true) }
        }
    }

    open fun resetRecordState() {
        // Zeroing the totals before the seek sends the demo back to position 0.
        mVideoClipsList.clear()
        mDurationList.clear()
        mCurrentRecordDuration = 0L
        mRecordDuration = 0L
        RecordLayoutHelper.seekToFrame(mTimeline, mStreamingContext, getTimelinePosition())
        saveRecordDraftDataReady()
    }

    /** Removes the last recorded clip and updates duration. */
    open fun deleteLastClip() {
        // Nothing is removed unless both lists have entries; the clip file is deleted only without
        // a draft.
        if (mDurationList.size != 0 && mVideoClipsList.size != 0) {
            val lastDuration = mDurationList[mDurationList.size - 1]
            mRecordDuration -= lastDuration
            mDurationList.removeAt(mDurationList.size - 1)
            if (mDraftEntity == null) {
                val lastClip = mVideoClipsList[mVideoClipsList.size - 1]
                CoroutineUtils.deleteFile(lastClip.recordVideoPath)
            }
            mVideoClipsList.removeAt(mVideoClipsList.size - 1)
            saveRecordDraftDataReady()
        }
        // The demo seeks to the new total, and the sticker, filter and makeup lists each lose
        // their last key.
        RecordLayoutHelper.seekToFrame(mTimeline, mStreamingContext, getTimelinePosition())
        mEffectCallback?.onCaptionsUpdated(mRecordDuration, mVideoClipsList, true)
        if (activity is VideoEffectTeltaLioActivity) {
            (activity as VideoEffectTeltaLioActivity).run {
                if (stickerKeys.isNotEmpty()) {
                    stickerKeys.removeAt(stickerKeys.size - 1)
                }
                if (filterKeys.isNotEmpty()) {
                    filterKeys.removeAt(filterKeys.size - 1)
                }
                if (makeupKeys.isNotEmpty()) {
                    makeupKeys.removeAt(makeupKeys.size - 1)
                }
            }
        }
        // Back at the start, the demo is replayed without the stop that initTimelinePreview(true)
        // would apply.
        if (getTimelinePosition() == 0L) {
            initTimelinePreview(false)
        }
    }

    // ────────────────────────────────────────────────────────────────────────
    // Music
    // ────────────────────────────────────────────────────────────────────────

    /** Applies [musicInfo] to the lyrics view and the player. */
    open fun setMusicInfo(musicInfo: MusicInfo?) {
        // A null music info is ignored.
        if (musicInfo != null) {
            mMusicInfo = musicInfo
            mTvLyrics?.setMusicInfo(musicInfo)
            if (!musicInfo.lrcPath.isNullOrEmpty()) {
                // A previous load is disposed first; the current one is disposed in onDestroy.
                mDisposableRef?.dispose()
                mDisposableRef = CaptionManager.loadCaptions(
                    musicInfo.lrcPath, musicInfo.trimIn, musicInfo.trimOut,
                    LyricsCallback(this)
                )
            } else {
                mTvLyrics?.setMusicCaptionInfoList(null)
                mTvLyrics?.hide()
            }
            AudioPlayer.getInstance().musicInfo = musicInfo
            // Plays immediately only while the fragment is resumed; otherwise the player is kept
            // paused.
            if (isResumed) {
                playMusic()
            } else {
                pauseMusic()
            }
        }
    }

    /** Reports a music event with the source, tool source and draft flag. */
    open fun reportMusicEvent(event: String) {
        // The draft flag is true while an existing draft is being edited.
        StatsReporter.reportEvent(
            event,
            mSource,
            mToolSource,
            mDraftEntity != null
        )
    }

    // ────────────────────────────────────────────────────────────────────────
    // Surface / Effects
    // ────────────────────────────────────────────────────────────────────────

    open fun onSurfaceCreated() {
        // Without a preview surface only the created flag and the music are handled; with one, the
        // next capability report applies the flash.
        mComSurface?.let {
            mFlashSwitchPending = true
            it.visibility = View.VISIBLE
            startCapturePreview(false)
        }
        mIsSurfaceCreated = true
        // Music restarts only if the player holds music and is idle.
        if (hasMusic() && AudioPlayer.getInstance().musicInfo != null && !AudioPlayer.getInstance().isPlaying()) {
            playMusic()
        }
    }

    fun hasValnoLioSource(): Boolean {
        // True only for a non-empty demo video path.
        return !mValnoLio?.videoPath.isNullOrEmpty()
    }

    open fun isTeltaLioWithClips(): Boolean {
        // True for source type 15 with at least one clip.
        return mAssetInfo?.sourceType == 15 &&
                !mVideoClipsList.isEmpty()
    }

    fun setDemosRelativeLayoutVisibility(visibility: Int) {
        // The demo root, live window and float layout are always toggled together.
        mDemosRelativeLayout?.visibility = visibility
        mLiveWindowDemos?.visibility = visibility
        mDemosLayout?.visibility = visibility
    }

    /**
     * Updates the lyrics TextView visibility.
     *
     * - state 4 or 8 → hidden
     * - any other state → shown when music is loaded, hidden otherwise, and hidden
     *   once video clips exist
     *
     * When [showImmediately] is `true` the lyrics are shown afterwards in any case.
     */
    open fun updateLyricsVisibility(streamingState: Int, showImmediately: Boolean) {
        // Example: state 4 hides the lyrics; any other state with music and no clips shows them.
        // showImmediately then shows them regardless.
        if (streamingState != 4 && streamingState != 8) {
            if (hasMusic()) {
                mTvLyrics?.show()
            } else {
                mTvLyrics?.hide()
            }
            if (mVideoClipsList.isNotEmpty()) {
                mTvLyrics?.hide()
            }
        } else {
            mTvLyrics?.hide()
        }
        if (showImmediately) {
            mTvLyrics?.show()
        }
    }

    fun getRecordSpeedScale(): Double {
        // Exact float matches only: 0.25, 0.5, 2 and 4 map to their inverses, and any other speed,
        // such as 3, gives 1.0.
        return when (mRecordSpeed) {
            0.25f -> 4.0
            0.5f -> 2.0
            2.0f -> 0.5
            4.0f -> 0.25
            else -> 1.0
        }
    }

    open fun setCameraFacing(cameraFacing: Int) {
        // A call while a switch is pending is ignored; the same facing clears the flag without
        // restarting.
        if (mIsStartingPreview) return
        mIsStartingPreview = true
        if (mCameraFacing != cameraFacing) {
            mCameraFacing = cameraFacing
            startCapturePreview(true)
        } else {
            mIsStartingPreview = false
        }
    }

    // ────────────────────────────────────────────────────────────────────────
    // Capabilities / Inner helpers
    // ────────────────────────────────────────────────────────────────────────

    private fun updateSettingsWithCapability(deviceIndex: Int) {
        // Nothing is updated if the engine gives no capability.
        val cap = mCaptureContext?.getCaptureDeviceCapability(deviceIndex) ?: return
        mIsSupportFlash = cap.supportFlash
        mIsSupportAutoFocus = cap.supportAutoFocus
        mIsSupportExposure = cap.supportExposureCompensation
        LogRecorder.d(
            6, "BaseRecordFragment",
            "updateSettingsWithCapability: $mIsSupportFlash $mIsSupportAutoFocus $mIsSupportExposure"
        )
        // Only the first capture effect named "Beauty" is removed.
        for (i in 0 until (mCaptureContext?.getCaptureVideoFxCount() ?: 0)) {
            val fx = mCaptureContext?.getCaptureVideoFxByIndex(i) ?: break
            if ("Beauty" == fx.description.name) {
                mCaptureContext?.run {
                    removeCaptureVideoFx(i)
                }
                break
            }
        }
        // Flash is applied once after surface creation, and only if the device supports it.
        if (mFlashSwitchPending) {
            if (mIsSupportFlash) {
                mCaptureContext?.toggleFlash(mIsOnFlash)
            }
            mFlashSwitchPending = false
        }
        // The callback learns whether a flash control can be offered.
        mEffectCallback?.onReady(mIsSupportFlash)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
