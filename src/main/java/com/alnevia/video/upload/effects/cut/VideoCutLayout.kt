/*
 * Provides a trim panel over a video timeline: the user drags video_edit_process_bar to choose a
 * start and end, can rotate the clips, and then confirms or closes. Bar positions are multiplied
 * by 1000 to get timeline positions, and durationMs, rangeStartMs and rangeEndMs are compared in
 * those timeline units. Because effectMode can stretch or repeat the timeline over the range from
 * rangeStartMs to rangeEndMs, mapToTimelinePosition converts bar positions into timeline positions
 * and onTimelinePosition converts them back to move the bar. timeline, streamingContext and
 * effectPreviewFragment are lateinit and must be set before any playback or restoreTrim call.
 */
package com.alnevia.video.upload.effects.cut

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.funnypuri.client.R
import com.meicam.sdk.NvsLiveWindow
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import app.util.CoroutineUtils
import app.video.upload.StatsReporter
import app.video.effects.ui.CutLayoutCallback
import app.video.effects.ui.VideoEffectPreviewFragment
import app.ui.slide.SlidePanel
import kotlinx.android.synthetic.main.layout_video_cut.view.*
import java.util.Locale

class VideoCutLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), SlidePanel.SlideListener,
        View.OnClickListener, VideoEffectPreviewFragment.TimelineListener {
    lateinit var effectPreviewFragment: VideoEffectPreviewFragment
    interface EditCallback {

    }

    companion object {
        const val EFFECT_MODE_NONE = 0
    }

    lateinit var timeline: NvsTimeline
    var durationMs = 0L
    var callback: EditCallback? = null
    var effectMode = 0 // 1 reverse, 2 repeat, 3 slow motion, others normal
    var rangeStartMs = 0L
    var rangeEndMs = 0L
    var liveWindow: NvsLiveWindow? = null
    var playbackListener: SlidePanel.SlideListener? = null
    /**
     * Bar positions accepted at the last restoreTrim. Both stay 0 until the first one, and
     * restoreTrim treats that as nothing confirmed yet.
     */
    private var lastStartPosition = 0
    private var lastEndPosition = 0
    /**
     * Rotation chosen with the rotate button. savedRotation keeps the value from the last
     * applyTrim, so closing the panel can revert to it.
     */
    private var rotation = 0
    private var savedRotation = 0
    var sizeLocked = false

    /**
     * SlidePanel whose slide callbacks come back to this view, which forwards them to
     * playbackListener.
     */
    private var previewHelper: SlidePanel? = null

    lateinit var streamingContext: NvsStreamingContext

    init {
        AppMethodBeat.i(43110)
        AppMethodBeat.i(43120)
        inflate(context, R.layout.layout_video_cut, this)
        iv_close.setOnClickListener(this)
        iv_confirm.setOnClickListener(this)
        iv_rotate.setOnClickListener(this)
        previewHelper = SlidePanel(this).apply {
            listener = this@VideoCutLayout
        }
        AppMethodBeat.o(43120)
        AppMethodBeat.o(43110)
    }

    // Maps the bar's end position onto the timeline, which holds the selected range three times
    private fun getPlayEndPositionForRepeatTimelineFx(): Long {
        // Example with rangeStartMs 2,000,000, rangeEndMs 5,000,000 and a bar end of 4000:
        // 4,000,000 is past the range start, so 6,000,000 is added and playback stops at
        // 10,000,000, after the repeats. An end at or before the range start is left unchanged.
        AppMethodBeat.i(43267)
        var result = video_edit_process_bar.endPlayPosition.toLong() * 1000
        if (result > rangeStartMs) {
            result += (rangeEndMs - rangeStartMs) * 2
        }
        AppMethodBeat.o(43267)
        return result
    }

    /**
     * Restarts playback from the current bar selection and always reports the timeline as ready.
     */
    override fun isTimelineReady(timeline: NvsTimeline): Boolean {
        AppMethodBeat.i(43231)
        refreshPlayback()
        AppMethodBeat.o(43231)
        return true
    }

    override fun onShowStart() {
        AppMethodBeat.i(43216)
        playbackListener?.onShowStart()
        AppMethodBeat.o(43216)
    }

    override fun onHideStart() {
        AppMethodBeat.i(43224)
        playbackListener?.onHideStart()
        AppMethodBeat.o(43224)
    }

    override fun onSlide(offset: Float) {
        AppMethodBeat.i(43220)
        playbackListener?.onSlide(offset)
        AppMethodBeat.o(43220)
    }

    override fun onSlideEnd() {
        AppMethodBeat.i(43227)
        playbackListener?.onSlideEnd()
        AppMethodBeat.o(43227)
    }

    override fun onPlaybackState(state: Int) {
    }

    /**
     * Converts a timeline playback position back to bar units so the bar follows playback. Each
     * case inverts the matching branch of mapToTimelinePosition.
     */
    override fun onTimelinePosition(timeline: NvsTimeline, position: Long) {
        AppMethodBeat.i(43244)
        when (effectMode) {
            // On the mirrored timeline, position p corresponds to source time durationMs minus p.
            1 -> video_edit_process_bar.seekToPosition(((durationMs - position) / 1000).toInt(), false)
            2 -> {
                // Example with a range of 2,000,000 to 5,000,000: position 9,000,000 falls inside
                // the three copies, which end at 11,000,000, so (9,000,000 − 2,000,000) %
                // 3,000,000 + 2,000,000 gives 3,000,000, which is bar 3000. Positions past the
                // copies are shifted back by twice the range length.
                val seekPosition = when {
                    position <= rangeEndMs -> (position / 1000).toInt()
                    position >= rangeEndMs + 2 * (rangeEndMs - rangeStartMs) -> ((position - 2 * (rangeEndMs - rangeStartMs)) / 1000).toInt()
                    else -> (((position - rangeStartMs) % (rangeEndMs - rangeStartMs) + rangeStartMs) / 1000).toInt()
                }
                video_edit_process_bar.seekToPosition(seekPosition, false)
                // If playback has moved outside the bar's selected window, it is restarted with
                // the repeat-aware end position.
                if (seekPosition < video_edit_process_bar.startPlayPosition) {
                    playRange(video_edit_process_bar.startPlayPosition.toLong() * 1000 + position - rangeStartMs,
                            getPlayEndPositionForRepeatTimelineFx())
                } else if (seekPosition > video_edit_process_bar.endPlayPosition) {
                    playRange(rangeEndMs + position - video_edit_process_bar.endPlayPosition.toLong() * 1000,
                            getPlayEndPositionForRepeatTimelineFx())
                }
            }
            // The range takes four times its length on the timeline and ends at rangeStartMs plus
            // four lengths. Example with a range of 2,000,000 to 4,000,000: position 6,000,000
            // maps to 4,000,000 × 0.25 + 2,000,000 = 3,000,000, which is bar 3000. Position
            // 12,000,000 is past 10,000,000, so it maps to 12,000,000 − 6,000,000, which is bar
            // 6000.
            3 -> when {
                position <= rangeStartMs -> video_edit_process_bar.seekToPosition((position / 1000).toInt(), false)
                position.toFloat() >= (rangeEndMs - rangeStartMs) / 0.25f + rangeStartMs -> video_edit_process_bar.seekToPosition(((position - 3.0f * (rangeEndMs - rangeStartMs)) / 1000).toInt(), false)
                else -> video_edit_process_bar.seekToPosition((((position - rangeStartMs) * 0.25f + rangeStartMs) / 1000).toInt(), false)
            }
            else -> video_edit_process_bar.seekToPosition((position / 1000).toInt(), false)
        }
        AppMethodBeat.o(43244)
    }

    override fun onTimelineChanged(timeline: NvsTimeline) {
        AppMethodBeat.i(43237)
        AppMethodBeat.o(43237)
    }

    /**
     * Takes a bar position already in timeline units and returns its timeline position. Mode 1
     * mirrors it. Mode 2 shifts it past the two extra copies when it is at or after the range end.
     * Mode 3 stretches it by four inside the range, or shifts it by three range lengths after the
     * range. Every other position is returned unchanged.
     */
    private fun mapToTimelinePosition(position: Long): Long {
        var pos = position
        when (effectMode) {
            1 -> pos = durationMs - position
            2 -> if (pos >= rangeEndMs) {
                pos += 2 * (rangeEndMs - rangeStartMs)
            }
            3 -> if (pos >= rangeEndMs) {
                pos += 3 * (rangeEndMs - rangeStartMs)
            } else if (pos > rangeStartMs) {
                pos += 3 * (pos - rangeStartMs)
            }
        }
        return pos
    }

    /**
     * With useTimeline, measures the whole timeline in bar units; otherwise measures the bar
     * selection. Dividing by 1000 gives the value passed to toWholeSeconds for the formatted
     * label.
     */
    fun getSelectedDurationText(useTimeline: Boolean): String {
        AppMethodBeat.i(43285)
        val selected = if (useTimeline) {
            (timeline.duration / 1000).toInt()
        } else {
            video_edit_process_bar.endPlayPosition - video_edit_process_bar.startPlayPosition
        }
        val result = String.format(Locale.ENGLISH,
                resources.getString(R.string.video_editing_selected_duration),
                CoroutineUtils.toWholeSeconds(selected / 1000F))
        AppMethodBeat.o(43285)
        return result
    }

    /**
     * Plays from the mapped position to the timeline position that matches the selection's end. In
     * mode 1 that end is the mirror of the bar start, because reversal swaps the two ends.
     */
    fun seekTo(position: Long) {
        AppMethodBeat.i(43251)
        when (effectMode) {
            1 -> playRange(mapToTimelinePosition(position),
                    durationMs - video_edit_process_bar.startPlayPosition.toLong() * 1000)
            2 -> playRange(mapToTimelinePosition(position), getPlayEndPositionForRepeatTimelineFx())
            3 -> {
                // Applies the same mode 3 stretch as mapToTimelinePosition, here to the bar end.
                var endMs = video_edit_process_bar.endPlayPosition.toLong() * 1000
                if (endMs >= rangeEndMs) {
                    endMs += 3 * (rangeEndMs - rangeStartMs)
                } else if (endMs > rangeStartMs) {
                    endMs += 3 * (endMs - rangeStartMs)
                }
                playRange(mapToTimelinePosition(position), endMs)
            }
            else -> playRange(mapToTimelinePosition(position),
                    video_edit_process_bar.endPlayPosition.toLong() * 1000)
        }
        AppMethodBeat.o(43251)
    }

    /**
     * start and end are bar positions. A selection covering the whole video is stored with an end
     * of 0, so a cutEndPosition of 0 means the end is not trimmed. callback must be a
     * CutLayoutCallback or the cast throws. savedRotation is updated even when there is no
     * callback.
     */
    fun applyTrim(start: Int, end: Int) {
        AppMethodBeat.i(43145)
        var trimEnd = end
        if (start == 0 && end == (durationMs / 1000).toInt()) {
            trimEnd = 0
        }
        callback?.let { it as CutLayoutCallback
            val ctx = it.activity
            AppMethodBeat.i(34431)
            if (ctx.cutStartPosition != start) {
                ctx.cutStartPosition = start
            }
            if (ctx.cutEndPosition != trimEnd) {
                ctx.cutEndPosition = trimEnd
            }
            if (ctx.rotateAngle != rotation) {
                ctx.rotateAngle = rotation
            }
            ctx.specialEffectLayout.updateTrimRange(start * 1000L,
                    trimEnd * 1000L,
                    rotation,
                    ctx.isMultiOrientation, false)
            val coverPosition = ctx.coverPosition
            // A cover frame outside the new range resets to 0. Otherwise, when the start is
            // nonzero, the cover is made relative to the start; for example, start 2000 and cover
            // 5000 give cover 3000. An end of 0 never excludes the cover.
            if (coverPosition > 0 && coverPosition < start || trimEnd != 0 && coverPosition > trimEnd) {
                ctx.coverPosition = 0
                ctx.reloadCoverFrame()
            } else if (start != 0 && coverPosition >= start) {
                ctx.coverPosition = coverPosition - start
                ctx.reloadCoverFrame()
            }
            ctx.previewFragment.playFromStart()
            AppMethodBeat.o(34431)
        }
        savedRotation = rotation
        AppMethodBeat.o(43145)
    }

    /**
     * True when the selection starts after 0 or ends anywhere other than the full length, in bar
     * units.
     */
    fun isTrimmed(start: Int, end: Int) = start != 0 || end != (durationMs / 1000).toInt()

    override fun onClick(v: View) {
        AppMethodBeat.i(43129)
        when {
            // Confirm applies the bar selection, then restoreTrim(true) hides the panel and
            // records the selection as the last confirmed one. The event reports the selected
            // length, or the full length when nothing is trimmed.
            v === iv_confirm -> {
                if (video_edit_process_bar.startPlayPosition == lastStartPosition
                        && video_edit_process_bar.endPlayPosition == lastEndPosition) {
                    applyTrim(lastStartPosition, lastEndPosition)
                } else {
                    applyTrim(video_edit_process_bar.startPlayPosition, video_edit_process_bar.endPlayPosition)
                }
                restoreTrim(true)
                val isTrimmed = isTrimmed(video_edit_process_bar.startPlayPosition, video_edit_process_bar.endPlayPosition)
                StatsReporter.reportCutEvent("done", when (isTrimmed) {
                    true -> "yes"
                    else -> "no"
                }, when (isTrimmed) {
                    true -> video_edit_process_bar.endPlayPosition - video_edit_process_bar.startPlayPosition
                    else -> (durationMs / 1000).toInt()
                })
            }
            // Close reverts the bar and the rotation to the last confirmed values and applies them
            // again before reporting.
            v === iv_close -> {
                AppMethodBeat.i(43201)
                restoreTrim(false)
                AppMethodBeat.o(43201)
                val isTrimmed = isTrimmed(lastStartPosition, lastEndPosition)
                StatsReporter.reportCutEvent("close", when (isTrimmed) {
                    true -> "yes"
                    else -> "no"
                }, when (isTrimmed) {
                    true -> lastEndPosition - lastStartPosition
                    else -> (durationMs / 1000).toInt()
                })
            }
            v === iv_rotate -> {
                AppMethodBeat.i(43138)
                // The labelled run lets a missing track, clip or video resolution stop the
                // rotation, while the flip event below is still reported.
                run rotate@{
                    val track = timeline.getVideoTrackByIndex(0) ?: return@rotate
                    val clip = track.getClipByIndex(0) ?: return@rotate
                    // Cycles the extra rotation 0 to 1 to 2 to 3 and back to 0, then copies it to
                    // every clip of track 0. Any other value is kept as it is.
                    rotation = when (val current = clip.extraVideoRotation) {
                        0 -> 1
                        1 -> 2
                        2 -> 3
                        3 -> 0
                        else -> current
                    }
                    clip.extraVideoRotation = rotation
                    if (track.clipCount > 1) {
                        for (index in 1 until track.clipCount) {
                            val nextClip = track.getClipByIndex(index) ?: return@rotate
                            nextClip.extraVideoRotation = rotation
                        }
                    }
                    // Unless sizeLocked is set, width and height are swapped so the timeline
                    // matches the rotated frame. Playback restarts in both cases.
                    if (!sizeLocked) {
                        timeline.videoRes ?: return@rotate
                        timeline.changeVideoSize(timeline.videoRes.imageHeight, timeline.videoRes.imageWidth)
                        refreshPlayback()
                    } else {
                        refreshPlayback()
                    }
                }
                AppMethodBeat.o(43138)
                StatsReporter.reportCutEvent("flip", "no", 0)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(43129)
    }

    /**
     * Clears effectPreviewFragment's timelineListener first. With false, the bar, the label and
     * the rotation return to the last confirmed state, and applyTrim pushes that state again. In
     * every case the panel hides and the current bar positions become the new last confirmed ones.
     */
    fun restoreTrim(newTrim: Boolean) {
        AppMethodBeat.i(43208)
        effectPreviewFragment.timelineListener = null
        if (!newTrim) {
            // Both positions being 0 means nothing has been confirmed yet, so the bar is reset
            // to the full length.
            if (lastStartPosition != 0 || lastEndPosition != 0) {
                video_edit_process_bar.startPlayPosition = lastStartPosition
                video_edit_process_bar.endPlayPosition = lastEndPosition
                tv_effect_tip.text = getSelectedDurationText(false)
            } else {
                video_edit_process_bar.startPlayPosition = 0
                video_edit_process_bar.endPlayPosition = (durationMs / 1000).toInt()
                tv_effect_tip.text = getSelectedDurationText(false)
            }
            rotation = savedRotation
            applyTrim(lastStartPosition, lastEndPosition)
        }
        previewHelper?.hide()
        lastStartPosition = video_edit_process_bar.startPlayPosition
        lastEndPosition = video_edit_process_bar.endPlayPosition
        AppMethodBeat.o(43208)
    }

    private fun playRange(start: Long, end: Long) {
        AppMethodBeat.i(43272)
        liveWindow?.fillMode = 1
        streamingContext.playbackTimeline(timeline, start, end, 1, true, 0)
        AppMethodBeat.o(43272)
    }

    /**
     * In mode 1 the bar end maps to the earliest timeline position, so playback starts there;
     * every other mode starts from the bar start.
     */
    private fun refreshPlayback() {
        AppMethodBeat.i(43279)
        if (effectMode == 1) {
            seekTo(video_edit_process_bar.endPlayPosition.toLong() * 1000)
        } else {
            seekTo(video_edit_process_bar.startPlayPosition.toLong() * 1000)
        }
        AppMethodBeat.o(43279)
    }
}
