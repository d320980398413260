/*
 * Wraps a ViewPager2 and decides, during each touch gesture, whether the pager may take user
 * swipes, by toggling its isUserInputEnabled from onInterceptTouchEvent. Interception itself is
 * always left to the parent's result. The pager is picked up when it is added as a child, and
 * pageCallback keeps scrollState at the last settled page. A host-supplied Callback answers
 * whether swiping is enabled and receives drag and edge notifications. Until
 * setHomeViewPager2Callback is called, swiping counts as not enabled at down and no notifications
 * are sent.
 */
package com.alnevia.view.homepage

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.math.abs

@Suppress("unused")
open class HomeViewPager2Host : RelativeLayout {

    var mViewPager2: ViewPager2? = null

    var mDownPosX: Float = 0f
    var mDownPosY: Float = 0f

    var mMovePosX: Float = 0f
    var mMovePosY: Float = 0f

    /**
     * Captured at ACTION_DOWN, with a missing callback or a null answer read as false. Page-2 edge
     * handling needs this to be false and a fresh answer to be exactly false.
     */
    private var swipeAllowedOnDown: Boolean = false
    /**
     * Set on the first move with any offset; nothing in this class clears it, so once set,
     * ACTION_DOWN no longer re-enables pager input.
     */
    private var hasMoved: Boolean = false
    /**
     * Each of these two flags allows one notification per gesture, and both are cleared on
     * ACTION_DOWN.
     */
    private var edgeTriggered: Boolean = false
    private var dragNotified: Boolean = false

    // Page position last reported by onPageScrolled
    private var scrollState = 2

    private var callback: Callback? = null

    /**
     * Computed on first use from the view's context and then cached; the value is in pixels,
     * scaled for the display.
     */
    private val touchSlop by lazy { 
        ViewConfiguration.get(context).scaledTouchSlop
    }

    interface Callback {
        fun isSwipeEnabled(): Boolean?
        fun onPageDragged()
        fun onEdgeReached()
    }

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            AppMethodBeat.i(52176)
            // Only settled reports count, so the page stays the one the drag started from.
            if (positionOffset == 0f) {
                scrollState = position
            }
            AppMethodBeat.o(52176)
        }

        // Reports a drag when one begins off page 2; page 2 reports drags from the move branch.
        override fun c(value: Int) {
            AppMethodBeat.i(52178)
            if (value == ViewPager2.SCROLL_STATE_DRAGGING && scrollState != 2) {
                callback?.onPageDragged()
            }
            AppMethodBeat.o(52178)
        }
    }

    constructor(context: Context) : super(context) {
        AppMethodBeat.i(52162)
        AppMethodBeat.o(52162)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        AppMethodBeat.i(52166)
        AppMethodBeat.o(52166)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        AppMethodBeat.i(52170)
        AppMethodBeat.o(52170)
    }


    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        AppMethodBeat.i(52221)

        // A null event skips all state updates and goes straight to the parent.
        if (ev == null) {
            val superInterTouch = super.onInterceptTouchEvent(ev)
            AppMethodBeat.o(52221)
            return superInterTouch
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownPosX = ev.x
                mDownPosY = ev.y

                if (!hasMoved) {
                    mViewPager2?.isUserInputEnabled = true
                }

                swipeAllowedOnDown = callback?.isSwipeEnabled() ?: false
                edgeTriggered = false
                dragNotified = false

            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Lifting or cancelling turns pager input off between gestures; the next
                // ACTION_DOWN turns it back on only while hasMoved is still false.
                mViewPager2?.isUserInputEnabled = false
                swipeAllowedOnDown = false
            }

            MotionEvent.ACTION_MOVE -> {
                mMovePosX = ev.x
                mMovePosY = ev.y

                val xDiff = abs(mMovePosX - mDownPosX)
                val yDiff = abs(mMovePosY - mDownPosY)

                // Any non-zero offset counts as movement; on page 2 the drag is reported once per
                // gesture, after the move passes the touch slop.
                if (xDiff > 0.0f || yDiff > 0.0f) {
                    if (scrollState == 2 && !dragNotified && (xDiff >= touchSlop || yDiff >= touchSlop)) {
                        dragNotified = true
                        callback?.onPageDragged()
                    }

                    hasMoved = true
                }

                mViewPager2?.let { vp ->
                    if (vp.currentItem == 0 && vp.childCount == 0) {

                        vp.isUserInputEnabled = false

                    } else {

                        // Only a mostly horizontal move past the slop can enable swiping; vertical
                        // or short moves turn it off.
                        if (xDiff > yDiff && xDiff >= touchSlop) {
                            when (scrollState) {
                                2 -> {
                                    // Example on page 2 with swiping off at down and still off
                                    // now: a finger going from 100 to 180 gives scrollLeft true
                                    // and turns input on. A finger going from 180 to 100 turns
                                    // input off and fires onEdgeReached once per gesture. If
                                    // swiping was on at down, edgeScroll is false and input stays
                                    // off in either direction.
                                    val edgeScroll = swipeAllowedOnDown.not()
                                            && (callback?.isSwipeEnabled() == false)
                                    val scrollLeft = mDownPosX - mMovePosX < 0.0f

                                    vp.isUserInputEnabled = if (scrollLeft && edgeScroll) true else false
                                    if (!scrollLeft && edgeScroll && !edgeTriggered) {
                                        edgeTriggered = true
                                        callback?.onEdgeReached()
                                    }
                                }

                                else -> {
                                    // On other pages input stays on, except on page 0 with a
                                    // finger moving right: down at 100 and move at 180 gives 100 -
                                    // 180 < 0, so input is turned off.
                                    vp.isUserInputEnabled = (scrollState == 0 && mDownPosX - mMovePosX < 0.0f)
                                            .not()
                                }
                            }
                        } else {
                            vp.isUserInputEnabled = false
                        }
                    }
                }
            }

        }

        val superInterTouch = super.onInterceptTouchEvent(ev)
        AppMethodBeat.o(52221)

        return superInterTouch
    }

    override fun onViewAdded(child: View) {
        AppMethodBeat.i(52207)

        super.onViewAdded(child)

        // Only a ViewPager2 child is tracked; a later one replaces the earlier reference.
        if (child is ViewPager2) {
            mViewPager2 = child
            mViewPager2?.d(pageCallback)
        }

        AppMethodBeat.o(52207)
    }

    override fun onViewRemoved(child: View) {
        AppMethodBeat.i(52213)

        super.onViewRemoved(child)

        // The reference is cleared only when the tracked pager itself is removed, after which
        // touches skip the pager logic.
        if (child == mViewPager2) {
            mViewPager2 = null
        }

        AppMethodBeat.o(52213)
    }

    /**
     * Replaces any previous callback; it is read only during touch handling and page-state
     * changes.
     */
    fun setHomeViewPager2Callback(callback: Callback) {

        this.callback = callback
    }

}
