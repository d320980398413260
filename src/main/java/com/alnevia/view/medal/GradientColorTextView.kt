/*
 * Draws the view's current text itself, centred both ways, using the TextView's own paint with a
 * top-to-bottom two-colour linear gradient as shader. onDraw does not call super.onDraw, so the
 * text appears only through the drawText call here.
 */
package com.alnevia.view.medal

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.TextView

import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 自定义 TextView , Gradient渐变
 */
class GradientColorTextView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    /**
     * Reused on every draw to receive the text's measured extent; allocated once in init.
     */
    private val textBounds: Rect
    private var paint: Paint? = null
    private var gradient: LinearGradient? = null
    private var text: String? = null
    private var height: Int = 0

    override fun onDraw(canvas: Canvas) {
        AppMethodBeat.i(52465)
        height = measuredHeight
        // Nothing is drawn until the view has a positive measured height.
        if (height > 0) {
            if (paint == null) {
                paint = getPaint()
            }
            text = getText().toString()
            text?.let { txt ->
                paint?.let { p ->
                    p.getTextBounds(txt, 0, txt.length, textBounds)
                    // The gradient is built and attached to the paint only once, spanning 0 to the
                    // height seen on that first draw; later height changes keep the old gradient.
                    if (gradient == null) {
                        gradient = LinearGradient(
                            0f,
                            0f,
                            0f,
                            height.toFloat(),
                            intArrayOf(
                                -41709,
                                -65475
                            ),
                            floatArrayOf(0f, 1f),
                            Shader.TileMode.REPEAT
                        )
                        p.shader = gradient
                    }
                    // Integer halves: width 200 and text width 81 give 100 - 40 = 60.
                    val paintTextStartX = (measuredWidth / 2 - textBounds.width() / 2).toFloat()
                    // The baseline sits half the text height below the centre, e.g. height 50 and
                    // bounds height 21 give 25 + 10 = 35.
                    val paintTextBaseLine =
                        (measuredHeight / 2).toFloat() + textBounds.height() / 2
                    canvas.drawText(txt, paintTextStartX, paintTextBaseLine, p)
                }
            }
        }
        AppMethodBeat.o(52465)
    }

    init {
        AppMethodBeat.i(52450)
        textBounds = Rect()
        AppMethodBeat.o(52450)
    }
}
