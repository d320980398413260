/*
 * A FrameLayout that, once setHasFillet(true) is called, clips its children's drawing to its
 * bounds with 4dp rounded corners. The flag is read on each dispatchDraw, and the setter
 * invalidates so a change shows at once.
 */
package com.mi.globalTrendNews.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import lib.trend.core.util.PermissionUtils

class FilletFrameLayout : FrameLayout {

    private var hasFillet = false


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Clipping here affects only the children, not the layout's own background. The radius is
     * worked out each frame; at density 2 it is 8px.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (hasFillet) {
            val localPath = Path()
            val radius: Float = PermissionUtils.dpToPx(context, 4).toFloat()
            localPath.addRoundRect(
                RectF(
                    0.0f,
                    0.0f,
                    width.toFloat(),
                    height.toFloat()),
                radius,
                radius,
                Path.Direction.CW)
            canvas.clipPath(localPath)
        }
        super.dispatchDraw(canvas)
    }

    fun setHasFillet(hasFillet: Boolean) {
        this.hasFillet = hasFillet
        // Without invalidate, the new clip would wait for some unrelated redraw.
        invalidate()
    }
}
