/*
 * Lets the user choose a start point inside one video clip for a collage, then returns that choice
 * to the caller. onCreate reads the clip that selectPos picks into a CutTimelineState, probes its
 * duration and size, builds a single-track NvsTimeline and hands the clip to the tailor view.
 * onResume attaches the playback listeners and plays from startTime to startTime plus
 * trimDuration, and onPause stops playback and detaches them again. When the user confirms, the
 * state's startTime is stored as the item's cut data. getCustomView2 must assign mBinding before
 * onCreate reads it.
 */
package com.alnevia.imagepicker.internal.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.meicam.sdk.NvsAVFileInfo
import com.meicam.sdk.NvsLiveWindowExt
import com.meicam.sdk.NvsRational
import com.meicam.sdk.NvsSize
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoResolution
import com.meicam.sdk.NvsVideoTrack
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.minezo.player.video.scan.VideoInfo
import com.alnevia.BaseSwipeBackToolbarActivity
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser
import com.alnevia.video.upload.effects.garviro.edit.bean.CollageCutData
import com.alnevia.video.upload.effects.garviro.edit.bean.CollageVideoInfo
import com.alnevia.video.upload.effects.garviro.edit.cut.view.TailorView

import app.databinding.CollageCutBinding
import app.garviro.cut.CollageCutStartRunnable
import app.garviro.cut.CollageCutTailorListener
import app.garviro.cut.PlaybackEndListener
import app.garviro.cut.StreamingStateListener
import app.garviro.cut.TimelinePositionListener
import app.image.loader.StreamingContextHolder
import app.image.loader.VideoTimelineUtils
import app.garviro.edit.cut.CutTimelineHelper
import app.garviro.edit.cut.CutTimelineState
import app.garviro.edit.timeline.TimelineClip

import miui.common.log.LogRecorder

class VideoCollageCutActivity : BaseSwipeBackToolbarActivity(), View.OnClickListener {

    companion object {
        const val DEFAULT_SELECT_POS = 0
    }

    /**
     * Assigned only in getCustomView2. Because it is lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: CollageCutBinding

    /**
     * Stays null when onCreate finishes early, and onResume then skips playback.
     */
    var timeline: NvsTimeline? = null

    /**
     * Comes from StreamingContextHolder in onCreate, and a null value ends the activity.
     */
    var streamingContext: NvsStreamingContext? = null

    /**
     * Holds the file path, durations, startTime and item for selectPos. Its startTime is the value
     * that confirm saves.
     */
    var mCollageCutContext: CutTimelineState? = null

    /**
     * Exposed as a plain field so the generated injector can write it during onCreate. It stays 0
     * when the "select_pos" extra is absent.
     */
    @JvmField
    var selectPos = 0

