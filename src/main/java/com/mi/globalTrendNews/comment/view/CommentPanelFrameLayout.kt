/*
 * Lets the user drag the comment panel down to dismiss it. dispatchTouchEvent watches vertical
 * moves, shifts the whole layout by the finger's travel and reports progress to the slide
 * listener, which must be a CommentDialogSlideListener. A downward drag is taken only when the
 * finger is outside the inner RecyclerView or that list is already at its top, so the list keeps
 * its own scrolling. Once dragging starts, onInterceptTouchEvent claims the rest of the gesture.
 * On release the panel is dismissed at 50 dp or more; otherwise it snaps back and slideOffset
 * returns to 0.
 */
package com.mi.globalTrendNews.comment.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.mi.globalTrendNews.comment.CommentDialog
import app.news.core.util.PermissionUtils
import app.news.core.dialog.CommentDialogSlideListener
import app.news.core.dialog.stats.EventTracker
import kotlin.math.absoluteValue

class CommentPanelFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    interface OnCommentPanelSlideListener

    /**
     * A copy owned by this view, recycled when it is replaced and when the view is detached.
     */
    private var lastDownEvent: MotionEvent? = null

    private var lastTouchY = 0f
    private var lastTouchX = 0f

    private var dragging = false

    var childRecyclerView: RecyclerView? = null

    /**
     * How far the layout has been shifted down, in pixels. It is never below 0.
     */
    private var slideOffset: Int = 0
    var onCommentPanelSlideListener: OnCommentPanelSlideListener? = null

    private val maxSlideDistance: Int = PermissionUtils.dpToPx(context, 50)

    /**
     * Searches depth-first and stops at the first visible child that is a RecyclerView or a
     * ViewGroup, returning whatever that branch yields. A list it finds is cached in
     * childRecyclerView.
     */
    private fun findChildRecyclerView(parent: ViewGroup): RecyclerView? {
        val count = parent.childCount
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            if (child is RecyclerView && child.visibility == View.VISIBLE) {
                childRecyclerView = child
                return childRecyclerView
            }
            if (child is ViewGroup && child.visibility == View.VISIBLE) {
                return findChildRecyclerView(child)
            }
        }
        return null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lastDownEvent?.recycle()
        lastDownEvent = null
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastDownEvent?.recycle()
                lastDownEvent = MotionEvent.obtain(ev)
                lastTouchY = ev.y
                lastTouchX = ev.x
                dragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val curY = ev.y
                val curX = ev.x
                val distanceX = curX - lastTouchX
                val distanceY = curY - lastTouchY
                var consumeEvent = false

                // Starts a drag only when the step is more vertical than horizontal and the finger
                // is more than 20 px below the down point. Once dragging, every move qualifies.
                if (dragging || distanceY.absoluteValue > distanceX.absoluteValue && curY - (lastDownEvent?.y
                        ?: 0f) > 20) {
                    if(distanceY > 0){
                        //touch outside the child recyclerview, or it can't scroll up: we consume the move event.
                        val rv = childRecyclerView ?: findChildRecyclerView(this)
                        val rawX = ev.rawX
                        val rawY = ev.rawY
                        var touchInside: Boolean
                        if (rv !=null ) {
                            val locations = intArrayOf(-1, -1)
                            rv.getLocationOnScreen(locations)
                            val left: Int = locations[0]
                            val top: Int = locations[1]
                            val right: Int = left + rv.measuredWidth
                            val bottom: Int = top + rv.measuredHeight
                            touchInside =
                                rawY in top.toFloat()..bottom.toFloat() && rawX in left.toFloat()..right.toFloat()
                        }else{
                            touchInside = false
                        }
                        // A touch inside a list that can still scroll up is left to the list.
                        // Outside the list, or at its top, the panel moves.
                        consumeEvent = !touchInside || rv == null || !rv.canScrollVertically(-1)
                    }else if(slideOffset > 0){
                        consumeEvent = true
                    }
                }
                if (consumeEvent) {
                    var dy = (ev.y - lastTouchY).toInt()

                    // Clamps the step so the panel cannot rise above its start. With slideOffset
                    // 30 and dy -50, dy becomes -30 and slideOffset becomes 0.
                    if( slideOffset + dy < 0){
                        dy = -slideOffset
                    }
                    slideOffset += dy
                    // This path returns before lastTouchY is updated, because the layout itself
                    // moves by dy and shifts local y by the same amount. A finger moving 10 px
                    // gives dy 10; 5 px more puts local y only 5 past lastTouchY, so slideOffset
                    // tracks the total travel of 15.
                    offsetTopAndBottom(dy)
                    onCommentPanelSlideListener?.apply {
                        // Offset as a share of 50 dp, so 25 dp gives 0.5. It passes 1 when the
                        // panel is dragged further.
                        val percent = slideOffset.toFloat() / maxSlideDistance
                            (this as CommentDialogSlideListener).onSlide(dy, percent)
                    }
                    // The dropdown event is reported once per gesture, at the first move that
                    // shifts the panel.
                    if (!dragging) {
                        dragging = true
                        onCommentPanelSlideListener?.apply {
                        val dialog = (this as CommentDialogSlideListener).dialog
                        if (CommentDialog.isSecondLevelState(dialog)) {
                            EventTracker.reportSecondLevelAction("dropdown")
                        } else {
                            EventTracker.reportFirstLevelAction("dropdown")
                        }
                    }
                    }
                    return super.dispatchTouchEvent(ev)
                }
                lastTouchY = ev.y
                lastTouchX = ev.x
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // At or past the threshold the panel is dismissed. Otherwise it shifts back by the
                // whole offset, reports that as a negative slide at 0 percent, and clears the
                // offset.
                if (slideOffset >= maxSlideDistance) {
                    onCommentPanelSlideListener?.apply {
                        (this as CommentDialogSlideListener).dialog.dismissPanel()
                    }
                } else {
                    offsetTopAndBottom(-slideOffset)
                    onCommentPanelSlideListener?.apply {
                        (this as CommentDialogSlideListener).onSlide( -slideOffset, 0f)
                    }
                    onCommentPanelSlideListener?.apply {
                        (this as CommentDialogSlideListener).onCallback()
                    }
                    slideOffset = 0
                }
            }
            else -> {
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Once dragging, later events go to this layout and the children receive a cancel, so the
        // list stops reacting.
        if (dragging) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }
}
