/*
 * Builds and drives the bottom editing panel of a video effect preview screen, covering stickers,
 * captions, music, volume, filter and duet controls on a Meicam NvsTimeline. Builder gathers the
 * views, listeners and timeline, and build() creates the panel and wires click listeners onto
 * child views. initEditors() must run next, because it creates the caption track manager, caption
 * coordinator, music controller and sound mix state that most later methods reach through nullable
 * fields. Each edit changes the timeline and then seeks the TimelineHost to the current position
 * so the preview redraws. Screen results, CaptionDataSource callbacks and EditorCallback callbacks
 * all funnel into these same helpers. release() drops the host, timeline, context and layouts,
 * after which timeline-based calls do nothing or return 0.
 */
package app.video.upload.effects.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineAnimatedSticker
import com.meicam.sdk.NvsTimelineCaption
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity
import com.alnevia.video.upload.effects.assets.CaptionInfo
import com.alnevia.video.upload.effects.caption.CaptionAddFragment
import com.alnevia.video.upload.effects.caption.CaptionEditLayout
import com.alnevia.video.upload.effects.duet.DuetData
import com.alnevia.video.upload.effects.follow.VideoFollowLayout
import com.alnevia.video.upload.effects.music.MusicInfo

import io.reactivex.disposables.Disposable

import app.image.loader.StreamingContextHolder
import app.video.upload.EditorCallback
import app.video.upload.StatsReporter
import app.video.upload.effects.TemplateHelper
import app.video.upload.TimelineHost
import app.caption.style.loader.CaptionDataSource
import app.video.upload.effects.ui.caption.CaptionTrackManager
import app.garviro.edit.CollageStats
import app.duet.soundmix.SoundMixState
import app.video.edit.follow.guide.VideoFollowUtil
import app.video.upload.effects.ui.lyric.CaptionManager
import app.ui.music.MusicController
import app.upload.share.ShareEditState
import app.effects.assetload.OverlayInfo
import app.ui.volume.VolumeDialog
import app.video.upload.effects.ui.zoom.ZoomController
import app.util.ImageLoader
import app.video.util.StickerRegistry
import app.status.PrefsHelper
import app.video.reddot.RedDotManager
import app.report.ReportRequest
import app.video.report.ReportSettings
import app.cache3.RxBus
import app.bus.TaggedValue
import core.nav.route.page.music.DeepLinkRouter

/**
 * Only Builder.build() can create an instance, so the click listeners and child view lookups in
 * build() are always applied to a new panel.
 */
class TeltaLioPanel private constructor(builder: Builder) : CaptionDataSource, EditorCallback {
    /**
     * Holds the endless spin on the selected-music icon; cancelRotation() must clear it before a
     * new one starts so that two animators never drive one view.
     */
    var rotationAnimator: ObjectAnimator? = null
    var filterIcon: ImageView? = null
    var filterRedDot: ImageView? = null
    var zoomController: ZoomController? = null
    var captionCoordinator: CaptionManager? = null
    /**
     * When non-null, getCaptionTypes() appends this value after the text-caption flag.
     */
    var collageType: Int? = null
    /**
     * Time of the previous isFastClick() call in elapsedRealtime milliseconds; 0 until the first
     * call.
     */
    var lastClickTime: Long = 0L
    var soundMixState: SoundMixState? = null
    /**
     * Copied from Builder.publishMode; picks "publish" or "create" as the status in collage click
     * reports.
     */
    var published: Boolean = false
    var disposable: Disposable? = null
    var animatedSticker: NvsTimelineAnimatedSticker? = null
    var pendingSticker: NvsTimelineAnimatedSticker? = null
    var selectedCaption: NvsTimelineCaption? = null
    var captionManager: CaptionTrackManager? = null
    var musicController: MusicController? = null
    var selectMusicIcon: ImageView? = null
    var selectedMusicIcon: ImageView? = null
    var musicAnimation: LottieAnimationView? = null
    var musicText: TextView? = null
    var source: String = ""
    /**
     * Fetched once when the panel is built; if it is null, every current-position lookup below
     * falls back to position 0.
     */
    val streamingContext: NvsStreamingContext? = StreamingContextHolder.getStreamingContext()
    /**
     * Gets one entry for each sticker added through addAnimatedSticker; getReportIds() reads the
     * report ids stored in fontPath.
     */
    val overlays: ArrayList<OverlayInfo> = ArrayList()
    /**
     * The same map instance is passed to CaptionTrackManager in initEditors(), so the panel and
     * the track manager share its entries.
     */
    val zoomMap: HashMap<Float, ZoomInfo> = HashMap()
    /**
     * 1 selects preview mode and any other value selects collage mode; changePageMode() sets it,
     * and the music and volume actions use it to choose which click report to send.
     */
    var pageMode: Int = 1
    /**
     * Default that the Builder value always replaces in init.
     */
    var entryType: Int = 2
    /**
     * Stays -1 unless set elsewhere; a negative value makes reportCollageClick leave out the
     * "type" parameter, and the value is passed to MusicController in initEditors().
     */
    var initialType: Int = -1
    /**
     * The nullable view and host references below are filled from the Builder, and several of them
     * are set to null by release() or resetState().
     */
    var rootView: View?
    var filterView: View?
    var musicView: View?
    var volumeView: View?
    var captionEditLayout: CaptionEditLayout?
    var followLayout: VideoFollowLayout?
    var timelineHost: TimelineHost?
    var context: Context?
    var fragmentManager: FragmentManager?
    var timeline: NvsTimeline?
    var musicListener: MusicListener?
    var validator: SelectionValidator?
    var stickerDefaultWidth: Int
    /**
     * The duet views and data come from the Builder; build() uses duetData to choose the click
     * listener for duetIcon.
     */
    var duetPanel: View?
    var duetIcon: ImageView?
    var duetData: DuetData?
    val rxObserver: StickerEventSubscriber