    /**
     * Inflates the layout and looks up each required child in a fixed order. It builds the binding
     * only when all of them exist; otherwise it throws a NullPointerException naming the first
     * missing view.
     */
    override fun getCustomView2(): View {
        AppMethodBeat.i(52582)
        AppMethodBeat.i(38176)
        AppMethodBeat.i(38180)
        val view = layoutInflater.inflate(R.layout.activity_collage_cut, null, false)
        AppMethodBeat.i(38190)
        // Id of the first required child view that is missing
        var missingId = R.id.fl_video_container
        val videoContainer: FrameLayout? = view.findViewById(R.id.fl_video_container)
        if (videoContainer != null) {
            // missingId moves on before each lookup, so on failure it holds the id that was not
            // found. For example, if iv_play is absent, the nested ifs fall through with missingId
            // equal to R.id.iv_play.
            missingId = R.id.ic_back_light
            val backView: ImageView? = view.findViewById(R.id.ic_back_light)
            if (backView != null) {
                missingId = R.id.iv_confirm
                val confirmView: ImageView? = view.findViewById(R.id.iv_confirm)
                if (confirmView != null) {
                    missingId = R.id.iv_play
                    val playView: ImageView? = view.findViewById(R.id.iv_play)
                    if (playView != null) {
                        missingId = R.id.live_window
                        val liveWindow: NvsLiveWindowExt? = view.findViewById(R.id.live_window)
                        if (liveWindow != null) {
                            missingId = R.id.tv_cut_time
                            val cutTimeView: TextView? = view.findViewById(R.id.tv_cut_time)
                            if (cutTimeView != null) {
                                missingId = R.id.v_tailor
                                val tailorView: TailorView? = view.findViewById(R.id.v_tailor)
                                if (tailorView != null) {
                                    // The cast requires the root of activity_collage_cut to be a
                                    // RelativeLayout; any other root throws ClassCastException.
                                    val binding = CollageCutBinding(view as RelativeLayout, videoContainer, backView,
                                            confirmView, playView, liveWindow, cutTimeView, tailorView)
                                    AppMethodBeat.o(38190)
                                    AppMethodBeat.o(38180)
                                    AppMethodBeat.o(38176)
                                    mBinding = binding
                                    val relativeLayout = mBinding.root
                                    AppMethodBeat.o(52582)
                                    return relativeLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its "package:type/name" form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        val exception = NullPointerException("Missing required view with ID: " + resourceName)
        AppMethodBeat.o(38190)
        throw exception
    }

    /**
     * Back returns result 0 and confirm returns -1, the Android canceled and OK codes. Any other
     * view id only reaches the click tracking at the end.
     */
    override fun onClick(view: View?) {
        AppMethodBeat.i(52621)
        val viewId: Int? = view?.id
        if (viewId == null || viewId != R.id.ic_back_light) {
            if (viewId != null && viewId == R.id.iv_confirm) {
                AppMethodBeat.i(52625)
                val cutTimelineState = mCollageCutContext
                if (cutTimelineState != null) {
                    AppMethodBeat.i(45202)
                    // Cut data is written only when both the item and its videoInfo exist, but
                    // confirm still returns -1 without them.
                    val videoInfo: CollageVideoInfo? = cutTimelineState.item?.videoInfo
                    if (videoInfo != null) {
                        // Only the start time is recorded here; the trim length is not passed
                        // along.
                        videoInfo.cutData = CollageCutData(cutTimelineState.startTime)
                    }
                    AppMethodBeat.o(45202)
                }
                setResult(-1)
                finish()
                AppMethodBeat.o(52625)
            }
        } else {
            setResult(0)
            finish()
        }
        // Runs for every click, including the ones that have just called finish().
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(52621)
    }

    override fun onCreate(bundle: Bundle?) {
        AppMethodBeat.i(52588)
        super.onCreate(bundle)
        // Must come before CutTimelineState is built below, because that constructor reads
        // selectPos.
        ARouter.getInstance().inject(this)
        setNavigationEnabled(true)
        setStatusBarDarkMode(false)
        setToolbarColor(R.color.color_18181A)
        supportActionBar?.hide()

        AppMethodBeat.i(52596)
        mBinding.icBackLight.setOnClickListener(this)
        mBinding.ivConfirm.setOnClickListener(this)
        AppMethodBeat.o(52596)

        AppMethodBeat.i(52603)
        streamingContext = StreamingContextHolder.getStreamingContext()
        if (streamingContext == null) {
            // finish() does not return, so the tailor setup at the end of onCreate still runs,
            // with a null clip and "0.0s" as the label.
            finish()
            AppMethodBeat.o(52603)
        } else {
            val cutTimelineState = CutTimelineState(selectPos)
            mCollageCutContext = cutTimelineState
            val filePath = cutTimelineState.filePath
            if (filePath == null || filePath.length == 0) {
                finish()
                AppMethodBeat.o(52603)
            } else {
                AppMethodBeat.i(52610)
                // A null file info makes the duration and both dimensions fall back to 0, which
                // sends the code to the parseVideoInfo path below.
                val avFileInfo: NvsAVFileInfo? = streamingContext?.getAVFileInfo(mCollageCutContext?.filePath)
                val resolution = NvsVideoResolution()
                val videoStreamDimension: NvsSize? = avFileInfo?.getVideoStreamDimension(0)
                mCollageCutContext?.duration = avFileInfo?.duration ?: 0L
                resolution.imageWidth = videoStreamDimension?.width ?: 0
                resolution.imageHeight = videoStreamDimension?.height ?: 0
                val rotation: Int? = avFileInfo?.getVideoStreamRotation(0)
                // Rotated by 90 or 270 degrees: swap width and height
                if (rotation == 1 || rotation == 3) {
                    val imageWidth = resolution.imageWidth
                    resolution.imageWidth = resolution.imageHeight
                    resolution.imageHeight = imageWidth
                }
                // If the engine probe gave a zero duration or width, the duration and both
                // dimensions are taken from VideoInfo.parseVideoInfo instead.
                if (mCollageCutContext?.duration == 0L || resolution.imageWidth == 0 || resolution.imageWidth == 0) {
                    LogRecorder.d(6, "VideoCollagePlayerActivity", "parseVideoInfo")
                    val info: VideoInfo = VideoInfo.parseVideoInfo(mCollageCutContext?.filePath)
                    mCollageCutContext?.duration = info.duration
                    resolution.imageWidth = info.width
                    resolution.imageHeight = info.height
                }
                AppMethodBeat.o(52610)

                // Square pixels, so the timeline's aspect ratio follows imageWidth and imageHeight
                // directly.
                resolution.imagePAR = NvsRational(1, 1)
                timeline = VideoTimelineUtils.createTimeline(resolution)
                if (timeline == null) {
                    finish()
                }
                val currentTimeline = timeline
                val item: VideoGarviRoParser.Item? = mCollageCutContext?.item
                AppMethodBeat.i(45201)
                if (currentTimeline == null) {
                    AppMethodBeat.o(45201)
                } else {
                    val track: NvsVideoTrack? = currentTimeline.appendVideoTrack()
                    if (track == null) {
                        AppMethodBeat.o(45201)
                    } else {
                        // Only the item's own video file is appended. With no path, the track
                        // stays empty and the loop below runs zero times.
                        val clipPath = item?.videoInfo?.filePath
                        if (clipPath != null) {
                            track.appendClip(clipPath)
                        }
                        val clipCount = track.clipCount
                        // Clears the built-in transition at each clip index; for one clip, only
                        // index 0 is cleared.
                        for (i in 0 until clipCount) {
                            track.setBuiltinTransition(i, null)
                        }
                        AppMethodBeat.o(45201)
                    }
                }
                // Seeks to the saved start so that the first frame shown is the current cut point,
                // or 0 when there is no state.
                CutTimelineHelper.seekTimeline(timeline, mCollageCutContext?.startTime ?: 0L)
                val clipContext = mCollageCutContext
                // The clip is built only on the full success path, so after an early finish
                // setTailorClip receives null.
                if (clipContext != null) {
                    AppMethodBeat.i(45198)
                    clipContext.clip = TimelineClip(clipContext.filePath, clipContext.trimDuration, 0L, clipContext.duration)
                    AppMethodBeat.o(45198)
                }
                AppMethodBeat.o(52603)
            }
        }

        AppMethodBeat.i(52617)
        val tailorView = mBinding.vTailor
        tailorView.setOnScrollListener(CollageCutTailorListener(tailorView, this))
        tailorView.setTailorClip(mCollageCutContext?.clip)
        tailorView.setState(1)
        // The runnable is queued on the view and runs 200 ms later, after onCreate has returned.
        tailorView.postDelayed(CollageCutStartRunnable(tailorView, this), 200L)
        // Trim duration is in microseconds, shown in seconds
        val seconds = (mCollageCutContext?.trimDuration ?: 0L) / 1E6F
        // Example: a trimDuration of 12,345,678 µs becomes 12.345678F and is shown as "12.3s".
        // String.format uses the default locale, so the decimal separator may be a comma.
        val formatted = String.format("%.1f", seconds)
        mBinding.tvCutTime.text = "${formatted}s"
        AppMethodBeat.o(52617)
        AppMethodBeat.o(52588)
    }

    /**
     * Callbacks are registered here and cleared in onPause, so listeners built with this activity
     * receive events only while it is resumed.
     */
    override fun onResume() {
        AppMethodBeat.i(52644)
        super.onResume()
        AppMethodBeat.i(52630)
        streamingContext?.setPlaybackCallback(PlaybackEndListener(this))
        streamingContext?.setStreamingEngineCallback(StreamingStateListener(this))
        streamingContext?.setPlaybackCallback2(TimelinePositionListener(this))
        streamingContext?.connectTimelineWithLiveWindowExt(timeline, mBinding.liveWindow)
        if (timeline != null) {
            val startTime = mCollageCutContext?.startTime ?: 0L
            // The second argument is an absolute end position, not a length. For example, start
            // 2,000,000 and trim 5,000,000 play the range 2,000,000 to 7,000,000.
            playTimelineRange(startTime, (mCollageCutContext?.trimDuration ?: 0L) + startTime)
        }
        AppMethodBeat.o(52630)
        AppMethodBeat.o(52644)
    }

    override fun onPause() {
        AppMethodBeat.i(52650)
        super.onPause()
        AppMethodBeat.i(45196)
        // Stops the context fetched from the holder, which is the same source that onCreate used
        // for streamingContext.
        val context = StreamingContextHolder.getStreamingContext()
        context?.stop()
        AppMethodBeat.o(45196)
        AppMethodBeat.i(52641)
        streamingContext?.setPlaybackCallback(null)
        streamingContext?.setPlaybackCallback2(null)
        streamingContext?.setStreamingEngineCallback(null)
        AppMethodBeat.o(52641)
        AppMethodBeat.o(52650)
    }

    /**
     * Sets the live window fill mode and then plays the timeline between the two absolute
     * positions. With a null streamingContext the playback call is skipped, but the fill mode is
     * still set.
     */
    fun playTimelineRange(startTime: Long, endTime: Long) {
        AppMethodBeat.i(52636)
        mBinding.liveWindow.setFillMode(1)
        streamingContext?.playbackTimeline(timeline, startTime, endTime, 1, true, 8)
        AppMethodBeat.o(52636)
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reports focus changes to the AppMethodBeat trace along with this activity.
        AppMethodBeat.at(this, hasFocus)
    }
}
