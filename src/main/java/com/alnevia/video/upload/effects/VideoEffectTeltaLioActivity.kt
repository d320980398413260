/*
 * Runs the camera recording screen. onCreate binds the views, puts a duet or normal record
 * fragment into the container and wires three listener objects to it: recordCallback moves the
 * record ring, the finish and delete buttons and the tool visibility through each take,
 * recordActionCallback switches the shot type, and shotTypeListener reacts to the shot-type
 * selector. Capture effects are attached to and removed from the shared NvsStreamingContext. The
 * AR Scene fx is added once the face model is ready, and the sticker, filter, makeup or music
 * named in the extras is then loaded. shotType is mirrored into recordFragment.shotType and drives
 * what is shown. isAnyPanelShowing is consulted by almost every visibility change, so a popup or
 * the makeup panel hides the controls until it closes. ModelInitializer prepares the face
 * detection data off the main thread, and GuideShowTask places the first-run guide text beside a
 * tool button.
 */
package com.alnevia.video.upload.effects

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.meicam.sdk.NvsCaptureVideoFx
import com.meicam.sdk.NvsStreamingContext
import com.veltatix.libmakeup.MakeUpHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.alnevia.permission.PermissionDialog
import com.alnevia.video.draft.data.RecordVideoData
import com.alnevia.video.upload.ShotTypeView
import com.alnevia.video.upload.base.BaseVideoEditingActivity
import com.alnevia.video.upload.effects.beauty.MakeupBeautyTabFragment
import com.alnevia.video.upload.effects.duet.DuetData
import com.alnevia.video.upload.effects.duet.RecordDuetFragment
import com.alnevia.video.upload.effects.record.RecordNormalFragment
import com.alnevia.view.ExpandableScrollView
import com.alnevia.view.dialog.CommonDialogFragment
import com.alnevia.view.videoedit.CircleRecordingView
import app.core.base.media.cache.EffectSelectionHolder
import app.profile.ProfileEntryHelper
import app.permission.PermissionPrefs
import app.permission.PermissionType
import app.permission.PermissionUtils
import app.cloudconfig.KvPrefs
import app.base.reddot.RedDotManager
import app.report.ReportEvent
import app.report.SensorsDataWrapper
import app.util.AppUtilsKt
import app.util.ImageLoadUtils
import app.util.MainHandler
import app.core.util.shot.ShotModeHelper
import app.image.loader.StreamingContextHolder
import app.image.loader.VideoTimelineUtils
import app.video.upload.EventTracker as EventReporter
import app.video.upload.UploadStateListener
import app.video.upload.VideoUploadManager
import app.collage.edit.CountdownTimer
import app.collage.edit.BrataTroResultObserver
import app.collage.edit.MakeupDismissListener
import app.collage.edit.PlaybackSource
import app.collage.edit.PopupDismissListener
import app.collage.edit.RecordingCallback
import app.collage.edit.ResourceFeedback
import app.collage.edit.ScrollHeightTask
import app.collage.edit.SpeedRadioListener
import app.collage.edit.StrategyConfig
import app.collage.edit.TimerProgressListener
import app.effect.asset.AssetLoadController
import app.effect.asset.EffectAssetManager
import app.effect.asset.RecordVideoClip
import app.effect.asset.TemplateItem
import app.beauty.effect.BeautyEffectController
import app.effects.filter.ui.FilterPopupWindow
import app.music.edit.AudioPlayer
import app.music.edit.ViewTipAnimator
import app.collage.prompt.PromptFragment
import app.video.upload.effects.record.BaseRecordFragment
import app.core.video.upload.effects.record.RecordFragmentInitTask
import app.video.upload.effects.record.RecordSizeHolder
import app.bratatro.ui.StickerPopupWindow
import app.effect.download.DownloadViewModel
import f.a.m1.u.n1.timer.TimerPopupWindow
import app.ui.widget.ButtonStyler
import app.ui.listener.ExtendedStateListener
import app.ui.listener.StateListener
import app.common.util.DisplayUtils
import app.lib.base.sensor.motion.tracker.ZoomEffect
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import common.core.event.EventBus
import miui.common.log.LogRecorder
import nav.core.page.open.route.util.ext.NavigationHelper
import unnamed.EffectChangeHandler
import unnamed.TeltaLioLayoutTask
import unnamed.TeltaLioObserver
import com.alnevia.NewsApplication
import app.download.task.AppUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/videos/super_zoom")
class VideoEffectTeltaLioActivity : BaseVideoEditingActivity(), View.OnClickListener {

    /**
     * When true, onCreate shows CheckUpdateDialog after all click listeners are set.
     */
    @Autowired(name = "notSupport")
    var needCheckUpdate = false
    /**
     * Created in onCreate from the application context, started in onResume, stopped in onPause
     * and dropped in onDestroy.
     */
    var mediaSessionHelper: ZoomEffect? = null
    /**
     * A value of "0" makes initArEffects open music selection and clear the key to "". Any other
     * non-empty value takes part in choosing which AssetLoadController load runs. onCreate may
     * replace it from the draft's intent data.
     */
    @Autowired(name = "music")
    var musicKey: String? = null
    /**
     * Local flash state, copied into the fragment when the flash button is tapped. onPause clears
     * it, and so does switchCamera unless the sticker popup is showing.
     */
    var isFlashOn = false
    /**
     * A value of "0" posts TeltaLioLayoutTask(1) and is cleared to "". Any other non-empty value
     * is loaded as a sticker, together with the music when musicKey is also set.
     */
    @Autowired(name = "bratatro")
    var brataTroKey: String? = null
    /**
     * Holds 0 or 1 and flips with 1 - cameraFacing. It is read from prefs in onCreate with 1 as
     * the default, and written back on each switch.
     */
    var cameraFacing = 0
    /**
     * A value of "0" is handled only when brataTroKey was not "0", because the two checks form an
     * else-if chain in initArEffects.
     */
    @Autowired(name = "filter")
    var filterKey: String? = null
    /**
     * Persisted under key_speed_setting_toggle. While it is false, getSpeedRatio returns 1
     * whatever radio button is checked.
     */
    var speedPanelOpen = false
    /**
     * Loaded last in the initArEffects chain. It is paired with music only when neither a sticker
     * nor a filter key is set.
     */
    @Autowired(name = "makeup")
    var makeupKey: String? = null
    /**
     * Taken from StreamingContextHolder in onCreate. All capture fx and scenes of this screen go
     * onto this context, and onDestroy strips them again.
     */
    override var streamingContext: NvsStreamingContext? = null
    /**
     * A non-empty key makes isDuetMode true and is handed to RecordDuetFragment as pendingPath.
     */
    @Autowired(name = "duetDocId")
    var duetKey: String? = null
    var configManager: EffectAssetManager? = null
    /**
     * When non-null, it makes isDuetMode true and is handed to RecordDuetFragment.
     */
    var duetData: DuetData? = null
    /**
     * Takes isAutoNext from onRecordFinish and is cleared on every onResume.
     */
    var previewReady = false
    /**
     * Supplies the imported video list, duet data and ValnoLio to the fragment. isDuetMode and
     * isValnoLioDone also read it.
     */
    var recordVideoData: RecordVideoData? = null
    /**
     * In duet mode it starts from the record data's micSwitch, and a draft's duet data overrides
     * that. onClick changes it only while the ring progress is 0.
     */
    var micEnabled = false
    @Autowired(name = "effect_source")
    var trackingSource: String? = null
    /**
     * Cancelled on every touch-down and on back press, so it disappears at the next touch.
     */
    var touchToast: Toast? = null
    /**
     * Only the value 102 matters here: showDemoToast shows its long toast for it.
     */
    @Autowired(name = "coe_type")
    var demoType = 0
    /**
     * Holds the toast shown when the mic is turned on. It is cancelled before a new one is shown
     * and on back press, so at most one is on screen.
     */
    var lastToast: Toast? = null
    /**
     * The builtin AR Scene fx appended in initArEffects and shared with beautyController.
     * loadBeautyIcon removes the capture makeup effect from it.
     */
    var arSceneFx: NvsCaptureVideoFx? = null
    /**
     * Result of NvsStreamingContext.hasARModule(). Only the value 1 takes the AR path in
     * initArModule.
     */
    var arModuleState: Int = 0
    /**
     * Set by showMakeupPanel. isAnyPanelShowing counts it like a showing popup, and
     * setControlsVisible keeps the camera switch invisible while it is true.
     */
    var makeupShowing = false
    var pendingState = false
    /**
     * Assigned once in onCreate. Almost every call goes through ?. so nothing fails before it is
     * set, and finish() removes it from the fragment manager.
     */
    var recordFragment: BaseRecordFragment? = null

    /**
     * All lateinit views are bound in onCreate before any listener is attached. The listener
     * objects below touch them, so they may only fire after that binding.
     */
    lateinit var mButtonRecord: CircleRecordingView
    lateinit var mButtonSwitchFacing: ImageView
    lateinit var mTextCamera: TextView
    lateinit var mButtonTeltalio: ImageView
    lateinit var mTextTeltalio: TextView
    lateinit var mButtonFlash: ImageView
    lateinit var mTextFlashlight: TextView
    lateinit var mButtonSpeed: ImageView
    lateinit var mTextSpeed: TextView
    lateinit var mButtonBeauty: ImageView
    lateinit var mTextBeauty: TextView
    lateinit var mCloseBtn: ImageView
    lateinit var mTitleTextView: TextView
    lateinit var mButtonFilters: ImageView
    lateinit var mFilterRedDot: ImageView
    lateinit var mTextFilters: TextView
    lateinit var mButtonMic: ImageView
    lateinit var mTextMic: TextView
    /**
     * The tap target for the sticker popup. The icon inside it, mButtonBrataTro, has no click
     * listener of its own.
     */
    lateinit var mBrataTroTextParent: ViewGroup
    lateinit var mButtonBrataTro: ImageView
    lateinit var mTextBrataTro: TextView
    lateinit var mBrataTroRedDot: ImageView
    lateinit var mButtonFinish: ImageView
    lateinit var mButtonDelete: ImageView
    lateinit var mTextDelete: TextView
    /**
     * Its five buttons map to speed ratios in getSpeedRatio. The checked button is read only when
     * a take starts.
     */
    lateinit var mRadioGroup: RadioGroup
    /**
     * Sized to RecordSizeHolder's video width and height. It anchors all popups, and a tap on its
     * empty area dismisses each popup that is showing.
     */
    lateinit var mRootZoomView: RelativeLayout
    lateinit var mCountDownBtn: ImageView
    lateinit var mCountDownBtnText: TextView
    /**
     * Visible while the countdown runs. recordActionCallback.isActive reports exactly that
     * visibility.
     */
    lateinit var mCountDownText: TextView

    /**
     * These three views exist only when the demo stub was inflated, which happens only if the
     * fragment has a ValnoLio video. Otherwise they stay null, so every access uses ?.
     */
    var demoLayout: RelativeLayout? = null
    var demoFrame: ImageView? = null
    var selectedDemoImage: ImageView? = null
    /**
     * Inflated lazily from one of two stubs, by onCreate or by GuideShowTask, which writes this
     * field directly. Its click goes to onClick.
     */
    var beautyGuideText: TextView? = null
    var expandButton: ImageView? = null
    var toolListLayout: LinearLayout? = null
    var toolScrollView: ExpandableScrollView? = null
    var shotTypeView: ShotTypeView? = null

    @Autowired(name = "source")
    var source: String? = null
    /**
     * Created on the first non-empty AR prompt and reused after that; updateArPrompt only updates
     * its text.
     */
    var promptFragment: PromptFragment? = null
    /**
     * True only for the two task-center sources. onWindowFocusChanged consumes it on the first
     * gain of focus, so the guide is posted once.
     */
    var checkUpdateOnFocus = false
    /**
     * Set true when a take finishes or the clip list changes, and set false when a segment starts.
     */
    var stateReady = false
    /**
     * Guards startCaptureFlow. bindFinishAction runs in onCreate and on every onResume, but
     * showCameraPreview is called once.
     */
    var demoLoaded = false
    /**
     * Built once by showTitle and reused. Removing it before posting it again leaves only the
     * latest 2-second hide pending.
     */
    var hideTitleRunnable: Runnable? = null
    /**
     * The last title shown. showTitle ignores text equal to it, so callers set it to "" first to
     * show the same message again.
     */
    var titleText: String? = null
    /**
     * The active sticker. Its type decides how applyStickerCapture applies it, and its templateId
     * feeds the popup, the prompt and the per-segment keys.
     */
    var currentSticker: TemplateItem? = null
    /**
     * The three popups are created on first use and reused. Each is checked through isShowing
     * before it is dismissed.
     */
    var zoomPopup: StickerPopupWindow? = null
    var filterPopup: FilterPopupWindow? = null
    var countDownPopup: TimerPopupWindow? = null
    var selectedFilter: TemplateItem? = null
    var selectedMakeup: TemplateItem? = null

    /**
     * Lazy, so ViewModelProvider(this) is not used while the activity is being constructed. The
     * first read creates the view model and later reads return the same instance.
     */
    val viewModelLazy = lazy {
        AppMethodBeat.i(35662)
        val viewModel = ViewModelProvider(this).get(DownloadViewModel::class.java)
        AppMethodBeat.o(35662)
        viewModel
    }
    /**
     * Its listener is set in initArEffects before any load starts, and it is released in
     * onDestroy.
     */
    val assetLoadController = AssetLoadController(this)
    /**
     * Shared with the record fragment and the makeup panel. initArEffects gives it the AR Scene fx
     * and then applies the makeup parameters.
     */
    val beautyController = BeautyEffectController()
    /**
     * Set back to true on resume and by updateSpeedRatio once a take has started.
     */
    var readyToRecord = true
    /**
     * Fraction of the maximum duration at which a take stops on its own; 1 means no pause mark.
     * Example: 0.5 with a 15000 ms maximum puts the pause mark at 7500 and stops the take once
     * progress reaches 0.5.
     */
    var pauseSpeedRatio = 1f
    /**
     * Its listener is attached in onCreate and detached in onDestroy, so ticks stop reaching this
     * activity after it is destroyed.
     */
    val countdownController = CountdownTimer()
    val brataTroList: MutableList<String> = ArrayList()
    val makeupList: MutableList<String> = ArrayList()
    val filterList: MutableList<String> = ArrayList()
    /**
     * 1 is snap, 2 is segments (the default), and 3 is the type set by onFollow and
     * setShotTypeToTimer. The value is mirrored into recordFragment.shotType whenever it changes.
     */
    var shotType = 2

