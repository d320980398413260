/*
 * Keeps four corner points, supplied through setPoints, in view coordinates. Each draw outlines
 * them, places the scale, delete and edit icons on corners 1, 3 and 2, and records each icon's hit
 * bounds for the next touch. On down, onTouchEvent records which bounds were hit, lets the
 * DrawRectActionHandler select a caption or sticker, and tests whether the touch lies in the rect.
 * On move, it scales and rotates around the rect centre, or translates the selected item, in the
 * live window's canonical coordinates. On up, it separates taps from drags to open editors, delete
 * the selection or report a click outside.
 */
package com.mi.globalTrendNews.video.upload.effects.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.funnypuri.client.R
import com.meicam.sdk.NvsLiveWindow
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineAnimatedSticker
import com.meicam.sdk.NvsTimelineCaption
import com.mi.globalTrendNews.R.id as R_id
import com.mi.globalTrendNews.video.upload.effects.assets.CaptionInfo
import com.mi.globalTrendNews.video.upload.effects.caption.CaptionEditLayout

import app.trend.core.common.PermissionUtils
import app.trend.core.video.upload.effects.sticker.StickerDataItem
import app.trend.core.video.upload.effects.CaptionManager
import app.trend.core.video.upload.effects.caption.CaptionInfoHolder
import app.trend.core.video.upload.effects.EditCallback
import app.trend.core.video.upload.effects.DrawRectActionHandler
import app.trend.core.video.upload.effects.DrawRectClickHandler

import sdk.base.util.DisplayUtils

import java.util.ArrayList

import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Draws the outline and the scale, delete and edit handles of the selected caption or sticker
 * and turns touches on them into selection, move, scale/rotate, delete and edit actions.
 */
