/*
 * Provides a trim-and-rotate panel for a video on an NvsTimeline, with a process bar for choosing
 * a start and end in milliseconds. Each position between the source clip and the effect timeline
 * is converted by `mapPosition` (source to timeline) and by `onTimelinePositionChanged` (timeline
 * to bar), according to `mode`. In mode 1 the position is mirrored, in mode 2 two extra copies of
 * the µs range are inserted, and in mode 3 that range is stretched four-fold. The setters must run
 * before `setupEditor`, because the lateinit fields throw until they are assigned. Confirm and
 * close go through `finishEditing` and `applyRange`, which write the cut range and rotation into
 * the preview activity and keep the committed selection in the saved positions.
 */
package com.mi.globalTrendNews.video.upload.effects.cut

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.trend.news.video.TimelineUtils
import app.trend.news.video.upload.AnalyticsTracker
import app.trend.news.video.upload.effects.EditCallback
import app.trend.news.video.upload.effects.TeltaLioCutCallback
import app.trend.news.video.upload.effects.cut.VideoCutPlayerCallback
import app.trend.news.video.upload.effects.player.EditPresenter
import app.trend.news.video.upload.effects.record.FxClipSource
import com.funnypuri.client.R as ClientR
import com.meicam.sdk.NvsLiveWindow
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.funnypuri.client.R
import com.mi.globalTrendNews.video.upload.effects.VideoEffectTeltaLioPreviewActivity
import com.mi.globalTrendNews.video.upload.effects.specialeffect.SpecialEffectEditLayout
import com.mi.globalTrendNews.view.videoedit.VideoEditProcessBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.Locale

/**
 * Receives playback events from its own EditPresenter and forwards the play, pause, stop and
 * progress events to `showStatusCallback`. It also handles the close, confirm and rotate buttons
 * and registers itself as the effect-preview listener while editing.
 */
class VideoCutLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    EditPresenter.PlaybackStatusCallback,
    View.OnClickListener,
    EditCallback.EffectPreviewListener {
    /**
     * These three lateinit fields must be set through their setters before `setupEditor`,
     * `onClick` or any playback call, or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var effectPreviewFragment: EditCallback
    private lateinit var streamingContext: NvsStreamingContext
    private lateinit var timeline: NvsTimeline
    /**
     * Holds the rotation as it was when editing started or was last applied, so that a cancel can
     * restore `videoRotation` from it.
     */
    private var timelineIndex = 0
    private var videoCutCallback: VideoCutCallback? = null
    private var playbackController: EditPresenter? = null
    private var mode = 0
    /**
     * `rangeStart` and `rangeEnd` are timeline microseconds, compared directly with `timeUs`,
     * while the process bar works in milliseconds.
     */
    private var rangeStart:Long = 0
    private var rangeEnd:Long = 0
    private var timelineDuration:Long = 0
    private var showStatusCallback: EditPresenter.PlaybackStatusCallback? = null
    private var videoView: NvsLiveWindow? = null
    /**
     * This is the last committed bar selection in ms, and both zero means nothing has been
     * committed yet.
     */
    private var savedStartPosition = 0
    private var savedEndPosition = 0

    /**
     * Holds a quarter-turn count from 0 to 3, copied to every clip's extraVideoRotation.
     */
    private var videoRotation = 0
    /**
     * When this is false, rotating also swaps the timeline width and height.
     */
    private var sizeLocked = false

    init {
        View.inflate(context, ClientR.layout.layout_video_cut, this)

        findViewById<View>(R.id.iv_close).setOnClickListener(this)
        findViewById<View>(R.id.iv_confirm).setOnClickListener(this)
        findViewById<View>(R.id.iv_rotate).setOnClickListener(this)

        // The presenter reports back to this view, so the playback overrides below receive its
        // events.
        playbackController = EditPresenter(this)
            .apply { playbackStatusCallback = this@VideoCutLayout }
    }

    /**
     * Shows the full duration in the tip and loads the timeline into the process bar, which then
     * drives playback through VideoCutPlayerCallback.
     */
    fun setTimeline(timeline: NvsTimeline): VideoCutLayout {
        this.timeline = timeline
        timelineDuration = timeline.duration
        findViewById<TextView>(R.id.tv_effect_tip).text = formatSelectedDuration(true)

        findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar)
            .loadTimeline(timeline)
        findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar)
            .setPlayerActionCallback(VideoCutPlayerCallback(this))
        return this
    }

    override fun onTimelineUpdated(timeline: NvsTimeline) {
    }

    override fun onPlayStart() {
        showStatusCallback?.onPlayStart()
    }

    /**
     * Once the timeline is ready, playback restarts at the selection edge for the current mode.
     */
    override fun onTimelinePrepared(timeline: NvsTimeline): Boolean {
        seekToSelectionEdge()
        return true
    }

    override fun onPlayPause() {
        showStatusCallback?.onPlayPause()
    }

    override fun onPlayStop() {
        showStatusCallback?.onPlayStop()
    }

    /**
     * Converts a timeline time back to a source position in ms so the process bar cursor follows
     * playback.
     */
    override fun onTimelinePositionChanged(timeline: NvsTimeline, timeUs: Long) {
        when(mode) {
            1 -> {
                // The cursor is mirrored, so with a duration of 10,000,000 µs and a time of
                // 3,000,000 µs it is placed at 7000 ms.
                findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar)
                    .seekToPosition(((timelineDuration - timeUs) / 1000).toInt(), false)
            }
            2 -> {
                // Take a range of 2,000,000 to 4,000,000 µs. A time of 5,000,000 falls inside the
                // repeated copies and folds back to 3000 ms, while a time of 9,000,000 is past the
                // two extra copies and gives 9,000,000 − 4,000,000 µs, which is 5000 ms.
                val position:Int = if (timeUs <= rangeEnd) {
                    (timeUs / 1000).toInt()
                } else {
                    if (timeUs >= rangeEnd + (rangeEnd - rangeStart)*2) {
                        ((timeUs - (rangeEnd - rangeStart)*2) / 1000).toInt()
                    } else {
                        val repeatPosition = timeUs - rangeStart
                        val duration = rangeEnd - rangeStart
                        ((repeatPosition % duration + rangeStart) / 1000).toInt()
                    }
                }
                findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).seekToPosition(position,
                    false
                )

                // When the mapped position leaves the bar's selection, playback is restarted with
                // `playRange`, ending at the repeat-adjusted end.
                if (position < findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).startPlayPosition) {
                    playRange(
                        findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).startPlayPosition *1000L + (timeUs - rangeStart),
                        getPlayEndPositionForRepeatTimelineFx()
                    )
                } else if (position > findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).endPlayPosition) {
                    playRange(
                        timeUs + rangeEnd -
                                findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).endPlayPosition * 1000L,
                        getPlayEndPositionForRepeatTimelineFx()
                    )
                }
            }
            // The range is stretched four times. With a range of 2 to 4 s, a time of 6 s maps to 2
            // + 4 × 0.25 = 3 s, and a time of 12 s lies past the stretched part, so it is shifted
            // back by 6 s to 6 s.
            3 -> {
                if (timeUs <= rangeStart) {
                    findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).seekToPosition(
                        (timeUs / 1000).toInt(),
                        false
                    )
                } else if (timeUs < rangeStart + (rangeEnd-rangeStart)/0.25F) {
                    val position = rangeStart + (timeUs - rangeStart)*0.25F
                    findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).seekToPosition(
                        (position / 1000).toInt(),
                        false
                    )
                } else {
                    val position = timeUs - (rangeEnd - rangeStart) * 3.0F
                    findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).seekToPosition(
                        (position / 1000).toInt(),
                        false
                    )
                }
            }
            else -> {
                // Other modes map timeline time to source position one to one.
                findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).seekToPosition((timeUs / 1000).toInt(), false)
            }
        }
    }

    override fun onProgressChanged(progress: Float) {
        showStatusCallback?.onProgressChanged(progress)
    }

    override fun onCurrentIndexChanged(index: Int) {
    }

    fun cancelEditing() {
        finishEditing(false)
    }

    fun isPlaying(): Boolean {
        // Returns false when no presenter exists.
        return playbackController?.isPlaying == true
    }

    /**
     * Mode 1 starts from the selection end, because on the mirrored timeline the end maps to the
     * earliest time.
     */
    fun seekToSelectionEdge()
    {
        if (mode == 1) {
            seekByMode(findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).endPlayPosition *1000L)
        } else {
            seekByMode(findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).startPlayPosition *1000L)
        }
    }

    /**
     * Gives the timeline end for mode 2. For example, an end of 5000 ms with a range of 2 to 4 s
     * gives 5,000,000 + 4,000,000 = 9,000,000 µs, while an end at or before `rangeStart` is
     * returned unchanged.
     */
    private fun getPlayEndPositionForRepeatTimelineFx() : Long
    {
        val endTime = findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).endPlayPosition *1000L
        if (endTime > rangeStart) {
            return endTime + (rangeEnd - rangeStart)*2
        }
        return endTime;
    }

    /**
     * Restores the last committed selection, records the current rotation as the cancel baseline,
     * then prepares and seeks. `effectPreviewFragment` must already be set.
     */
    fun setupEditor() {
        if (savedStartPosition != 0 || savedEndPosition != 0) {
            findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).startPlayPosition = savedStartPosition
            findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).endPlayPosition = savedEndPosition
        }

        timelineIndex = videoRotation
        effectPreviewFragment.setEffectPreviewListener(this)
        playbackController?.prepare()
        seekToSelectionEdge()
        AnalyticsTracker.editEvents.start()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (v == findViewById<View>(R.id.iv_confirm)) {
            run breaking@{
                // Applies the bar selection in both branches, because when it equals the saved one
                // the same values are passed.
                if (findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).startPlayPosition == savedStartPosition
                    && findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).endPlayPosition == savedEndPosition) {
                    applyRange(savedStartPosition, savedEndPosition)
                    return@breaking
                }

                applyRange(findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).startPlayPosition,
                    findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).endPlayPosition
                )
            }
            // Saving copies the bar selection into the saved positions for the next session.
            finishEditing(true)
            // The analytics value is the selected length in ms when the range differs from the
            // full clip, and otherwise the full duration in ms.
            val bChanged = isRangeChanged(
                findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).startPlayPosition,
                findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).endPlayPosition)
            AnalyticsTracker.editEvents.track("done",
                if (bChanged) "yes" else "no",
                if (bChanged)
                    (findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).endPlayPosition-findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).startPlayPosition)
                else
                    (timelineDuration / 1000).toInt())
        } else if (v == findViewById<View>(R.id.iv_close)) {
            // Cancelling first restores the saved selection, so the change check runs on the
            // restored values.
            cancelEditing()
            val bChanged = isRangeChanged(savedStartPosition, savedEndPosition)
            AnalyticsTracker.editEvents.track("close",
                if (bChanged) "yes" else "no",
                if (bChanged)
                    (savedEndPosition-savedStartPosition)
                else
                    (timelineDuration / 1000).toInt())

        } else if (v == findViewById<View>(R.id.iv_rotate)) {
            run breaking@ {
                // If the track or first clip is missing, rotation is skipped but the flip event is
                // still tracked.
                val videoTrack = timeline.getVideoTrackByIndex(0) ?: return@breaking
                val clip = videoTrack.getClipByIndex(0) ?: return@breaking

                // Step the clip rotation by a quarter turn
                videoRotation = when (clip.extraVideoRotation) {
                    // Values outside 0 to 3 are kept as they are.
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    3 -> 0
                    else -> clip.extraVideoRotation
                }

                clip.extraVideoRotation = videoRotation
                // The other clips receive the same rotation, and a missing clip stops the loop
                // before the resize and seek.
                if (videoTrack.clipCount > 1) {
                    for (i in 1 until videoTrack.clipCount) {
                        val clip1 = videoTrack.getClipByIndex(i) ?: return@breaking
                        clip1.extraVideoRotation = videoRotation
                    }
                }

                // The seek redraws the frame with the new rotation. When the size is not locked,
                // the dimensions are swapped first, so 720×1280 becomes 1280×720.
                if (sizeLocked) {
                    seekToSelectionEdge()
                } else {
                    if (timeline.videoRes != null) {
                        timeline.changeVideoSize(timeline.videoRes.imageHeight,
                            timeline.videoRes.imageWidth)
                        seekToSelectionEdge()
                    }
                }
            }
            AnalyticsTracker.editEvents.track("flip", "no",0)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Arguments are in ms. The full range counts as unchanged, so with a duration of 15,000,000 µs
     * the pair (0, 15000) returns false.
     */
    public fun isRangeChanged(start: Int, end: Int): Boolean {
        return (start != 0 || end != (timelineDuration / 1000).toInt())
    }

    /**
     * Both values are timeline microseconds, used by the mode mappings.
     */
    fun setRange(start: Long, end: Long): VideoCutLayout {
        rangeStart = start
        rangeEnd = end
        return this
    }

    fun setRecordVideoClips(clipset: FxClipSource): VideoCutLayout {
        return this
    }

    /**
     * The full range is stored with an end of 0. For example, (0, 15000) for a 15 s clip is
     * written as (0, 0).
     */
    private fun applyRange(start: Int, end: Int) {
        val startMs: Int = start
        var endMs: Int = end
        if (startMs == 0 && endMs == (timelineDuration/1000).toInt()) {
            endMs = 0
        }

        // Without a callback, only the rotation baseline below is updated.
        val callback = videoCutCallback
        if (callback != null) {
            val rotation = videoRotation
            // Throws ClassCastException unless the callback set through setVideoCutCallback is a
            // TeltaLioCutCallback.
            val activity = (callback as TeltaLioCutCallback).activity
            // The cut-changed flag is raised only for values that actually differ from what the
            // activity holds.
            if (VideoEffectTeltaLioPreviewActivity.getCutStartTime(activity) != startMs) {
                VideoEffectTeltaLioPreviewActivity.setCutStartTime(activity, startMs)
                VideoEffectTeltaLioPreviewActivity.setCutChanged(activity, true)
            }
            if (VideoEffectTeltaLioPreviewActivity.getCutEndTime(activity) != endMs) {
                VideoEffectTeltaLioPreviewActivity.setCutEndTime(activity, endMs)
                VideoEffectTeltaLioPreviewActivity.setCutChanged(activity, true)
            }
            if (VideoEffectTeltaLioPreviewActivity.getCutRotation(activity) != rotation) {
                VideoEffectTeltaLioPreviewActivity.setCutRotation(activity, rotation)
                VideoEffectTeltaLioPreviewActivity.setCutChanged(activity, true)
            }
            // The effect layout takes the range in microseconds, so the ms values are multiplied
            // by 1000.
            val effectLayout: SpecialEffectEditLayout =
                VideoEffectTeltaLioPreviewActivity.getSpecialEffectEditLayout(activity)
            val startLong = startMs.toLong()
            val endLong = endMs.toLong()
            effectLayout.updateCutRange(startLong * 1000L, endLong * 1000L, rotation,
                VideoEffectTeltaLioPreviewActivity.getEffectConfig(activity))
            // An effect at position 0 is flagged as changed once the start moves away from 0.
            if (VideoEffectTeltaLioPreviewActivity.getEffectPosition(activity) == 0L && startMs > 0) {
                VideoEffectTeltaLioPreviewActivity.setEffectPositionChanged(activity, true)
            }
            // Drop the effect position when it falls outside the new range, else shift it to the new start
            if (VideoEffectTeltaLioPreviewActivity.getEffectPosition(activity) > 0L
                && VideoEffectTeltaLioPreviewActivity.getEffectPosition(activity) < startLong
                || endMs != 0 && VideoEffectTeltaLioPreviewActivity.getEffectPosition(activity) > endLong) {
                // Because `&&` binds before `||`, a reset happens for a non-zero position before
                // the start or for a position after a non-zero end. With a range of 2000 to 8000,
                // a position of 9000 resets to 0 and a position of 5000 shifts to 3000.
                VideoEffectTeltaLioPreviewActivity.setEffectPosition(activity, 0L)
                VideoEffectTeltaLioPreviewActivity.setEffectPositionChanged(activity, true)
            } else if (startMs != 0 && VideoEffectTeltaLioPreviewActivity.getEffectPosition(activity) >= startLong) {
                VideoEffectTeltaLioPreviewActivity.setEffectPosition(activity,
                    VideoEffectTeltaLioPreviewActivity.getEffectPosition(activity) - startLong)
            }
            // The preview is refreshed after all activity values have been updated.
            VideoEffectTeltaLioPreviewActivity.getPreviewController(activity).refresh()
        }
            // The applied rotation becomes the new baseline for later cancels.
            timelineIndex = videoRotation
    }

    /**
     * Always detaches the listener and releases the presenter. On cancel it puts back the saved
     * selection, or the full clip when nothing was saved, restores rotation and reapplies the
     * saved range. Both paths end by saving the bar selection.
     */
    fun finishEditing(bSave: Boolean) {
        effectPreviewFragment.setEffectPreviewListener(null)
        playbackController?.release()
        if (!bSave) {
            if (savedStartPosition != 0 || savedEndPosition != 0) {
                findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).startPlayPosition = savedStartPosition
                findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).endPlayPosition = savedEndPosition
                findViewById<TextView>(R.id.tv_effect_tip).text =
                    formatSelectedDuration(false)
            } else {
                findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).startPlayPosition = 0
                findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).endPlayPosition = (timelineDuration / 1000).toInt()
                findViewById<TextView>(R.id.tv_effect_tip).text =
                    formatSelectedDuration(false)
            }

            videoRotation = timelineIndex
            applyRange(savedStartPosition, savedEndPosition)
        }

            savedStartPosition = findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).startPlayPosition
            savedEndPosition = findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).endPlayPosition
    }

    fun setMode(mode: Int): VideoCutLayout {
        this.mode = mode
        return this
    }

    fun setSizeLocked(sizeLocked: Boolean): VideoCutLayout {
        this.sizeLocked = sizeLocked
        return this
    }

    /**
     * Plays from the mapped start to an end that depends on the mode. In mode 1 the end is the
     * mirror of the bar start, so a duration of 10,000,000 µs and a start of 2000 ms give
     * 8,000,000 µs.
     */
    fun seekByMode(timeUs: Long) {
        when(mode) {
            1 -> {
                val duration = timelineDuration - findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).startPlayPosition * 1000L
                playRange(mapPosition(timeUs), duration)
            }
            2 -> {
                playRange(mapPosition(timeUs), getPlayEndPositionForRepeatTimelineFx())
            }
            // For a range of 2 to 4 s, a bar end of 3000 ms gives 3,000,000 + 3 × 1,000,000 =
            // 6,000,000 µs, and an end of 5000 ms gives 5,000,000 + 6,000,000 = 11,000,000 µs.
            3 -> {
                var endTime = findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).endPlayPosition * 1000L
                if (endTime >= rangeEnd) {
                    endTime += (rangeEnd - rangeStart)*3
                } else if (endTime > rangeStart) {
                    endTime += (endTime-rangeStart)*3
                }
                playRange(mapPosition(timeUs), endTime)
            }
            else -> {
                val startTime = mapPosition(timeUs)
                playRange(startTime, findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).endPlayPosition *1000L)
            }
        }
    }

    /**
     * Seeks the streaming context to the timeline point matching a source position.
     */
    fun seekTimeline(timeUs: Long) {
        streamingContext.seekTimeline(timeline, mapPosition(timeUs), 1, 6)
    }

    fun setStreamingContext(streamingContext: NvsStreamingContext): VideoCutLayout {
        this.streamingContext = streamingContext
        return this
    }

    /**
     * Receives the play, pause, stop and progress events that this view gets from its presenter.
     */
    fun setShowStatusCallback(callback: EditPresenter.PlaybackStatusCallback): VideoCutLayout {
        showStatusCallback = callback
        return this
    }

    fun setEffectPreviewFragment(f: EditCallback): VideoCutLayout {
        effectPreviewFragment = f
        return this
    }

    fun setVideoCutCallback(c: VideoCutCallback): VideoCutLayout {
        videoCutCallback = c
        return this
    }

    // Maps a position of the source clip to the position on the effect timeline
    private fun mapPosition(originPosition: Long): Long {
        var position = originPosition
        when (mode) {
            // Mirrors the position, so 3,000,000 µs in a 10,000,000 µs timeline becomes 7,000,000.
            1 -> position =
                timelineDuration - position
            // For a range of 2 to 4 s, source 5 s becomes 9 s, while positions before `rangeEnd`
            // stay the same.
            2 ->
                if (position >= rangeEnd) position = position + (rangeEnd - rangeStart)*2
            // For a range of 2 to 4 s, source 3 s becomes 6 s and source 5 s becomes 11 s.
            3 ->
                if (position >= rangeEnd) {
                    position += (rangeEnd - rangeStart)*3
                } else if (position > rangeStart) {
                    position += (position - rangeStart)*3
                }
            else -> position = originPosition
        }
        return position
    }

    /**
     * Carries no members; `applyRange` casts the instance to TeltaLioCutCallback to reach the
     * activity.
     */
    public interface VideoCutCallback

    /**
     * Both arguments are timeline microseconds, and the fill mode is set only when a live window
     * was given.
     */
    public fun playRange(begin: Long, end: Long) {
        videoView?.setFillMode(1)
        streamingContext.playbackTimeline(timeline, begin, end, 1, true, 0)
    }

    /**
     * Rounds the milliseconds to whole seconds, so 14,600 ms is shown as 15. The full duration is
     * taken from the timeline in µs and divided down.
     */
    public fun formatSelectedDuration(bTotalDuration: Boolean): String {
        val duration = if (bTotalDuration)
            (timeline.duration / 1000).toInt()
        else
            (findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).endPlayPosition - findViewById<VideoEditProcessBar>(R.id.video_edit_process_bar).startPlayPosition)
        val second = Math.round(duration/ 1000f)
        return String.format(
            Locale.ENGLISH,
            resources.getString(ClientR.string.video_editing_selected_duration),
            second)
    }

    /**
     * The live window stored here is the one whose fill mode `playRange` sets.
     */
    fun setVideoView(videoView: NvsLiveWindow): VideoCutLayout {
        this.videoView = videoView
        return this
    }

}