    /**
     * The last tick hides the countdown number and starts the take at the chosen speed through
     * updateSpeedRatio. Earlier ticks show the remaining count.
     */
    val countdownListener: CountdownTimer.OnTickListener = object : CountdownTimer.OnTickListener {
        override fun onTick(remaining: Int) {
            AppMethodBeat.i(35961)
            // The check is <= 0, so a tick that arrives already below zero also starts the take.
            if (remaining <= 0) {
                mCountDownText.visibility = View.GONE
                updateSpeedRatio()
            } else {
                mCountDownText.text = remaining.toString()
            }
            AppMethodBeat.o(35961)
        }
    }

    /**
     * Read only by onDestroy.
     */
    var shouldRelease = true

    /**
     * The record fragment's progress listener. Every callback below turns fragment state into
     * button and visibility changes on this screen.
     */
    val recordCallback: RecordProgressListener = object : RecordProgressListener {
        // The audio player goes back to normal speed. For shot types 2 and 3 with clips, the ring
        // keeps its progress, delete is shown and editing is locked. A snap, or a take that left
        // no clips, resets the ring.
        override fun onRecordFinish(isAutoNext: Boolean) {
            AppMethodBeat.i(37354)
            AudioPlayer.getInstance().setSpeed(1.0f)
            previewReady = isAutoNext
            val rec = recordFragment
            // A missing fragment is treated the same as a fragment with no clips.
            if (rec != null && rec.hasRecordClips()) {
                if (shotType == 2 || shotType == 3) {
                    mButtonRecord.resetState()
                    setDeleteVisible(View.VISIBLE)
                    recordFragment?.setEditable(false)
                } else {
                    resetRecordProgress()
                }
            } else {
                resetRecordProgress()
            }
            // An automatic move to the next step is reported as "next".
            if (isAutoNext) {
                trackEvent("next")
            }
            stateReady = true
            AppMethodBeat.o(37354)
        }

        // Progress is the time of earlier clips plus the current segment scaled by speed, in ms.
        // Example: speedRatio 2, currentUs 4,000,000 gives 4000 ms and then 2000 ms; with
        // recordedUs 3,000,000 the total is 5000 ms, so a 15000 ms maximum gives 0.333.
        override fun onRecordProgress(index: Int, currentUs: Long, recordedUs: Long) {
            AppMethodBeat.i(37359)
            val currentMs = currentUs / 1000
            // The speedRatio > 0 check keeps the division from going wrong when the ratio is 0 or
            // negative.
            val adjustedMs = if (speedRatio > 0) (currentMs / speedRatio).toLong() else currentMs
            val totalMs = recordedUs / 1000 + adjustedMs
            val rec = recordFragment
            if (rec != null) {
                // getMaxRecordDuration is in ms here, the same unit as totalMs, so progress runs
                // from 0 to 1.
                val progress = totalMs.toFloat() / rec.getMaxRecordDuration()
                mButtonRecord.current = progress
                val pauseRatio = pauseSpeedRatio
                // The pause mark is reached: the take stops at once, and the early return skips
                // the finish-button logic for this tick.
                if (pauseRatio != 1.0f && progress >= pauseRatio) {
                    rec.stopRecording()
                    mButtonRecord.resetState()
                    AppMethodBeat.o(37359)
                    return
                }
                // Snap takes never show the finish button. For the other types it appears once
                // 3000 ms in total are recorded, and isSelected lets onClick finish the recording.
                if (shotType != 1) {
                    // Below 3 s the button is hidden only when earlier clips exist, so it is
                    // hidden again during a later short segment.
                    if (totalMs < 3000 && rec.hasRecordClips() && mButtonFinish.visibility != View.GONE) {
                        mButtonFinish.visibility = View.GONE
                    } else if (totalMs >= 3000 && mButtonFinish.visibility != View.VISIBLE) {
                        mButtonFinish.visibility = View.VISIBLE
                        mButtonFinish.isSelected = true
                    }
                }
                AppMethodBeat.o(37359)
                return
            }
            AppMethodBeat.o(37359)
        }

        // The ring starts from startUs converted to ms and runs at 1/speedRatio. A tick mark goes
        // at 3000 ms when the maximum is longer than that, and a pause mark at pauseSpeedRatio
        // times the maximum.
        override fun onSegmentStart(startUs: Long) {
            AppMethodBeat.i(37346)
            AppMethodBeat.i(37391)
            val rec = recordFragment
            if (rec != null) {
                // Example: speedRatio 0.5 passes a rate of 2 to the ring.
                mButtonRecord.startRecording(startUs / 1000.0f, rec.getMaxRecordDuration(), true, 1 / speedRatio)
                // With a maximum of 3000 ms or less the tick mark is set to 0.
                if (rec.getMaxRecordDuration() > 3000) {
                    mButtonRecord.setTickMark(3000)
                } else {
                    mButtonRecord.setTickMark(0)
                }
                val pauseRatio = pauseSpeedRatio
                // Example: a ratio of 0.4 with a 15000 ms maximum places the pause mark at 6000.
                if (pauseRatio != 1.0f) {
                    mButtonRecord.setPauseMark((pauseRatio * rec.getMaxRecordDuration()).toInt())
                }
            }
            AppMethodBeat.o(37391)
            // Controls are hidden for the take. The prompt animation stops and stateReady is
            // cleared until the fragment reports the take's end.
            enterRecordMode()
            cancelPromptAnimation()
            stateReady = false
            AppMethodBeat.o(37346)
        }

        // Passing visible=true still hides the button when flash is unsupported or the sticker
        // popup is showing, because setFlashAvailable checks both.
        override fun onFlashSupportChanged(flashSupported: Boolean) {
            AppMethodBeat.i(37342)
            setFlashAvailable(true, flashSupported)
            setToolPanelOpen(true)
            AppMethodBeat.o(37342)
        }

        // Called with the total duration in µs after clips change. The first steps bring the
        // controls back and reset the ring state before the branches below.
        override fun onRecordListChanged(durationUs: Long, recordFileList: List<RecordVideoClip>, updateProgress: Boolean) {
            AppMethodBeat.i(37351)
            AudioPlayer.getInstance().setSpeed(1.0f)
            setControlsVisible(View.VISIBLE, false)
            mButtonRecord.resetState()
            // An empty list or a zero duration both lead to the no-clips branch.
            if (!recordFileList.isEmpty() && durationUs != 0L) {
                val type = shotType
                if (type != 1) {
                    // Types 2 and 3 keep the clips. The finish button is enabled from 3,000,000 µs
                    // (3 s). Example: 6,000,000 µs with a 15000 ms maximum puts the ring at 0.4
                    // when updateProgress is true.
                    if (type == 2 || type == 3) {
                        mButtonFinish.visibility = View.VISIBLE
                        setDeleteVisible(View.VISIBLE)
                        recordFragment?.setEditable(false)
                        mButtonFinish.isSelected = durationUs >= 3000000
                        if (updateProgress) {
                            val rec = recordFragment
                            if (rec != null) {
                                mButtonRecord.current = durationUs / 1000.0f / rec.getMaxRecordDuration()
                            }
                        }
                    }
                } else {
                    // A snap ends at once: 3 s or more finishes the recording, and a shorter snap
                    // deletes every clip and shows the too-short toast.
                    recordFragment?.setEditable(false)
                    if (durationUs >= 3000000) {
                        recordFragment?.finishRecord()
                        mButtonRecord.resetState()
                    } else {
                        resetRecordProgress()
                        recordFragment?.deleteAllRecords()
                        AppUtilsKt.showToastWithGravity(R.string.video_effect_template_shoot_too_short, Gravity.CENTER, 0, 0)
                    }
                }
            } else {
                // No clips left: editing is unlocked and the finish button and ring are cleared.
                setDeleteVisible(View.GONE)
                recordFragment?.setEditable(true)
                mButtonFinish.visibility = View.GONE
                mButtonRecord.current = 0f
                // Outside duet mode the shot-type selector is restored, because it is only useful
                // again once no clips remain.
                if (!isDuetMode()) {
                    refreshShotType()
                    updateTimelineSegments()
                }
            }
            stateReady = true
            AppMethodBeat.o(37351)
        }
    }

    /**
     * The fragment's shot listener. It lets the fragment switch between snap and segments and ask
     * whether a countdown is running.
     */
    val recordActionCallback: UploadStateListener = object : UploadStateListener {
        // Reports whether the countdown number is on screen, which is true only while a countdown
        // runs.
        override fun isActive(): Boolean {
            AppMethodBeat.i(35669)
            val result = mCountDownText.visibility == View.VISIBLE
            AppMethodBeat.o(35669)
            return result
        }

        // Switches to snap, then pushes the type to the selector and the fragment.
        override fun onBegin() {
            AppMethodBeat.i(35660)
            selectQuickShot()
            refreshShotType()
            AppMethodBeat.o(35660)
        }

        override fun onEnd() {
            AppMethodBeat.i(35656)
            showShotType()
            AppMethodBeat.o(35656)
        }

        // Switches back to segments and pushes the type to the selector and the fragment.
        override fun onReset() {
            AppMethodBeat.i(35664)
            selectNormalShot()
            refreshShotType()
            AppMethodBeat.o(35664)
        }
    }

    /**
     * The listener on the shot-type selector. Each choice maps to one of the three shotType
     * values.
     */
    val shotTypeListener: ShotTypeView.Listener = object : ShotTypeView.Listener {
        // Does nothing when type 3 is already active. Otherwise it switches to type 3 and hides
        // the tools.
        override fun onFollow() {
            AppMethodBeat.i(35681)
            AppMethodBeat.i(37276)
            if (shotType != 3) {
                setShotTypeToTimer()
                updateToolVisibility(false)
                val rec = recordFragment
                // Without a ValnoLio video, template mode is entered and an exit with no ValnoLio
                // is reported.
                if (rec != null && !rec.hasValnoLioVideo()) {
                    ShotModeHelper.onTemplateMode(this@VideoEffectTeltaLioActivity)
                    NavigationHelper.onValnoLioExit(null)
                }
            }
            AppMethodBeat.o(37276)
            AppMethodBeat.o(35681)
        }

        // Maps the snap choice to shot type 1.
        override fun onSnap() {
            AppMethodBeat.i(35675)
            selectQuickShot()
            AppMethodBeat.o(35675)
        }

        override fun onSegments() {
            AppMethodBeat.i(35678)
            selectNormalShot()
            AppMethodBeat.o(35678)
        }
    }

    /**
     * Exposed as a plain field. Only updateSpeedRatio changes it here, and progress, the ring rate
     * and the audio speed divide by it.
     */
    @JvmField
    var speedRatio: Float = 1f

    /**
     * Returns early when segments is already active. Unlike selectQuickShot, it keeps the ring
     * progress.
     */
    fun selectNormalShot() {
        AppMethodBeat.i(37273)
        if (shotType == 2) {
            AppMethodBeat.o(37273)
            return
        }
        // Clears the snap icon from the record button.
        mButtonRecord.setCircleInnerBg(null)
        shotType = 2
        recordFragment?.shotType = 2
        updateToolVisibility(true)
        AppMethodBeat.o(37273)
    }

    /**
     * Returns early when snap is already active. Otherwise it shows the snap icon and resets the
     * ring, because a snap starts from zero.
     */
    fun selectQuickShot() {
        AppMethodBeat.i(37271)
        if (shotType == 1) {
            AppMethodBeat.o(37271)
            return
        }
        var iconRes = R.drawable.icon_shot_flash
        // The icon variant follows the custom button style, the same check that picks the
        // finish-button drawable in onCreate.
        if (ButtonStyler.isPrimaryCustomStyle()) {
            iconRes = R.drawable.icon_shot_flash_2
        }
        mButtonRecord.setCircleInnerBg(ContextCompat.getDrawable(this, iconRes))
        // The ring is cleared before the type changes, so progress left from segments does not
        // carry over.
        resetRecordProgress()
        shotType = 1
        recordFragment?.shotType = 1
        updateToolVisibility(true)
        AppMethodBeat.o(37271)
    }

    /**
     * Any touch-down anywhere cancels touchToast. The event is still passed on to normal dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        AppMethodBeat.i(37262)
        if (event?.action == MotionEvent.ACTION_DOWN) {
            touchToast?.cancel()
        }
        val result = super.dispatchTouchEvent(event)
        AppMethodBeat.o(37262)
        return result
    }

    /**
     * The shared streaming context is stopped only when no other registered page references it.
     * The record fragment is then removed at once, with state loss allowed, and only while it is
     * still attached.
     */
    override fun finish() {
        AppMethodBeat.i(37455)
        // Pages register in onCreate through VideoTimelineUtils.register, so another live page
        // keeps the context running.
        if (!VideoTimelineUtils.hasOtherReference(this)) {
            VideoTimelineUtils.stopContext(StreamingContextHolder.getStreamingContext())
        }
        super.finish()
        // Replaces the closing animation with a slide down and no enter animation.
        overridePendingTransition(0, R.anim.slide_out_down)
        val fragment: Fragment? = recordFragment
        // A fragment without a context is no longer attached, so there is nothing to remove.
        if (fragment != null && fragment.context != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commitNowAllowingStateLoss()
        }
        AppMethodBeat.o(37455)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_super_zoom
    }