    /**
     * The static helpers take the panel as an explicit argument so that code outside the class can
     * call them.
     */
    companion object {
        @JvmStatic
        fun durationOf(panel: TeltaLioPanel): Long {
            AppMethodBeat.i(45662)
            val duration: Long = panel.getDuration()
            AppMethodBeat.o(45662)
            return duration
        }

        /**
         * Adds a sticker that spans the whole timeline, puts it above every other animated
         * sticker, scales it to the default width and records it in overlays.
         */
        @JvmStatic
        fun addAnimatedSticker(
            panel: TeltaLioPanel,
            stickerPath: String,
            reportId: String?,
            licensePath: String?
        ) {
            // Each AppMethodBeat.i call is paired with an o call carrying the same number for
            // method tracing; the pairs are nested and have to stay balanced on every path.
            AppMethodBeat.i(45654)
            AppMethodBeat.i(45273)
            val listener: MusicListener? = panel.musicListener
            if (listener != null) {
                // The listener is notified before the timeline check, so it fires even when there
                // is no timeline and no sticker gets added.
                listener.onModeChanged(1)
            }
            val timeline: NvsTimeline? = panel.timeline
            if (timeline != null) {
                // A non-empty licensePath is first recorded in StickerRegistry.attachments under
                // stickerPath, and then the custom-sticker API is used; otherwise the plain
                // animated-sticker API is used.
                val sticker: NvsTimelineAnimatedSticker? = if (!TextUtils.isEmpty(licensePath)) {
                    AppMethodBeat.i(37418)
                    StickerRegistry.attachments.put(stickerPath, licensePath)
                    AppMethodBeat.o(37418)
                    timeline.addCustomAnimatedSticker(0L, panel.getDuration(), stickerPath, licensePath)
                } else {
                    timeline.addAnimatedSticker(0L, panel.getDuration(), stickerPath)
                }
                // Stored even when it is null, so a failed add clears any earlier animatedSticker
                // reference.
                panel.animatedSticker = sticker
                if (sticker != null) {
                    sticker.setClipAffinityEnabled(false)
                    // place the new sticker above all existing ones
                    AppMethodBeat.i(45283)
                    // The new sticker is already in the timeline, so this scan includes it;
                    // starting from 0 means the result is at least 1. For example, existing
                    // stickers at 1 and 3 give a maximum of 3, and the new sticker gets 4.
                    var current: NvsTimelineAnimatedSticker? = panel.timeline?.getFirstAnimatedSticker()
                    var maxZValue: Float = 0.0f
                    while (current != null) {
                        val zValue: Float = current.getZValue()
                        if (zValue > maxZValue) {
                            maxZValue = zValue
                        }
                        current = panel.timeline?.getNextAnimatedSticker(current)
                    }
                    AppMethodBeat.o(45283)
                    sticker.setZValue(maxZValue + 1.0f)
                    // The overlay record mirrors the sticker's span, flip, translation and package
                    // id; the report id goes into fontPath and the z-value, truncated to Int, goes
                    // into color.
                    val overlay: OverlayInfo = OverlayInfo()
                    overlay.startTime = 0L
                    overlay.endTime = panel.getDuration()
                    overlay.flipped = sticker.getHorizontalFlip()
                    overlay.position = sticker.getTranslation()
                    overlay.fontPath = reportId
                    overlay.content = sticker.getAnimatedStickerPackageId()
                    overlay.color = sticker.getZValue().toInt()
                    panel.overlays.add(overlay)
                    AppMethodBeat.i(45278)
                    // Scale equals default width divided by bounding width: with a default of 200
                    // px and a 400 px wide original rect, the scale is 0.5.
                    val rect: RectF? = sticker.getOriginalBoundingRect()
                    if (rect != null) {
                        val width: Float = rect.right - rect.left
                        // A zero or negative width skips scaling so the division below cannot
                        // produce Infinity or a negative scale.
                        if (width > 0.0f) {
                            sticker.setScale(panel.stickerDefaultWidth / width)
                        }
                    }
                    AppMethodBeat.o(45278)
                    val host: TimelineHost? = panel.timelineHost
                    if (host != null) {
                        host.onStickerAdded(sticker)
                        // Seeking to the current position redraws the frame so the new sticker
                        // shows at once.
                        host.seekTo(panel.streamingContext?.getTimelineCurrentPosition(timeline) ?: 0L)
                    }
                }
            }
            AppMethodBeat.i(45584)
            val activity: VideoEffectTeltaLioPreviewActivity? =
                panel.context as? VideoEffectTeltaLioPreviewActivity
            if (activity != null) {
                activity.updateFollowLayout(false)
            }
            AppMethodBeat.o(45584)
            AppMethodBeat.o(45273)
            AppMethodBeat.o(45654)
        }
    }

    /**
     * Copies every Builder value into the panel. The sticker width is a dimension read from the
     * context's resources and is 0 when there is no context.
     */
    init {
        AppMethodBeat.i(45145)
        this.source = builder.source
        this.rootView = builder.rootView
        this.filterView = builder.filterView
        this.musicView = builder.musicView
        this.volumeView = builder.volumeView
        this.captionEditLayout = builder.captionEditLayout
        this.followLayout = builder.followLayout
        this.timelineHost = builder.timelineHost
        this.context = builder.context
        this.fragmentManager = builder.fragmentManager
        this.timeline = builder.timeline
        this.musicListener = builder.musicListener
        this.validator = builder.selectionValidator
        this.stickerDefaultWidth =
            context?.resources?.getDimensionPixelOffset(R.dimen.sticker_default_width) ?: 0
        this.duetPanel = builder.duetPanel
        this.duetIcon = builder.duetIcon
        this.duetData = builder.duetData
        this.entryType = builder.entryType
        this.published = builder.publishMode
        // A single observer is created per panel and reused by every subscribeRxEvents() call.
        rxObserver = StickerEventSubscriber(this)
        AppMethodBeat.o(45145)
    }

    // -----------------------------------------------------------------------
    // release
    // -----------------------------------------------------------------------
    fun release() {
        AppMethodBeat.i(45176)
        resetState()
        val layout: CaptionEditLayout? = this.captionEditLayout
        if (layout != null) {
            // Hides the caption edit layout and removes its links back to this panel, its callback
            // and its caption info.
            AppMethodBeat.i(33597)
            layout.hide()
            layout.setPanel(null)
            layout.callback = null
            layout.captionInfo = null
            AppMethodBeat.o(33597)
        }
        this.captionEditLayout = null
        this.volumeView = null
        this.validator = null
        this.duetPanel = null
        AppMethodBeat.o(45176)
    }

