/*
 * Draws two short rounded bars over the regular image. They meet at the bottom centre and tilt up
 * into a V. currentAnglePercent sets the tilt, from 0 (one flat bar) to 1 (each half turned 30
 * degrees). Assigning it redraws the view, so it can be animated, and both halves are rebuilt in
 * each onDraw from the current size and padding.
 */
package com.mi.globalTrendNews.comment.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.funnypuri.client.R
import base.ui.util.DensityUtils
import kotlin.math.sin

class CommentHideImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val leftRect: RectF = RectF()
    private val rightRect: RectF = RectF()
    private val leftPath: Path = Path()
    private val rightPath: Path = Path()

    private var _currentAnglePercent = 1.0f
    /**
     * Each assignment calls invalidate, so an animator only needs to set this value.
     */
    var currentAnglePercent: Float
        get() = _currentAnglePercent
        set(value) {
            _currentAnglePercent = value
            invalidate()
        }

    private var bottomOffset: Int = 0
    private var cornerRadius: Float = 0.0f

    init {
        paint.style = Paint.Style.FILL
        paint.color = context.resources.getColor(R.color.comment_hide_icon_color)
        paint.isAntiAlias = true
        paint.isDither = true

        // Bar thickness in pixels. Each bar runs from this height above the bottom padding edge
        // down to that edge.
        bottomOffset = DensityUtils.dpToPx(3.0f)
        cornerRadius = DensityUtils.dpToPx(1.5f).toFloat()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        // Draws both bars in one offscreen layer covering the whole view; restoreToCount at the
        // end composites it and drops the two inner saves.
        val layerId = canvas.saveLayer(
            0f, 0f, width.toFloat(), height.toFloat(),
            null, Canvas.ALL_SAVE_FLAG
        )

        val cr = cornerRadius
        // The inner corner radius grows with the tilt. At percent 1, sin 30 degrees is 0.5, so a
        // 1.5 dp radius gives 0.75 dp. At 0 the inner corners are square, so the halves join
        // flush.
        val sr = cornerRadius * sin(30.0 * currentAnglePercent * Math.PI / 180).toFloat()
        // Radii run top-left, top-right, bottom-right, bottom-left, each as an x,y pair. The left
        // bar's outer corners keep the full radius.
        val leftRadii = floatArrayOf(
            cr, cr, sr, sr,
            sr, sr, cr, cr
        )
        val rightRadii = floatArrayOf(
            sr, sr, cr, cr,
            cr, cr, sr, sr
        )

        canvas.save()
        // Positive angles turn clockwise about the bottom centre, which lifts the left bar's outer
        // end.
        canvas.rotate(
            30f * currentAnglePercent,
            (width / 2).toFloat(),
            (height - paddingBottom).toFloat()
        )
        leftRect.apply {
            left = paddingStart.toFloat()
            top = (height - paddingBottom - bottomOffset).toFloat()
            right = (paddingStart + (width - paddingStart - paddingEnd) / 2).toFloat()
            bottom = (height - paddingBottom).toFloat()
        }
        leftPath.apply {
            reset()
            addRoundRect(leftRect, leftRadii, Path.Direction.CW)
        }
        canvas.drawPath(leftPath, paint)
        canvas.restore()

        //right
        canvas.save()
        // The negative angle mirrors the left bar, lifting the right bar's outer end by the same
        // amount.
        canvas.rotate(
            -30f * currentAnglePercent,
            (width / 2).toFloat(),
            (height - paddingBottom).toFloat()
        )
        rightRect.apply {
            left = (paddingStart + (width - paddingStart - paddingEnd) / 2).toFloat()
            top = (height - paddingBottom - bottomOffset).toFloat()
            right = (width - paddingEnd).toFloat()
            bottom = (height - paddingBottom).toFloat()
        }
        rightPath.apply {
            reset()
            addRoundRect(rightRect, rightRadii, Path.Direction.CW)
        }
        canvas.drawPath(rightPath, paint)
        canvas.restore()

        canvas.restoreToCount(layerId)
    }
}
