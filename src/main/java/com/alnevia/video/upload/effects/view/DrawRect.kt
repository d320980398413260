package com.alnevia.video.upload.effects.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The selection rectangle drawn over the video preview around the current caption or sticker,
 * with a scale/rotate handle on corner 1, an edit handle on corner 2 (captions, when editable)
 * and a delete handle on corner 3. Touches are turned into [OnTouchListener] callbacks; a tap
 * inside a caption's rect goes to the click listener when it is an [OnCaptionClickListener].
 */
class DrawRect @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /** Gesture callbacks of the preview that owns this rect. */
    interface OnTouchListener {
        fun onTouchDown(curPoint: PointF)
        fun onAlignClick()
        fun onHorizontalFlipClick()
        fun onScaleAndRotate(zoomFactor: Float, focusPoint: PointF?, rotation: Float)
        fun onDrag(prePointF: PointF, nowPointF: PointF)
        fun onBeyondDrawRectClick()
        fun onTouchUp()
        fun onEditClick()
        fun onDelete()
    }

    /** Click listener of the rect; taps are delivered to those that are [OnCaptionClickListener]. */
    interface Listener

    interface OnCaptionClickListener : Listener {
        fun onCaptionClick()
    }

    private var touchListener: DrawRect.OnTouchListener? = null
    private var clickListener: Listener? = null

    /** Corners in drawing order; 0 and 2 are the diagonal whose midpoint is the center. */
    private var points: List<PointF> = ArrayList()

    /** 0 caption, 1 sticker; 3 draws the outline only. */
    private var editMode = 0
    private var showEditIcon = false
    private var touchBlocked = false
    /** While true nothing is drawn; set by a touch away from the rect, cleared by setPoints. */
    private var pendingReset = true

    private val lastTouchPoint = PointF()
    private var touchDownTime = 0L
    private var moveDistance = 0.0
    private var insideRect = false
    private var scaleHandleHit = false
    private var deleteHandleHit = false
    private var editHandleHit = false

    private val scaleHandleBounds = RectF()
    private val deleteHandleBounds = RectF()
    private val editHandleBounds = RectF()
    private val outlinePath = Path()
    private val density = resources.displayMetrics.density
    private val handleRadius = 12f * density

    private val outlinePaint = Paint().apply {
        color = Color.parseColor("#ff003d")
        isAntiAlias = true
        strokeWidth = density
        style = Paint.Style.STROKE
    }
    private val handlePaint = Paint().apply {
        color = Color.parseColor("#ff003d")
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    fun setBlockTouch(blockTouch: Boolean) {
        touchBlocked = blockTouch
    }

    fun setOnTouchListener(listener: DrawRect.OnTouchListener?) {
        touchListener = listener
    }

    fun setDrawRectClickListener(listener: Listener?) {
        clickListener = listener
    }

    fun getDrawRect(): List<PointF> = points

    /** Shows [list] (four corners, view coordinates) in [mode]; an empty list hides the rect. */
    fun setPoints(list: List<PointF>?, mode: Int) {
        setEditablePoints(list, mode, false)
    }

    /** As [setPoints]; [editable] also shows the edit handle of a caption. */
    fun setEditablePoints(list: List<PointF>?, mode: Int, editable: Boolean) {
        points = list ?: ArrayList()
        editMode = mode
        showEditIcon = editable
        pendingReset = false
        invalidate()
    }

    fun setDrawRect(list: List<PointF>?, mode: Int) = setPoints(list, mode)

    fun setEditableDrawRect(list: List<PointF>?, mode: Int, editable: Boolean) =
        setEditablePoints(list, mode, editable)

    fun setDrawRectWithStyle(list: List<PointF>?, mode: Int, editable: Boolean) =
        setEditablePoints(list, mode, editable)

    fun updateRect(list: List<PointF>?, mode: Int) = setPoints(list, mode)

    fun updateCaptionRect(list: List<PointF>?, mode: Int, editable: Boolean) =
        setEditablePoints(list, mode, editable)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val p = points
        if (p.size < 4 || pendingReset) {
            scaleHandleBounds.setEmpty()
            deleteHandleBounds.setEmpty()
            editHandleBounds.setEmpty()
            return
        }
        outlinePath.reset()
        outlinePath.moveTo(p[0].x, p[0].y)
        outlinePath.lineTo(p[1].x, p[1].y)
        outlinePath.lineTo(p[2].x, p[2].y)
        outlinePath.lineTo(p[3].x, p[3].y)
        outlinePath.close()
        canvas.drawPath(outlinePath, outlinePaint)
        if (editMode == 3) {
            scaleHandleBounds.setEmpty()
            deleteHandleBounds.setEmpty()
            editHandleBounds.setEmpty()
            return
        }
        drawHandle(canvas, p[1], scaleHandleBounds)
        drawHandle(canvas, p[3], deleteHandleBounds)
        if (editMode == 0 && showEditIcon) {
            drawHandle(canvas, p[2], editHandleBounds)
        } else {
            editHandleBounds.setEmpty()
        }
    }

    private fun drawHandle(canvas: Canvas, corner: PointF, bounds: RectF) {
        canvas.drawCircle(corner.x, corner.y, handleRadius, handlePaint)
        // The hit area is twice the drawn handle so that small handles stay easy to grab.
        val r = handleRadius * 2
        bounds.set(corner.x - r, corner.y - r, corner.x + r, corner.y + r)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownTime = System.currentTimeMillis()
                moveDistance = 0.0
                scaleHandleHit = scaleHandleBounds.contains(x, y)
                deleteHandleHit = deleteHandleBounds.contains(x, y)
                editHandleHit = editHandleBounds.contains(x, y)
                // A handle press keeps the current selection; any other press lets the owner
                // select the caption or sticker under the finger (it calls setPoints back).
                if (!touchBlocked && !scaleHandleHit && !deleteHandleHit && !editHandleHit) {
                    touchListener?.onTouchDown(PointF(x, y))
                }
                if (points.size == 4) {
                    insideRect = containsPoint(x.toInt(), y.toInt())
                    pendingReset = !insideRect && !deleteHandleHit && !scaleHandleHit && !editHandleHit
                } else {
                    insideRect = false
                    pendingReset = true
                }
                lastTouchPoint.set(x, y)
                // A touch away from a shown rect is still claimed so that its release can report a
                // tap outside; without a rect (or while blocked) the touch goes to the views below.
                if (pendingReset && (points.size != 4 || touchBlocked)) {
                    invalidate()
                    return false
                }
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (touchBlocked) return false
                moveDistance += sqrt(
                    (x - lastTouchPoint.x).toDouble().pow(2) + (y - lastTouchPoint.y).toDouble().pow(2)
                )
                val listener = touchListener
                if (listener != null && points.size == 4) {
                    val center = PointF(
                        (points[0].x + points[2].x) / 2,
                        (points[0].y + points[2].y) / 2
                    )
                    if (scaleHandleHit) {
                        val startDistance = sqrt(
                            (lastTouchPoint.x - center.x).toDouble().pow(2) +
                                (lastTouchPoint.y - center.y).toDouble().pow(2)
                        )
                        val currentDistance = sqrt(
                            (x - center.x).toDouble().pow(2) + (y - center.y).toDouble().pow(2)
                        )
                        if (startDistance > 0) {
                            val scaleFactor = (currentDistance / startDistance).toFloat()
                            val currentAngle = atan2((y - center.y).toDouble(), (x - center.x).toDouble())
                            val previousAngle = atan2(
                                (lastTouchPoint.y - center.y).toDouble(),
                                (lastTouchPoint.x - center.x).toDouble()
                            )
                            // Radians to degrees, negated: the caption API turns counter-clockwise.
                            val rotation = (-Math.toDegrees(currentAngle - previousAngle)).toFloat()
                            listener.onScaleAndRotate(scaleFactor, center, rotation)
                        }
                    } else if (insideRect) {
                        listener.onDrag(PointF(lastTouchPoint.x, lastTouchPoint.y), PointF(x, y))
                    }
                }
                lastTouchPoint.set(x, y)
                if (pendingReset) return false
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_UP -> {
                val downDuration = System.currentTimeMillis() - touchDownTime
                val isTap = moveDistance < 10.0 && downDuration <= 200
                if (isTap && !touchBlocked) {
                    if (insideRect && !scaleHandleHit && !deleteHandleHit && !editHandleHit) {
                        if (editMode == 0) {
                            (clickListener as? OnCaptionClickListener)?.onCaptionClick()
                        }
                    } else if (!insideRect && !scaleHandleHit && !deleteHandleHit && !editHandleHit) {
                        touchListener?.onBeyondDrawRectClick()
                    }
                }
                // Delete and edit run on any release after pressing their handle.
                if (deleteHandleHit && !touchBlocked) {
                    touchListener?.onDelete()
                    setPoints(ArrayList(), 0)
                }
                if (editHandleHit && !touchBlocked) {
                    touchListener?.onEditClick()
                }
                touchListener?.onTouchUp()
                resetHits()
                invalidate()
            }

            MotionEvent.ACTION_CANCEL -> {
                touchListener?.onTouchUp()
                resetHits()
                invalidate()
            }
        }
        return false
    }

    private fun resetHits() {
        deleteHandleHit = false
        editHandleHit = false
        scaleHandleHit = false
        insideRect = false
        moveDistance = 0.0
    }

    /**
     * Tests the axis-aligned bounds of the four corners. Without exactly four corners the result
     * is false.
     */
    fun containsPoint(x: Int, y: Int): Boolean {
        val p = points
        if (p.size != 4) return false
        val path = Path()
        path.moveTo(p[0].x, p[0].y)
        path.lineTo(p[1].x, p[1].y)
        path.lineTo(p[2].x, p[2].y)
        path.lineTo(p[3].x, p[3].y)
        path.close()
        val bounds = RectF()
        path.computeBounds(bounds, true)
        return bounds.contains(x.toFloat(), y.toFloat())
    }
}