    /**
     * Forwarded so the record fragment sees results of screens it started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppMethodBeat.i(37442)
        super.onActivityResult(requestCode, resultCode, data)
        recordFragment?.onActivityResult(requestCode, resultCode, data)
        AppMethodBeat.o(37442)
    }

    /**
     * Each back press closes only the first popup found: sticker, then filter, then countdown.
     * Only when none is open is recording stopped and exit handled.
     */
    override fun onBackPressed() {
        AppMethodBeat.i(37452)
        lastToast?.cancel()

        // The popup is read into a local before the isShowing check.
        val currentZoomPopup = zoomPopup
        if (currentZoomPopup != null && currentZoomPopup.isShowing) {
            zoomPopup?.dismiss()
            AppMethodBeat.o(37452)
            return
        }
        val currentFilterPopup = filterPopup
        if (currentFilterPopup != null && currentFilterPopup.isShowing) {
            filterPopup?.dismiss()
            AppMethodBeat.o(37452)
            return
        }
        if (isCountDownPopupShowing()) {
            countDownPopup?.dismiss()
            AppMethodBeat.o(37452)
            return
        }

        // A running take is stopped first; the argument is true when clips exist.
        val recFragment = recordFragment
        if (recFragment != null) {
            if (recFragment.hasRecordClips()) {
                recFragment.stopRecording(true)
            } else {
                recFragment.stopRecording(false)
            }
        }
        val currentFragment = recordFragment
        // With clips, exit asks for confirmation instead of leaving. The dialog's onShow deletes
        // all records and keeps the screen open, and onHide discards the recording and finishes.
        if (currentFragment != null && currentFragment.hasRecordClips()) {
            val title = getString(R.string.video_effect_finish_recording_tips)
            val subtitle = getString(R.string.video_effect_finish_recording_confirm)
            val positiveText = getString(R.string.video_effect_restart_recording)
            val negativeText = getString(R.string.video_effect_finish_recording)
            AppMethodBeat.i(26580)
            val dialog = CommonDialogFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putString("message", subtitle)
            args.putString("positive", positiveText)
            args.putString("negative", negativeText)
            args.putString("more", null)
            args.putInt("customLayout", 0)
            args.putBoolean("rightTopClose", true)
            dialog.arguments = args
            dialog.gravity = Gravity.CENTER
            AppMethodBeat.o(26580)
            // The only listener with onReady, which is left empty.
            dialog.buttonListener = object : ExtendedStateListener {
                override fun onReady() {}

                // Deletes every record and stays on this screen.
                override fun onShow() {
                    AppMethodBeat.i(37142)
                    recordFragment?.deleteAllRecords()
                    AppMethodBeat.o(37142)
                }

                // Leaves without saving and then finishes.
                override fun onHide() {
                    AppMethodBeat.i(37147)
                    val recFrag = recordFragment
                    if (recFrag != null) {
                        // saveOnExit is cleared before discardRecording, so nothing is saved on
                        // this exit.
                        recFrag.saveOnExit = false
                    }
                    recFrag?.discardRecording()
                    // Checked before finish, while the fragment still holds its ValnoLio.
                    if (isValnoLioDone()) {
                        NavigationHelper.onValnoLioExit(recordFragment?.valnoLio)
                    }
                    finish()
                    AppMethodBeat.o(37147)
                }

                override fun onError() {
                    AppMethodBeat.i(37150)
                    AppMethodBeat.i(43356)
                    AppMethodBeat.o(43356)
                    AppMethodBeat.o(37150)
                }
            }
            dialog.showAsync(supportFragmentManager, "BaseDialogFragment")
            AppMethodBeat.o(37452)
            return
        }

        // The path with no clips: the sticker icon animation and the toast are cleared before the
        // normal back handling.
        AppMethodBeat.i(37503)
        mButtonBrataTro.clearAnimation()
        touchToast?.cancel()
        AppMethodBeat.o(37503)

        // A finished ValnoLio take is reported with the fragment's ValnoLio before the activity
        // closes.
        if (isValnoLioDone()) {
            NavigationHelper.onValnoLioExit(recordFragment?.valnoLio)
        }
        super.onBackPressed()
        AppMethodBeat.o(37452)
    }