    // -----------------------------------------------------------------------
    // applyMusic
    // -----------------------------------------------------------------------
    fun applyMusic(info: MusicInfo?, replace: Boolean) {
        AppMethodBeat.i(45401)
        if (info != null) {
            info.setShowLrc(true)
        }
        // With a null info the controller still receives null; only the setShowLrc step is
        // skipped.
        applyMusicToTimeline(info, replace)
        val host: TimelineHost? = this.timelineHost
        if (host != null) {
            val position: Long = streamingContext?.getTimelineCurrentPosition(timeline) ?: 0L
            host.seekTo(position)
        }
        refreshMusicInfo()
        AppMethodBeat.o(45401)
    }

    /**
     * Drops the host, listener, timeline and context and then stops the icon rotation and the bus
     * subscription, so later seeks, listener calls and duration lookups do nothing or return 0.
     */
    fun resetState() {
        AppMethodBeat.i(45173)
        this.timelineHost = null
        this.musicListener = null
        this.timeline = null
        this.context = null
        val animation: LottieAnimationView? = this.musicAnimation
        if (animation != null) {
            animation.c()
        }
        cancelRotation()
        cancelSubscription()
        AppMethodBeat.o(45173)
    }

    /**
     * Adds the caption through the track manager and then reseeks so the caption appears; with no
     * track manager, only the seek happens.
     */
    fun addCaptionToTimeline(info: CaptionInfo) {
        AppMethodBeat.i(45311)
        val manager: CaptionTrackManager? = this.captionManager
        if (manager != null) {
            manager.addCaption(info)
        }
        seekToCurrent()
        AppMethodBeat.o(45311)
    }

    /**
     * Same as applyMusic(info, false), except that the lyric display flag is left as the info
     * already has it.
     */
    fun applyMusicInfo(musicInfo: MusicInfo) {
        AppMethodBeat.i(45429)
        applyMusicToTimeline(musicInfo, false)
        val host: TimelineHost? = this.timelineHost
        if (host != null) {
            val position: Long = streamingContext?.getTimelineCurrentPosition(timeline) ?: 0L
            host.seekTo(position)
        }
        refreshMusicInfo()
        AppMethodBeat.o(45429)
    }

    /**
     * Hands the music to the controller and, when the controller reports it is not active, applies
     * playback with true.
     */
    fun applyMusicToTimeline(info: MusicInfo?, replace: Boolean) {
        AppMethodBeat.i(45360)
        val controller: MusicController? = this.musicController
        if (controller != null) {
            controller.setMusic(info, replace)
            if (!controller.isActive()) {
                controller.applyPlayback(true)
            }
        }
        AppMethodBeat.o(45360)
    }

    /**
     * Resets the three stored preference values for the last sticker position, offset and tag id;
     * the tag id goes back to -1 and the other two to 0.
     */
    fun clearStickerPosition() {
        AppMethodBeat.i(45181)
        AppMethodBeat.i(33844)
        AppMethodBeat.i(33814)
        PrefsHelper.putInt("mark_sticker_last_position", 0)
        AppMethodBeat.o(33814)
        AppMethodBeat.i(33824)
        PrefsHelper.putInt("mark_sticker_last_offset", 0)
        AppMethodBeat.o(33824)
        AppMethodBeat.i(33833)
        PrefsHelper.putInt("mark_sticker_last_tag_id", -1)
        AppMethodBeat.o(33833)
        AppMethodBeat.o(33844)
        AppMethodBeat.o(45181)
    }

    /**
     * Returns null when there are no captions, even if collageType is set. With a text caption and
     * collageType 3 the result is "1,3"; with no text caption and collageType 3 it is "3".
     */
    fun getCaptionTypes(): String? {
        AppMethodBeat.i(45219)
        val captions = captionManager?.captions
        if (captions != null && !captions.isEmpty()) {
            val builder: StringBuilder = StringBuilder()
            for (info in captions) {
                // Stops at the first text caption, so "1" is appended at most once no matter how
                // many text captions exist.
                if (info != null && info.isText()) {
                    builder.append("1")
                    break
                }
            }
            if (builder.length != 0) {
                builder.append(",")
            }
            val type: Int? = collageType
            if (type != null) {
                builder.append(type.toString())
            }
            val result: String = builder.toString()
            AppMethodBeat.o(45219)
            return result
        }
        AppMethodBeat.o(45219)
        return null
    }

    // -----------------------------------------------------------------------
    // Music
    // -----------------------------------------------------------------------
    fun getMusicKey(): String? {
        AppMethodBeat.i(45203)
        val info: MusicInfo? = musicController?.musicInfo
        val key: String? = if (info != null) info.getKey() else null
        AppMethodBeat.o(45203)
        return key
    }

    /**
     * Joins the non-empty report ids of the sticker overlays first and then those of the sticker
     * captions, in that order. For example, overlays "a" and "" plus a sticker caption "b" give
     * "a,b"; when no id is found the result is null, not "".
     */
    fun getReportIds(): String? {
        AppMethodBeat.i(45210)
        val builder: StringBuilder = StringBuilder()
        var first: Boolean = true
        if (!overlays.isEmpty()) {
            for (overlay in this.overlays) {
                if (!TextUtils.isEmpty(overlay.fontPath)) {
                    if (!first) {
                        builder.append(",")
                    }
                    builder.append(overlay.fontPath)
                    first = false
                }
            }
        }
        val captions = captionManager?.captions
        if (captions != null && !captions.isEmpty()) {
            for (info in captions) {
                if (info != null && info.isSticker() && !TextUtils.isEmpty(info.getReportId())) {
                    if (!first) {
                        builder.append(",")
                    }
                    builder.append(info.getReportId())
                    first = false
                }
            }
        }
        // first is still true only when nothing was appended, which is why it decides between null
        // and the joined string.
        val result: String? = if (!first) builder.toString() else null
        AppMethodBeat.o(45210)
        return result
    }

    /**
     * Joins every non-empty caption color with commas. Returns null when there are no captions,
     * but "" when captions exist and none has a color.
     */
    fun getCaptionColorList(): String? {
        AppMethodBeat.i(45215)
        val captions = captionManager?.captions
        if (captions != null && !captions.isEmpty()) {
            val builder: StringBuilder = StringBuilder()
            var first: Boolean = true
            for (info in captions) {
                if (info != null && !TextUtils.isEmpty(info.getCaptionColor())) {
                    if (!first) {
                        builder.append(",")
                    }
                    first = false
                    builder.append(info.getCaptionColor())
                }
            }
            val result: String = builder.toString()
            AppMethodBeat.o(45215)
            return result
        }
        AppMethodBeat.o(45215)
        return null
    }

