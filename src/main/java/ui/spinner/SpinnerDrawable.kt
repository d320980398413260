package ui.spinner

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View

/**
 * The spinner's arc, drawn on the view that hosts it. The animator listeners of this package set its
 * state: progress is the arc's sweep in degrees, rotationAngle and angleOffset turn its start.
 */
open class SpinnerDrawable(val view: View, val strokeWidth: Float) : Drawable() {
    var progress = 0f
    var shouldInvalidate = true
    var flipped = false
    var angleOffset = 0f
    var rotationAngle = 0f

    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@SpinnerDrawable.strokeWidth
        strokeCap = Paint.Cap.ROUND
    }

    override fun draw(canvas: Canvas) {
        canvas.drawArc(ArcBoundsProvider(this).invoke(), rotationAngle + angleOffset, progress, false, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
