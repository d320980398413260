/*
 * ImageView that, after normal measuring, resizes itself to the aspect ratio read from its
 * attributes. The ratio is width divided by height. The mode decides whether width or height is
 * kept, or whether the result should fit inside or cover the measured box. A non-positive ratio
 * leaves the default measurement untouched.
 */
package com.alnevia.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.tencent.matrix.trace.core.AppMethodBeat
import com.funnypuri.client.R

class AspectRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(
    context, attrs, defStyle
) {

    companion object {
        const val FIT_WIDTH = 0
        const val WIDTH = 1
        const val HEIGHT = 2
        const val FIT_HEIGHT = 4
    }

    private var ratioMode: Int = 0
    private var aspectRatio: Float = 0f

    init {
        AppMethodBeat.i(52312);
        AppMethodBeat.i(52326);
        context.obtainStyledAttributes(
            attrs,
            R.styleable.AspectRatioImageView
        ).run {
            try {
                // Styleable index 0 is the mode and defaults to HEIGHT; index 1 is the ratio and
                // defaults to 0, which disables resizing.
                ratioMode = getInt(0, HEIGHT)
                aspectRatio =
                    getFloat(1, aspectRatio)
            } finally {
                recycle()
                AppMethodBeat.o(52326);
            }
        }
        AppMethodBeat.o(52312);
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        AppMethodBeat.i(52319);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspectRatio <= 0) {
            AppMethodBeat.o(52319);
            return
        }

        // 通过ratio和模式来计算view的width和height
        var width = measuredWidth
        var height = measuredHeight
        val ratio = aspectRatio
        val viewRatio = width / height.toFloat()
        // A positive diff means the target shape is wider than the measured one. With ratio 2 and
        // a 300x100 measure, viewRatio is 3 and diff is about -0.33, so FIT_WIDTH gives 200x100
        // (inside the box) and FIT_HEIGHT gives 300x150 (covering it). A measured height of 0 with
        // positive width makes viewRatio infinite and diff -1.
        val diff = ratio / viewRatio - 1
        when (ratioMode) {
            FIT_WIDTH -> {
                if (diff > 0) {
                    // fit width
                    height = (width / ratio).toInt()
                } else {
                    // fit height
                    width = (height * ratio).toInt()
                }
            }
            FIT_HEIGHT -> {
                if (diff > 0) {
                    width = (height * ratio).toInt()
                } else {
                    height = (width / ratio).toInt()
                }
            }
            WIDTH -> {
                height = (width / ratio).toInt()
            }
            HEIGHT -> {
                width = (height * ratio).toInt()
            }
        }
        // Remeasures with EXACTLY so the computed size wins over the parent's spec; an unmatched
        // mode value remeasures at the unchanged size.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        AppMethodBeat.o(52319);
    }
}