    // -----------------------------------------------------------------------
    // Editor initialization
    // -----------------------------------------------------------------------
    fun initEditors() {
        AppMethodBeat.i(45159)
        val trackManager: CaptionTrackManager = CaptionTrackManager(this.timeline, zoomMap)
        this.captionManager = trackManager
        val currentTimeline: NvsTimeline? = this.timeline
        // The coordinator wraps the same track manager and receives this panel as its data source,
        // so removeMusic reaches this track manager again through
        // controller.captionManager.trackManager.
        val coordinator: CaptionManager = CaptionManager(currentTimeline, trackManager, this)
        this.captionCoordinator = coordinator
        this.musicController = MusicController(currentTimeline, coordinator, initialType)
        // Captures the timeline as it is now; replacing the timeline later does not update this
        // state.
        this.soundMixState = SoundMixState(this.timeline, duetData)
        AppMethodBeat.o(45159)
    }

    /**
     * Sends a forced collage click event with the source, template id, click position and create
     * or publish status.
     */
    fun reportCollageClick(position: String) {
        AppMethodBeat.i(45563)
        val params: HashMap<String, String> = HashMap()
        val type: Int = initialType
        // The default initialType of -1 leaves out the "type" parameter entirely.
        if (type >= 0) {
            params.put("type", CollageStats.instance.resolveType(type))
        }
        val builder: ReportRequest.Builder = ReportRequest.Builder()
        builder.eventName = "click_collage_detail"
        builder.addString("source", this.source)
        builder.addString("content_template", ShareEditState.getInstance().templateId)
        builder.addString("click_position", position)
        builder.addString("status", if (published) "publish" else "create")
        builder.putAllStrings(params)
        builder.enableForceReport()
        builder.build().reportIfEnabled()
        AppMethodBeat.o(45563)
    }

    /**
     * Sends a preview page click through StatsReporter; the template id and draft flag only come
     * from the preview activity, and they fall back to null and false for any other context.
     */
    fun reportPreviewClick(position: String) {
        AppMethodBeat.i(45575)
        val activity: VideoEffectTeltaLioPreviewActivity? = context as? VideoEffectTeltaLioPreviewActivity
        val templateId: String?
        if (activity != null) {
            AppMethodBeat.i(34392)
            templateId = TemplateHelper.getTemplateId(activity.templateInfo)
            AppMethodBeat.o(34392)
        } else {
            templateId = null
        }
        val draftActivity: VideoEffectTeltaLioPreviewActivity? = context as? VideoEffectTeltaLioPreviewActivity
        // A missing activity or an updateDraftId of 0 both count as having no draft.
        val hasDraft: Boolean = (draftActivity?.updateDraftId ?: 0L) != 0L
        StatsReporter.reportPreviewPageClick(position, source, templateId, hasDraft, entryType)
        AppMethodBeat.o(45575)
    }

