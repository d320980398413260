/*
 * Hosts a Meicam NvsLiveWindow preview of an NvsTimeline and draws an editable outline over the
 * selected caption or sticker. The lifecycle methods wire up the shared streaming context:
 * onResume connects the timeline to the live window and installs the playback callbacks, and
 * onPause removes them. An event-bus subscription is made in onCreate and disposed in onDestroy.
 * Events with the outline tag go through the caption manager to updateDrawRect. That method maps
 * canonical vertices to view pixels, rescales them against the reference size, widens them by the
 * per-caption padding and hands them to DrawRect. isFront keeps playback from starting while the
 * fragment is paused.
 */
package app.video.effects.ui

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.bus.BaseObserver
import app.bus.EventBus
import app.bus.TaggedValue
import app.image.loader.StreamingContextHolder
import app.image.loader.VideoTimelineUtils
import com.alnevia.BaseFragment
import app.common.util.DisplayUtils as ScreenUtils
import app.util4.DisplayUtils
import app.video.upload.TimelineHost
import com.meicam.sdk.NvsLiveWindow
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineAnimatedSticker
import com.meicam.sdk.NvsTimelineCaption
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.funnypuri.client.R
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity
import com.alnevia.video.upload.effects.assets.CaptionInfo
import com.alnevia.video.upload.effects.view.DrawRect
import com.alnevia.view.resizableview.ResizeFrameLayout
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder
import java.util.Collections
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

open class VideoEffectPreviewFragment : BaseFragment(), TimelineHost {
    /**
     * Stays null until setTimeline is called; if it is still null in onResume, the activity is
     * finished.
     */
    var timeline: NvsTimeline? = null
    val streamingContext = StreamingContextHolder.getStreamingContext()
    var timelineListener: TimelineListener? = null
    var currentCaption: NvsTimelineCaption? = null
    var currentCaptionType = 0
    var currentSticker: NvsTimelineAnimatedSticker? = null
    /**
     * Keyed by a caption's zValue, so updateDrawRect finds a caption's padding and edit flag by
     * its z order. A missing entry means no widening and no editing.
     */
    var captionEditInfoMap: Map<Float, CaptionEditInfo?>? = null
    @JvmField
    var previewPage: EffectPreviewPage? = null
    /**
     * Size the outline vertices are scaled from. When either value is 0, updateDrawRect skips
     * rescaling.
     */
    var referenceWidth = 0
    var referenceHeight = 0
    var aspectMode = 2
    /**
     * -1 turns the fixed-height resize path in playAtPosition off; any other value turns it on.
     */
    var resizeMode = -1

    /**
     * Holds the event-bus subscription handed over in rxEventObserver.onStart, so onCreate and
     * onDestroy can dispose it.
     */
    var rxDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Set in onResume and cleared in onPause; playAtPosition and the delayed autoplay check it so
     * playback never starts in the background.
     */
    private var isFront = true

    @JvmField
    val surfaceCallback: SurfaceHolder.Callback = object : SurfaceHolder.Callback {
        override fun surfaceChanged(
            surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int
        ) {
            AppMethodBeat.i(43199)
            // Keeps the live window's buffer at the size the surface reports.
            view?.findViewById<NvsLiveWindow>(R.id.liveWindow)?.holder?.setFixedSize(width, height)
            AppMethodBeat.o(43199)
        }

        override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
            AppMethodBeat.i(43209)
            AppMethodBeat.o(43209)
        }

