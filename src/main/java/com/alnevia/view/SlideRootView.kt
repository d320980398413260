/*
 * Claims a leftward horizontal drag inside this layout as a slide and reports it through
 * profileSlideCallback, leaving other gestures to the children. onInterceptTouchEvent records the
 * down point and takes over the gesture once canStartSlide accepts the offset. After that,
 * onTouchEvent reports each move with onPageScrolled and the release or cancel with
 * onPageSelected. The flags set from outside decide whether a slide may start at all.
 */
package com.alnevia.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import app.norteria.listener.SlideStateHolder
import app.common.util.DisplayUtils as ScreenUtils
import kotlin.math.abs

class SlideRootView:ConstraintLayout {
    /**
     * Cleared on down and set by each move seen in onInterceptTouchEvent. It stays false only when
     * moves reach onTouchEvent directly, and only then may onTouchEvent start a slide itself.
     */
    private var hasMoved:Boolean = false

    var profileShowFull:Boolean = false
    var slideType:Int = 0
    var fromPage: Int = 0

     var dataEnable: Boolean = false

    var profileSlideCallback: SlideStateHolder.SlideCallback? = null

    var canSlide: Boolean = false

    private var downY: Float = 0f
    private var downX:Float = 0f
    private var sliding = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val touchSlop: Int by lazy<Int> { ViewConfiguration.get(context).scaledTouchSlop }

    // 48dp above the view's bottom, or above the screen height before layout
    private val bottomY: Int by lazy<Int> {
        // Computed once on first access, so later layout changes do not move this line.
        if (bottom > 0) bottom - ScreenUtils.dp2px(context, 48) else   ScreenUtils.getScreenHeight( context) - ScreenUtils.dp2px(
            context, 48
        )
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                downX = ev.x
                sliding = false
                hasMoved = false
            }

            MotionEvent.ACTION_MOVE -> {
                hasMoved = true
                if (sliding) {
                    return true
                }

                // on page 1, touches starting below bottomY are not intercepted
                if (fromPage == 1) {
                    // Tested before canStartSlide, so even a valid leftward swipe that began below
                    // the line is left to the children.
                    if ((downY - bottomY) > 0f) {
                        return false
                    }
                }

                if (canStartSlide(ev.x - downX, ev.y - downY)) {
                    sliding = true
                    return true
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                if (sliding)
                {
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x - downX
                val moveY = ev.y - downY

                if (sliding) {
                    // moveX is the total offset from the down point and is negative when dragging
                    // left, e.g. -120f after the finger travels 120px left.
                    profileSlideCallback?.onPageScrolled(1,moveX)
                    return true
                }

                if (!hasMoved && canStartSlide(moveX, moveY)) {
                    sliding = true
                    profileSlideCallback?.onPageScrolled(1,moveX)
                    return true
                }

                return super.onTouchEvent(ev)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (sliding) {
                    profileSlideCallback?.onPageSelected(1)
                    return true
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    /**
     * All conditions must hold. With a slop of 24px, moveX = -30 and moveY = 10 passes. moveX =
     * -20 fails the slop, moveX = 30 fails because only leftward drags count, and moveX = -30 with
     * moveY = -40 fails because vertical motion dominates.
     */
    fun canStartSlide(moveX: Float, moveY: Float): Boolean {
        return canSlide
                && dataEnable
                && !profileShowFull
                && slideType != 2
                && moveX < 0f
                && abs(moveX) > touchSlop
                && abs(moveX) > abs(moveY)
    }
}
