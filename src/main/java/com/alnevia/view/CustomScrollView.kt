/*
 * Scroll view that takes over vertical drags from its children and notifies a listener on every
 * scroll change. While measuring, it sizes its content's first child to the available height minus
 * 108dp. It expects a ViewGroup as its only child, and that child must itself have a first child.
 */
package com.alnevia.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup

import com.tencent.matrix.trace.core.AppMethodBeat

import app.content.DensityUtils.dpToPx

import kotlin.math.abs

class CustomScrollView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    SafeScrollView(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Screen coordinates truncated to whole pixels, so the move test is unaffected by this view's
     * own scrolling.
     */
    private var downRawX = 0
    private var downRawY = 0
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    var scrollListener: ScrollListener? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        AppMethodBeat.i(52398);
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = ev.rawX.toInt()
                downRawY = ev.rawY.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val moveRawRawX = ev.rawX
                val moveRawRawY = ev.rawY

                // Intercepts once vertical travel exceeds horizontal travel by more than touch
                // slop. With slop 8, dy 20 and dx 5 gives 15 and intercepts; dy 10 and dx 6 gives
                // 4, and dy 5 and dx 20 gives -15, and neither does.
                if (abs(moveRawRawY - downRawY) - abs(moveRawRawX - downRawX) > touchSlop) {
                    AppMethodBeat.o(52398);
                    return true
                }

            }
        }
        val onInterceptTouchEvent = super.onInterceptTouchEvent(ev)
        AppMethodBeat.o(52398);
        return onInterceptTouchEvent
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        AppMethodBeat.i(52392);
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Throws if child 0 is not a ViewGroup or is missing; getChildAt(0) on it must also return
        // a view.
        val childView = getChildAt(0) as ViewGroup
        val childGroup = childView.getChildAt(0)

        val params = childGroup.layoutParams
        // Sets the grandchild's height before super measures, so it takes effect in this pass; a
        // 1000px spec at density 2 gives 1000 - 216 = 784.
        params.height = height - dpToPx(108f).toInt()

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        AppMethodBeat.o(52392);
    }

    interface ScrollListener {
        fun onScrolled()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        AppMethodBeat.i(52406);
        super.onScrollChanged(l, t, oldl, oldt)
        // Called after the framework updates the scroll position; the listener gets no offsets and
        // must read them itself.
        scrollListener?.onScrolled()
        AppMethodBeat.o(52406);
    }


}
