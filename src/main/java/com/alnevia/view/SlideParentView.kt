/*
 * A frame layout that detects a leftward horizontal drag and passes the drag's horizontal offset
 * to a SlideController callback, taking the gesture away from its children once the drag starts.
 * onInterceptTouchEvent records the down point and may claim the gesture, and onTouchEvent then
 * reports each move through onSlide and the release or cancel through onSlideEnd. The setters feed
 * the gate in shouldStartSlide and must be called by the owner, because slideValue starts at 100
 * and blocks every slide until it is set to 0.
 */
package com.alnevia.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import app.core.content.feed.slide.SlideController
import kotlin.math.abs

class SlideParentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var downX = 0f
    private var downY = 0f

    //开始滑动
    private var intercepted = false
    private var sliding = false

    private var canSlide = false

    private var slideValue = 100f
    private var slideType = 0
    private var secondShowFull = false
    private var callback: SlideController.Callback? = null

    /**
     * Example: a down at x 300, y 500 followed by a move to x 250, y 510 gives offsetX -50 and
     * offsetY 10, so the slide starts if the flags allow it. A rightward drag or a mostly vertical
     * drag never starts one.
     */
    private fun shouldStartSlide(offsetX: Float, offsetY: Float): Boolean {
        return canSlide && slideValue == 0f
                && !secondShowFull
                && slideType != 2 && abs(offsetX) > abs(offsetY) && offsetX < 0
    }

    //拦截Touch事件，如果是横向滑动则拦截
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                downX = event.x
                sliding = false
                intercepted = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Once any move of this gesture has passed through interception, onTouchEvent no
                // longer makes its own start decision.
                intercepted = true
                if (sliding) {
                    return true
                }
                val offsetX = event.x - downX
                val offsetY = event.y - downY
                if (shouldStartSlide(offsetX, offsetY)) {
                    sliding = true
                    // Returning true takes the rest of the gesture from the child, and later moves
                    // arrive in onTouchEvent, where the sliding flag makes them report offsets.
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    //获取到Touch事件，判断滑动方向是否为横向，如果是则持续拿结果
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (sliding) return true
            }
            MotionEvent.ACTION_MOVE -> {
                val offsetX = event.x - downX
                val offsetY = event.y - downY
                if (sliding) {
                    // offsetX is measured from the down point, not from the previous move, so it
                    // is the total drag distance and is negative for a leftward drag.
                    callback?.onSlide(1, offsetX)
                    return true
                }
                if (!intercepted && shouldStartSlide(offsetX, offsetY)) {
                    sliding = true
                    callback?.onSlide(1, offsetX)
                    return true
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (sliding) {
                    // sliding is not cleared here; the next ACTION_DOWN in onInterceptTouchEvent
                    // resets it.
                    callback?.onSlideEnd(1)
                    return true
                }
            }

        }
        return super.onTouchEvent(event)
    }

    fun setCanSlide(canSlide: Boolean) {
        this.canSlide = canSlide
    }

    fun setSlideValue(value: Float) {
        this.slideValue = value
    }

    fun setSlideType(type: Int) {
        this.slideType = type
    }

    fun setSecondShowFull(secondShowFull: Boolean) {
        this.secondShowFull = secondShowFull
    }

    fun setSecondSlideCallback(callback: SlideController.Callback?) {
        this.callback = callback
    }
}
