/*
 * A RecyclerView that decides on every touch move whether its parent may take over the gesture. It
 * blocks parent interception on touch down, keeps blocking while each step is at least as wide as
 * it is tall, and releases it when a step is more vertical. The previous raw coordinates are kept
 * in lastX and lastY between events.
 */
package com.alnevia.homepage.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.math.abs

class HorizontalRecycleView : RecyclerView {
    /**
     * Raw screen coordinates of the previous down or move event, so each move is judged against
     * the last step rather than against the touch-down point.
     */
    private var lastX = 0
    private var lastY = 0

    constructor(context: Context) : super(context) {
        AppMethodBeat.i(49821)
        AppMethodBeat.o(49821)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        AppMethodBeat.i(49824)
        AppMethodBeat.o(49824)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        AppMethodBeat.i(49826)
        AppMethodBeat.o(49826)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        AppMethodBeat.i(49831)
        // Raw coordinates are screen-relative, so they stay comparable even if this view itself
        // moves while the gesture is in progress.
        val x = ev.rawX.toInt()
        val y = ev.rawY.toInt()
        // Keep the parent from intercepting while the move is mostly horizontal
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                var deltaX = 0
                deltaX += abs(x - lastX)
                var deltaY = 0
                deltaY += abs(y - lastY)
                // Ties count as horizontal: a step of 5 px right and 5 px down keeps the parent
                // out, while 3 px right and 6 px down lets it intercept.
                if (deltaX >= deltaY) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                lastX = x
                lastY = y
            }
        }
        // Every action reaches the normal RecyclerView dispatch, including up and cancel, which
        // the when skips and which leave the last flag in place.
        val onTouchEvent = super.dispatchTouchEvent(ev)
        AppMethodBeat.o(49831)
        return onTouchEvent
    }
}