    /**
     * Every click first hides the shot-type guide, then runs the branch for the tapped view. Most
     * paths end by hiding the beauty guide text and sending the auto-track click. Early returns
     * send the track call but skip hiding the guide.
     */
    override fun onClick(v: View?) {
        AppMethodBeat.i(37659)
        // Runs for every tap, including taps whose branch returns early.
        showShotType()
        when (v) {
            mButtonFlash -> {
                // A disabled flash button does nothing, and neither does a missing fragment or a
                // fragment that reports no flash support.
                if (mButtonFlash.isEnabled) {
                    val rec = recordFragment
                    if (rec == null || !rec.supportFlash) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        AppMethodBeat.o(37659)
                        return
                    }
                    // The new state is copied to the fragment, which toggles the device flash
                    // through its own streaming context.
                    isFlashOn = !isFlashOn
                    refreshFlashIcon()
                    val frag = recordFragment
                    if (frag != null) {
                        frag.isFlashOn = isFlashOn
                        if (frag.supportFlash) {
                            frag.streamingContext?.toggleFlash(frag.isFlashOn)
                        }
                    }
                    // A title shows only when turning the flash on. Clearing titleText first lets
                    // the same text show again.
                    if (isFlashOn) {
                        titleText = ""
                        showTitle(getString(R.string.video_effect_video_flash))
                    }
                    cancelPromptAnimation()
                    EventReporter.reportClickShoot("flash", source, trackingSource, false)
                }
            }
            // Does nothing when the fragment has no ValnoLio video. Otherwise it toggles the demo
            // and records in the ValnoLio's demoClosed whether the user closed it.
            demoLayout -> {
                val rec = recordFragment
                // A null fragment does not return here and goes on to the toggle.
                if (rec != null && !rec.hasValnoLioVideo()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    AppMethodBeat.o(37659)
                    return
                }
                trackEvent("demo")
                val layout = recordFragment?.demoRootLayout
                // A hidden demo root opens the demo (hideBeautyGuide shows it); any other state
                // closes it through showBeautyButton.
                if (layout != null && layout.visibility == View.GONE) {
                    hideBeautyGuide()
                    recordFragment?.valnoLio?.demoClosed = false
                } else {
                    showBeautyButton()
                    recordFragment?.valnoLio?.demoClosed = true
                }
            }
            // Toggles the speed panel and saves the choice. When it is closed, the next take
            // records at 1x.
            mButtonSpeed -> {
                // The saved value is read again in onCreate, so the choice carries over to the
                // next launch.
                speedPanelOpen = !speedPanelOpen
                KvPrefs.putBoolean("key_speed_setting_toggle", speedPanelOpen)
                mRadioGroup.visibility = if (speedPanelOpen) View.VISIBLE else View.GONE
                mButtonSpeed.setImageResource(if (speedPanelOpen) R.drawable.ic_speed_on else R.drawable.ic_speed_off)
                cancelPromptAnimation()
                EventReporter.reportClickShoot("speed", source, trackingSource, false)
            }
            // A tap on the guide text opens what it points to.
            beautyGuideText -> {
                // The beauty guide opens the makeup panel when the beauty button is visible. Any
                // other guide opens TeltaLio, if that button is visible.
                if (ViewTipAnimator.tipText == "beauty_show" || ViewTipAnimator.tipText == "beauty_bottom_show") {
                    if (mButtonBeauty.visibility == View.VISIBLE) {
                        showMakeupPanel()
                        hideBeautyGuide2()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        AppMethodBeat.o(37659)
                        return
                    }
                }
                // Reached when the guide is not a beauty guide or the beauty button is hidden.
                if (mButtonTeltalio.visibility == View.VISIBLE) {
                    openTeltaLio()
                }
            }
            mButtonBeauty -> {
                showMakeupPanel()
            }
            mButtonSwitchFacing -> {
                switchCamera()
            }
            mButtonTeltalio -> {
                openTeltaLio()
            }
            mButtonFilters -> {
                showFilterDialog()
                cancelPromptAnimation()
                EventReporter.reportClickShoot("filter", source, trackingSource, false)
            }
            // The view model gets the current sticker before the popup opens, so the popup can
            // mark it.
            mBrataTroTextParent -> {
                val sticker = currentSticker
                // With no sticker both values are "", and the popup opens with nothing selected.
                val key = sticker?.templateId ?: ""
                val name = sticker?.name ?: ""
                getEffectViewModel().setStickerInfo(name, key)
                showStickerPopup(key, name)
                EventReporter.reportClickShoot("effect", source, trackingSource, false)
            }
            // The mic can only change before recording: any progress on the ring blocks the
            // toggle.
            mButtonMic -> {
                // current is reset to 0 when all clips are gone, so the mic unlocks again at that
                // point.
                if (mButtonRecord.current != 0f) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    AppMethodBeat.o(37659)
                    return
                }
                if (micEnabled) {
                    micEnabled = false
                    mButtonMic.setImageResource(R.drawable.ic_mic_off)
                    mTextMic.alpha = 0.7f
                } else {
                    micEnabled = true
                    mButtonMic.setImageResource(R.drawable.ic_mic_on)
                    mTextMic.alpha = 1.0f
                    if (mButtonRecord.current == 0f) {
                        lastToast?.cancel()
                        lastToast = AppUtilsKt.showToastAndGet(getString(R.string.duet_mike_open_tips), Toast.LENGTH_SHORT)
                    }
                }
                EventReporter.reportClickShoot("mic", source, trackingSource, false)
            }
            // isSelected is set once at least 3 s are recorded. Before that the tap only shows the
            // too-short toast.
            mButtonFinish -> {
                // finishRecord hands the clips onward, and the ring state is cleared after it.
                if (mButtonFinish.isSelected) {
                    recordFragment?.finishRecord()
                    mButtonRecord.resetState()
                } else {
                    AppUtilsKt.showToastWithGravity(R.string.video_effect_template_shoot_too_short, Gravity.CENTER, 0, 0)
                }
            }
            mButtonDelete -> {
                showDeleteConfirmDialog()
                EventReporter.reportClickShoot("delete", source, trackingSource, false)
            }
            // A tap on the empty preview area dismisses each popup that is showing.
            mRootZoomView -> {
                if (isZoomPopupShowing()) zoomPopup?.dismiss()
                if (isFilterPopupShowing()) filterPopup?.dismiss()
                if (isCountDownPopupShowing()) countDownPopup?.dismiss()
            }
            // Opens the countdown popup and reports an impression event for it, followed by the
            // usual timer click event.
            mCountDownBtn -> {
                showCountDownDialog()
                AppMethodBeat.i(37951)
                AppMethodBeat.i(24832)
                AppMethodBeat.o(24832)
                AppMethodBeat.i(24848)
                val params = HashMap<String, String>()
                val trackFlag = SensorsDataWrapper.getInstance().enabled
                AppMethodBeat.o(24848)
                AppMethodBeat.i(25261)
                // The event has an empty parameter map, and the tracking flag is read from
                // SensorsDataWrapper just before it is built.
                val event = ReportEvent(
                    "imp_timer_window", params, null, null,
                    null, null, null, null, false, false, true, trackFlag, false,
                    false
                )
                // Set to false after construction and before report().
                event.instant = false
                AppMethodBeat.o(25261)
                event.report()
                AppMethodBeat.o(37951)
                cancelPromptAnimation()
                EventReporter.reportClickShoot("timer", source, trackingSource, false)
            }
            mCloseBtn -> {
                onBackPressed()
                EventReporter.reportClickShoot("exit", source, trackingSource, false)
            }
            // Toggles the tool list by passing the opposite of its current isClose state.
            expandButton -> {
                // Nothing happens when the scroll view was not found.
                toolScrollView?.let { setToolPanelOpen(!it.isClose) }
            }
        }
        // Hides the beauty guide text after any tap that did not return early.
        hideBeautyGuide2()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(37659)
    }

    /**
     * Creates the filter popup on first use and shows it with the selected filter's id.
     * setPanelVisible hides the controls, then the camera switch is shown again. The filter red
     * dot is marked read. An exception is logged and swallowed, so the screen stays open.
     */
    fun showFilterDialog() {
        AppMethodBeat.i(37612)
        try {
            // Reused on later opens, so its dismiss listener is set only once.
            if (filterPopup == null) {
                filterPopup = FilterPopupWindow(this, PopupDismissListener(this))
            }
            filterPopup?.showForSticker(mRootZoomView, selectedFilter?.templateId)
            setPanelVisible(true)
            // setPanelVisible(true) had just hidden the camera switch.
            setCameraSwitchVisible(View.VISIBLE)
            // Red dot 10 belongs to filters. updateFilterRedDot then clears the dot on the button.
            RedDotManager.instance.get().markRead(10)
            updateFilterRedDot()
        } catch (e: Exception) {
            // Logged at priority 6 with a fixed tag and not rethrown.
            LogRecorder.e(6, "EffectZoomActivity", "showFilterDialog", e)
        }
        AppMethodBeat.o(37612)
    }

    /**
     * Asks before removing the last segment. Only onShow acts, deleting the last record; the
     * clip-list callback then updates the screen.
     */
    fun showDeleteConfirmDialog() {
        val title = getString(R.string.video_effect_delete_one_record_tips)
        val message = getString(R.string.video_effect_delete_one_record_confirm)
        val positive = getString(R.string.delete)
        val negative = getString(R.string.cancel)
        AppMethodBeat.i(26580)
        val dialog = CommonDialogFragment()
        val args = Bundle()
        args.putString("title", title)
        args.putString("message", message)
        args.putString("positive", positive)
        args.putString("negative", negative)
        args.putString("more", null)
        args.putInt("customLayout", 0)
        args.putBoolean("rightTopClose", false)
        dialog.arguments = args
        dialog.gravity = Gravity.CENTER
        AppMethodBeat.o(26580)
        // onHide and onError are left empty, so closing the dialog any other way keeps the
        // segment.
        dialog.buttonListener = object : StateListener {
            override fun onShow() {
                AppMethodBeat.i(35621)
                recordFragment?.deleteLastRecord()
                AppMethodBeat.o(35621)
            }

            override fun onHide() {}

            override fun onError() {
                AppMethodBeat.i(35631)
                AppMethodBeat.o(35631)
            }
        }
        dialog.showAsync(supportFragmentManager, "BaseDialogFragment")
    }

    /**
     * Created once. The maximum duration (0 without a fragment) and the ring progress go to the
     * popup before the controls are hidden and the popup is shown.
     */
    fun showCountDownDialog() {
        AppMethodBeat.i(37615)
        if (countDownPopup == null) {
            countDownPopup = TimerPopupWindow(this, TimerProgressListener(this))
        }
        val frag = recordFragment
        // The current progress lets the popup place its range after what is already recorded.
        countDownPopup?.setData(frag?.getMaxRecordDuration() ?: 0, mButtonRecord.current)
        setPanelVisible(true)
        countDownPopup?.show(mRootZoomView)
        AppMethodBeat.o(37615)
    }

    /**
     * Order matters: injection and view binding come first. The AR module and the streaming
     * context are set up before the record fragment is added, and the fragment is added before the
     * listeners that call into it. The tool panel is collapsed last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(37247)
        super.onCreate(savedInstanceState)
        // Fills every @Autowired field from the routed extras.
        ARouter.getInstance().inject(this)
        // Keeps the screen on while recording. onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setStatusBarDarkMode(false)
        setStatusBarDarkMode(false)
        hideStatusBar()

        AppMethodBeat.i(37323)
        mRootZoomView = findViewById(R.id.activity_main)
        // The root is sized to the recording size, so the preview matches the video frame.
        mRootZoomView.layoutParams.width = RecordSizeHolder.INSTANCE.getSize().videoWidth
        mRootZoomView.layoutParams.height = RecordSizeHolder.INSTANCE.getSize().videoHeight

        mCloseBtn = findViewById(R.id.close)
        mCloseBtn.visibility = View.VISIBLE
        mButtonRecord = findViewById(R.id.buttonRecord)
        mButtonRecord.current = 0f
        mButtonSwitchFacing = findViewById(R.id.buttonSwitchFacing)
        mTextCamera = findViewById(R.id.cameraText)
        mButtonTeltalio = findViewById(R.id.buttonTeltalio)
        mTextTeltalio = findViewById(R.id.textTeltaLio)
        mButtonFlash = findViewById(R.id.buttonFlash)
        mTextFlashlight = findViewById(R.id.flashText)
        mButtonSpeed = findViewById(R.id.buttonSpeed)
        mTextSpeed = findViewById(R.id.speedText)
        // The strategy flag picks which pair of beauty views is used. The other pair is never
        // bound here.
        mButtonBeauty = if (StrategyConfig.INSTANCE.isStrategyEnabled()) {
            findViewById(R.id.buttonBeauty_bottom)
        } else {
            findViewById(R.id.buttonBeauty)
        }
        mTextBeauty = if (StrategyConfig.INSTANCE.isStrategyEnabled()) {
            findViewById(R.id.textBeauty_bottom)
        } else {
            findViewById(R.id.textBeauty)
        }
        mButtonBeauty.visibility = View.VISIBLE
        mTextBeauty.visibility = View.VISIBLE
        mTitleTextView = findViewById(R.id.super_zoom_title)
        mButtonFilters = findViewById(R.id.buttonFilter)
        mFilterRedDot = findViewById(R.id.filterRedDot)
        mTextFilters = findViewById(R.id.textFilter)
        mBrataTroTextParent = findViewById(R.id.brataTroTextParent)
        mBrataTroTextParent.setOnClickListener(this)
        mButtonBrataTro = findViewById(R.id.buttonBrataTro)
        mTextBrataTro = findViewById(R.id.brataTroText)
        mBrataTroRedDot = findViewById(R.id.stickerRedDot)
        mTextMic = findViewById(R.id.textMic)
        mButtonMic = findViewById(R.id.buttonMic)
        mButtonFinish = findViewById(R.id.buttonFinish)
        mButtonDelete = findViewById(R.id.buttonDelete)
        mTextDelete = findViewById(R.id.textDelete)
        mRadioGroup = findViewById(R.id.radio_group_speed)
        mCountDownText = findViewById(R.id.count_down_text)
        mCountDownBtn = findViewById(R.id.buttonTimer)
        mCountDownBtnText = findViewById(R.id.textTimer)
        shotTypeView = findViewById(R.id.shot_type_view)
        expandButton = findViewById(R.id.iv_expand)
        toolListLayout = findViewById(R.id.tool_list_ll)
        toolScrollView = findViewById(R.id.scroll_view_tools)
        // Uses the application context so the helper does not hold this activity.
        mediaSessionHelper = ZoomEffect(this.applicationContext)

        // The prompt sits above a band 72% of the screen width tall. Example: a 1080 px wide
        // screen gives 777 px plus 8 dp of margin.
        val promptContainer = findViewById<View>(R.id.effect_prompt_container)
        val layoutParams = promptContainer.layoutParams as? ViewGroup.MarginLayoutParams
        if (layoutParams != null) {
            // Applied only when the container uses margin layout params.
            val offset = (DisplayUtils.getScreenWidth(this) * 0.72f).toInt()
            layoutParams.bottomMargin = DisplayUtils.dp2px(8f) + offset
        }
        // Flash stays hidden until the fragment reports support through onFlashSupportChanged.
        setFlashAvailable(false, false)

        AppMethodBeat.i(37353)
        // Radio button 3 maps to 1x in getSpeedRatio, so the default speed is normal.
        mRadioGroup.check(R.id.radio_button_speed_3)
        AppMethodBeat.i(37357)
        AppMethodBeat.i(37361)
        // The speed button is shown only while the sticker popup is closed, and the radio group
        // follows speedPanelOpen.
        if (!isZoomPopupShowing()) {
            setSpeedVisible(View.VISIBLE)
            mRadioGroup.visibility = if (speedPanelOpen) View.VISIBLE else View.GONE
        }
        trackEvent("normal")
        AppMethodBeat.o(37361)
        updateBrataTroButton()
        updateFilterButton()
        AppMethodBeat.o(37357)
        AppMethodBeat.o(37353)
        loadBrataTroIcon()

        AppMethodBeat.i(37345)
        // A zero ColorDrawable removes the radio circle from all five speed buttons.
        findViewById<RadioButton>(R.id.radio_button_speed_1).setButtonDrawable(ColorDrawable(0))
        findViewById<RadioButton>(R.id.radio_button_speed_2).setButtonDrawable(ColorDrawable(0))
        findViewById<RadioButton>(R.id.radio_button_speed_3).setButtonDrawable(ColorDrawable(0))
        findViewById<RadioButton>(R.id.radio_button_speed_4).setButtonDrawable(ColorDrawable(0))
        findViewById<RadioButton>(R.id.radio_button_speed_5).setButtonDrawable(ColorDrawable(0))
        AppMethodBeat.o(37345)
        // The custom style swaps in the second finish-button selector, matching the snap-icon
        // choice in selectQuickShot.
        if (ButtonStyler.isPrimaryCustomStyle()) {
            mButtonFinish.setImageResource(R.drawable.video_effect_finish_selector_2)
        }
        AppMethodBeat.o(37323)
        // onCreate goes on even when the context is null, so the steps below all use ?. on it.
        streamingContext = StreamingContextHolder.getStreamingContext()
        if (streamingContext == null) {
            finish()
        }
        AppMethodBeat.i(37302)
        // A draft with at least one makeup key takes over the makeup and music keys. Other drafts
        // keep the injected values.
        val intentData = draftEntity?.getIntentData()
        if (intentData != null) {
            val makeupKeys = intentData.mMakeupKeyList
            // musicKey is replaced only inside this check, even when the draft has a music key.
            if (makeupKeys != null && !makeupKeys.isEmpty()) {
                makeupKey = intentData.mMakeupKeyList?.get(0)
                musicKey = intentData.mMusicKey
            }
        }
        AppMethodBeat.o(37302)
        // Attaches the AR Scene fx when possible and starts loading the effects named in the
        // extras.
        initArModule()
        // Stops the shared context after AR setup. onResume's fragment flow is then what decides
        // preview start.
        VideoTimelineUtils.stopContext(streamingContext)
        ResourceFeedback.reset()
        // Registers this page as a user of the shared context. onDestroy unregisters it, and
        // finish and onStop check these registrations.
        VideoTimelineUtils.register(this)

        AppMethodBeat.i(37287)
        val videoList = recordVideoData?.videoList
        val duetDataFromRecord = recordVideoData?.duetData
        val valnoLioFromRecord = recordVideoData?.valnoLio
        // Set to true when any imported video exists, so other code can tell recording apart from
        // importing.
        PlaybackSource.hasImportedVideo = !videoList.isNullOrEmpty()

        val transaction = supportFragmentManager.beginTransaction()
        val fragment: BaseRecordFragment
        var micInitial: Boolean
        // Duet mode gets a RecordDuetFragment fed with duet state, and everything else a
        // RecordNormalFragment with the intent's music. The mic starts off outside duet mode.
        if (isDuetMode()) {
            val duetFragment = RecordDuetFragment()
            fragment = duetFragment
            duetFragment.pendingPath = duetKey
            duetFragment.duetData = duetData
            duetFragment.initialDuetData = duetDataFromRecord
            // The record data's micSwitch is the first source; the draft's duet data may override
            // it below.
            micInitial = duetDataFromRecord?.micSwitch ?: false
        } else {
            fragment = RecordNormalFragment()
            fragment.setMusicInfo(getIntentData().mMusicInfo)
            micInitial = false
        }
        recordFragment = fragment
        // The fragment source falls back from the intent's source to the injected source and then
        // to "".
        var fragmentSource = getIntentData().mSource
        if (fragmentSource == null) {
            fragmentSource = source
        }
        if (fragmentSource == null) {
            fragmentSource = ""
        }
        fragment.source = fragmentSource
        // The fragment gets every listener and value before the transaction is committed.
        fragment.toolSource = getIntentData().mEffectSource ?: ""
        // recordCallback is this screen's only link to the fragment's progress. Without it the
        // ring and buttons would never change.
        fragment.recordListener = recordCallback
        fragment.shotListener = recordActionCallback
        fragment.beautyHelper = beautyController
        fragment.topicKey = getIntentData().mTopicKey ?: ""
        fragment.videoList = videoList
        val draft = draftEntity
        fragment.draftEntity = draft
        // A draft's duet data takes priority for the initial mic state.
        if (draft != null) {
            val draftDuetData = draft.getIntentData()?.mDuetData
            if (draftDuetData != null) {
                micInitial = draftDuetData.micSwitch
            }
        }
        // A ValnoLio from the record data wins over the one in the intent.
        fragment.valnoLio = valnoLioFromRecord ?: getIntentData().mValnoLio
        fragment.originalVolume = getIntentData().mOriginalVolume
        fragment.musicVolume = getIntentData().mMusicVolume
        // commit is asynchronous. prepare() is called right after it, and the rest of the setup is
        // posted to a later main-thread pass.
        transaction.add(R.id.fragment_container, fragment)
        transaction.commit()

        // Called before the fragment's view exists, so it must not depend on the view.
        fragment.prepare()
        // RecordFragmentInitTask runs on a later main-thread pass, once the fragment has had a
        // chance to attach.
        MainHandler.post(RecordFragmentInitTask(fragment))
        // Checks the camera, audio and storage permissions and starts capture when they are
        // already granted.
        bindFinishAction()

        // The mic button appears only in duet mode, with its icon and label alpha matching
        // micInitial.
        if (isDuetMode()) {
            micEnabled = micInitial
            if (micInitial) {
                mButtonMic.setImageResource(R.drawable.ic_mic_on)
                mTextMic.alpha = 1.0f
            } else {
                mButtonMic.setImageResource(R.drawable.ic_mic_off)
                mTextMic.alpha = 0.7f
            }
            mButtonMic.visibility = View.VISIBLE
            mTextMic.visibility = View.VISIBLE
        } else {
            mButtonMic.visibility = View.GONE
            mTextMic.visibility = View.GONE
        }
        // The profile entry helper gets the source only when one was injected.
        source?.let { ProfileEntryHelper.INSTANCE.setSource(it) }
        AppMethodBeat.o(37287)

        AppMethodBeat.i(37364)
        refreshFlashIcon()
        // Facing 1 is the default and is passed straight to the fragment.
        cameraFacing = KvPrefs.getInt("pref_camera_facing_direction", 1)
        recordFragment?.switchCamera(cameraFacing)
        // Restores the speed panel state saved by the speed button.
        speedPanelOpen = KvPrefs.getBoolean("key_speed_setting_toggle", false)
        mButtonSpeed.setImageResource(if (speedPanelOpen) R.drawable.ic_speed_on else R.drawable.ic_speed_off)
        mRadioGroup.visibility = if (speedPanelOpen) View.VISIBLE else View.GONE
        // speedRatio is still 1 here, so the audio plays at normal speed until a take starts.
        AudioPlayer.getInstance().setSpeed(1 / speedRatio)

        // The selector is disabled in duet mode and gets the draft and the listener.
        shotTypeView?.apply {
            disabled = this@VideoEffectTeltaLioActivity.isDuetMode()
            this.draft = this@VideoEffectTeltaLioActivity.draftEntity
            listener = shotTypeListener
        }

        AppMethodBeat.i(37330)
        // The super-zoom guide appears only on the TeltaLio button, from the home shoot button and
        // not from the TeltaLio page. The beauty guide of the active strategy must already have
        // been shown, the super-zoom guide not yet, outside duet mode and for shoot types 1 or 2.
        if (mButtonTeltalio.visibility == View.VISIBLE && source == "home_shoot_button" && getIntentData().mFromPage != "teltalio") {
            val shootType = shotTypeView?.shootType
            // Looks at the flag of whichever beauty guide layout is active.
            val beautyGuideDone = (ViewTipAnimator.INSTANCE.getTipConfig().getBoolean("beauty_bottom_show", false) && StrategyConfig.INSTANCE.isStrategyEnabled()) ||
                    (ViewTipAnimator.INSTANCE.getTipConfig().getBoolean("beauty_show", false) && !StrategyConfig.INSTANCE.isStrategyEnabled())
            // All four conditions are required. Example: shootType 3 skips the guide even when
            // both flags allow it.
            if (beautyGuideDone && !ViewTipAnimator.INSTANCE.getTipConfig().getBoolean("super_zoom_show", false) && !isDuetMode() &&
                (shootType == 1 || shootType == 2)
            ) {
                ViewTipAnimator.INSTANCE.setTipText("super_zoom_show")
                showBeautyGuide()
            }
        }
        AppMethodBeat.o(37330)

        AppMethodBeat.i(37328)
        // The beauty guide follows the same entry rules as above but depends on the strategy flag.
        if (mButtonBeauty.visibility == View.VISIBLE && source == "home_shoot_button" && getIntentData().mFromPage != "teltalio") {
            // Strategy enabled and bottom guide not yet shown: the bottom stub is inflated, the
            // flag is saved at once and the text shakes in place.
            if (StrategyConfig.INSTANCE.isStrategyEnabled() && !ViewTipAnimator.INSTANCE.getTipConfig().getBoolean("beauty_bottom_show", false)) {
                if (beautyGuideText == null) {
                    beautyGuideText = findViewById<ViewStub>(R.id.view_stub_beauty_guide_bottom).inflate() as TextView
                }
                // Saved before the guide is visible, so it shows at most once even if the screen
                // closes at once.
                ViewTipAnimator.INSTANCE.setTipText("beauty_bottom_show")
                ViewTipAnimator.INSTANCE.getTipConfig().putBoolean("beauty_bottom_show", true)
                beautyGuideText?.let {
                    it.visibility = View.INVISIBLE
                    it.setOnClickListener(this)
                    it.text = getString(R.string.makeup_guide)
                    // The bottom guide is shaken where it is; it is not positioned by
                    // GuideShowTask.
                    ViewTipAnimator.shake(it, 0)
                }
            } else if (!ViewTipAnimator.INSTANCE.getTipConfig().getBoolean("beauty_show", false)) {
                ViewTipAnimator.INSTANCE.setTipText("beauty_show")
                showBeautyGuide()
            }
        }
        AppMethodBeat.o(37328)
        AppMethodBeat.o(37364)

        AppMethodBeat.i(37337)
        // A ValnoLio video brings in the demo views, and the demo opens or closes according to its
        // saved demoClosed state.
        if (recordFragment?.hasValnoLioVideo() == true) {
            if (demoLayout == null) {
                val inflated = findViewById<ViewStub>(R.id.view_stub_demo).inflate()
                if (inflated != null) {
                    val demoImageView = inflated.findViewById<ImageView>(R.id.demo_iv)
                    val url = recordFragment?.valnoLio?.getDemoUrl() ?: ""
                    ImageLoadUtils.loadImage(demoImageView, url)
                    demoLayout = inflated.findViewById(R.id.demos_icon_layout)
                    demoFrame = inflated.findViewById(R.id.demo_frame)
                    selectedDemoImage = inflated.findViewById(R.id.selected_demos_iv)
                }
            }
            // A closed demo shows its frame, and an open demo shows the selected image and the
            // fragment's demo.
            if (recordFragment?.valnoLio?.demoClosed == true) {
                showBeautyButton()
            } else {
                hideBeautyGuide()
            }
            // The shot-type selector and the sticker entry are hidden while a ValnoLio video
            // drives recording.
            shotTypeView?.visibility = View.GONE
            mBrataTroTextParent.visibility = View.GONE
            demoLayout?.setOnClickListener(this)
        }
        AppMethodBeat.o(37337)

        AppMethodBeat.i(37370)
        // The click listeners are attached only now, after every view is bound and the fragment is
        // set, so onClick always finds them ready.
        configManager = EffectAssetManager.getInstance()
        mButtonFlash.setOnClickListener(this)
        mButtonSpeed.setOnClickListener(this)
        mButtonBeauty.setOnClickListener(this)
        mCloseBtn.setOnClickListener(this)
        mButtonSwitchFacing.setOnClickListener(this)
        mButtonTeltalio.setOnClickListener(this)
        mButtonFilters.setOnClickListener(this)
        mButtonMic.setOnClickListener(this)
        mButtonFinish.setOnClickListener(this)
        mButtonDelete.setOnClickListener(this)
        mRootZoomView.setOnClickListener(this)
        mCountDownBtn.setOnClickListener(this)
        expandButton?.setOnClickListener(this)
        // SpeedRadioListener and RecordingCallback get the activity and call back into it.
        mRadioGroup.setOnCheckedChangeListener(SpeedRadioListener(this))
        // Record button gestures reach the activity through RecordingCallback.
        mButtonRecord.setOnRecordStateChangedListener(RecordingCallback(this))
        AppMethodBeat.o(37370)

        // Shown after setup, on top of the ready screen.
        if (needCheckUpdate) {
            AppMethodBeat.i(37463)
            CheckUpdateDialog().showAsync(supportFragmentManager, "BaseDialogFragment")
            AppMethodBeat.o(37463)
        }

        AppMethodBeat.i(37465)
        // Each channel is observed with this activity as lifecycle owner, so the observers stop
        // with it. Each observer class gets the activity and an index.
        EventBus.getInstance().channel<Any>("effect_delete").observe(this, TeltaLioObserver<Any>(0, this))
        EventBus.getInstance().stickyChannel("add_face_sticker").observe(this, EffectChangeHandler<Any>(0, this))
        EventBus.getInstance().stickyChannel("clear_face_sticker").observe(this, BrataTroResultObserver<Any>(this))
        EventBus.getInstance().stickyChannel("add_normal_filter").observe(this, EffectChangeHandler<Any>(1, this))
        EventBus.getInstance().channel<Any>("show_red_dot").observe(this, TeltaLioObserver<Any>(1, this))
        EventBus.getInstance().stickyChannel("add_makeup").observe(this, EffectChangeHandler<Any>(2, this))
        EventBus.getInstance().channel<Any>("clear_makeup").observe(this, TeltaLioObserver<Any>(2, this))
        AppMethodBeat.o(37465)
        // Attached after the views exist, because the listener writes to mCountDownText.
        countdownController.listener = countdownListener
        PlaybackSource.pageSource = "video_effect"
        // Records the whole seconds spent since enterTime. Nothing is written when enterTime is 0
        // or less.
        val enterTime = VideoUploadManager.getInstance().enterTime
        if (enterTime > 0L) {
            VideoUploadManager.getInstance().stayDuration = (System.currentTimeMillis() - enterTime) / 1000
        }
        // Only these two sources post the guide on first focus.
        checkUpdateOnFocus = "ssss_taskcenter_effect" == source || "ssss_taskcenter_audio" == source
        // Collapses the tool list on open.
        setToolPanelOpen(true)
        AppMethodBeat.o(37247)
    }

    /**
     * Cleans up in order: screen flag, playback state, registration, loader, effect listener and
     * selection. The capture effects on the shared context are then removed, and the context is
     * stopped only when no live reference remains.
     */
    override fun onDestroy() {
        AppMethodBeat.i(37447)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // openTeltaLio clears shouldRelease before finishing, so PlaybackSource survives that
        // hand-off and is reset on every other exit.
        if (shouldRelease) {
            PlaybackSource.reset()
        }
        // Runs before the hasAliveReference check below, which decides whether the shared context
        // stops.
        VideoTimelineUtils.unregister(this)
        // Loader 0 of this activity is destroyed here.
        androidx.loader.app.LoaderManager.getInstance(this).destroyLoader(0)
        mediaSessionHelper = null

        AppMethodBeat.i(37459)
        configManager?.removeListener(10)
        AppMethodBeat.o(37459)

        // Clears the global effect selection so later pages do not see this screen's choice.
        EffectSelectionHolder.current = null
        // Effects are removed even when other pages still use the context, because they belong to
        // this screen.
        val context = streamingContext
        if (context != null) {
            context.removeAllCaptureVideoFx()
            context.removeCurrentCaptureScene()
            // Cached resources are cleared only when the context is stopped here.
            if (!VideoTimelineUtils.hasAliveReference()) {
                VideoTimelineUtils.stopContext(streamingContext)
                streamingContext?.clearCachedResources(false)
            }
        }
        // Detached so a later tick cannot reach the destroyed views.
        countdownController.listener = null
        assetLoadController.release()
        super.onDestroy()
        AppMethodBeat.o(37447)
    }

    /**
     * Stops the zoom helper, clears the flash flag and the prompt animation, and releases the
     * ring. The shared context is stopped after the base class pauses.
     */
    override fun onPause() {
        AppMethodBeat.i(37430)
        mediaSessionHelper?.stop()
        // Only the flag is reset here. refreshFlashIcon is not called.
        isFlashOn = false
        cancelPromptAnimation()
        // Releases the ring state while the screen is hidden.
        mButtonRecord.release()
        showShotType()
        super.onPause()
        // Runs after super.onPause, so the base class pauses first.
        VideoTimelineUtils.stopContext(streamingContext)
        AppMethodBeat.o(37430)
    }

    /**
     * Only request code 10 is handled. Full grant starts capture. A denial with rationale shows a
     * dialog that finishes on any choice, and any other denial finishes at once.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        AppMethodBeat.i(37636)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The prompt is marked as shown whatever the answer was.
        if (requestCode == 10) {
            PermissionPrefs.markCameraAudioStoragePrompted()
            // Goes through startCaptureFlow, which shows the preview only once.
            if (PermissionUtils.allGranted(grantResults)) {
                startCaptureFlow()
            } else if (PermissionUtils.shouldShowCameraAudioStorageRationale(this, permissions, 0)) {
                showPermissionDialog(PermissionType.PERM_CAMERA_AUDIO_STORAGE, "upload_video", false, object : PermissionDialog.ResultCallback {
                    override fun onChoiceMade(granted: Boolean) {
                        AppMethodBeat.i(35515)
                        finish()
                        AppMethodBeat.o(35515)
                    }
                })
            } else {
                // Denied without a rationale, so the screen cannot record and closes.
                finish()
            }
        }
        AppMethodBeat.o(37636)
    }

    /**
     * Restores recording state on return: ValnoLio forces type 3, a snap clears its clips, and
     * other types with clips get the edit controls back. Controls are shown again, the demo is
     * re-applied and permissions are checked again.
     */
    override fun onResume() {
        AppMethodBeat.i(37427)
        super.onResume()
        shotTypeView?.refresh()
        // A ValnoLio video always resumes with shot type 3.
        if (recordFragment?.hasValnoLioVideo() == true) {
            setShotTypeToTimer()
        }
        // Cleared so a return does not keep the earlier auto-next state.
        previewReady = false
        // A snap is a single take, so returning resets the ring and deletes all records.
        if (needResetRecord(shotType)) {
            resetRecordProgress()
            recordFragment?.deleteAllRecords()
        } else {
            // Clips are kept for types 2 and 3: delete and finish are shown and editing stays
            // locked.
            if (recordFragment?.hasRecordClips() == true) {
                mButtonRecord.resetState()
                setDeleteVisible(View.VISIBLE)
                mButtonFinish.visibility = View.VISIBLE
                recordFragment?.setEditable(false)
            } else {
                resetRecordProgress()
            }
        }

        mediaSessionHelper?.start()
        setControlsVisible(View.VISIBLE, false)
        // Allows a new take after returning.
        readyToRecord = true

        // The demo follows the frame and the selected image: a visible frame hides it, and a
        // visible selected image shows it.
        val frame = demoFrame
        if (frame != null && frame.visibility == View.VISIBLE) {
            recordFragment?.setDemoVisibility(View.GONE)
        } else {
            val selected = selectedDemoImage
            if (selected != null && selected.visibility == View.VISIBLE) {
                recordFragment?.setDemoVisibility(View.VISIBLE)
            }
        }
        // An open panel hides the shot types again after setControlsVisible, because the panel
        // keeps the screen.
        if (isAnyPanelShowing()) {
            hideShotType()
        }
        // Checks permissions again on each resume. startCaptureFlow still shows the preview only
        // once.
        bindFinishAction()
        AppMethodBeat.o(37427)
    }

    override fun onStart() {
        AppMethodBeat.i(37438)
        super.onStart()
        AppMethodBeat.o(37438)
    }

    /**
     * The context stops after the base class stops, except while the fragment is navigating or
     * another page holds a reference.
     */
    override fun onStop() {
        AppMethodBeat.i(37434)
        super.onStop()
        // isNavigating != true also covers a missing fragment.
        if (recordFragment?.isNavigating() != true && !VideoTimelineUtils.hasOtherReference(this)) {
            VideoTimelineUtils.stopContext(streamingContext)
        }
        AppMethodBeat.o(37434)
    }

    /**
     * The first gain of focus after a task-center source posts a guide on the sticker entry.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        AppMethodBeat.i(37256)
        AppMethodBeat.at(this, hasFocus)
        super.onWindowFocusChanged(hasFocus)
        // The flag is cleared first, so the guide is posted once.
        if (checkUpdateOnFocus && hasFocus) {
            checkUpdateOnFocus = false
            AppMethodBeat.i(37252)
            // A one-argument class from app.collage.edit, not the GuideShowTask declared at the
            // end of this file. Posting waits until the sticker entry has been laid out.
            mBrataTroTextParent.post(app.collage.edit.GuideShowTask(this))
            AppMethodBeat.o(37252)
        }
        AppMethodBeat.o(37256)
    }

    /**
     * Reads the lazy view model; the first call creates it.
     */
    fun getEffectViewModel(): DownloadViewModel {
        AppMethodBeat.i(37223)
        val vm = viewModelLazy.value
        AppMethodBeat.o(37223)
        return vm
    }

    /**
     * A ValnoLio counts as done only when the draft's shot type is 3 or the record data holds a
     * ValnoLio. The fragment must also have its video with valnoLioType 0.
     */
    fun isValnoLioDone(): Boolean {
        AppMethodBeat.i(37687)
        val draft = draftEntity
        // Example: no draft and no ValnoLio in the record data returns false without asking the
        // fragment.
        if (draft == null || draft.shotType != 3) {
            if (recordVideoData?.valnoLio == null) {
                AppMethodBeat.o(37687)
                return false
            }
        }
        val rec = recordFragment
        val shot = recordFragment?.valnoLio
        // A missing fragment or ValnoLio gives false.
        val isDone = rec != null && rec.hasValnoLioVideo() && shot != null && shot.valnoLioType == 0
        AppMethodBeat.o(37687)
        return isDone
    }

    /**
     * Any one of the duet key, duetData, the record data's duet data or the intent's duet data
     * makes this true. The result is computed again on each call.
     */
    fun isDuetMode(): Boolean {
        AppMethodBeat.i(37298)
        val result = !duetKey.isNullOrEmpty() || duetData != null ||
                recordVideoData?.duetData != null ||
                getIntentData().mDuetData != null
        AppMethodBeat.o(37298)
        return result
    }

    fun isZoomPopupShowing(): Boolean {
        AppMethodBeat.i(37514)
        val popup = zoomPopup
        val result = popup != null && popup.isShowing
        AppMethodBeat.o(37514)
        return result
    }

    fun isFilterPopupShowing(): Boolean {
        AppMethodBeat.i(37516)
        val popup = filterPopup
        val result = popup != null && popup.isShowing
        AppMethodBeat.o(37516)
        return result
    }

    /**
     * The makeup panel counts through its flag, and the three popups through isShowing. Most
     * visibility code uses this to keep the screen clear while a panel is up.
     */
    fun isAnyPanelShowing(): Boolean {
        AppMethodBeat.i(37526)
        val result = isZoomPopupShowing() || makeupShowing || isFilterPopupShowing() || isCountDownPopupShowing()
        AppMethodBeat.o(37526)
        return result
    }

    fun isCountDownPopupShowing(): Boolean {
        AppMethodBeat.i(37520)
        val popup = countDownPopup
        val result = popup != null && popup.isShowing
        AppMethodBeat.o(37520)
        return result
    }

    /**
     * Tells the view model the current makeup id ("" for none), then opens the makeup panel with
     * the shared beauty controller. The controls are hidden and the panel is marked as showing.
     */
    fun showMakeupPanel() {
        AppMethodBeat.i(37662)
        AppMethodBeat.i(37608)
        val vm = getEffectViewModel()
        // "" when no makeup is selected, so the panel opens with nothing marked.
        vm.currentTemplateId = selectedMakeup?.templateId ?: ""
        val fragment = MakeupBeautyTabFragment()
        fragment.setBeautyConfig(beautyController)
        fragment.setDismissListener(MakeupDismissListener(this))
        setPanelVisible(true)
        fragment.showAsync(supportFragmentManager, "BaseDialogFragment")
        makeupShowing = true
        AppMethodBeat.o(37608)
        cancelPromptAnimation()
        EventReporter.reportClickShoot("beauty", source, trackingSource, false)
        AppMethodBeat.o(37662)
    }

    /**
     * true hides every control including the record, finish and delete buttons and the shot types.
     * false brings them back; delete and finish return only when the ring has played time.
     */
    fun setPanelVisible(visible: Boolean) {
        AppMethodBeat.i(37529)
        if (visible) {
            setControlsVisible(View.INVISIBLE, false)
            mButtonRecord.visibility = View.GONE
            mButtonFinish.visibility = View.GONE
            setDeleteVisible(View.GONE)
            hideShotType()
        } else {
            setControlsVisible(View.VISIBLE, false)
            mButtonRecord.visibility = View.VISIBLE
            updateTimelineSegments()
            // Example: after clearing all clips currentPlayTime is 0, so delete and finish stay
            // hidden.
            if (mButtonRecord.currentPlayTime > 0L) {
                setDeleteVisible(View.VISIBLE)
                mButtonFinish.visibility = View.VISIBLE
            }
        }
        AppMethodBeat.o(37529)
    }

    /**
     * Refreshes the shot-type selector only while nothing has played, because the selector is only
     * offered before the first clip.
     */
    fun updateTimelineSegments() {
        AppMethodBeat.i(37652)
        if (mButtonRecord.currentPlayTime == 0f) {
            shotTypeView?.refresh()
        }
        AppMethodBeat.o(37652)
    }

    /**
     * Opens the TeltaLio page with the current source and intent data, then closes this one.
     */
    fun openTeltaLio() {
        AppMethodBeat.i(37665)
        NavigationHelper.openTeltaLio(this, source, getIntentData())
        // Cleared before finish so onDestroy keeps PlaybackSource for the page just opened.
        shouldRelease = false
        finish()
        EventReporter.reportClickShoot("teltalio", source, trackingSource, false)
        AppMethodBeat.o(37665)
    }

    /**
     * The flash button shows and can be tapped only when both flags are true and the sticker popup
     * is closed; otherwise it is hidden and disabled.
     */
    fun setFlashAvailable(visible: Boolean, enabled: Boolean) {
        AppMethodBeat.i(37380)
        // The sticker popup blocks flash even when the camera supports it.
        if (visible && enabled && !isZoomPopupShowing()) {
            setFlashVisible(View.VISIBLE)
            mButtonFlash.isClickable = true
            mButtonFlash.isEnabled = true
        } else {
            setFlashVisible(View.GONE)
            mButtonFlash.isClickable = false
            mButtonFlash.isEnabled = false
        }
        // The icon is refreshed in both cases to match isFlashOn.
        refreshFlashIcon()
        AppMethodBeat.o(37380)
    }

    fun refreshFlashIcon() {
        AppMethodBeat.i(37383)
        mButtonFlash.setImageResource(if (isFlashOn) R.drawable.ic_video_flash else R.drawable.ic_video_flash_off)
        AppMethodBeat.o(37383)
    }

    fun setCameraSwitchVisible(visible: Int) {
        AppMethodBeat.i(37625)
        mButtonSwitchFacing.visibility = visible
        mTextCamera.visibility = visible
        AppMethodBeat.o(37625)
    }

    fun setDeleteVisible(visible: Int) {
        AppMethodBeat.i(37634)
        mButtonDelete.visibility = visible
        mTextDelete.visibility = visible
        AppMethodBeat.o(37634)
    }

    /**
     * Sets whether the demo icon responds. Becoming clickable reopens the demo when it is not on
     * screen and was not closed. Becoming unclickable closes it when its root is showing or
     * missing, or when there is no fragment.
     */
    fun setDemoClickable(clickable: Boolean) {
        AppMethodBeat.i(37341)
        demoLayout?.isClickable = clickable
        // demoClosed == false skips a null ValnoLio, so nothing opens without one.
        if (clickable) {
            val layout = recordFragment?.demoRootLayout
            if (layout == null || layout.visibility != View.VISIBLE) {
                if (recordFragment?.valnoLio?.demoClosed == false) {
                    hideBeautyGuide()
                }
            }
        }
        // Example: a visible demo root becomes unclickable, so showBeautyButton hides it.
        if (!clickable) {
            val rec = recordFragment
            if (rec != null) {
                val layout = rec.demoRootLayout
                if (layout == null || layout.visibility != View.GONE) {
                    showBeautyButton()
                }
            } else {
                showBeautyButton()
            }
        }
        AppMethodBeat.o(37341)
    }

    fun setFlashVisible(visible: Int) {
        AppMethodBeat.i(37632)
        mButtonFlash.visibility = visible
        mTextFlashlight.visibility = visible
        AppMethodBeat.o(37632)
    }

    fun setRecordVisible(visible: Int) {
        AppMethodBeat.i(37630)
        mButtonRecord.visibility = visible
        AppMethodBeat.o(37630)
    }

    fun setSpeedVisible(visible: Int) {
        AppMethodBeat.i(37621)
        mButtonSpeed.visibility = visible
        mTextSpeed.visibility = visible
        AppMethodBeat.o(37621)
    }

    /**
     * Applies visible to every control. An open panel turns most of them INVISIBLE, makeup alone
     * hides the camera switch, and flash needs fragment support. The sticker and filter entries
     * are checked again or go GONE. forRecord is passed only to the fragment.
     */
    fun setControlsVisible(visible: Int, forRecord: Boolean) {
        AppMethodBeat.i(37405)
        // The close button stays invisible while any panel is open, even when visible is VISIBLE.
        mCloseBtn.visibility = if (isAnyPanelShowing()) View.INVISIBLE else visible
        // Only the makeup panel hides the camera switch; the popups show it again after opening.
        setCameraSwitchVisible(if (makeupShowing) View.INVISIBLE else visible)
        val rec = recordFragment
        // Flash is offered only when visible is VISIBLE and the fragment supports it.
        setFlashAvailable(visible == View.VISIBLE, rec != null && rec.supportFlash)
        mButtonBeauty.visibility = if (isAnyPanelShowing()) View.INVISIBLE else visible
        mTextBeauty.visibility = mButtonBeauty.visibility
        mButtonFilters.visibility = if (isAnyPanelShowing()) View.INVISIBLE else visible
        mTextFilters.visibility = mButtonFilters.visibility
        mCountDownBtn.visibility = if (isAnyPanelShowing()) View.INVISIBLE else visible
        mCountDownBtnText.visibility = if (isAnyPanelShowing()) View.INVISIBLE else visible
        if (isDuetMode()) {
            mButtonMic.visibility = if (isAnyPanelShowing()) View.INVISIBLE else visible
            mTextMic.visibility = mButtonMic.visibility
        }
        AppMethodBeat.i(37422)
        // Speed is hidden while a panel or the shot-type guide is up. Otherwise the radio group
        // follows speedPanelOpen.
        if (isAnyPanelShowing() || shotTypeView?.getGuideVisibility() == true) {
            mRadioGroup.visibility = View.GONE
            setSpeedVisible(View.GONE)
        } else {
            mRadioGroup.visibility = if (speedPanelOpen) visible else View.GONE
            setSpeedVisible(visible)
        }
        AppMethodBeat.o(37422)

        // The sticker entry goes GONE rather than INVISIBLE when hidden. When shown,
        // updateBrataTroButton may still hide it.
        val actualVisibility = if (isAnyPanelShowing()) View.INVISIBLE else visible
        AppMethodBeat.i(37567)
        // Example: with visible VISIBLE and no panel, updateBrataTroButton still hides the entry
        // when AR is not ready.
        if (actualVisibility == View.VISIBLE) {
            updateBrataTroButton()
        } else {
            mButtonBrataTro.visibility = View.GONE
            mTextBrataTro.visibility = View.GONE
            updateStickerRedDot()
        }
        AppMethodBeat.o(37567)

        val filterVis = if (isAnyPanelShowing()) View.INVISIBLE else visible
        AppMethodBeat.i(37565)
        if (filterVis == View.VISIBLE) {
            updateFilterButton()
        } else {
            mButtonFilters.visibility = View.GONE
            mTextFilters.visibility = View.GONE
            updateFilterRedDot()
        }
        AppMethodBeat.o(37565)

        // The fragment gets the same visibility as the controls, plus forRecord.
        recordFragment?.setControlsVisibility(if (isAnyPanelShowing()) View.INVISIBLE else visible, forRecord)
        demoLayout?.visibility = if (!isAnyPanelShowing()) visible else View.INVISIBLE
        expandButton?.visibility = visible
        // Runs last and collapses the tool list.
        updateToolVisibility(visible == View.VISIBLE)
        AppMethodBeat.o(37405)
    }

    /**
     * The TeltaLio entry is hidden while a panel is open, in duet mode, for type 3 and for type 2
     * with clips. Otherwise show decides.
     */
    fun updateToolVisibility(show: Boolean) {
        AppMethodBeat.i(37409)
        // Example: type 2 with no clips and show true makes the entry visible; one recorded clip
        // hides it.
        val isHidden = if (isAnyPanelShowing() || isDuetMode()) {
            true
        } else when (shotType) {
            3 -> true
            2 -> {
                val clips = recordFragment?.recordClips
                clips != null && !clips.isEmpty()
            }
            else -> false
        }
        // The button and its label use equivalent conditions, so they always match.
        mButtonTeltalio.visibility = if (!isHidden && show) View.VISIBLE else View.GONE
        mTextTeltalio.visibility = if (isHidden || !show) View.GONE else View.VISIBLE
        // Every visibility change collapses the tool list again.
        setToolPanelOpen(true)
        AppMethodBeat.o(37409)
    }

    /**
     * Shows the demo: the fragment's demo and the selected image become visible and the frame is
     * hidden.
     */
    fun hideBeautyGuide() {
        AppMethodBeat.i(37674)
        recordFragment?.setDemoVisibility(View.VISIBLE)
        selectedDemoImage?.visibility = View.VISIBLE
        demoFrame?.visibility = View.GONE
        AppMethodBeat.o(37674)
    }

    /**
     * Closes the demo: the fragment's demo and the selected image are hidden and the frame is
     * shown.
     */
    fun showBeautyButton() {
        AppMethodBeat.i(37678)
        recordFragment?.setDemoVisibility(View.GONE)
        selectedDemoImage?.visibility = View.GONE
        demoFrame?.visibility = View.VISIBLE
        AppMethodBeat.o(37678)
    }

    /**
     * Hides the beauty guide text and stops its animation; both calls do nothing when it was never
     * inflated.
     */
    fun hideBeautyGuide2() {
        AppMethodBeat.i(37671)
        beautyGuideText?.visibility = View.GONE
        beautyGuideText?.clearAnimation()
        AppMethodBeat.o(37671)
    }

    /** Whether the sticker popup is on screen. */
    fun isStickerDialogShowing(): Boolean = zoomPopup?.isShowing == true

    /**
     * Stops the prompt animation if one exists.
     */
    fun cancelPromptAnimation() {
        AppMethodBeat.i(37642)
        promptFragment?.cancelAnimation()
        AppMethodBeat.o(37642)
    }

    /**
     * Creates the sticker popup once, marks the given sticker in it and shows it over the root.
     * The controls are hidden, the camera switch stays, and the sticker red dot is marked read.
     */
    fun showStickerPopup(id: String, name: String) {
        AppMethodBeat.i(37507)
        try {
            if (zoomPopup == null) {
                // The dismiss listener brings the controls back whenever the popup closes.
                zoomPopup = StickerPopupWindow(this, PopupWindow.OnDismissListener {
                    AppMethodBeat.i(35030)
                    setPanelVisible(false)
                    AppMethodBeat.o(35030)
                })
            }
            // The popup gets the activity each time, together with the sticker id and name.
            zoomPopup?.updateStickerState(this, id, name, true)
            zoomPopup?.showAtAnchor(mRootZoomView)
            setPanelVisible(true)
            setCameraSwitchVisible(View.VISIBLE)
            RedDotManager.instance.get().markRead(7)
            updateStickerRedDot()
        } catch (e: Exception) {
            // Logged with a fixed tag and not rethrown.
            LogRecorder.e(6, "EffectZoomActivity", "showStickerPopup", e)
        }
        AppMethodBeat.o(37507)
    }

    /**
     * Shows a title briefly: the text shows at once and fades out 2 seconds after the last call.
     * Repeating the same text does nothing.
     */
    fun showTitle(title: String) {
        AppMethodBeat.i(37387)
        // Callers clear titleText to "" first when the same message must show again.
        if (TextUtils.equals(titleText, title)) {
            AppMethodBeat.o(37387)
            return
        }
        titleText = title
        // The runnable is built once; a view already gone is left alone.
        if (hideTitleRunnable == null) {
            hideTitleRunnable = Runnable {
                AppMethodBeat.i(35033)
                // Skips the fade when the title is already gone.
                if (mTitleTextView.visibility == View.GONE) {
                    AppMethodBeat.o(35033)
                    return@Runnable
                }
                val anim = AnimationUtils.loadAnimation(mTitleTextView.context, R.anim.upgrade_dialog_out)
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation) {
                        AppMethodBeat.i(35982)
                        mTitleTextView.visibility = View.GONE
                        AppMethodBeat.o(35982)
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                        AppMethodBeat.i(35984)
                        AppMethodBeat.o(35984)
                    }

                    override fun onAnimationStart(animation: Animation) {
                        AppMethodBeat.i(35978)
                        AppMethodBeat.o(35978)
                    }
                })
                mTitleTextView.startAnimation(anim)
                AppMethodBeat.o(35033)
            }
        }
        mTitleTextView.visibility = View.VISIBLE
        mTitleTextView.text = title
        // The pending hide is removed first, so the 2 seconds count from the latest title.
        mTitleTextView.removeCallbacks(hideTitleRunnable)
        mTitleTextView.postDelayed(hideTitleRunnable, 2000L)
        AppMethodBeat.o(37387)
    }

    /**
     * Applies the current sticker to the capture. Type 1 is a scene and type 2 is an optional
     * scene plus a packaged fx; anything else is a packaged fx. Nothing happens without a sticker
     * or a context.
     */
    fun applyStickerCapture() {
        AppMethodBeat.i(37554)
        val info = currentSticker
        if (info == null) {
            LogRecorder.d(6, "EffectZoomActivity", "sticker info is null")
            AppMethodBeat.o(37554)
            return
        }
        val context = streamingContext
        if (context != null) {
            val path = info.templateId
            // The templateId is passed as the scene or package id.
            when (info.type) {
                1 -> context.applyCaptureScene(path)
                // The scene package is applied first when there is one, then the packaged fx.
                2 -> {
                    if (!info.scenePackageId.isNullOrEmpty()) {
                        streamingContext?.applyCaptureScene(currentSticker?.scenePackageId ?: "")
                    }
                    streamingContext?.appendPackagedCaptureVideoFx(path)
                }
                else -> context.appendPackagedCaptureVideoFx(path)
            }
        }
        AppMethodBeat.o(37554)
    }

    /**
     * Shows the camera preview once per activity, whichever caller comes first.
     */
    fun startCaptureFlow() {
        AppMethodBeat.i(37292)
        if (!demoLoaded) {
            recordFragment?.showCameraPreview()
            demoLoaded = true
        }
        AppMethodBeat.o(37292)
    }

    /**
     * true collapses the tool list to its minimum height, and false expands it to the list's
     * measured height (0 without a list). Only a change of state resizes it. ScrollHeightTask is
     * posted every time.
     */
    fun setToolPanelOpen(isClose: Boolean) {
        AppMethodBeat.i(37667)
        val scrollView = toolScrollView
        if (scrollView != null) {
            // Example: collapsing an already collapsed list leaves the size alone but still posts
            // the task.
            if (isClose != scrollView.isClose) {
                val params = scrollView.layoutParams
                // The expanded height uses the list's last measured height.
                params.height = if (isClose) scrollView.minimumHeight else (toolListLayout?.measuredHeight ?: 0)
                scrollView.isClose = isClose
                expandButton?.setImageResource(if (isClose) R.drawable.ic_tools_expand else R.drawable.ic_tools_close)
                scrollView.layoutParams = params
            }
            AppMethodBeat.i(37670)
            // Posted even when the state did not change, once the list has laid out.
            toolListLayout?.post(ScrollHeightTask(this))
            AppMethodBeat.o(37670)
        }
        AppMethodBeat.o(37667)
    }

    /**
     * Reads the speed, slows or speeds the audio by its inverse and asks the fragment to start a
     * take at that speed.
     */
    fun updateSpeedRatio() {
        AppMethodBeat.i(37394)
        speedRatio = getSpeedRatio()
        AudioPlayer.getInstance().setSpeed(1 / speedRatio)
        val rec = recordFragment
        // A take starts at the selected speed; readyToRecord is set once it has started. It is
        // also set when there is no fragment.
        if (rec != null && !rec.startRecord(speedRatio)) {
            AppMethodBeat.o(37394)
            return
        }
        readyToRecord = true
        AppMethodBeat.o(37394)
    }

    /**
     * Shows the long demo toast only for demo type 102.
     */
    fun showDemoToast() {
        AppMethodBeat.i(37494)
        if (demoType == 102) {
            AppUtilsKt.showToast(getString(R.string.demo_effect_toast), Toast.LENGTH_LONG)
        }
        AppMethodBeat.o(37494)
    }

    /**
     * Flips the camera between 0 and 1, saves it, shows the flip title and reports the switch. The
     * flash flag is cleared unless the sticker popup is showing.
     */
    fun switchCamera() {
        AppMethodBeat.i(37376)
        // While the sticker popup is open the flash flag is kept.
        if (!isZoomPopupShowing()) {
            isFlashOn = false
        }
        // Example: facing 1 becomes 0 and 0 becomes 1.
        cameraFacing = 1 - cameraFacing
        recordFragment?.switchCamera(cameraFacing)
        KvPrefs.putInt("pref_camera_facing_direction", cameraFacing)
        // Cleared so the flip title shows even when it was the last title.
        titleText = ""
        showTitle(getString(R.string.video_effect_video_flip))
        cancelPromptAnimation()
        trackEvent("switch")
        AppMethodBeat.o(37376)
    }

    /**
     * Requests camera, audio and storage permissions. When the call returns true, capture starts
     * at once. The callback given to the request finishes the activity.
     */
    fun bindFinishAction() {
        AppMethodBeat.i(37289)
        if (PermissionUtils.requestCameraAudioStoragePermissions(this, "upload_video", 0) {
                AppMethodBeat.i(35617)
                finish()
                AppMethodBeat.o(35617)
            }) {
            startCaptureFlow()
        }
        AppMethodBeat.o(37289)
    }

    /**
     * Loads the sticker icon with rounded corners and a placeholder, or the default face-sticker
     * icon when there is no icon url.
     */
    fun loadBrataTroIcon() {
        AppMethodBeat.i(37572)
        val icon = currentSticker?.iconUrl ?: ""
        if (icon.isNotEmpty()) {
            ImageLoadUtils.loadCroppedImage(
                mButtonBrataTro,
                icon,
                R.drawable.ic_nv_sticker_placeholder,
                resources.getDimensionPixelOffset(R.dimen.video_effect_corner),
                true, null
            )
        } else {
            ImageLoadUtils.loadResourceWithFade(mButtonBrataTro, R.drawable.ic_nv_face_sticker_default)
        }
        AppMethodBeat.o(37572)
    }

    /**
     * Puts the default beauty icon in place first and removes the capture makeup from the AR Scene
     * fx. The selected makeup's icon is then loaded, or the default again.
     */
    fun loadBeautyIcon() {
        AppMethodBeat.i(37548)
        ImageLoadUtils.loadResourceWithFade(mButtonBeauty, R.drawable.ic_video_beauty)

        AppMethodBeat.i(37596)
        // Skipped when the AR Scene fx was never created.
        arSceneFx?.let {
            MakeUpHelper.getInstances().removeCaptureMakeupEffect(this, it)
        }
        AppMethodBeat.o(37596)

        AppMethodBeat.i(37578)
        // "" when no makeup is selected, which falls back to the default icon.
        val icon = selectedMakeup?.iconUrl ?: ""
        if (icon.isNotEmpty()) {
            ImageLoadUtils.loadCroppedImage(
                mButtonBeauty,
                icon,
                R.drawable.ic_nv_sticker_placeholder,
                resources.getDimensionPixelOffset(R.dimen.video_effect_corner),
                true, null
            )
        } else {
            ImageLoadUtils.loadResourceWithFade(mButtonBeauty, R.drawable.ic_video_beauty)
        }
        AppMethodBeat.o(37578)
        AppMethodBeat.o(37548)
    }

    /**
     * The sticker entry is shown only when AR is ready, the sticker popup is closed and the
     * fragment exists without hiding effect tools. Its red dot is updated after.
     */
    fun updateBrataTroButton() {
        AppMethodBeat.i(37558)
        val rec = recordFragment
        // Set by initArModule's subscriber once the face model is ready.
        val hasStickerMode = EffectAssetManager.getInstance().isArReady
        // A missing fragment hides the entry.
        val visible = hasStickerMode && !isZoomPopupShowing() && rec != null && !rec.isEffectToolsHidden()
        if (visible) {
            mButtonBrataTro.visibility = View.VISIBLE
            mTextBrataTro.visibility = View.VISIBLE
        } else {
            mButtonBrataTro.visibility = View.GONE
            mTextBrataTro.visibility = View.GONE
        }
        updateStickerRedDot()
        AppMethodBeat.o(37558)
    }

    /**
     * The dot shows only on a visible sticker entry and only when red dot 7 has one.
     */
    fun updateStickerRedDot() {
        AppMethodBeat.i(37601)
        if (mButtonBrataTro.visibility != View.VISIBLE) {
            mBrataTroRedDot.visibility = View.GONE
            AppMethodBeat.o(37601)
            return
        }
        // Red dot 7 belongs to stickers and is marked read when the sticker popup opens.
        val stickerRedDot = RedDotManager.instance.get().getRedDot(7)
        if (stickerRedDot != null && stickerRedDot.hasRedDot()) {
            mBrataTroRedDot.visibility = View.VISIBLE
        } else {
            mBrataTroRedDot.visibility = View.GONE
        }
        AppMethodBeat.o(37601)
    }

    /**
     * Loads the filter icon with rounded corners, or the default filter icon when the selected
     * filter has no icon url.
     */
    fun loadFilterIcon() {
        AppMethodBeat.i(37576)
        val icon = selectedFilter?.iconUrl ?: ""
        if (icon.isNotEmpty()) {
            ImageLoadUtils.loadCroppedImage(
                mButtonFilters,
                icon,
                R.drawable.ic_nv_sticker_placeholder,
                resources.getDimensionPixelOffset(R.dimen.video_effect_corner),
                true, null
            )
        } else {
            ImageLoadUtils.loadResourceWithFade(mButtonFilters, R.drawable.ic_video_filter)
        }
        AppMethodBeat.o(37576)
    }

    /**
     * Returns 1 when the speed panel is closed. Otherwise the checked button maps to 0.25, 0.5, 2
     * or 4, and radio button 3 or anything else gives 1.
     */
    fun getSpeedRatio(): Float {
        AppMethodBeat.i(37617)
        if (!speedPanelOpen) {
            AppMethodBeat.o(37617)
            return 1f
        }
        // Example: radio button 1 gives 0.25, so onRecordProgress multiplies segment time by 4 and
        // the audio plays at 4x.
        val ratio = when (mRadioGroup.checkedRadioButtonId) {
            R.id.radio_button_speed_1 -> 0.25f
            R.id.radio_button_speed_2 -> 0.5f
            R.id.radio_button_speed_4 -> 2f
            R.id.radio_button_speed_5 -> 4f
            else -> 1f
        }
        AppMethodBeat.o(37617)
        return ratio
    }

    /**
     * The filter entry is shown only when the filter popup is closed and the fragment exists
     * without hiding effect tools. Its red dot is updated after.
     */
    fun updateFilterButton() {
        AppMethodBeat.i(37562)
        val rec = recordFragment
        // Unlike the sticker entry, this does not depend on AR being ready.
        val visible = !isFilterPopupShowing() && rec != null && !rec.isEffectToolsHidden()
        if (visible) {
            mButtonFilters.visibility = View.VISIBLE
            mTextFilters.visibility = View.VISIBLE
        } else {
            mButtonFilters.visibility = View.GONE
            mTextFilters.visibility = View.GONE
        }
        updateFilterRedDot()
        AppMethodBeat.o(37562)
    }

    /**
     * The dot shows only on a visible filter entry and only when red dot 10 has one.
     */
    fun updateFilterRedDot() {
        AppMethodBeat.i(37603)
        if (mButtonFilters.visibility != View.VISIBLE) {
            mFilterRedDot.visibility = View.GONE
            AppMethodBeat.o(37603)
            return
        }
        val filterDot = RedDotManager.instance.get().getRedDot(10)
        if (filterDot != null && filterDot.hasRedDot()) {
            mFilterRedDot.visibility = View.VISIBLE
        } else {
            mFilterRedDot.visibility = View.GONE
        }
        AppMethodBeat.o(37603)
    }

    /**
     * Resets the ring progress to 0.
     */
    fun resetRecordProgress() {
        AppMethodBeat.i(37238)
        mButtonRecord.current = 0f
        AppMethodBeat.o(37238)
    }

    /**
     * Hides the shot-type selector.
     */
    fun hideShotType() {
        AppMethodBeat.i(37649)
        shotTypeView?.hideShotTypes()
        AppMethodBeat.o(37649)
    }

    /**
     * Hides the selector's guide, not the selector itself.
     */
    fun showShotType() {
        AppMethodBeat.i(37654)
        shotTypeView?.hideGuide()
        AppMethodBeat.o(37654)
    }

    /**
     * Hides all controls for a take and locks editing. The selector and its guide are hidden, and
     * the beauty guide text is cleared.
     */
    fun enterRecordMode() {
        AppMethodBeat.i(37400)
        setControlsVisible(View.INVISIBLE, true)
        setDeleteVisible(View.INVISIBLE)
        mButtonFinish.visibility = View.INVISIBLE
        recordFragment?.setEditable(false)
        // hideShotType comes first and showShotType then hides the guide.
        hideShotType()
        showShotType()
        hideBeautyGuide2()
        AppMethodBeat.o(37400)
    }

    /**
     * With the AR module present, the face model is prepared if needed and AR effects are
     * attached. Without it the AR Scene fx is skipped but effects still load.
     */
    fun initArModule() {
        AppMethodBeat.i(37307)
        val hasStickerMode = EffectAssetManager.getInstance().isArReady
        // Only 1 selects the AR path; any other value goes to initArEffects(false).
        arModuleState = NvsStreamingContext.hasARModule()
        if (arModuleState == 1) {
            if (!hasStickerMode) {
                // ModelInitializer runs on the io scheduler and its result comes back on the main
                // thread. AutoDispose ends the subscription with the activity's lifecycle.
                val observable = Observable.create<Boolean>(ModelInitializer.instance)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                val provider = AndroidLifecycleScopeProvider.from(lifecycle)
                // The subscription ends with the lifecycle, so accept is not called after the
                // activity is torn down.
                observable.`as`(AutoDispose.autoDisposable(provider)).subscribe(object : Consumer<Boolean> {
                    override fun accept(aBoolean: Boolean) {
                        AppMethodBeat.i(34710)
                        // The result is stored for all later pages.
                        EffectAssetManager.getInstance().isArReady = aBoolean
                        LogRecorder.d(3, "EffectZoomActivity", "init = $aBoolean")
                        // Called with true whatever aBoolean is.
                        initArEffects(true)
                        AppMethodBeat.o(34710)
                    }
                })
            } else {
                initArEffects(true)
            }
        } else {
            initArEffects(false)
        }
        AppMethodBeat.o(37307)
    }

    /**
     * Attaches the AR Scene fx when asked, applies makeup parameters, posts layout tasks for "0"
     * keys and opens music select for a "0" music key. It then sets the asset listener and starts
     * one load chosen by which keys are set.
     */
    fun initArEffects(withArScene: Boolean) {
        AppMethodBeat.i(37319)
        if (withArScene) {
            // The fx is appended to the shared context, so removeCaptureEffects keeps it because
            // of its builtin name.
            val fx = streamingContext?.appendBuiltinCaptureVideoFx("AR Scene")
            arSceneFx = fx
            fx?.setBooleanVal("Use Face Extra Info", true)
            arSceneFx?.setBooleanVal("Max Faces Respect Min", true)
            // The detection mode is set through the fx's AR scene manipulator and passed as given.
            arSceneFx?.getARSceneManipulate()?.setDetectionMode(32768)
            beautyController.nvsCaptureEffect = arSceneFx
            updateBrataTroButton()
            updateFilterButton()
        }
        // Runs with or without the AR Scene fx.
        beautyController.applyMakeupParams()

        AppMethodBeat.i(37349)
        // Task 0 is always posted; tasks 1 and 2 only for a "0" sticker or filter key.
        mRootZoomView.post(TeltaLioLayoutTask(0, this))
        // Clearing the "0" key stops it from being loaded by the chain below.
        if (brataTroKey == "0") {
            brataTroKey = ""
            mRootZoomView.post(TeltaLioLayoutTask(1, this))
        } else if (filterKey == "0") {
            filterKey = ""
            mRootZoomView.post(TeltaLioLayoutTask(2, this))
        }
        AppMethodBeat.o(37349)

        AppMethodBeat.i(37352)
        // A "0" music key opens music selection and is cleared, so no music load follows.
        if (TextUtils.equals(musicKey, "0")) {
            musicKey = ""
            AppMethodBeat.i(25188)
            NavigationHelper.openMusicSelect(this, source, null, 0L, 1)
            AppMethodBeat.o(25188)
        }
        AppMethodBeat.o(37352)
        // Set before any load starts, so every result reaches this listener.
        assetLoadController.listener = object : AssetLoadController.LoadCallback {
            override fun onComplete() {
                AppMethodBeat.i(35677)
                recordFragment?.onAssetsLoaded()
                AppMethodBeat.o(35677)
            }

            // A successful load opens the sticker popup with the loaded item. A failure does
            // nothing.
            override fun onResult(success: Boolean, item: TemplateItem?) {
                AppMethodBeat.i(35682)
                if (success) {
                    val id = item?.templateId ?: ""
                    val name = item?.name ?: ""
                    getEffectViewModel().setStickerInfo(name, id)
                    showStickerPopup(id, name)
                }
                AppMethodBeat.o(35682)
            }
        }
        // Only one load runs. Pairs with music come first, in the order sticker, filter, makeup,
        // then single keys in the order sticker, filter, music, makeup. Example: sticker "a" with
        // music "m" loads both; sticker "a" alone loads only the sticker.
        if (!TextUtils.isEmpty(brataTroKey) && !TextUtils.isEmpty(musicKey)) {
            assetLoadController.loadStickerWithMusic(brataTroKey, musicKey)
        } else if (!TextUtils.isEmpty(filterKey) && !TextUtils.isEmpty(musicKey)) {
            assetLoadController.loadFilterWithMusic(filterKey, musicKey)
        } else if (!TextUtils.isEmpty(makeupKey) && !TextUtils.isEmpty(musicKey)) {
            assetLoadController.loadMakeupWithMusic(makeupKey, musicKey)
        } else if (!TextUtils.isEmpty(brataTroKey)) {
            assetLoadController.loadSticker(brataTroKey)
        } else if (!TextUtils.isEmpty(filterKey)) {
            assetLoadController.loadFilter(filterKey)
        } else if (!TextUtils.isEmpty(musicKey)) {
            assetLoadController.loadMusic(musicKey)
        } else if (!TextUtils.isEmpty(makeupKey)) {
            assetLoadController.loadMakeup(makeupKey)
        }
        AppMethodBeat.o(37319)
    }

    /**
     * Switches to type 3 and tells the fragment and the selector. Tool visibility is left to
     * callers.
     */
    fun setShotTypeToTimer() {
        AppMethodBeat.i(37280)
        mButtonRecord.setCircleInnerBg(null)
        shotType = 3
        recordFragment?.shotType = 3
        shotTypeView?.setShotType(3)
        AppMethodBeat.o(37280)
    }

    /**
     * Removes the capture scene and every capture fx except the Beauty, Face Effect and AR Scene
     * builtins.
     */
    fun removeCaptureEffects() {
        AppMethodBeat.i(37592)
        val context = streamingContext
        if (context != null) {
            // The scene goes first, independent of the fx list.
            streamingContext?.removeCurrentCaptureScene()
            val indicesToRemove = ArrayList<Int>()
            val count = streamingContext?.captureVideoFxCount ?: 0
            for (i in 0 until count) {
                val fx = streamingContext?.getCaptureVideoFxByIndex(i)
                if (fx != null) {
                    val name = fx.builtinCaptureVideoFxName
                    // Only the Beauty, Face Effect and AR Scene builtins are kept; packaged
                    // effects (no builtin name), such as a filter, go.
                    if (name == null || "Beauty" != name && "Face Effect" != name && "AR Scene" != name) {
                        indicesToRemove.add(i)
                    }
                }
            }
            // Indices are collected first and removed from the last, so each stays valid.
            for (index in indicesToRemove.reversed()) {
                streamingContext?.removeCaptureVideoFx(index)
            }
        }
        AppMethodBeat.o(37592)
    }

    /**
     * Reports a shoot click with the current sources and whether a draft is open.
     */
    fun trackEvent(action: String?) {
        AppMethodBeat.i(37680)
        val currentSource = source
        val currentTrackingSource = trackingSource
        AppMethodBeat.i(37295)
        // A draft opened this screen when draftEntity is set.
        val fromDraft = draftEntity != null
        AppMethodBeat.o(37295)
        EventReporter.reportClickShoot(action, currentSource, currentTrackingSource, fromDraft)
        AppMethodBeat.o(37680)
    }

    /**
     * Shows the AR prompt of the current sticker, or stops the prompt when the sticker id is "" or
     * the package has no prompt. The prompt fragment is created once and then updated.
     */
    fun updateArPrompt() {
        AppMethodBeat.i(37639)
        val sticker = currentSticker
        if (sticker != null) {
            val stickerKey = sticker.templateId
            // Only an empty id stops early; a null id goes on with "".
            if (stickerKey != null && stickerKey.isEmpty()) {
                cancelPromptAnimation()
                AppMethodBeat.o(37639)
                return
            }
        }
        val packageManager = streamingContext?.assetPackageManager
        // With no context the prompt is null and the animation is cancelled.
        val prompt = packageManager?.getARSceneAssetPackagePrompt(currentSticker?.templateId ?: "")
        if (prompt.isNullOrEmpty()) {
            cancelPromptAnimation()
        } else {
            val current = promptFragment
            // The first prompt replaces the container's content with a new PromptFragment; later
            // prompts only update its text.
            if (current == null) {
                val fragment = PromptFragment.newInstance(prompt)
                promptFragment = fragment
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.effect_prompt_container, fragment)
                transaction.commitAllowingStateLoss()
            } else {
                current.updatePrompt(prompt)
            }
        }
        AppMethodBeat.o(37639)
    }

    /**
     * Posts GuideShowTask on the button the guide belongs to, so it runs after that button's
     * layout.
     */
    fun showBeautyGuide() {
        AppMethodBeat.i(37332)
        // The beauty button anchors the beauty guide, and the TeltaLio button anchors any other
        // guide.
        val showGuide = ViewTipAnimator.tipText == "beauty_show"
        val guideView = if (showGuide) mButtonBeauty else mButtonTeltalio
        guideView.post(GuideShowTask(this, guideView, showGuide))
        AppMethodBeat.o(37332)
    }

    /**
     * Pushes shotType to the selector and the fragment, then updates the tools for it.
     */
    fun refreshShotType() {
        AppMethodBeat.i(37647)
        shotTypeView?.setShotType(shotType)
        shotTypeView?.refresh()
        recordFragment?.shotType = shotType
        updateToolVisibility(true)
        AppMethodBeat.o(37647)
    }

    // Effect keys per recorded segment, read by the record fragment when it moves on to editing.
    // Each segment adds one entry to every list ("" when nothing was selected), so deleting the
    // last segment removes the last entry of each.
    val effectKeyList: MutableList<String> = ArrayList()
    val filterKeyList: MutableList<String> = ArrayList()
    val makeupKeyList: MutableList<String> = ArrayList()

    /**
     * Takes the selections at call time, so a later change of sticker does not alter earlier
     * entries.
     */
    fun addRecordEffectKeys() {
        effectKeyList.add(currentSticker?.templateId ?: "")
        filterKeyList.add(selectedFilter?.templateId ?: "")
        makeupKeyList.add(selectedMakeup?.templateId ?: "")
    }

    /**
     * Each list is checked on its own, so an empty list is skipped without an error.
     */
    fun removeLastEffectKeys() {
        if (effectKeyList.isNotEmpty()) effectKeyList.removeAt(effectKeyList.size - 1)
        if (filterKeyList.isNotEmpty()) filterKeyList.removeAt(filterKeyList.size - 1)
        if (makeupKeyList.isNotEmpty()) makeupKeyList.removeAt(makeupKeyList.size - 1)
    }

    /** Restored draft clips carry no per-segment keys; the lists start again from empty. */
    fun onRecordsRestored() {
        effectKeyList.clear()
        filterKeyList.clear()
        makeupKeyList.clear()
    }

    /**
     * Called before the first segment: the current sticker's scene is removed and applied again so
     * the recording starts with the scene from its beginning. Nothing happens without a sticker.
     */
    /** Snap (type 1) is a single take, so returning to the screen starts it over. */
    fun needResetRecord(type: Int): Boolean = type == 1

    /**
     * Also returns when the streaming context is missing. The scene is applied again by the
     * sticker's templateId.
     */
    fun resetSceneEffect() {
        val context = streamingContext ?: return
        val sticker = currentSticker ?: return
        context.removeCurrentCaptureScene()
        context.applyCaptureScene(sticker.templateId)
    }

    // Set by RecordingCallback when the zoom changes, so the next pause also reports "zoom".
    var zoomChanged = false
}

