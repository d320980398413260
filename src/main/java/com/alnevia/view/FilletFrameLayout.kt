/*
 * Clips its children to a rectangle with 4dp rounded corners while hasFillet is true; setting
 * hasFillet invalidates the view so the next draw adds or drops the clip.
 */
package com.alnevia.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import com.tencent.matrix.trace.core.AppMethodBeat

import app.common.util.DisplayUtils as ScreenUtils

class FilletFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    var hasFillet = false
        set(value) {
            AppMethodBeat.i(52452);
            field = value
            invalidate()
            AppMethodBeat.o(52452);
        }

    override fun dispatchDraw(canvas: Canvas) {
        AppMethodBeat.i(52445);
        if (hasFillet) {
            // Rebuilt on every draw from the current width and height, so the clip follows size
            // changes. Clipping in dispatchDraw affects only the children, not this layout's own
            // background.
            val path = Path()
            val raw = ScreenUtils.dp2px(context, 4).toFloat()
            path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), raw, raw, Path.Direction.CW)
            canvas.clipPath(path)
        }

        super.dispatchDraw(canvas)
        AppMethodBeat.o(52445);
    }
}
