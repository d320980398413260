/*
 * A scroll view that takes over mostly vertical drags from its children and stretches its
 * content's first inner view to the parent height less 108dp. On each scroll, if the hosting
 * activity's timeline is not yet ready and its impView is at least partly on screen, it reports
 * recommendation impressions and marks the timeline ready, so later scrolls skip the report. The
 * check runs only while a listener is set, and that listener must be an ImpressionScrollListener.
 */
package com.mi.globalTrendNews.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.mi.globalTrendNews.NewsApplication
import com.funnypuri.client.R
import com.mi.globalTrendNews.video.upload.effects.share.ShareAndUploadActivity
import lib.trend.core.video.upload.effects.share.ImpressionScrollListener
import support.ui.density.DensityUtils
import support.ui.display.ScreenUtils

class CustomScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SafeScrollView(context, attrs, defStyleAttr) {

    private var lastX = 0
    private var lastY = 0

    /**
     * Movement in pixels that must be exceeded before a move counts as a drag.
     */
    private var touchSlop = 0

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                //竖向位移与横向位移之差超过触摸阈值时拦截事件
                if (kotlin.math.abs(ev.rawY - lastY) - kotlin.math.abs(ev.rawX - lastX) > touchSlop) {
                    return true
                }
            }

            MotionEvent.ACTION_DOWN -> {
                lastX = ev.rawX.toInt()
                lastY = ev.rawY.toInt()
            }
        }

        return super.onInterceptTouchEvent(ev)
    }
    /**
     * Requires the scroll content to be a ViewGroup with at least one child, or the cast and
     * lookup fail. Example: parent height 1920 and 108dp as 324px give the inner view 1596px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentViewHeight: Int = MeasureSpec.getSize(heightMeasureSpec)
        //获取子View的根布局,然后取出其中的第一个子View
        val rootLayout: View = (getChildAt(0) as ViewGroup).getChildAt(0)

        rootLayout.layoutParams.height = parentViewHeight - DensityUtils.dp2px(108f)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private var scrollListener: ScrollListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.let {
            // Any other ScrollListener implementation fails this cast with a ClassCastException.
            it as ImpressionScrollListener
            if (!ShareAndUploadActivity.isTimelineReady(it.activity)) {
                val view = it.activity.findViewById<View>(R.id.impView)
                if (view != null) {
                    // getLocalVisibleRect returns true when any part of the view shows, and writes
                    // the visible region into the given Rect, replacing the screen-size values.
                    val localVisibleRect = view.getLocalVisibleRect(
                        Rect(
                        0,
                        0,
                        ScreenUtils.getScreenWidth(NewsApplication.instance),
                        ScreenUtils.getScreenHeight(NewsApplication.instance)))
                    if (localVisibleRect) {
                        ShareAndUploadActivity.reportRecommendImpressions(it.activity)
                        ShareAndUploadActivity.setTimelineReady(it.activity, true)
                    }
                }
            }
        }
    }

    /**
     * Marker type with no members; only its runtime type matters to onScrollChanged.
     */
    interface ScrollListener {

    }

    /**
     * Passing null turns the impression check off.
     */
    fun setScrollListener(scrollListener: ScrollListener?) {
        this.scrollListener = scrollListener
    }
}
