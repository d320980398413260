/*
 * Turns off paging by drag on demand. While scrollEnabled is false, each touch turns off the inner
 * ViewPager2's user input and is declined. While it is true, touches go through the superclass
 * unchanged. setEnableScroll flips the switch, and the next touch event applies it.
 */
package com.alnevia.video.playvideo.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.ViewPager2ParentView

class PlayVideoViewPagerHost : ViewPager2ParentView {
    /**
     * Set to true in each constructor, and read on every intercept and touch call.
     */
    var scrollEnabled: Boolean

    constructor(context: Context) : super(context) {
        AppMethodBeat.i(40837)
        this.scrollEnabled = true
        AppMethodBeat.o(40837)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        AppMethodBeat.i(40840)
        this.scrollEnabled = true
        AppMethodBeat.o(40840)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        AppMethodBeat.i(40845)
        this.scrollEnabled = true
        AppMethodBeat.o(40845)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        AppMethodBeat.i(40853)
        try {
            // When disabled, the inner pager's input is switched off and false is returned, so the
            // event is neither intercepted nor consumed here.
            val onInterceptTouchEvent: Boolean = if (!this.scrollEnabled) {
                mViewPager2?.setUserInputEnabled(false)
                false
            } else {
                super.onInterceptTouchEvent(event)
            }
            AppMethodBeat.o(40853)
            return onInterceptTouchEvent
        }
        catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from the superclass's handling is printed and reported
            // as not intercepted, instead of propagating.
            e.printStackTrace()
            AppMethodBeat.o(40853)
            return false
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        AppMethodBeat.i(40858)
        try {
            val onTouchEvent: Boolean = if (!this.scrollEnabled) {
                mViewPager2?.setUserInputEnabled(false)
                false
            } else {
                super.onTouchEvent(event)
            }
            AppMethodBeat.o(40858)
            return onTouchEvent
        }
        catch (e: IllegalArgumentException) {
            // Handled as in interception: the exception is printed and the event counts as
            // unconsumed.
            e.printStackTrace()
            AppMethodBeat.o(40858)
            return false
        }
    }

    fun setEnableScroll(enableScroll: Boolean) {
        this.scrollEnabled = enableScroll
    }
}
