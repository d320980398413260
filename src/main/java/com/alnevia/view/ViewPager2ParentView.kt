/*
 * Steers a child ViewPager2 by switching its user input on and off according to the direction of
 * the current drag, without ever intercepting touches itself. The pager is picked up when it is
 * added as a direct child and dropped when removed. Down re-enables input, and each move decides
 * afresh from the total offset since down.
 */
package com.alnevia.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

open class ViewPager2ParentView : FrameLayout {
    private var downX = 0f
    private var downY = 0f
    private var moveX = 0f
    private var moveY = 0f
    var mViewPager2: ViewPager2? = null
    private val touchSlop: Int by lazy { ViewConfiguration.get(context).scaledTouchSlop }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun computeScroll() {
        super.computeScroll()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return super.onInterceptTouchEvent(ev)

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                mViewPager2?.run { isUserInputEnabled = true }
            }
            MotionEvent.ACTION_MOVE -> {
                moveX = ev.x
                moveY = ev.y
                val dx = abs(moveX - downX)
                val dy = abs(moveY - downY)
                mViewPager2?.run {
                    // Input stays on only while the drag runs along the pager's axis and has
                    // passed the slop. For a horizontal pager with a 24px slop, dx = 30 and dy =
                    // 10 keeps it on, while dx = 10 and dy = 5 turns it off until a later move
                    // qualifies.
                    isUserInputEnabled = if (orientation == ViewPager2.ORIENTATION_HORIZONTAL)
                        (dx >= dy && dx >= touchSlop) else (dy >= dx && dy >= touchSlop)
                }
            }
            MotionEvent.ACTION_UP -> {
                downX = 0f
                downY = 0f

            }
            MotionEvent.ACTION_CANCEL -> {
                downX = 0f
                downY = 0f
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (child is ViewPager2) {
            // If several ViewPager2 children are added, the last one added is the one steered.
            mViewPager2 = child
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        if (child == mViewPager2) {
            mViewPager2 = null
        }
    }
}