class DrawRect : View {
    var touchListener: DrawRectTouchListener? = null
    var clickListener: DrawRectClickListener? = null
    /**
     * Corners in drawing order 0..3. Drawing needs at least four entries, while the touch tests
     * need exactly four.
     */
    var points: MutableList<PointF>? = null
    /**
     * The previous handled touch position. Moves take deltas and scale or rotation from it, and it
     * is updated only after a move has been applied.
     */
    var lastTouchPoint: PointF = PointF(0f, 0f)
    /**
     * Tested on down only when editMode is 0. A hit sets captionHit, which leads to
     * onCaptionIconClick on up.
     */
    var captionBounds: RectF = RectF()
    /**
     * Tested on down only when editMode is 1. A hit sets stickerDeleteHit, which leads to
     * onStickerIconClick on up and suppresses the click-outside report.
     */
    var stickerBounds: RectF = RectF()
    /**
     * The three handle bounds are rewritten by onDraw, so a hit test on down uses the geometry of
     * the last draw. Mode 3 empties them, so no handle can be hit in that mode.
     */
    var scaleHandleBounds: RectF = RectF()
    var deleteHandleBounds: RectF = RectF()
    var editHandleBounds: RectF = RectF()
    /**
     * Tested on down only when editMode is 1. A hit sets stickerEditHit, which suppresses the
     * click-outside report on up.
     */
    var stickerRotateBounds: RectF = RectF()
    var outlinePath: Path = Path()
    /**
     * The hit flags are set on down, read on move and up, and all cleared at the end of up.
     */
    var scaleHandleHit: Boolean = false
    var stickerDeleteHit: Boolean = false
    var stickerEditHit: Boolean = false
    var insideRect: Boolean = false
    var deleteHandleHit: Boolean = false
    var captionHit: Boolean = false
    var editHandleHit: Boolean = false
    /**
     * Set only by setPoints. Mode 3 draws the outline alone, only mode 0 can show the edit icon,
     * and the value picks the hit tests and click branches in onTouchEvent.
     */
    var editMode: Int = 0
    var scaleIcon: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_nv_scale)
    var deleteIcon: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_nv_delete)
    var editIcon: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_nv_edit)
    /**
     * Up counts as a tap when moveDistance is below 10 and at most 200 ms have passed since down.
     */
    var touchDownTime: Long = 0
    /**
     * Holds only the length of the latest move step, measured from lastTouchPoint, not the whole
     * path, and is reset to 0 on up.
     */
    var moveDistance: Double = 0.0
    var outlinePaint: Paint = Paint()
    /**
     * Set when a move falls in the edge zone. The following move is then dropped too and clears
     * the flag, and neither of these moves updates lastTouchPoint.
     */
    var skipNextMove: Boolean = false
    /**
     * Starts true and is cleared by setPoints. While it is true, onDraw draws nothing and replaces
     * points with an empty list. Down sets it when a touch misses the rect and every handle.
     */
    var pendingReset: Boolean = true
    var showEditIcon: Boolean = true
    /**
     * When true, down skips selection through the listener and does not consume a touch outside
     * the rect.
     */
    var touchBlocked: Boolean = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The same paint strokes the 1 dp outline and is also passed to drawBitmap for the icons.
        outlinePaint = Paint()
        outlinePaint.color = Color.parseColor("#ff003d")
        outlinePaint.isAntiAlias = true
        outlinePaint.strokeWidth = DisplayUtils.dpToPx(1.0f).toFloat()
        outlinePaint.style = Paint.Style.STROKE
    }

    fun setBlockTouch(value: Boolean) {
        touchBlocked = value
    }

    fun setOnTouchListener(listener: DrawRectTouchListener?) {
        touchListener = listener
    }

    fun setDrawRectClickListener(listener: DrawRectClickListener?) {
        clickListener = listener
    }

    fun setStickerMuteListenser(listener: StickerMuteListener?) {

    }

    fun getDrawRect(): MutableList<PointF>? {
        return points
    }

    fun setPoints(list: MutableList<PointF>?, mode: Int) {
        setPoints(list, mode, false)
    }

    /**
     * Keeps the caller's list itself rather than a copy. Clearing pendingReset and invalidating
     * makes the outline appear on the next draw.
     */
    fun setPoints(pointList: MutableList<PointF>?, mode: Int, showIcon: Boolean) {
        points = pointList
        editMode = mode
        showEditIcon = showIcon
        pendingReset = false
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Fewer than four points, or a pending reset, skips drawing and falls into the else branch
        // below.
        if (points != null && points!!.size >= 4 && !pendingReset) {
            outlinePath.reset()
            outlinePath.moveTo(points!![0].x, points!![0].y)
            outlinePath.lineTo(points!![1].x, points!![1].y)
            outlinePath.lineTo(points!![2].x, points!![2].y)
            outlinePath.lineTo(points!![3].x, points!![3].y)
            outlinePath.close()
            canvas.drawPath(outlinePath, outlinePaint)
            // Mode 3 shows the outline only. No handle is drawn and the handle bounds are cleared.
            if (editMode == 3) {
                scaleHandleBounds.setEmpty()
                deleteHandleBounds.setEmpty()
                editHandleBounds.setEmpty()
                return
            }

            // The scale icon is drawn over corner 1.
            canvas.drawBitmap(
                scaleIcon,
                points!![1].x - (scaleIcon.height / 2),
                points!![1].y - (scaleIcon.width / 2),
                outlinePaint
            )

            scaleHandleBounds.set(
                points!![1].x - (scaleIcon.width / 2),
                points!![1].y - (scaleIcon.height / 2),
                points!![1].x + scaleIcon.width,
                points!![1].y + scaleIcon.height
            )
            canvas.drawBitmap(
                deleteIcon,
                points!![3].x - (deleteIcon.width / 2),
                points!![3].y - (deleteIcon.height / 2),
                outlinePaint
            )
            deleteHandleBounds.set(
                points!![3].x - (deleteIcon.width / 2),
                points!![3].y - (deleteIcon.height / 2),
                points!![3].x + (deleteIcon.width / 2),
                points!![3].y + (deleteIcon.height / 2)
            )
            // The edit icon needs mode 0 and showEditIcon. Otherwise its bounds are emptied, so a
            // stale edit hit cannot occur on the next down.
            if (editMode == 0 && showEditIcon) {
                canvas.drawBitmap(
                    editIcon,
                    points!![2].x - (editIcon.width / 2),
                    points!![2].y - (editIcon.height / 2),
                    outlinePaint
                )
                editHandleBounds.set(
                    points!![2].x - (editIcon.width / 2),
                    points!![2].y - (editIcon.height / 2),
                    points!![2].x + (editIcon.width / 2),
                    points!![2].y + (editIcon.height / 2)
                )
            } else {
                editHandleBounds.setEmpty()
            }
        } else {
            // After this, getDrawRect returns an empty list, and containsPoint and the touch
            // branches see no rect until setPoints runs again.
            points = ArrayList()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The handle hits below use the bounds stored by the last onDraw.
                touchDownTime = System.currentTimeMillis()
                scaleHandleHit = scaleHandleBounds.contains(x, y)
                deleteHandleHit = deleteHandleBounds.contains(x, y)
                editHandleHit = editHandleBounds.contains(x, y)
                if (editMode == 0) {
                    captionHit = captionBounds.contains(x, y)
                } else if (editMode == 1) {
                    stickerDeleteHit = stickerBounds.contains(x, y)
                    stickerEditHit = stickerRotateBounds.contains(x, y)
                }

                // Selection tries a caption first, then a sticker, at the touch point, and sets
                // the fragment's edit mode to 0 or 1 accordingly. The listener must be a
                // DrawRectActionHandler, or the cast throws. The rect is refreshed only when the
                // edit mode is non-negative.
                touchListener?.let {
                    if (!touchBlocked) {
                        val touchPoint = PointF(x, y)
                        val fragment = (it as DrawRectActionHandler).fragment
                        if (fragment.selectCaptionAt(touchPoint)) {
                            EditCallback.setEditMode(fragment, 0)
                            val captionManager: CaptionManager? = fragment.getCaptionManager()
                            captionManager?.selectCaption(EditCallback.getSelectedCaption(fragment))
                        } else if (fragment.selectStickerAt(touchPoint)) {
                            EditCallback.setEditMode(fragment, 1)
                            val captionManager: CaptionManager? = fragment.getCaptionManager()
                            if (captionManager != null) {
                                captionManager.selectedSticker = EditCallback.getSelectedSticker(fragment)
                                val editLayout: CaptionEditLayout? = captionManager.editLayout
                                editLayout?.collapse(true, true)
                            }
                        }
                        if (EditCallback.getEditMode(fragment) >= 0) {
                            EditCallback.refreshDrawRect(fragment)
                        }
                    }
                }

                // These tests run after the selection step. pendingReset is set only when the
                // touch misses the corners' bounding box and all three handles. For example, a
                // touch on the delete icon outside the box keeps pendingReset false.
                if (points != null && points!!.size == 4) {
                    insideRect = containsPoint(x.toInt(), y.toInt())
                    pendingReset = !containsPoint(x.toInt(), y.toInt()) && !deleteHandleHit && !scaleHandleHit && !editHandleHit
                } else {
                    pendingReset = true
                }

                lastTouchPoint.set(x, y)
                // A touch outside the rect is only consumed while a full rect is shown and touches are not blocked
                if (pendingReset && (points == null || points!!.size != 4 || touchBlocked)) {
                    return false
                }
                // Stops parent views from intercepting the rest of this gesture.
                parent.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                moveDistance = sqrt((x - lastTouchPoint.x).toDouble().pow(2) + (y - lastTouchPoint.y).toDouble().pow(2))
                // Moves with x ≤ 100, y ≤ 20, x ≥ width or y ≥ height are dropped. For example, x
                // = 80 sets skipNextMove and returns false.
                if (x <= 100 || x >= width || y >= height || y <= 20) {
                    skipNextMove = true
                    return false
                } else if (skipNextMove) {
                    skipNextMove = false
                    return false
                } else {

                    // The centre is the midpoint of diagonal corners 0 and 2. Without exactly four
                    // points it stays at (0, 0).
                    val centerPoint = PointF()
                    if (points != null && points!!.size == 4) {
                        centerPoint.x = (points!![0].x + points!![2].x) / 2
                        centerPoint.y = (points!![0].y + points!![2].y) / 2
                    }
                    touchListener?.let { listener ->
                        if (scaleHandleHit) {
                            // A drag that starts on the scale handle never also translates,
                            // because insideRect is cleared here.
                            insideRect = false
                            val startDistance = sqrt((lastTouchPoint.x - centerPoint.x).toDouble().pow(2) + (lastTouchPoint.y - centerPoint.y).toDouble().pow(2))
                            val currentDistance = sqrt((x - centerPoint.x).toDouble().pow(2) + (y - centerPoint.y).toDouble().pow(2))
                            // Scale is the ratio of the current distance from the centre to the
                            // previous one. For example, a previous distance of 100 and a current
                            // one of 120 gives 1.2.
                            val scaleFactor = (currentDistance / startDistance).toFloat()
                            val currentAngle = atan2((y - centerPoint.y).toDouble(), (x - centerPoint.x).toDouble())
                            val previousAngle = atan2((lastTouchPoint.y - centerPoint.y).toDouble(), (lastTouchPoint.x - centerPoint.x).toDouble())
                            val angleDifference = ((currentAngle - previousAngle).toFloat() * 180).toDouble()
                            val centerCopy = PointF(centerPoint.x, centerPoint.y)
                            // The change in angle, in radians, becomes degrees through ×180/π and
                            // is negated. For example, +0.1 rad gives about -5.73.
                            val rotation = (-(angleDifference / Math.PI)).toFloat()
                            val fragment = (listener as DrawRectActionHandler).fragment
                            // The centre is mapped into the live window's canonical space before
                            // the caption or sticker is scaled around it.
                            val canonicalCenter = (fragment.findCachedView(R_id.liveWindow) as NvsLiveWindow).mapViewToCanonical(centerCopy)
                            if (EditCallback.getEditMode(fragment) == 0) {
                                val caption: NvsTimelineCaption? = EditCallback.getSelectedCaption(fragment)
                                // An item without bounding vertices is left unchanged.
                                if (caption != null && caption.boundingRectangleVertices != null) {
                                    caption.scaleCaption(scaleFactor, canonicalCenter)
                                    caption.rotateCaption(rotation)
                                    fragment.updateCaptionRect(caption)
                                }
                            } else if (EditCallback.getEditMode(fragment) == 1) {
                                val sticker: NvsTimelineAnimatedSticker? = EditCallback.getSelectedSticker(fragment)
                                if (sticker != null && sticker.boundingRectangleVertices != null) {
                                    sticker.scaleAnimatedSticker(scaleFactor, canonicalCenter)
                                    sticker.rotateAnimatedSticker(rotation)
                                    fragment.updateStickerRect(sticker)
                                }
                            }
                            EditCallback.refreshDrawRect(fragment)
                        }
                        if (insideRect) {
                            val currentPoint = PointF(x, y)
                            val fragment = (listener as DrawRectActionHandler).fragment
                            // The previous and current touch points are both mapped to canonical
                            // space, and their difference is the translation. Example: canonical
                            // points (10, 20) and (15, 18) give an offset of (5, -2).
                            val previousCanonical = (fragment.findCachedView(R_id.liveWindow) as NvsLiveWindow).mapViewToCanonical(lastTouchPoint)
                            val currentCanonical = (fragment.findCachedView(R_id.liveWindow) as NvsLiveWindow).mapViewToCanonical(currentPoint)
                            val offset = PointF(currentCanonical.x - previousCanonical.x, currentCanonical.y - previousCanonical.y)
                            if (EditCallback.getEditMode(fragment) == 0) {
                                val caption: NvsTimelineCaption? = EditCallback.getSelectedCaption(fragment)
                                if (caption != null) {
                                    caption.translateCaption(offset)
                                    fragment.updateCaptionRect(caption)
                                }
                            } else if (EditCallback.getEditMode(fragment) == 1) {
                                val sticker: NvsTimelineAnimatedSticker? = EditCallback.getSelectedSticker(fragment)
                                if (sticker != null) {
                                    sticker.translateAnimatedSticker(offset)
                                    fragment.updateStickerRect(sticker)
                                }
                            }
                        }


                    }
                    // Updated only after both the scale and move branches have used the previous
                    // point.
                    lastTouchPoint.set(x, y)
                    // With pendingReset set, the move is not consumed and the parent is not asked
                    // to stop intercepting.
                    if (pendingReset) {
                        return false
                    }
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }

            MotionEvent.ACTION_UP -> {
                val downDuration = System.currentTimeMillis() - touchDownTime
                if (moveDistance < 10.0 && downDuration <= 200) {
                    if (editMode == 0) {
                        // A tap inside a caption rect chooses its action by the caption info.
                        // Editable text collapses the edit layout, and styled text shows the text
                        // panel. A template goes to editTemplate, and a bubble shows the text
                        // panel; both then also open the caption editor. A missing holder or info,
                        // or plain text, opens the caption editor directly.
                        if (insideRect) {
                            clickListener?.let {
                                val fragment = (it as DrawRectClickHandler).fragment
                                EditCallback.onRectClicked(fragment)
                                val captionManager: CaptionManager? = fragment.getCaptionManager()
                                if (captionManager != null) {
                                    val holder: CaptionInfoHolder? = captionManager.captionHolder
                                    // 1 means the caption editor of the fragment is opened afterwards
                                    val openEditor: Int
                                    if (holder != null) {
                                        val info: CaptionInfo? = holder.getCaptionInfo()
                                        if (info != null) {
                                            if (info.isEditableText()) {
                                                val editLayout: CaptionEditLayout? = captionManager.editLayout
                                                editLayout?.collapse(true, true)
                                                openEditor = 0
                                            } else if (info.isTemplate()) {
                                                captionManager.editTemplate(info)
                                                openEditor = 1
                                            } else if (info.isBubble()) {
                                                captionManager.showTextPanel(info, "text")
                                                openEditor = 1
                                            } else if (!info.isStyledText()) {
                                                openEditor = 1
                                            } else {
                                                captionManager.showTextPanel(info, "text")
                                                openEditor = 0
                                            }
                                        } else {
                                            openEditor = 1
                                        }
                                    } else {
                                        openEditor = 1
                                    }
                                    if (openEditor == 1) {
                                        fragment.openCaptionEditor()
                                    }
                                }
                            }
                        } else {
                            // In mode 0, only a tap that hit no handle and not captionBounds
                            // counts as a click outside.
                            if (!scaleHandleHit && !deleteHandleHit && !captionHit && !editHandleHit) {
                                touchListener?.let { (it as DrawRectActionHandler).onClickOutside() }
                            }
                        }
                    } else if (editMode == 1) {
                        // In mode 1, a tap counts as a click outside only if it missed the rect,
                        // every handle, stickerBounds and stickerRotateBounds.
                        if (!insideRect && !scaleHandleHit) {
                            if (!deleteHandleHit && !stickerDeleteHit && !stickerEditHit) {
                                if (!editHandleHit) {
                                    touchListener?.let { (it as DrawRectActionHandler).onClickOutside() }
                                }
                            }
                        }
                    } else if (editMode == 3) {
                        // Modes 3 and 2 report a click outside whenever the tap missed the rect.
                        if (!insideRect) {
                            touchListener?.let { (it as DrawRectActionHandler).onClickOutside() }
                        }
                    } else if (editMode == 2) {
                        if (!insideRect) {
                            touchListener?.let { (it as DrawRectActionHandler).onClickOutside() }
                        }
                    }
                }
                // Delete runs on any release of a gesture that began on the delete handle, whether
                // or not it was a tap. The fragment's edit mode decides whether a sticker or a
                // caption is removed.
                if (deleteHandleHit) {
                    touchListener?.let {
                        val fragment = (it as DrawRectActionHandler).fragment
                        EditCallback.refreshDrawRect(fragment)
                        val captionManager: CaptionManager? = fragment.getCaptionManager()
                        if (captionManager != null) {
                            val mode = EditCallback.getEditMode(fragment)
                            if (mode == 1) {
                                val sticker: NvsTimelineAnimatedSticker? = captionManager.selectedSticker
                                // The sticker's zValue is truncated to Int, or 0 when there is no
                                // selected sticker. The loop removes the first entry with the same
                                // z-index. Example: zValue 3.0 with entry z-indices [1, 3, 3]
                                // removes index 1. With no match, index becomes -1 and nothing is
                                // removed.
                                val zValue = sticker?.zValue?.toInt() ?: 0
                                val size = captionManager.mStickerData.size
                                var index = 0
                                while (true) {
                                    if (index >= size) {
                                        index = -1
                                        break
                                    }
                                    val item: StickerDataItem = captionManager.mStickerData[index]
                                    if (zValue == item.getZIndex()) {
                                        break
                                    }
                                    index++
                                }
                                if (index >= 0) {
                                    captionManager.mStickerData.removeAt(index)
                                }
                                captionManager.currentStickerData = null
                                val stickerTimeline: NvsTimeline? = captionManager.timeline
                                stickerTimeline?.removeAnimatedSticker(captionManager.selectedSticker)
                                captionManager.selectedSticker = null
                            } else if (mode == 0) {
                                captionManager.removeCaption()
                                captionManager.clearSelection()
                                val editLayout: CaptionEditLayout? = captionManager.editLayout
                                editLayout?.close(true)
                            }
                        }
                        val timeline: NvsTimeline? = EditCallback.getTimeline(fragment)
                        if (timeline != null) {
                            val streamingContext: NvsStreamingContext? = EditCallback.getStreamingContext(fragment)
                            // After removal, progress is updated with the current timeline
                            // position (0 when there is no streaming context) and the timeline
                            // duration.
                            fragment.updateProgress(
                                streamingContext?.getTimelineCurrentPosition(timeline) ?: 0L,
                                timeline.duration
                            )
                        }
                        // An empty list with mode 0 hides the outline and handles. setPoints also
                        // clears pendingReset and invalidates.
                        setPoints(ArrayList(), 0)
                    }
                }
                // Like delete, the edit handle acts on any release of a gesture that began on it,
                // tap or not.
                if (editHandleHit) {
                    touchListener?.let {
                        val fragment = (it as DrawRectActionHandler).fragment
                        EditCallback.onEditClicked(fragment)
                        val captionManager: CaptionManager? = fragment.getCaptionManager()
                        if (captionManager != null) {
                            val holder: CaptionInfoHolder? = captionManager.captionHolder
                            if (holder != null) {
                                val info: CaptionInfo? = holder.getCaptionInfo()
                                if (info != null) {
                                    if (info.needsFullEditor()) {
                                        // The manager's context must be an Activity, or this cast
                                        // throws.
                                        val activity = captionManager.context as Activity
                                        PermissionUtils.startEditor(activity, captionManager.captionHolder?.getCaptionInfo(), 3)
                                    } else {
                                        captionManager.editCaption(info)
                                    }
                                }
                            }
                        }
                    }
                }
                if (editMode == 0) {
                    if (captionHit) {
                        touchListener?.let { (it as DrawRectActionHandler).onCaptionIconClick() }
                    }
                } else if (editMode == 1) {
                    if (stickerDeleteHit) {
                        touchListener?.let { (it as DrawRectActionHandler).onStickerIconClick() }
                    }
                    if (stickerEditHit) {
                    }
                }
                // onTouchUp is reported before the flags and moveDistance are cleared, so the
                // listener is called while the gesture's hit state is still set.
                touchListener?.let { (it as DrawRectActionHandler).onTouchUp() }
                deleteHandleHit = false
                editHandleHit = false
                scaleHandleHit = false
                insideRect = false
                captionHit = false
                stickerDeleteHit = false
                stickerEditHit = false
                moveDistance = 0.0
                invalidate()
            }
        }

        // Only down and handled moves return true. Up and any other action end here with false.
        return false
    }

    /**
     * Tests the axis-aligned bounding box of the four corners after truncating the touch to Int.
     * For a rotated rect, a point outside the outline can still count as inside. Example: for the
     * diamond (0,50), (50,0), (100,50), (50,100), the point (5,5) lies in the box 0..100 and
     * returns true.
     */
    fun containsPoint(x: Int, y: Int): Boolean {
        if (points != null && points!!.size == 4) {
            val rectF = RectF()
            val path = Path()
            path.moveTo(points!![0].x, points!![0].y)
            path.lineTo(points!![1].x, points!![1].y)
            path.lineTo(points!![2].x, points!![2].y)
            path.lineTo(points!![3].x, points!![3].y)
            path.close()
            path.computeBounds(rectF, true)
            Region().setPath(
                path,
                Region(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt())
            )
            return rectF.contains(x.toFloat(), y.toFloat())
        }
        return false
    }

    /**
     * Has no members and is not stored by setStickerMuteListenser.
     */
    interface StickerMuteListener

    /**
     * Has no members. For the tap-inside-caption path, the click listener must be a
     * DrawRectClickHandler, or the cast throws.
     */
    interface DrawRectClickListener

    /**
     * Has no members. onTouchEvent casts the stored listener to DrawRectActionHandler to reach the
     * fragment and its callbacks.
     */
    interface DrawRectTouchListener
}