/** 初始化人脸检测模型，并发送初始化结果 */
class ModelInitializer<T> : ObservableOnSubscribe<Boolean> {
    /**
     * One shared instance. Each subscription runs the whole setup again.
     */
    companion object {
        val instance = ModelInitializer<Any>()
    }

    /**
     * Copies the face model from assets when it is missing, then starts human detection. On
     * success it registers three detection data files. It emits the start result once and then
     * completes.
     */
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        AppMethodBeat.i(34322);
        var result = false
        AppMethodBeat.i(23784);
        // The label lets the catch leave the block early with result still false.
        run init@{
            try {
                val path = EffectAssetManager.getFaceModelPath()
                val modelFile = File(path)
                // An existing file is used as it is, without copying again.
                if (!modelFile.exists()) {
                    AppUtils.copyStreamToFile(
                        NewsApplication.getContext().assets.open("facemode${File.separator}ms_face240_v2.0.1.model"),
                        modelFile
                    )
                }
            } catch (e: java.lang.Exception) {
                LogRecorder.e(6, "NvAssetManager ", "ARModel init failed", e)
                AppMethodBeat.o(23784);
                return@init
            }
            //initHumanDetection
            result = NvsStreamingContext.initHumanDetection(
                NewsApplication.getContext(),
                EffectAssetManager.getFaceModelPath(),
                "",
                32771
            )
            LogRecorder.d(3, "NvAssetManager ", "initHumanDetection:$result")

            // The data files are set up only after a successful start. Their results are only
            // logged and do not change the emitted value.
            if (result) {
                AppMethodBeat.i(34871);
                var fakefaceSuccess = NvsStreamingContext.setupHumanDetectionData(
                    0,
                    "assets:" + File.separator + "facemode" + File.separator + "fakeface.dat"
                )
                LogRecorder.d(3, "MakeupTools", "fakeFaceSuccess-->$fakefaceSuccess")

                // Each setup gets its own index and asset path.
                val makeupSuccess = NvsStreamingContext.setupHumanDetectionData(
                    6,
                    "assets:/facemode/240/makeup2_240_v1.0.0.dat"
                )
                LogRecorder.d(3, "MakeupTools", "makeupSuccess-->$makeupSuccess")
                val peSuccess = NvsStreamingContext.setupHumanDetectionData(
                    4,
                    "assets:/facemode/240/pe240_ms_v1.0.1.dat"
                )
                LogRecorder.d(3, "MakeupTools", "ms240 peSuccess-->$peSuccess")
                AppMethodBeat.o(34871);
            }
            AppMethodBeat.o(23784);
        }
        // Emits the start result on the io thread; initArModule receives it on the main thread.
        val createEmitter = emitter
        createEmitter.onNext(result)
        createEmitter.onComplete()

