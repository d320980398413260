/*
 * Detects a rightward horizontal swipe over this CoordinatorLayout and streams its progress to
 * slideCallback. onInterceptTouchEvent records the down point and clears state on each DOWN. On
 * MOVE it takes over the gesture once judgeSliding passes. onTouchEvent then reports each move
 * through onPageScrolled and reports the finish through onPageSelected. downX/downY, isSliding and
 * isIntercepted are shared between the two methods, and only the intercept DOWN resets them.
 */
package com.alnevia.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.tencent.matrix.trace.core.AppMethodBeat

import app.norteria.listener.SlideStateHolder

import kotlin.math.abs

class AccountRootView : CoordinatorLayout {

    /**
     * Set only by the intercept DOWN; onTouchEvent measures its deltas from these values too.
     */
    private var downY = 0f
    private var downX = 0f
    private var touchSlop = 0
    private var isSliding = false
    /**
     * Becomes true on any MOVE seen by onInterceptTouchEvent, even when it does not intercept, and
     * this blocks the fallback start in onTouchEvent.
     */
    private var isIntercepted = false

    /**
     * canSlide gates both slide checks, and the intercept path also needs isFirstItem, which is
     * set through setIsFirstItem.
     */
    var canSlide = false
    private var isFirstItem = false
    var slideCallback: SlideStateHolder.SlideCallback? = null

    constructor(context: Context) : super(context) {
        AppMethodBeat.i(52073);
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        AppMethodBeat.o(52073);
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        AppMethodBeat.i(52077);
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        AppMethodBeat.o(52077);
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        AppMethodBeat.i(52080);
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        AppMethodBeat.o(52080);
    }

    fun setIsFirstItem(isFirstItem: Boolean) {
        this.isFirstItem = isFirstItem
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        AppMethodBeat.i(52085);
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                downX = ev.x
                isSliding = false
                isIntercepted = false
            }
            MotionEvent.ACTION_MOVE -> {
                isIntercepted = true
                // Once sliding, every further MOVE is stolen from the children.
                if (isSliding) {
                    AppMethodBeat.o(52085);
                    return true
                }
                val deltaX = ev.x - downX
                val deltaY = ev.y - downY
                if (judgeSliding(deltaX, deltaY)) {
                    isSliding = true
                    AppMethodBeat.o(52085);
                    return true
                }
            }
        }
        val onInterceptTouchEvent = super.onInterceptTouchEvent(ev)
        AppMethodBeat.o(52085);
        return onInterceptTouchEvent
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        AppMethodBeat.i(52089);
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Nothing in this method clears isSliding, so a DOWN is claimed here only when the
                // flag is still set from an earlier gesture.
                if (isSliding) {
                    AppMethodBeat.o(52089);
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - downX
                val deltaY = event.y - downY
                if (isSliding) {
                    // Reports the fixed value 2 with the horizontal distance from the down point,
                    // which is positive while sliding right.
                    slideCallback?.onPageScrolled(2, deltaX)
                    AppMethodBeat.o(52089);
                    return true
                }
                // A slide can start here only when no MOVE went through onInterceptTouchEvent in
                // this gesture, and judgeTouchSliding skips the first-item requirement.
                if (!isIntercepted && judgeTouchSliding(deltaX, deltaY)) {
                    isSliding = true
                    slideCallback?.onPageScrolled(2, deltaX)
                    AppMethodBeat.o(52089);
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isSliding) {
                    // Ends a slide; isSliding stays true until the next intercepted DOWN.
                    slideCallback?.onPageSelected(2)
                    AppMethodBeat.o(52089);
                    return true
                }
            }
        }
        val onTouchEvent = super.onTouchEvent(event)
        AppMethodBeat.o(52089);
        return onTouchEvent
    }


    /**
     * With touchSlop 8, a delta of (12, 5) slides, (-12, 5) does not because it moves left, and
     * (6, 2) does not because it is under the slop.
     */
    private fun judgeSliding(deltaX: Float, deltaY: Float): Boolean {
        AppMethodBeat.i(52091);
        val isSliding = canSlide && isFirstItem &&
                abs(deltaX) > abs(deltaY) &&
                abs(deltaX) >= touchSlop &&
                deltaX > 0
        AppMethodBeat.o(52091);
        return isSliding
    }

    // unlike judgeSliding, does not require the first item
    private fun judgeTouchSliding(deltaX: Float, deltaY: Float): Boolean {
        AppMethodBeat.i(52096);
        val isSliding = canSlide &&
                abs(deltaX) > abs(deltaY) &&
                abs(deltaX) >= touchSlop &&
                deltaX > 0
        AppMethodBeat.o(52096);
        return isSliding
    }
}