    // -----------------------------------------------------------------------
    // Activity result
    // -----------------------------------------------------------------------
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppMethodBeat.i(45199)
        when (requestCode) {
            1 -> {
                if (resultCode == -1) {
                    val music: MusicInfo? = data?.getParcelableExtra<MusicInfo>("music")
                    if (music != null) {
                        AppMethodBeat.i(45396)
                        // Uses applyMusic, so a newly picked track always has its lyric display
                        // turned on.
                        applyMusic(music, false)
                        val listener: MusicListener? = musicListener
                        if (listener != null) {
                            listener.onMusicChanged(music)
                        }
                        if (pageMode == 1) {
                            reportPreviewClick("music_change")
                        } else {
                            reportCollageClick("music_change")
                        }
                        AppMethodBeat.o(45396)
                    }
                }
                // This result code removes the current music instead of applying a new one.
                if (resultCode == 4) {
                    removeMusic()
                }
            }

            2 -> {
                if (resultCode == -1) {
                    val caption: CaptionInfo? = data?.getParcelableExtra<CaptionInfo>("caption")
                    if (caption != null) {
                        // A caption coming back from the add screen is stretched to the full
                        // timeline length before it is added.
                        caption.setDuration(getDuration())
                        addCaptionToTimeline(caption)
                    }
                }
            }

            3 -> {
                if (resultCode == -1) {
                    val caption: CaptionInfo? = data?.getParcelableExtra<CaptionInfo>("caption")
                    if (caption != null) {
                        onCaptionUpdated(caption)
                    }
                }
            }
        }
        AppMethodBeat.o(45199)
    }

    /**
     * Records the selection in both the panel and the track manager, and then opens the editor
     * that matches the selected caption's kind; other kinds only change the selection.
     */
    fun onCaptionSelected(caption: NvsTimelineCaption?) {
        AppMethodBeat.i(45192)
        selectedCaption = caption
        val manager: CaptionTrackManager? = captionManager
        if (manager != null) {
            manager.selectedCaption = caption
        }
        if (manager != null) {
            val info: CaptionInfo? = manager.getSelectedInfo()
            if (info != null) {
                if (info.isSticker()) {
                    val layout: CaptionEditLayout? = captionEditLayout
                    if (layout != null) {
                        layout.showSticker(true, true)
                    }
                } else if (info.isLyrics()) {
                    openLyricsEdit(info)
                } else if (info.isQuote()) {
                    // Quote captions open the quote editor with the label "text".
                    openQuoteEdit(info, "text")
                }
            }
        }
        AppMethodBeat.o(45192)
    }

    /**
     * 1 switches the caption edit layout to "preview"; every other value switches it to "collage".
     */
    fun changePageMode(mode: Int) {
        AppMethodBeat.i(45243)
        pageMode = mode
        if (mode == 1) {
            val layout: CaptionEditLayout? = captionEditLayout
            if (layout != null) {
                layout.mode = "preview"
            }
        } else {
            val layout: CaptionEditLayout? = captionEditLayout
            if (layout != null) {
                layout.mode = "collage"
            }
        }
        AppMethodBeat.o(45243)
    }

    // -----------------------------------------------------------------------
    // Music info refresh
    // -----------------------------------------------------------------------
    fun refreshMusicInfo() {
        AppMethodBeat.i(45432)
        val icon: ImageView? = selectedMusicIcon
        if (icon != null) {
            // Clears the previous drawable first so an old cover does not stay on screen while the
            // new image loads.
            icon.setImageDrawable(null)
            ImageLoader.loadImage(icon, musicController?.musicInfo?.getImagePath(), -1)
            icon.visibility = View.VISIBLE
            cancelRotation()
            // Turns the view from 360 to 0 degrees over 8 seconds, repeating forever (a
            // repeatCount of -1 is ValueAnimator.INFINITE) with a linear interpolator, so the
            // speed is constant and the loop has no visible seam.
            val animator: ObjectAnimator? = ObjectAnimator.ofFloat(icon, "rotation", 360.0f, 0.0f)
            rotationAnimator = animator
            if (animator != null) {
                animator.duration = 8000L
                animator.repeatCount = -1
                animator.interpolator = LinearInterpolator()
                animator.start()
            }
            musicAnimation?.visibility = View.VISIBLE
            musicAnimation?.i()
            selectMusicIcon?.visibility = View.GONE
        }
        val textView: TextView? = musicText
        if (textView != null) {
            AppMethodBeat.i(45458)
            val info: MusicInfo? = musicController?.musicInfo
            AppMethodBeat.o(45458)
            if (info != null) {
                var title: String? = info.getTitle()
                // Keys with this prefix get their title from MusicTitleUtil; every other track
                // shows "title - artist" when an artist is set, such as "Song - Band", and shows
                // the plain title otherwise.
                if (info.getKey().startsWith("zzz_Music_original")) {
                    title = MusicTitleUtil.getMusicTitle(textView.resources, info.getKey(), info.getTitle())
                } else {
                    val artist: CharSequence? = info.getArtist()
                    if (artist != null && artist.length > 0) {
                        // format: title - artist
                        title = StringBuilder().append(title).append(" - ").append(info.getArtist()).toString()
                    }
                }
                textView.text = title
                // The selected state is what lets a TextView marquee scroll when the layout asks
                // for marquee ellipsizing.
                textView.isSelected = true
            }
        }
        AppMethodBeat.o(45432)
    }

    fun cancelRotation() {
        AppMethodBeat.i(45447)
        val animator: ObjectAnimator? = rotationAnimator
        if (animator != null) {
            animator.cancel()
            rotationAnimator = null
        }
        AppMethodBeat.o(45447)
    }

    /**
     * Hides the draw rectangle through the bus first, then removes the selected timeline caption
     * and clears the selection so it cannot point at a removed caption.
     */
    override fun clearCaption() {
        AppMethodBeat.i(45320)
        RxBus.getInstance().post(TaggedValue("rx_update_draw_rect", null))
        val manager: CaptionTrackManager? = captionManager
        if (manager != null) {
            AppMethodBeat.i(34662)
            manager.removeTimelineCaption(manager.selectedCaption)
            manager.selectedCaption = null
            AppMethodBeat.o(34662)
        }
        AppMethodBeat.o(45320)
    }

    override fun onMusicPanelShow() {}

    override fun onMusicPanelHide() {}

    override fun onMusicPlay() {}

    /**
     * Opens the lyrics editor for the type 1 caption, after selecting the first timeline caption
     * whose "key_caption_type" attachment equals 1.
     */
    override fun addLyricsCaption() {
        AppMethodBeat.i(45426)
        val manager: CaptionTrackManager? = captionManager
        if (manager != null) {
            val info: CaptionInfo? = manager.findCaptionByType(1)
            if (info != null) {
                val lyricsManager: CaptionTrackManager? = captionManager
                if (lyricsManager != null) {
                    // find the first timeline caption tagged as lyrics
                    AppMethodBeat.i(34744)
                    var lyricsCaption: NvsTimelineCaption? = null
                    var current: NvsTimelineCaption? = lyricsManager.timeline.getFirstCaption()
                    while (current != null) {
                        // The scan stops at the first caption that has no type attachment; when no
                        // match is found, the selection is set to null.
                        val attachment: Any = current.getAttachment("key_caption_type") ?: break
                        if ((attachment as Int) == 1) {
                            lyricsCaption = current
                            break
                        }
                        current = lyricsManager.timeline.getNextCaption(current)
                    }
                    AppMethodBeat.o(34744)
                    lyricsManager.selectedCaption = lyricsCaption
                }
                openLyricsEdit(info)
            }
        }
        AppMethodBeat.o(45426)
    }

    override fun onMusicPause() {}

    /**
     * Never returns null: a missing manager or list becomes a new empty list.
     */
    override fun getCaptionsByType(type: Int): List<CaptionInfo> {
        AppMethodBeat.i(45329)
        val list: List<CaptionInfo>? = captionManager?.getCaptions(type)
        val result: List<CaptionInfo> = list ?: ArrayList()
        AppMethodBeat.o(45329)
        return result
    }

    /**
     * True only when a track manager exists and it finds a timeline caption for info.
     */
    override fun hasCaption(info: CaptionInfo?): Boolean {
        AppMethodBeat.i(45344)
        val manager: CaptionTrackManager? = captionManager
        var found = false
        if (manager != null) {
            AppMethodBeat.i(34698)
            if (manager.findTimelineCaption(info) != null) {
                found = true
            }
            AppMethodBeat.o(34698)
        }
        AppMethodBeat.o(45344)
        return found
    }

    /**
     * A duration of 0 means the caption spans the whole timeline. Adding a lyrics caption switches
     * the music's lyric flag back on so that both stay consistent.
     */
    override fun onCaptionAdded(captionInfo: CaptionInfo) {
        AppMethodBeat.i(45301)
        if (captionInfo.getDuration() == 0L) {
            captionInfo.setDuration(getDuration())
        }
        if (captionInfo.isLyrics()) {
            if (musicController?.musicInfo?.getShowLrc() == false) {
                val music: MusicInfo? = musicController?.musicInfo
                if (music != null) {
                    music.setShowLrc(true)
                }
            }
        }
        addCaptionToTimeline(captionInfo)
        // The draw rectangle is sent for ordinary captions only; lyrics, quotes and collage text
        // post null, which clears it.
        if (!captionInfo.isLyricsOrQuote() && !captionInfo.isCollageText()) {
            RxBus.getInstance().post(TaggedValue("rx_update_draw_rect", captionInfo))
        } else {
            RxBus.getInstance().post(TaggedValue("rx_update_draw_rect", null))
        }
        AppMethodBeat.o(45301)
    }

    /**
     * Removes the captions of the given type; removing type 1 also turns off the music's lyric
     * flag, which mirrors onCaptionAdded turning it on.
     */
    override fun onCaptionTypeChanged(type: Int) {
        AppMethodBeat.i(45324)
        captionManager?.removeCaptionAt(type)
        if (type == 1) {
            val music: MusicInfo? = musicController?.musicInfo
            if (music != null) {
                music.setShowLrc(false)
            }
        }
        AppMethodBeat.o(45324)
    }

    override fun onCaptionUpdated(captionInfo: CaptionInfo) {
        AppMethodBeat.i(45315)
        captionManager?.updateCaptionInfo(captionInfo)
        // Lyrics and quotes clear the draw rectangle, and every other caption has its rectangle
        // redrawn.
        if (!captionInfo.isLyricsOrQuote()) {
            RxBus.getInstance().post(TaggedValue("rx_update_draw_rect", captionInfo))
        } else {
            RxBus.getInstance().post(TaggedValue("rx_update_draw_rect", null))
        }
        AppMethodBeat.o(45315)
    }

    /**
     * Adds through the track manager directly rather than through addCaptionToTimeline, so the
     * preview is reseeked once after the whole batch instead of once per caption.
     */
    override fun onCaptionsAdded(captions: List<CaptionInfo>) {
        AppMethodBeat.i(45306)
        for (info in captions) {
            captionManager?.addCaption(info)
            if (info.isLyrics()) {
                if (musicController?.musicInfo?.getShowLrc() == false) {
                    val music: MusicInfo = musicController?.musicInfo ?: continue
                    music.setShowLrc(true)
                }
            }
        }
        seekToCurrent()
        AppMethodBeat.o(45306)
    }

    /**
     * Updates captions that already exist on the timeline and adds the ones that do not, so
     * restoring the same list twice does not duplicate them. No seek follows.
     */
    override fun onCaptionsRestored(captions: List<CaptionInfo>) {
        AppMethodBeat.i(45318)
        for (info in captions) {
            val manager: CaptionTrackManager? = captionManager
            var exists = false
            if (manager != null) {
                AppMethodBeat.i(34698)
                val found: Boolean = manager.findTimelineCaption(info) != null
                AppMethodBeat.o(34698)
                if (found) {
                    exists = true
                }
            }
            if (exists) {
                captionManager?.updateCaptionInfo(info)
                continue
            }
            captionManager?.addCaption(info)
        }
        AppMethodBeat.o(45318)
    }

    override fun onLyricsToggled(show: Boolean) {
        AppMethodBeat.i(45350)
        // Only a change to hidden opens the lyrics editor, and only when a type 1 caption exists.
        if (!show) {
            val coordinator: CaptionManager? = captionCoordinator
            val info: CaptionInfo?
            if (coordinator != null) {
                AppMethodBeat.i(33396)
                info = coordinator.trackManager.findCaptionByType(1)
                AppMethodBeat.o(33396)
            } else {
                info = null
            }
            if (info != null) {
                openLyricsEdit(info)
            }
        }
        AppMethodBeat.o(45350)
    }

    /**
     * Tells the listener playback is toggled on and reports a "music_cut" click for the current
     * page mode; cancelling sends false with no report.
     */
    override fun onMusicCut() {
        AppMethodBeat.i(45379)
        musicListener?.onPlaybackToggled(true)
        if (pageMode == 1) {
            reportPreviewClick("music_cut")
        } else {
            reportCollageClick("music_cut")
        }
        AppMethodBeat.o(45379)
    }

    override fun onMusicCutCancel() {
        AppMethodBeat.i(45381)
        musicListener?.onPlaybackToggled(false)
        AppMethodBeat.o(45381)
    }

    /**
     * Does nothing when no music is set, so a repeated removal sends no report and leaves the
     * controls unchanged.
     */
    override fun removeMusic() {
        AppMethodBeat.i(45406)
        if (musicController?.musicInfo != null) {
            AppMethodBeat.i(45368)
            val controller: MusicController? = musicController
            if (controller != null) {
                AppMethodBeat.i(33166)
                // The audio clips and the music info are cleared before the sound is restored, so
                // the later playback calls see no music.
                controller.audioTrack.removeAllClips()
                controller.musicInfo = null
                if (controller.isActive()) {
                    controller.resetOriginalSound(true)
                    // A full 1.0 volume is restored unless the volume mode is 1.
                    if (controller.volumeMode != 1) {
                        controller.setVolume(1.0f, 1.0f)
                    }
                } else {
                    // On this branch playback is applied with autoPlay, and the check below
                    // applies it again with true, so an inactive controller ends up applied with
                    // true.
                    controller.applyPlayback(controller.autoPlay)
                }
                val coordinator: CaptionManager = controller.captionManager
                AppMethodBeat.i(33391)
                // The type 1 caption is removed together with the music, just as
                // onCaptionTypeChanged(1) turns off the lyric flag.
                coordinator.trackManager.removeCaptionAt(1)
                AppMethodBeat.o(33391)
                AppMethodBeat.o(33166)
                if (!controller.isActive()) {
                    controller.applyPlayback(true)
                }
            }
            AppMethodBeat.o(45368)
            val host: TimelineHost? = timelineHost
            if (host != null) {
                host.seekTo(streamingContext?.getTimelineCurrentPosition(timeline) ?: 0L)
            }
            AppMethodBeat.i(45441)
            // Puts the controls back into the "select music" state, the reverse of
            // refreshMusicInfo().
            cancelRotation()
            selectedMusicIcon?.visibility = View.GONE
            musicAnimation?.c()
            musicAnimation?.visibility = View.GONE
            selectMusicIcon?.visibility = View.VISIBLE
            musicText?.setText(R.string.video_effect_music_select_music)
            AppMethodBeat.o(45441)
            if (pageMode == 1) {
                reportPreviewClick("music_remove")
            } else {
                reportCollageClick("music_remove")
            }
        }
        AppMethodBeat.o(45406)
    }

    /**
     * Tells the listener the panel is shown, then opens the caption add dialog bound to this panel
     * and the given caption; the dismiss listener is set after showAsync returns.
     */
    fun openCaptionAdd(caption: CaptionInfo?) {
        AppMethodBeat.i(45294)
        musicListener?.onPanelShow(0, true)
        val fragment: CaptionAddFragment = CaptionAddFragment()
        val manager: FragmentManager? = fragmentManager
        AppMethodBeat.i(33485)
        fragment.panel = this
        fragment.captionInfo = caption
        fragment.showAsync(manager, "BaseDialogFragment")
        AppMethodBeat.o(33485)
        fragment.dismissListener = CaptionSelectCallback(caption, this)
        AppMethodBeat.o(45294)
    }

    /**
     * Shows the edit layout in lyrics mode bound to this panel. The click is always reported as a
     * preview click, whatever the page mode.
     */
    fun openLyricsEdit(info: CaptionInfo?) {
        AppMethodBeat.i(45539)
        captionEditLayout?.apply {
            bind(info)
            setQuoteMode(false)
            setPanel(this@TeltaLioPanel)
            show()
        }
        reportPreviewClick("lyric_edit")
        AppMethodBeat.o(45539)
    }

    /**
     * Same layout as the lyrics editor, but in quote mode with a label; no click is reported.
     */
    fun openQuoteEdit(info: CaptionInfo?, label: String?) {
        AppMethodBeat.i(45544)
        captionEditLayout?.apply {
            bind(info)
            setQuoteMode(true)
            setPanel(this@TeltaLioPanel)
            this.label = label
            show()
        }
        AppMethodBeat.o(45544)
    }

    /**
     * Marks red dot 5 as shown and clears the draw rectangle, then opens music selection with the
     * current music and timeline length; a context that is not an Activity skips both the
     * navigation and the report.
     */
    fun openMusicPage() {
        AppMethodBeat.i(45476)
        RedDotManager.getInstance().markShown(5)
        RxBus.getInstance().post(TaggedValue("rx_update_draw_rect", null))
        AppMethodBeat.i(45371)
        val activity: Activity? = context as? Activity
        if (activity == null) {
            AppMethodBeat.o(45371)
        } else {
            DeepLinkRouter.openMusicSelect(activity, "preview_page", musicController?.musicInfo, getDuration(), 1)
            if (pageMode == 1) {
                reportPreviewClick("music")
            } else {
                reportCollageClick("music")
            }
            AppMethodBeat.o(45371)
        }
        AppMethodBeat.o(45476)
    }

    /**
     * The filter red dot only shows when the filter icon itself is visible and red dot 10 is
     * visible; every other case hides it.
     */
    fun refreshFilterIcon() {
        AppMethodBeat.i(45497)
        val icon: ImageView? = filterIcon
        if (!(icon != null && icon.visibility == View.VISIBLE)) {
            filterRedDot?.visibility = View.GONE
            AppMethodBeat.o(45497)
            return
        }
        val redDot = RedDotManager.getInstance().getRedDot(10)
        if (redDot != null && redDot.isVisible()) {
            filterRedDot?.visibility = View.VISIBLE
        } else {
            filterRedDot?.visibility = View.GONE
        }
        AppMethodBeat.o(45497)
    }

    fun refreshRedDots() {
        AppMethodBeat.i(45507)
        updateStickerRedDot()
        refreshFilterIcon()
        AppMethodBeat.o(45507)
    }

    /**
     * Reseeks to the playhead, or to 0 when there is no streaming context; with no host, nothing
     * happens.
     */
    override fun seekToCurrent() {
        AppMethodBeat.i(45333)
        val host: TimelineHost? = timelineHost
        if (host != null) {
            host.seekTo(streamingContext?.getTimelineCurrentPosition(timeline) ?: 0L)
        }
        AppMethodBeat.o(45333)
    }

    /**
     * Opens the volume dialog bound to the music controller, sends an impression event with empty
     * parameters that uses the real-time setting, and then reports a "music_volume" click for the
     * current page mode.
     */
    override fun showVolumeDialog() {
        AppMethodBeat.i(45375)
        AppMethodBeat.i(45463)
        val dialog: VolumeDialog = VolumeDialog()
        val manager: FragmentManager? = fragmentManager
        val controller: MusicController? = musicController
        AppMethodBeat.i(33142)
        dialog.musicController = controller
        dialog.showAsync(manager, "BaseDialogFragment")
        AppMethodBeat.i(43629)
        AppMethodBeat.i(35036)
        AppMethodBeat.o(35036)
        AppMethodBeat.i(35051)
        val params: HashMap<String, String> = HashMap()
        val realTimeReport: Boolean = ReportSettings.getInstance().realTimeReport
        AppMethodBeat.o(35051)
        AppMethodBeat.i(35087)
        val request: ReportRequest = ReportRequest(
            "imp_volume_window", params, null, null, null, null, null, null,
            false, false, true, realTimeReport, false, false
        )
        // The impression is not marked immediate, whatever the real-time setting passed to the
        // constructor.
        request.immediate = false
        request.reportIfEnabled()
        AppMethodBeat.o(35087)
        AppMethodBeat.o(43629)
        AppMethodBeat.o(33142)
        if (pageMode == 1) {
            reportPreviewClick("music_volume")
        } else {
            reportCollageClick("music_volume")
        }
        AppMethodBeat.o(45463)
        AppMethodBeat.o(45375)
    }

    // -----------------------------------------------------------------------
    // Caption operations
    // -----------------------------------------------------------------------
    override fun updateCaption(info: CaptionInfo?) {
        // Clears the draw rectangle and removes the timeline caption that matches info, then seeks
        // with flag 2 instead of the plain seek used elsewhere.
        AppMethodBeat.i(45336)
        RxBus.getInstance().post(TaggedValue("rx_update_draw_rect", null))
        val manager: CaptionTrackManager? = captionManager
        if (manager != null) {
            AppMethodBeat.i(34668)
            manager.removeTimelineCaption(manager.findTimelineCaption(info))
            AppMethodBeat.o(34668)
        }
        val host: TimelineHost? = timelineHost
        if (host != null) {
            host.seekToWithFlags(streamingContext?.getTimelineCurrentPosition(timeline) ?: 0L, 2)
        }
        AppMethodBeat.o(45336)
    }

    /**
     * Copies the state of the matching timeline caption into info; nothing changes when no match
     * is found or info is null.
     */
    override fun refreshCaption(info: CaptionInfo?) {
        AppMethodBeat.i(45340)
        val manager: CaptionTrackManager? = captionManager
        if (manager != null) {
            AppMethodBeat.i(34691)
            val caption: NvsTimelineCaption? = manager.findTimelineCaption(info)
            if (caption != null) {
                info?.updateCaptionInfo(caption)
            }
            AppMethodBeat.o(34691)
        }
        AppMethodBeat.o(45340)
    }

    /**
     * The view is looked up under rootView on every call, so the result follows the current
     * rootView, and a missing view is skipped.
     */
    fun updateStickerRedDot() {
        AppMethodBeat.i(45512)
        val redDot = RedDotManager.getInstance().getRedDot(6)
        if (redDot != null && redDot.isVisible()) {
            val view: View? = rootView?.findViewById(R.id.sticker_red_dot)
            if (view != null) {
                view.visibility = View.VISIBLE
            }
        } else {
            val view: View? = rootView?.findViewById(R.id.sticker_red_dot)
            if (view != null) {
                view.visibility = View.GONE
            }
        }
        AppMethodBeat.o(45512)
    }

    /**
     * Any held subscription is disposed first, then the shared observer subscribes to every
     * TaggedValue posted on the bus.
     */
    fun subscribeRxEvents() {
        AppMethodBeat.i(45516)
        cancelSubscription()
        RxBus.getInstance().toObservable(TaggedValue::class.java).subscribe(rxObserver)
        AppMethodBeat.o(45516)
    }

    fun cancelSubscription() {
        AppMethodBeat.i(45521)
        // Disposing twice is avoided by checking isDisposed; a null disposable is skipped.
        val current: Disposable? = disposable
        if (current != null && !current.isDisposed) {
            current.dispose()
        }
        AppMethodBeat.o(45521)
    }

    /**
     * The timeline length as VideoFollowUtil.getDurationExcludingFollow reports it; with no
     * timeline, such as after release, the result is 0.
     */
    fun getDuration(): Long {
        AppMethodBeat.i(45580)
        val current: NvsTimeline? = this.timeline
        if (current != null) {
            val duration: Long = VideoFollowUtil.getDurationExcludingFollow(current)
            AppMethodBeat.o(45580)
            return duration
        }
        AppMethodBeat.o(45580)
        return 0L
    }

    // true when called again within 300 ms of the previous call
    fun isFastClick(): Boolean {
        AppMethodBeat.i(45549)
        // lastClickTime is updated even when the click counts as fast, so taps 200 ms apart keep
        // returning true. elapsedRealtime counts from boot, so the first call, compared with 0, is
        // normally false.
        val now: Long = SystemClock.elapsedRealtime()
        val last: Long = lastClickTime
        lastClickTime = now
        if (now - last < 300L) {
            AppMethodBeat.o(45549)
            return true
        }
        AppMethodBeat.o(45549)
        return false
    }

    /**
     * The panel calls these to report the mode, music changes, the caption panel opening and music
     * cut toggles to the owning screen.
     */
    interface MusicListener {
        fun onModeChanged(mode: Int)
        fun onMusicChanged(info: MusicInfo)
        fun onPanelShow(panel: Int, show: Boolean)
        fun onPlaybackToggled(enabled: Boolean)
    }

    /**
     * Stored from the Builder and cleared by release().
     */
    interface SelectionValidator {
        fun canSelect(position: Int): Boolean
    }

    /**
     * The context and fragment manager are required; every other value is an optional property to
     * set before build(). source defaults to "" and entryType to 2.
     */
    class Builder(context: Context, fragmentManager: FragmentManager) {
        var timeline: NvsTimeline? = null
        var rootView: View? = null
        var musicListener: MusicListener? = null
        var filterView: View? = null
        var musicView: View? = null
        var volumeView: View? = null
        var captionEditLayout: CaptionEditLayout? = null
        var followLayout: VideoFollowLayout? = null
        var timelineHost: TimelineHost? = null
        var selectionValidator: SelectionValidator? = null
        var duetPanel: View? = null
        var duetIcon: ImageView? = null
        var duetText: TextView? = null
        var duetData: DuetData? = null
        var publishMode: Boolean = false
        val context: Context
        val fragmentManager: FragmentManager
        var source: String
        var entryType: Int

        init {
            AppMethodBeat.i(44670)
            this.context = context
            this.fragmentManager = fragmentManager
            this.source = ""
            this.entryType = 2
            AppMethodBeat.o(44670)
        }

        /**
         * Creates the panel and then looks up the child views of musicView and filterView and
         * attaches listeners; when those containers are null, the icons stay null and get no
         * listeners.
         */
        fun build(): TeltaLioPanel {
            AppMethodBeat.i(44866)
            val panel: TeltaLioPanel = TeltaLioPanel(this)
            AppMethodBeat.i(45649)
            AppMethodBeat.i(45156)
            AppMethodBeat.i(45163)
            AppMethodBeat.i(45255)
            panel.rootView?.setOnClickListener(StickerClickListener(panel))
            AppMethodBeat.o(45255)
            AppMethodBeat.i(45355)
            panel.volumeView?.setOnClickListener(VolumeClickListener(panel))
            AppMethodBeat.o(45355)
            AppMethodBeat.i(45466)
            panel.selectMusicIcon = panel.musicView?.findViewById(R.id.iv_select_music)
            panel.selectedMusicIcon = panel.musicView?.findViewById(R.id.iv_selected_music)
            panel.musicAnimation = panel.musicView?.findViewById(R.id.music_animation)
            panel.musicText = panel.musicView?.findViewById(R.id.tv_music_text)
            panel.selectMusicIcon?.setOnClickListener(SelectMusicClickListener(panel))
            panel.selectedMusicIcon?.setOnClickListener(SelectedMusicClickListener(panel))
            panel.musicText?.setOnClickListener(MusicTextClickListener(panel))
            AppMethodBeat.o(45466)
            AppMethodBeat.i(45481)
            panel.filterIcon = panel.filterView?.findViewById(R.id.iv_select_filter)
            panel.filterRedDot = panel.filterView?.findViewById(R.id.filter_red_dot)
            panel.filterIcon?.setOnClickListener(FilterClickListener(panel))
            AppMethodBeat.o(45481)
            AppMethodBeat.i(45501)
            // The duet icon gets the duet listener only when duet data was supplied, and the
            // default listener otherwise.
            if (panel.duetData != null) {
                panel.duetIcon?.setOnClickListener(DuetClickListener(panel))
            } else {
                panel.duetIcon?.setOnClickListener(DefaultIconClickListener(panel))
            }
            AppMethodBeat.o(45501)
            AppMethodBeat.o(45163)
            AppMethodBeat.o(45156)
            AppMethodBeat.o(45649)
            AppMethodBeat.o(44866)
            return panel
        }
    }
}
