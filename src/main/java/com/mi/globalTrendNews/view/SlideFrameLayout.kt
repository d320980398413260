/*
 * A FrameLayout that keeps a copy of each gesture's down event and, when the gesture ends in up or
 * cancel, lets a CustomTouchListener decide interception from that down and the final event.
 * Without a listener, every decision falls back to FrameLayout.
 */
package com.mi.globalTrendNews.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import lib.trend.core.widget.CustomTouchListener

class SlideFrameLayout : FrameLayout {
    private var downEvent: MotionEvent? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private var customTouchListener: CustomTouchListener? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // A copy is kept because the framework may reuse the event after dispatch; each new
            // down replaces the copy.
            MotionEvent.ACTION_DOWN -> downEvent = MotionEvent.obtain(ev)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                customTouchListener?.let {
                    // downEvent is null if no down has reached this layout yet.
                    return it.intercept(downEvent, ev)
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun setCustomTouchListener(customTouchListener: CustomTouchListener) {
        this.customTouchListener = customTouchListener
    }
}