        override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
            AppMethodBeat.i(43204)
            AppMethodBeat.o(43204)
        }

    }

    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View {
        AppMethodBeat.i(44637)
        val inflate = layoutInflater.inflate(com.funnypuri.client.R.layout.fragment_video_preview, viewGroup, false)
        AppMethodBeat.o(44637)
        return inflate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(44644)
        super.onCreate(savedInstanceState)
        AppMethodBeat.i(44654)
        AppMethodBeat.i(44659)
        // Disposes any earlier subscription before subscribing again, so only one observer gets
        // bus events.
        if (rxDisposable?.isDisposed() == false) {
            rxDisposable?.dispose()
        }
        AppMethodBeat.o(44659)
        // The observer's onStart stores the new Disposable in rxDisposable.
        EventBus.getInstance().observe(TaggedValue::class.java).subscribe(rxEventObserver)
        AppMethodBeat.o(44654)
        AppMethodBeat.o(44644)
    }

    override fun onDestroy() {
        AppMethodBeat.i(44651)
        AppMethodBeat.i(44659)
        if (rxDisposable?.isDisposed() == false) {
            rxDisposable?.dispose()
        }
        AppMethodBeat.o(44659)
        super.onDestroy()
        AppMethodBeat.o(44651)
    }

    override fun onResume() {
        AppMethodBeat.i(44665)
        super.onResume()
        isFront = true
        // finish() does not return, so the code below still runs; the null-safe calls keep it from
        // failing when the view is missing.
        if (timeline == null || view?.findViewById<NvsLiveWindow?>(R.id.liveWindow) == null) {
            activity?.finish()
        }
        AppMethodBeat.i(44732)
        streamingContext?.let {
            if (view?.findViewById<NvsLiveWindow?>(R.id.liveWindow) != null) {
                // Each callback receives this fragment; onPause sets them back to null so paused
                // fragments get no engine events.
                streamingContext?.setPlaybackCallback(PlaybackListener(this))
                streamingContext?.setPlaybackCallback2(PlaybackPositionCallback(this))
                streamingContext?.setStreamingEngineCallback(
                    StreamingEngineListener(this)
                )
                streamingContext?.connectTimelineWithLiveWindow(
                    timeline, view?.findViewById(R.id.liveWindow)
                )
            }
        }
        AppMethodBeat.o(44732)
        if (autoPlay) {
            // The launched block runs later, so it checks again that the fragment is in front, the
            // activity is alive and the view exists before playing.
            lifecycleScope.launch {
                activity?.takeIf { isFront && !it.isDestroyed && !it.isFinishing }
                    ?.takeIf { view != null }
                    ?.let {
                        playFromStart()
                    }
            }
        }

        AppMethodBeat.o(44665)
    }

    override fun onPause() {
        AppMethodBeat.i(44690)
        super.onPause()
        // Cleared before stopPlayback so any pending autoplay coroutine sees the fragment as
        // paused.
        isFront = false
        if (autoPlay) {
            stopPlayback()
        }
        AppMethodBeat.i(44735)
        streamingContext?.let {
            streamingContext?.setPlaybackCallback(null)
            streamingContext?.setPlaybackCallback2(null)
            streamingContext?.setStreamingEngineCallback(null)
        }
        AppMethodBeat.o(44735)
        AppMethodBeat.o(44690)
    }

    /**
     * setupDrawRect calls requireView, so it can only run once the view exists, which is why it is
     * called here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(44676)
        super.onViewCreated(view, savedInstanceState)
        AppMethodBeat.i(44681)
        setupDrawRect()
        AppMethodBeat.o(44681)
        AppMethodBeat.o(44676)
    }

    /**
     * Must be called after the view is created; before that, view is null and nothing is
     * registered.
     */
    fun addSurfaceCallback() {
        AppMethodBeat.i(44686)
        view?.findViewById<NvsLiveWindow>(R.id.liveWindow)?.holder?.addCallback(
            surfaceCallback
        )
        AppMethodBeat.o(44686)
    }

    interface TimelineListener {
        fun onPlaybackState(state: Int)
        fun onTimelineChanged(timeline: NvsTimeline?)
        fun onTimelinePosition(t: NvsTimeline?, pos: Long)
        fun isTimelineReady(t: NvsTimeline?): Boolean
    }

    /**
     * Does nothing without a timeline; otherwise plays from time 0 through playAtPosition, so the
     * isFront and layout rules apply.
     */
    open fun playFromStart() {
        AppMethodBeat.i(44700)
        if (timeline != null) {
            playAtPosition(0)
        }
        AppMethodBeat.o(44700)
    }

    @JvmField
    var autoPlay = false

    override fun playAtPosition(pos: Long) {
        AppMethodBeat.i(44709)
        // Calls made while paused are logged and dropped, so the caller has to replay after
        // onResume.
        if (!isFront) {
            LogRecorder.d(
                6, "VideoEffectPreviewFragment", "is not front"
            )
            AppMethodBeat.o(44709)
            return
        }
        // Resize mode sets the frame's height to screen width / 0.5625; for example, a 1080 px
        // wide screen gives 1920 px, a 9:16 frame.
        if (resizeMode != -1) {
            val layoutParams =
                view?.findViewById<ResizeFrameLayout?>(R.id.liveWindow_resize_layout)?.layoutParams
            if (layoutParams != null) {
                layoutParams.height =
                    (ScreenUtils.getScreenWidth(NewsApplication.getContext()) / 0.5625f).toInt()
                view?.findViewById<ResizeFrameLayout?>(R.id.liveWindow_resize_layout)
                    ?.apply {
                        this.layoutParams = layoutParams
                    }
            }
            view?.findViewById<NvsLiveWindow>(R.id.liveWindow)?.setFillMode(1)
        } else if (aspectMode == 1 && if (timeline?.videoRes?.imageHeight ?: 0 > timeline?.videoRes?.imageWidth ?: 0) {
                true
            } else {
                false
            }
        ) {
            view?.findViewById<NvsLiveWindow?>(R.id.liveWindow)?.setFillMode(0)
            view?.findViewById<ResizeFrameLayout?>(
                R.id.liveWindow_resize_layout
            )?.setRatioXY(0F)
        } else {
            view?.findViewById<NvsLiveWindow?>(R.id.liveWindow)?.setFillMode(1)
            view?.findViewById<ResizeFrameLayout?>(
                R.id.liveWindow_resize_layout
            )?.setRatioXY(0F)
        }
        streamingContext?.let {
            streamingContext?.playbackTimeline(
                timeline, pos, -1, 1, true, 8
            )
        }
        AppMethodBeat.o(44709)
    }

    override fun seekPosition(pos: Long, seekMode: Int) {
        AppMethodBeat.i(44714)
        if (streamingContext != null) {
            // Uses the same streaming context that playback uses, so a seek takes effect in the
            // connected live window.
            streamingContext?.seekTimeline(timeline, pos, 1, seekMode)
        }
        AppMethodBeat.o(44714)
    }

    open fun stopPlayback() {
        AppMethodBeat.i(44738)
        VideoTimelineUtils.stopContext(streamingContext)
        AppMethodBeat.o(44738)
    }

    /**
     * Only stores the timeline; the flag is ignored. onResume connects it to the live window, so
     * it has to be set before then.
     */
    fun setTimeline(timeline: NvsTimeline, flag: Int) {
        AppMethodBeat.i(44718)
        this.timeline = timeline
        AppMethodBeat.o(44718)
    }

    /** The view with [id] in this fragment's layout, or null before the view exists. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    internal fun notifyPreviewState(state: Boolean) {
        AppMethodBeat.i(44825)
        (activity as? VideoEffectTeltaLioPreviewActivity)?.onPreviewStateChanged(state)
        AppMethodBeat.o(44825)
    }

    /**
     * Turns the caption's canonical bounding vertices into live-window view pixels, keeping their
     * order. requireView throws if the view is gone.
     */
    fun mapCaptionVertices(caption: NvsTimelineCaption): List<PointF> {
        AppMethodBeat.i(44810)
        val captionVertex = caption.boundingRectangleVertices
        val captionVertexPointFs = ArrayList<PointF>(captionVertex.size)
        for (i in 0 until captionVertex.size) {
            val p = requireView().findViewById<NvsLiveWindow>(R.id.liveWindow).mapCanonicalToView(captionVertex[i])
            captionVertexPointFs.add(p)
        }
        AppMethodBeat.o(44810)
        return captionVertexPointFs
    }

    override fun showStickerRect(sticker: NvsTimelineAnimatedSticker?) {
        AppMethodBeat.i(44792)
        if (sticker != null) {
            val captionVertex = sticker.boundingRectangleVertices
            // At least four vertices are needed because the flip swaps indices 0–3.
            if (captionVertex != null && captionVertex.size >= 4) {
                val isFlip = sticker.horizontalFlip
                if (isFlip) {
                    // For a horizontally flipped sticker, swapping 0↔3 and 1↔2 reverses the vertex
                    // order, so the outline's corners stay in the same order as for an unflipped
                    // sticker. The swap changes the list returned by boundingRectangleVertices in
                    // place.
                    Collections.swap(captionVertex, 0, 3)
                    Collections.swap(captionVertex, 1, 2)
                }
                val captionVertexPointFs = ArrayList<PointF>()
                val len = captionVertex.size
                for (i in 0 until len) {
                    val p = requireView().findViewById<NvsLiveWindow>(R.id.liveWindow).mapCanonicalToView(captionVertex[i])
                    captionVertexPointFs.add(p)
                }
                // Stickers are drawn with setPoints and mode 1; captions go through
                // setEditablePoints with mode 0.
                requireView().findViewById<DrawRect>(R.id.drawRect)
                    .setPoints(captionVertexPointFs, 1)
            }
        }
        AppMethodBeat.o(44792)
    }

    override fun onStickerAdded(sticker: NvsTimelineAnimatedSticker?) {
        // The new sticker becomes the current item, so drag and scale act on it.
        if (sticker != null) {
            currentSticker = sticker
            currentCaptionType = VIDEO_EFFECT_DRAW_RECT_STICKER
        }
        showStickerRect(sticker)
    }

    /**
     * Leaves the outline unchanged when there is no caption, no view or fewer than four vertices;
     * clearing it is done only by clearDrawRect.
     */
    fun updateDrawRect(currentCaption: NvsTimelineCaption?) {
        AppMethodBeat.i(44781)
        if (currentCaption == null || view == null) {
            AppMethodBeat.o(44781)
            return
        }
        val captionVertex = currentCaption.boundingRectangleVertices
        if (captionVertex == null || captionVertex.size < 4) {
            AppMethodBeat.o(44781)
            return
        }
        val vertices = mapCaptionVertices(currentCaption)
        // Rescales only when a reference size is set and the DrawRect size differs from it. For
        // example, a 540 px DrawRect with a reference width of 1080 gives factorX 0.5, so x = 800
        // becomes 400.
        if (referenceWidth != 0 && referenceHeight != 0) {
            if (requireView().findViewById<DrawRect>(R.id.drawRect).width != referenceWidth
                || requireView().findViewById<DrawRect>(R.id.drawRect).height != referenceHeight
            ) {
                val factorX = requireView().findViewById<DrawRect>(R.id.drawRect).width.toFloat() / referenceWidth
                vertices[0].x *= factorX
                vertices[1].x *= factorX
                vertices[2].x *= factorX
                vertices[3].x *= factorX
                val factorY = requireView().findViewById<DrawRect>(R.id.drawRect).height.toFloat() / referenceHeight
                vertices[0].y *= factorY
                vertices[1].y *= factorY
                vertices[2].y *= factorY
                vertices[3].y *= factorY
            }
        }
        // A caption with no map entry gets scale 0, and expandVertices then returns the vertices
        // unchanged.
        val scale = captionEditInfoMap?.get(currentCaption.zValue)?.paddingLeftScale ?: 0F
        val newVertices = expandVertices(vertices, currentCaption.rotationZ, scale)
        requireView().findViewById<DrawRect>(R.id.drawRect).setEditablePoints(
            newVertices,
            0,
            captionEditInfoMap?.get(currentCaption.zValue)?.canEdit ?: false
        )

        AppMethodBeat.o(44781)
    }

    /**
     * Gets every TaggedValue on the bus; only the outline tag is acted on, in
     * updateDrawRectByEventBus.
     */
    private val rxEventObserver = object : BaseObserver<TaggedValue>() {
        override fun onStart(d: io.reactivex.disposables.Disposable) {
            AppMethodBeat.i(44684)
            rxDisposable = d
            AppMethodBeat.o(44684)
        }

        override fun onValue(data: TaggedValue) {
            AppMethodBeat.i(44687)
            updateDrawRectByEventBus(data)
            AppMethodBeat.o(44687)
        }
    }

    private fun updateDrawRectByEventBus(data: TaggedValue) {
        AppMethodBeat.i(44679)
        if (TextUtils.equals(data.tag, "rx_update_draw_rect")) {
            // A non-null value of any other type throws ClassCastException here; a null value
            // clears the outline.
            val captionInfo = data.value as CaptionInfo?
            if (captionInfo == null) {
                clearDrawRect()
            } else {
                // If previewPage or its caption manager is not set yet, the event is dropped and
                // the current outline stays as it is.
                val captionManager = previewPage?.captionManager
                if (captionManager != null) {
                    val caption = captionManager.findCaption(captionInfo)
                    currentCaption = caption
                    currentCaptionType = if (captionInfo.isSticker) {
                        VIDEO_EFFECT_DRAW_RECT_STICKER
                    } else {
                        VIDEO_EFFECT_DRAW_RECT_CAPTION
                    }
                    // Keeps the caption manager's selection and this fragment's currentCaption on
                    // the same caption that the outline is drawn for.
                    captionManager.caption = caption
                    updateDrawRect(caption)
                }
            }
        }
        AppMethodBeat.o(44679)
    }

    fun clearDrawRect() {
        AppMethodBeat.i(44765)
        // An empty point list removes the outline without touching currentCaption, so isInDrawRect
        // can still hit the old caption.
        view?.findViewById<DrawRect>(R.id.drawRect)?.setPoints(ArrayList(), 0)
        AppMethodBeat.o(44765)
    }

    fun setDrawRectBlockTouch(blockTouch: Boolean) {
        AppMethodBeat.i(44768)
        view?.findViewById<DrawRect?>(R.id.drawRect)?.setBlockTouch(blockTouch)
        AppMethodBeat.o(44768)
    }

    // Moves the first two vertices along the caption's rotation so the rect is widened by widthScale
    fun expandVertices(vertices: List<PointF>, rotationZ: Float, widthScale: Float): List<PointF> {
        AppMethodBeat.i(44821)
        // A scale of zero or less returns the list unchanged. Otherwise vertices 0 and 1 are moved
        // in place, and the same list is returned.
        if (widthScale <= 0F) {
            AppMethodBeat.o(44821)
            return vertices
        }
        val point1 = vertices[0]
        val point2 = vertices[1]
        // The distance from vertex 0 to vertex 1 is the base for the shift. For example, rotation
        // 0, (100,50) and (100,80) give 30; with scale 0.5 the shift is 45, so both points move to
        // x = 55.
        val textSize = sqrt((point1.x - point2.x).toDouble().pow(2) + (point1.y - point2.y).toDouble().pow(2))
        val width = textSize * (1 + widthScale)
        // rotationZ is in degrees; it is turned into radians so the shift follows the caption's
        // rotation.
        val rSin = sin(rotationZ * PI / 180.0)
        val rCos = cos(rotationZ * PI / 180.0)
        point1.x = (point1.x - width.times(rCos)).toFloat()
        point1.y = (point1.y + width.times(rSin)).toFloat()
        point2.x = (point2.x - width.times(rCos)).toFloat()
        point2.y = (point2.y + width.times(rSin)).toFloat()
        AppMethodBeat.o(44821)
        return vertices
    }

    /** Whether (x, y) falls in the touch area of the caption currently outlined on the draw rect. */
    fun isInDrawRect(x: Int, y: Int): Boolean {
        // Uses the unscaled view vertices, without the reference rescale or padding that
        // updateDrawRect applies.
        val caption = currentCaption ?: return false
        return buildTouchRegion(mapCaptionVertices(caption)).contains(x, y)
    }

    // Region of the quad grown by half of 32dp on each side
    fun buildTouchRegion(vertices: List<PointF>): Region {
        AppMethodBeat.i(44815)
        // Half of 32dp, so each vertex is pushed 16dp outward. That is outward when vertex 0 is
        // top-left, 1 bottom-left, 2 bottom-right and 3 top-right.
        val captionMarginFix = ScreenUtils.dp2px(32f) / 2
        val clipRect = RectF()
        val path = Path()
        path.moveTo(vertices[0].x - captionMarginFix, vertices[0].y - captionMarginFix)
        path.lineTo(vertices[1].x - captionMarginFix, vertices[1].y + captionMarginFix)
        path.lineTo(vertices[2].x + captionMarginFix, vertices[2].y + captionMarginFix)
        path.lineTo(vertices[3].x + captionMarginFix, vertices[3].y - captionMarginFix)
        path.close()
        // Region.setPath needs a clip region; the path's own bounds are used so the whole quad is
        // kept. Exactly four vertices are read, so shorter lists throw.
        path.computeBounds(clipRect, true)
        val region = Region()
        region.setPath(path, Region(clipRect.left.toInt(), clipRect.top.toInt(), clipRect.right.toInt(), clipRect.bottom.toInt()))
        AppMethodBeat.o(44815)
        return region
    }

    private fun setupDrawRect() {
        AppMethodBeat.i(44759)
        // Touch gestures and outline clicks both go through listeners that hold this fragment, so
        // they act on currentCaption and currentSticker.
        val editGestureListener = EditGestureListener(this)
        requireView().findViewById<DrawRect>(R.id.drawRect)
            .setOnTouchListener(editGestureListener)
        val drawRectClickListener =
            DrawRectListener(this)
        requireView().findViewById<DrawRect>(R.id.drawRect)
            .setDrawRectClickListener(drawRectClickListener)
        AppMethodBeat.o(44759)
    }

    companion object {
        /**
         * Values stored in currentCaptionType to tell whether the outlined item is a caption or a
         * sticker.
         */
        private const val VIDEO_EFFECT_DRAW_RECT_CAPTION = 0
        private const val VIDEO_EFFECT_DRAW_RECT_STICKER = 1
    }

}
