/*
 * A ViewPager that decides whether a drag belongs to the pager or to the video fragment on page 1.
 * A down event records where the touch started. On each move it fetches the page-1 fragment, tells
 * it about the movement while page 1 is showing, and claims mostly horizontal drags for the pager
 * unless that fragment wants to keep them. onPageScrolled keeps currentPosition up to date for the
 * touch logic.
 */
package com.alnevia.homepage.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.norteria.NorteRiaFragment
import com.alnevia.view.SafeViewPager

class HomeFollowPopularViewPager(context: Context, attributeSet: AttributeSet?) :
    SafeViewPager(context, attributeSet) {
    @JvmField
    var downX = 0f
    @JvmField
    var downY = 0f
    @JvmField
    var moveX = 0f
    @JvmField
    var moveY = 0f
    @JvmField
    var currentPosition = 0
    @JvmField
    var norteRiaFragment: NorteRiaFragment? = null

    init {
        AppMethodBeat.i(98410)
        AppMethodBeat.o(98410)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        AppMethodBeat.i(98401)
        val x = ev.x
        val y = ev.y
        val action = ev.action
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; each later move is measured against the
        // point recorded here.
        if (action == 0) {
            this.downX = x
            this.downY = y
        } else if (action == 2) {
            // The page at index 1 is expected to be the slide video fragment.
            val instantiateItem = adapter?.instantiateItem(this, 1)
            this.norteRiaFragment = instantiateItem as NorteRiaFragment
            this.moveX = x
            this.moveY = y
            val abs = Math.abs(this.moveX - this.downX)
            val abs2 = Math.abs(this.moveY - this.downY)
            // Any nonzero displacement counts, so the fragment is told about every move while page
            // 1 is current.
            if (this.currentPosition == 1 && (abs > 0f || abs2 > 0f)) {
                this.norteRiaFragment?.onPagerTouchMoved()
            }
            // Horizontal drag: let the pager take it unless the video page wants to keep it.
            if (abs > abs2) {
                // A positive downX minus moveX means a leftward drag; down at 300 and move at 250
                // give 50, so the fragment keeps the gesture if it can slide.
                if (this.currentPosition == 1 && this.downX - this.moveX > 0 && canSwipeToNext()) {
                    AppMethodBeat.o(98401)
                    return false
                }
                if (this.norteRiaFragment?.shouldBlockPagerSwipe() == true) {
                    AppMethodBeat.o(98401)
                    return false
                }
                AppMethodBeat.o(98401)
                // Returning true makes the pager take the gesture away from its child views.
                return true
            }
        }
        // Down events and mostly vertical moves, such as dx 10 with dy 40, fall through to the
        // default handling.
        val onInterceptTouchEvent = super.onInterceptTouchEvent(ev)
        AppMethodBeat.o(98401)
        return onInterceptTouchEvent
    }

    /** A leftward drag on the video page is its slide to the profile when the item allows one. */
    private fun canSwipeToNext(): Boolean = norteRiaFragment?.canSlideToProfile() == true

    public override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        AppMethodBeat.i(98405)
        // During a scroll this is the leftmost visible page, so it reads 0 partway through a swipe
        // from page 0 to page 1.
        this.currentPosition = position
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        AppMethodBeat.o(98405)
    }
}