        AppMethodBeat.o(34322);
    }
}

/** 在按钮旁定位并显示美颜或超级变焦的引导提示 */
class GuideShowTask(
    val activity: VideoEffectTeltaLioActivity,
    val view: ImageView,
    val isBeauty: Boolean
) : Runnable {

    /**
     * Centers the guide text vertically on the button. Example: a button with top 600 and height
     * 120 has center 660, and a guide 84 tall gets a top margin of 618.
     */
    class GuidePositionTask(
        val view: TextView,
        val task: GuideShowTask,
        val viewCenterY: Int
    ) : Runnable {
        /**
         * Runs after the guide is posted, so its own height is usually known.
         */
        override fun run() {
            AppMethodBeat.i(35614);
            // 尚未布局时高度为0，使用默认高度
            val h = view.height.takeIf { it != 0 } ?: DisplayUtils.dpToPx(
                task.activity,
                42
            )
            // The margin puts the guide's center on the button's center.
            val margin = viewCenterY - h / 2
            // The guide's parent must use margin layout params for this cast.
            val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = margin
            view.layoutParams = mlp
            AppMethodBeat.o(35614);
        }
    }

    /**
     * Positions and shows the guide beside the button once the button has been laid out. It saves
     * the guide's shown flag, sets the guide's text and click handling, and starts its animation.
     */
    override fun run() {
        AppMethodBeat.i(35538);
        // A button not yet laid out, or at top 0, is not positioned.
        if (view.top > 0 && view.height > 0) {
            val viewCenterY = view.height / 2 + view.top
            // The classic guide stub is inflated only here, and the result is stored on the
            // activity.
            if (null == activity.beautyGuideText) {
                val viewStub = activity.findViewById<ViewStub>(R.id.view_stub_beauty_guide)
                activity.beautyGuideText = viewStub.inflate() as TextView
            }
            activity.beautyGuideText?.let { guide ->
                guide.post(GuidePositionTask(guide, this, viewCenterY))
            }
        }
        // The flag is saved even when positioning was skipped, so onCreate does not offer this
        // guide again.
        if (isBeauty) {
            AppMethodBeat.i(34602);
            ViewTipAnimator.INSTANCE.getTipConfig().putBoolean("beauty_show", true)
            AppMethodBeat.o(34602);
        } else {
            AppMethodBeat.i(34618);
            ViewTipAnimator.INSTANCE.getTipConfig().putBoolean("super_zoom_show", true)
            AppMethodBeat.o(34618);
        }
        // When the button was not laid out and no guide was inflated before, nothing is shown.
        activity.beautyGuideText?.let { guideView ->
            guideView.visibility = View.INVISIBLE
            guideView.setOnClickListener(activity)
            guideView.apply {
                text = if (isBeauty) {
                    activity.getString(R.string.makeup_guide)
                } else {
                    activity.getString(R.string.super_zoom_guide_tips)
                }
                // The beauty guide shakes, and the other guide runs animateTip with its count and
                // duration.
                if (isBeauty) {
                    ViewTipAnimator.shake(this, 2)
                } else {
                    AppMethodBeat.i(34639);
                    ViewTipAnimator.INSTANCE.animateTip(
                        this,
                        2,
                        10,
                        5000L
                    )
                    AppMethodBeat.o(34639);
                }
            }
        }
        AppMethodBeat.o(35538);
    }
}
