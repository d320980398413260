package ui.spinner

import android.graphics.Canvas
import android.view.View

/**
 * A ring that fills clockwise from the top: sweepAngle degrees of it in color.
 */
class ProgressRingDrawable(view: View, strokeWidth: Float) : SpinnerDrawable(view, strokeWidth) {
    var color: Int
        get() = paint.color
        set(value) {
            paint.color = value
        }
    var sweepAngle = 0f

    override fun draw(canvas: Canvas) {
        canvas.drawArc(ArcBoundsProvider(this).invoke(), -90f, sweepAngle, false, paint)
    }
}
