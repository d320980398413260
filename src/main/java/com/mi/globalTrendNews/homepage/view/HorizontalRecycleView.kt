/*
 * Keeps mostly horizontal drags inside this RecyclerView and lets the parent take mostly vertical
 * ones, by toggling the parent's interception on each touch event.
 */
package com.mi.globalTrendNews.homepage.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.R
import androidx.recyclerview.widget.RecyclerView

//上下滑动有事件时，拦截RecycleView的事件
class HorizontalRecycleView : RecyclerView{

    constructor(context: Context,  attrs: AttributeSet?, defStyle:Int) : super(context, attrs, defStyle)
    constructor(context: Context) : super(context,null)
    constructor(context: Context,  attrs: AttributeSet?) : super(context,attrs,R.attr.recyclerViewStyle)

    /**
     * Raw screen coordinates of the previous event, so each move is compared only with the last
     * one.
     */
    var lastX = 0
    var lastY = 0

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        var touchDistanceX = 0
        var touchDistanceY = 0
        val x: Int = ev.rawX.toInt()
        val y: Int = ev.rawY.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each gesture starts with the parent barred from intercepting.
                parent.requestDisallowInterceptTouchEvent(true)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                touchDistanceX += Math.abs(x - lastX)
                touchDistanceY += Math.abs(y - lastY)
                // Example: a move of 12 px across and 5 px down keeps the parent out, while 3
                // across and 9 down lets it intercept. Ties count as horizontal.
                if (touchDistanceX >= touchDistanceY) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                lastX = x
                lastY = y
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
