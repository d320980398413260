package com.alnevia.video.upload.effects.follow

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import app.video.upload.StatsReporter
import app.video.effects.ui.FollowLayoutListener
import app.video.effects.ui.VideoEffectPreviewFragment
import app.video.edit.follow.guide.FollowResetTask
import app.video.edit.follow.guide.FollowTouchListener
import app.video.edit.follow.guide.ProcessBarDragListener
import app.video.edit.follow.guide.VideoFollowUtil
import app.ui.slide.SlidePanel
import app.video.clip.ThumbnailHelper
import com.funnypuri.client.R as FunnyR
import com.meicam.sdk.NvsLiveWindow
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.funnypuri.client.R
import com.alnevia.video.upload.effects.assets.CaptionInfo
import com.alnevia.view.videoedit.VideoEditProcessBar
import kotlinx.coroutines.launch
import app.bus.EventBus
import app.bus.TaggedValue

class VideoFollowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle), SlidePanel.SlideListener,
    VideoEffectPreviewFragment.TimelineListener, View.OnClickListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    interface Listener {

    }

    var previewListener: SlidePanel.SlideListener? = null
    private val viewCache = mutableMapOf<Int, View>()
    private val presenter: SlidePanel
    private var followText = NewsApplication.context.getString(FunnyR.string.video_follow1_text)

    init {
        // Each AppMethodBeat.i id must be closed by AppMethodBeat.o with the same id on every exit
        // path, including early returns.
        AppMethodBeat.i(43250);
        inflate(context, FunnyR.layout.layout_video_follow, this)
        (getCachedView(R.id.video_edit_process_bar) as VideoEditProcessBar).setEnableMoveHandler(false)
        (getCachedView(R.id.video_edit_process_bar) as VideoEditProcessBar).setLeftAndRightHandlerBackground(FunnyR.color.transparent)
        (getCachedView(R.id.video_edit_process_bar) as VideoEditProcessBar).setSeekBarColor(
            Color.parseColor(
                "#ff003d"
            )
        )
        (getCachedView(R.id.video_edit_process_bar) as VideoEditProcessBar).setPlayerActionCallback(
            ProcessBarDragListener(this)
        )
        presenter = SlidePanel(this).apply {
            this.listener = this@VideoFollowLayout
            touchListener = FollowTouchListener(this@VideoFollowLayout)
        }
        (getCachedView(R.id.iv_select_none) as ImageView).setOnClickListener(this)
        (getCachedView(R.id.iv_select_add) as ImageView).setOnClickListener(this)
        (getCachedView(R.id.iv_edit_caption) as ImageView).setOnClickListener(this)
        AppMethodBeat.o(43250);
    }

    /**
     * The lateinit fields below must be set before the panel is shown or any button is tapped.
     */
    lateinit var mEffectPreviewFragment: VideoEffectPreviewFragment

    lateinit var mTimeline: NvsTimeline
    lateinit var mStreamingContext: NvsStreamingContext

    var callback: Listener? = null
    var liveWindow: NvsLiveWindow? = null

    private var followData: VideoFollowData? = null

    private var timelinePosition: Long? = null

    @JvmField
    var captionEdited = false

    override fun onShowStart() {
        AppMethodBeat.i(43325);
        // Registering here makes onTimelinePosition drive the process bar only while the panel is
        // shown; onHideStart removes it.
        mEffectPreviewFragment.timelineListener = this@VideoFollowLayout
        previewListener?.onShowStart()
        val extraJson = "follow1"
        // Every show resets the choice to the "follow1" follow, using the latest follow text.
        followData = VideoFollowData(extraJson, followText)
        updateFollowVideo()
        StatsReporter.impFollowGuideWindow()
        AppMethodBeat.o(43325);
    }

    override fun onHideStart() {
        AppMethodBeat.i(43337);
        mEffectPreviewFragment.timelineListener = null
        previewListener?.onHideStart()
        (getCachedView(R.id.video_edit_process_bar) as VideoEditProcessBar).stop()
        // timelinePosition stays null until initProcessBar has run, so no playback resumes before
        // the first rebuild.
        timelinePosition?.let {
            playFrom(it)
        }
        AppMethodBeat.o(43337);
    }

    override fun onSlide(offset: Float) {
        AppMethodBeat.i(43333);
        previewListener?.onSlide(offset)
        AppMethodBeat.o(43333);
    }

    override fun onSlideEnd() {
        AppMethodBeat.i(43341);
        previewListener?.onSlideEnd()
        AppMethodBeat.o(43341);
    }

    override fun onTimelinePosition(timeline: NvsTimeline?, position: Long) {
        AppMethodBeat.i(43314);
        // Divides the timeline position by 1000 for the process bar; 2,500,000 becomes 2500.
        val currentPosition: Int = (position / 1000).toInt()
        (getCachedView(R.id.video_edit_process_bar) as VideoEditProcessBar).seekToPosition(
            currentPosition,
            false
        )
        AppMethodBeat.o(43314);
    }


    override fun onPlaybackState(state: Int) {

    }

    override fun onTimelineChanged(timeline: NvsTimeline?) {
        AppMethodBeat.i(43310);
        AppMethodBeat.o(43310);
    }

    override fun isTimelineReady(timeline: NvsTimeline?): Boolean {
        AppMethodBeat.i(43305);
        AppMethodBeat.o(43305);
        // This layout never reports the timeline as ready.
        return false
    }

    override fun onClick(v: View) {
        AppMethodBeat.i(43257);
        if (v == getCachedView(R.id.iv_select_none)) {
            followData = null
            updateFollowVideo()
        } else if (v == getCachedView(R.id.iv_select_add)) {
            followData = VideoFollowData("follow1", followText)
            updateFollowVideo()
        } else if (v == getCachedView(R.id.iv_edit_caption)) {
            AppMethodBeat.i(43367);
            // The caption input event is posted only on the first tap; later taps still report the
            // click below.
            if (captionEdited) {
                AppMethodBeat.o(43367);
            } else {
                val captionInfo = CaptionInfo().apply {
                    text = followText
                    captionType = 5
                }
                EventBus.getInstance().post(TaggedValue("rx_show_input_caption", captionInfo))
                captionEdited = true
                AppMethodBeat.o(43367);
            }
            StatsReporter.reportFollowClick("text")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(43257);
    }

    fun playFrom(time: Long) {
        AppMethodBeat.i(43356);
        liveWindow?.setFillMode(NvsLiveWindow.FILLMODE_PRESERVEASPECTFIT)
        // Plays from the given time through to the end of the timeline.
        mStreamingContext.playbackTimeline(
            mTimeline,
            time,
            mTimeline.duration,
            NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE,
            true,
            0
        )
        AppMethodBeat.o(43356);
    }

    fun updateFollowText(followText: String?, require: Boolean) {
        AppMethodBeat.i(43381);
        // A null text falls back to the default follow string.
        val text = followText ?: NewsApplication.context.getString(FunnyR.string.video_follow1_text)
        this.followText = text
        // Keeps the current selection in step with the new text; with no follow selected only the
        // stored text changes.
        followData?.followText = text
        // The timeline is rebuilt only when the caller asks for it.
        if (require) {
            updateFollowVideo()
        }
        AppMethodBeat.o(43381);
    }

    fun updateFollowVideo() {
        AppMethodBeat.i(43361);
        // Nothing is rebuilt when VideoFollowUtil reports the follow state unchanged for this
        // timeline, so repeated taps on the same option do no work.
        if (!VideoFollowUtil.isFollowChanged(followData, mTimeline)) {
            AppMethodBeat.o(43361);
            return
        }
        // Runs in the fragment's lifecycleScope, so the rebuild is dropped if the fragment is
        // destroyed first.
        mEffectPreviewFragment.lifecycleScope.launch {
            val inPoint: Long
            if (followData != null) {
                (getCachedView(R.id.iv_select_none) as ImageView).setImageResource(FunnyR.drawable.ic_video_follow_none)
                (getCachedView(R.id.iv_select_add) as ImageView).setImageResource(FunnyR.drawable.ic_video_follow_add_2)
                VideoFollowUtil.updateFollowVideoClip(followData, mTimeline)
                callback?.apply {
                    (this as FollowLayoutListener).activity.intentData2.mVideoFollow = followData
                }
                (getCachedView(R.id.download_progress) as ProgressBar).visibility = View.VISIBLE
                (getCachedView(R.id.video_edit_process_bar) as VideoEditProcessBar).visibility =
                    View.INVISIBLE
                inPoint = VideoFollowUtil.getFollowInPoint(mTimeline)
            } else {
                (getCachedView(R.id.download_progress) as ProgressBar).visibility = View.GONE
                (getCachedView(R.id.video_edit_process_bar) as VideoEditProcessBar).visibility =
                    View.VISIBLE

                (getCachedView(R.id.iv_select_none) as ImageView).setImageResource(FunnyR.drawable.ic_video_follow_none_2)
                (getCachedView(R.id.iv_select_add) as ImageView).setImageResource(FunnyR.drawable.ic_video_follow_add)

                VideoFollowUtil.updateFollowVideoClip(null, mTimeline)
                callback?.apply {
                    (this as FollowLayoutListener).activity.intentData2.mVideoFollow = null
                }
                // With no follow clip, the reset point is the start of the timeline.
                inPoint = 0L
            }
            (getCachedView(R.id.download_progress) as ProgressBar).visibility = View.GONE
            (getCachedView(R.id.video_edit_process_bar) as VideoEditProcessBar).visibility =
                View.VISIBLE
            initProcessBar(inPoint)
        }
        AppMethodBeat.o(43361);
    }

    // Saves the current playback position, then loads the timeline thumbnails into the process bar.
    private fun initProcessBar(inPoint: Long) {
        AppMethodBeat.i(43347);
        val helper = ThumbnailHelper(context, mTimeline, 10)
        timelinePosition = mStreamingContext.getTimelineCurrentPosition(mTimeline)
        (getCachedView(R.id.video_edit_process_bar) as VideoEditProcessBar).init(
            helper,
            FollowResetTask(this@VideoFollowLayout, inPoint)
        )
        AppMethodBeat.o(43347);
    }

    /**
     * Only views that were found are cached; a missing id is looked up again on every call and
     * returns null.
     */
    private fun getCachedView(id: Int): View? {
        AppMethodBeat.i(43397);
        val cacheView = viewCache[id]
        if (cacheView != null) {
            AppMethodBeat.o(43397);
            return cacheView
        }
        val targetView = findViewById<View>(id)
        if (targetView != null) {
            viewCache[id] = targetView
        }
        AppMethodBeat.o(43397);
        return targetView
    }

}
