/*
 * Scroll view whose height is capped at maxHeight and whose scrolling can be switched off. init
 * reads the ratio, the pixel cap and the closed flag from attributes, then derives the final cap
 * from the screen height. The init block comes after the property defaults, so those defaults
 * apply when an attribute is absent. While closed, the view swallows touches without scrolling and
 * hides the vertical fading edge; setIsClose(false) turns both on.
 */
package com.alnevia.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.funnypuri.client.R

import app.common.util.DisplayUtils as ScreenUtils

class ExpandableScrollView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    SafeScrollView(context, attrs) {
    //最大的高度的比例(相对于屏幕高度)
    private var maxHeightRatio = 0.6f
    //最大的高度(px)
    private var maxHeight = 0f
    private var isTouchEnabled = false

    private var isClose = true

    fun getIsClose(): Boolean {
        return isClose
    }

    /**
     * The only place isTouchEnabled and the fading edge change, so isClose and touch handling stay
     * in step.
     */
    fun setIsClose(close: Boolean) {
        AppMethodBeat.i(52130);
        isClose = close
        if (close) {
            setVerticalFadingEdgeEnabled(false)
            isTouchEnabled = false
        } else {
            setVerticalFadingEdgeEnabled(true)
            isTouchEnabled = true
        }
        AppMethodBeat.o(52130);
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        AppMethodBeat.i(52117);
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        // The spec size is capped at maxHeight; EXACTLY and AT_MOST keep their mode, UNSPECIFIED
        // becomes AT_MOST maxHeight; e.g. EXACTLY 1200 with maxHeight 960 becomes EXACTLY 960.
        if (heightMode == MeasureSpec.EXACTLY) {
            heightSpecSize = if (heightSpecSize <= maxHeight) heightSpecSize else maxHeight.toInt()
        }
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            heightSpecSize = maxHeight.toInt()
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSpecSize = if (heightSpecSize <= maxHeight) heightSpecSize else maxHeight.toInt()
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSpecSize,
            if (heightMode == MeasureSpec.UNSPECIFIED) MeasureSpec.AT_MOST else heightMode)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        AppMethodBeat.o(52117);
    }


    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        AppMethodBeat.i(52112);
        // When disabled, the event is still reported as consumed, so neither scrolling happens nor
        // does the event pass back to the parent.
        val onTouchEvent = if (isTouchEnabled) super.onTouchEvent(ev) else true
        AppMethodBeat.o(52112);
        return onTouchEvent
    }

    companion object {
        const val TAG = "ExpandableScrollView"
    }

    init {
        AppMethodBeat.i(52108);
        val ta = context?.obtainStyledAttributes(attrs, R.styleable.ExpandableScrollView)
        maxHeightRatio = ta?.getFloat(1, maxHeightRatio)
                ?: maxHeightRatio
        // Styleable index 0 is a pixel cap, index 1 the screen-height ratio and index 2 the closed
        // flag.
        maxHeight = ta?.getFloat(0, maxHeight)
                ?: maxHeight
        isClose = ta?.getBoolean(2, isClose)
                ?: isClose
        ta?.recycle()

        AppMethodBeat.i(52122);
        // With a 1600px screen and ratio 0.6 the limit is 960: a cap of 0 becomes 960, 1200 is cut
        // to 960, and 500 stays 500.
        maxHeight = if (maxHeight <= 0) {
            maxHeightRatio * ScreenUtils.getScreenHeight(NewsApplication.Companion.getAppContext()).toFloat()
        } else {
            val screenHeight = maxHeightRatio * ScreenUtils.getScreenHeight(NewsApplication.Companion.getAppContext()).toFloat()
            if (maxHeight > screenHeight) {
                screenHeight
            } else {
                maxHeight
            }
        }
        AppMethodBeat.o(52122);
        // Overrides the isClose value read from attributes, so every instance starts closed.
        setIsClose(true)
        AppMethodBeat.o(52108);
    }
}
