/*
 * Lets an upward vertical drag pull the bound pager host up, then animates it back on release and
 * reports that the slide ended. onInterceptTouchEvent records the down point and claims the
 * gesture once the finger moves up more than sideways and by at least the system touch slop.
 * onTouchEvent then scrolls the host by each move, clamped to a cap, and on up or cancel starts
 * the return animation and calls the listener. Both handlers act only while slideEnabled and
 * outEnabled are true, and they share lastTouchX, lastTouchY and slideStarted. slideEnabled starts
 * false, so setEnable(true) and bind must come before any slide can happen.
 */
package com.alnevia.video.playvideo.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import app.common.util.DisplayUtils as ScreenUtils
import app.norteria.NorteRiaUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.playvideo.ui.PlayVideoViewPagerHost
import app.base.video.play.ui.refresh.PlayVideoEventBridge
import playvideo.slide.SlideAnimatorListener
import playvideo.slide.SlideAnimatorUpdateListener

class FrameSlideParent : FrameLayout {
    /**
     * True after each constructor, and together with slideEnabled it gates both touch handlers.
     */
    var outEnabled: Boolean
    /**
     * Off until setEnable(true), and while it is false touches go straight to FrameLayout.
     */
    var slideEnabled: Boolean = false
    var listener: SlideListener? = null
    var lastTouchX: Float = 0.0f
    var lastTouchY: Float = 0.0f
    /**
     * Set when intercept claims a gesture and cleared only on the next ACTION_DOWN, so it stays
     * true after release until a new gesture begins.
     */
    var slideStarted: Boolean = false
    var viewPager: PlayVideoViewPagerHost? = null
    /**
     * Holds the last return animator, so a release while it runs does not start another one.
     */
    var scrollAnimator: ValueAnimator? = null
    val animDuration: Long
    /**
     * Computed on first read and cached from then on by the lazy delegate, as is the maximum
     * below.
     */
    private val minTouchSlopDelegate: Lazy<Int>
    private val maxTouchSlopDelegate: Lazy<Int>
    var tabName: String

    private val mMinTouchSlop: Int
        get() {
            AppMethodBeat.i(40872)
            val intValue = this.minTouchSlopDelegate.value
            AppMethodBeat.o(40872)
            return intValue
        }

    /**
     * Upper bound for the host's scrollY during a slide: 36dp plus viewPagerBottom. Because it is
     * lazy, the value is fixed at first read, so a tabName change after that has no effect. At
     * density 3 it is 108 px, or 252 px with the extra 48dp.
     */
    private val mMaxTouchSlop: Int
        get() {
            AppMethodBeat.i(40878)
            val intValue = this.maxTouchSlopDelegate.value
            AppMethodBeat.o(40878)
            return intValue
        }

    /**
     * Adds 48dp of travel when NorteRiaUtils.isPopularChannel accepts tabName, and 0 otherwise.
     */
    private val viewPagerBottom: Int
        get() {
            AppMethodBeat.i(40909)
            val toInt = if (NorteRiaUtils.isPopularChannel(this.tabName)) ScreenUtils.dpToPx(getContext(), 48) else 0
            AppMethodBeat.o(40909)
            return toInt
        }

    /**
     * onStart fires when intercept claims a gesture, and onSlideEnd on the up or cancel that ends
     * a claimed gesture.
     */
    interface SlideListener {
        fun onSlideEnd()
        fun onStart()
    }

    constructor(context: Context) : super(context) {
        AppMethodBeat.i(40884)
        this.outEnabled = true
        this.animDuration = 300
        this.minTouchSlopDelegate = lazy {
            AppMethodBeat.i(40870)
            val touchSlop = ViewConfiguration.get(this.context).scaledTouchSlop
            AppMethodBeat.o(40870)
            touchSlop
        }
        this.maxTouchSlopDelegate = lazy {
            AppMethodBeat.i(40851)
            val maxSlop = ScreenUtils.dpToPx(this.context, 36) + viewPagerBottom
            AppMethodBeat.o(40851)
            maxSlop
        }
        // Default tab name, kept until bind supplies a non-null one.
        this.tabName = "ssss_popular"
        AppMethodBeat.o(40884)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        AppMethodBeat.i(40891)
        this.outEnabled = true
        this.animDuration = 300
        this.minTouchSlopDelegate = lazy {
            AppMethodBeat.i(40870)
            val touchSlop = ViewConfiguration.get(this.context).scaledTouchSlop
            AppMethodBeat.o(40870)
            touchSlop
        }
        this.maxTouchSlopDelegate = lazy {
            AppMethodBeat.i(40851)
            val maxSlop = ScreenUtils.dpToPx(this.context, 36) + viewPagerBottom
            AppMethodBeat.o(40851)
            maxSlop
        }
        this.tabName = "ssss_popular"
        AppMethodBeat.o(40891)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        AppMethodBeat.i(40895)
        this.outEnabled = true
        this.animDuration = 300
        this.minTouchSlopDelegate = lazy {
            AppMethodBeat.i(40870)
            val touchSlop = ViewConfiguration.get(this.context).scaledTouchSlop
            AppMethodBeat.o(40870)
            touchSlop
        }
        this.maxTouchSlopDelegate = lazy {
            AppMethodBeat.i(40851)
            val maxSlop = ScreenUtils.dpToPx(this.context, 36) + viewPagerBottom
            AppMethodBeat.o(40851)
            maxSlop
        }
        this.tabName = "ssss_popular"
        AppMethodBeat.o(40895)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        AppMethodBeat.i(40899)
        // With a null event or either switch off, the event goes straight to FrameLayout.
        if (ev != null && this.slideEnabled && this.outEnabled) {
            var yDiff: Float
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    this.lastTouchX = ev.x
                    this.lastTouchY = ev.y
                    // A new gesture clears the previous slide's flag.
                    this.slideStarted = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val xDiff: Float = ev.x
                    val yDiff2: Float = ev.y
                    // yDiff holds the horizontal distance and touchSlop the vertical one, both
                    // measured from the down point, because lastTouchX and lastTouchY are not
                    // moved here.
                    yDiff = xDiff - this.lastTouchX
                    val touchSlop: Float = yDiff2 - this.lastTouchY
                    if (!this.slideStarted) {
                        // Claims only a mostly vertical, upward move of at least the touch slop.
                        // With an 8 px slop, down at (300, 500) and a move to (305, 480) give 5
                        // across and -20 vertically, so 5 < 20, 20 >= 8 and -20 < 0 start the
                        // slide. A move to (330, 490) does not.
                        if (Math.abs(yDiff) < Math.abs(touchSlop) && Math.abs(touchSlop) >= mMinTouchSlop.toFloat() && touchSlop < 0.0f) {
                            listener?.onStart()
                            this.slideStarted = true
                            AppMethodBeat.o(40899)
                            return true
                        }
                    }
                    else {
                        // Once a slide has started, every later event in the gesture is claimed.
                        AppMethodBeat.o(40899)
                        return true
                    }
                }
            }
            // Down events, and moves that do not start a slide, get FrameLayout's default answer.
            val onInterceptTouchEvent = super.onInterceptTouchEvent(ev)
            AppMethodBeat.o(40899)
            return onInterceptTouchEvent
        }

        val onInterceptTouchEvent = super.onInterceptTouchEvent(ev)
        AppMethodBeat.o(40899)
        return onInterceptTouchEvent
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        AppMethodBeat.i(40904)
        if (ev != null && this.slideEnabled && this.outEnabled) {
            when (ev.action) {
                // Ends the gesture: the reference point resets, and a started slide springs back
                // and is reported.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    this.lastTouchX = 0.0f
                    this.lastTouchY = 0.0f
                    if (this.slideStarted) {
                        AppMethodBeat.i(40929)
                        val viewPager: FrameLayout? = this.viewPager
                        if (viewPager != null) {
                            val currentY: Int = viewPager.scrollY
                            // Nothing is animated when the host is already at scrollY 0, but
                            // onSlideEnd is still called below.
                            if (currentY != 0) {
                                val animator: ValueAnimator? = this.scrollAnimator
                                // A release during the return animation does not restart it. A
                                // new animator is built for each release, carrying its offset.
                                if (animator == null || !animator.isRunning()) {
                                    this.scrollAnimator = null
                                    if (this.scrollAnimator == null) {
                                        // The value runs from 1 to 0 over animDuration (300 ms),
                                        // and both listeners are given this release's currentY.
                                        val it: ValueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
                                        it.setDuration(this.animDuration)
                                        it.addUpdateListener(SlideAnimatorUpdateListener(this, currentY))
                                        it.addListener(SlideAnimatorListener(this, currentY))
                                        this.scrollAnimator = it
                                    }
                                    this.scrollAnimator?.start()
                                    AppMethodBeat.o(40929)
                                } else {
                                    AppMethodBeat.o(40929)
                                }
                            } else {
                                AppMethodBeat.o(40929)
                            }
                        } else {
                            AppMethodBeat.o(40929)
                        }
                        // Called on every release of a started slide, whether or not the host
                        // moved; after bind, this calls the bridge's onPullToLoadMore.
                        this.listener?.onSlideEnd()
                    }

                    // A started slide consumes the event, and otherwise FrameLayout decides.
                    val onTouchEvent = if (!this.slideStarted) super.onTouchEvent(ev) else true
                    AppMethodBeat.o(40904)
                    return onTouchEvent
                }
                MotionEvent.ACTION_MOVE -> {
                    val x: Float = ev.x
                    val y: Float = ev.y
                    // Positive when the finger moves up. The first move handled here still
                    // measures from the down point, since intercept never updated lastTouchY, so
                    // travel made before the slide started is applied too.
                    val deltaY: Float = this.lastTouchY - y
                    if (this.slideStarted) {
                        AppMethodBeat.i(40922)
                        val viewPager: FrameLayout? = this.viewPager
                        if (viewPager != null) {
                            // Keeps scrollY between 0 and mMaxTouchSlop. With a 108 px cap,
                            // scrollY 100 plus deltaY 20 gives 108, and deltaY -150 gives 0.
                            viewPager.scrollTo(viewPager.getScrollX(),
                                    (viewPager.getScrollY() + deltaY).coerceAtLeast(0.0f).coerceAtMost(mMaxTouchSlop.toFloat()).toInt())
                        }
                        AppMethodBeat.o(40922)
                    }

                    // Updated on every move, so the next delta is relative to this event.
                    this.lastTouchX = x
                    this.lastTouchY = y
                    val onTouchEvent = if (!this.slideStarted) super.onTouchEvent(ev) else true
                    AppMethodBeat.o(40904)
                    return onTouchEvent
                }
                else -> {
                    val onTouchEvent = if (!this.slideStarted) super.onTouchEvent(ev) else true
                    AppMethodBeat.o(40904)
                    return onTouchEvent
                }
            }
        }

        val onTouchEvent = super.onTouchEvent(ev)
        AppMethodBeat.o(40904)
        return onTouchEvent
    }

    /**
     * Turns slide handling on or off, and outEnabled must also be true for it to act.
     */
    fun setEnable(enable: Boolean) {
        this.slideEnabled = enable
    }

    /**
     * A second switch over slide handling, checked alongside slideEnabled.
     */
    fun setOutEnable(enable: Boolean) {
        this.outEnabled = enable
    }

    /**
     * Sets scrollY to target times fraction, truncated, and keeps scrollX. Target 120 at fraction
     * 0.25 gives 30, and fraction 0 returns to the top.
     */
    fun scrollViewPagerByFraction(target: Int, fraction: Float) {
        AppMethodBeat.i(40934)
        viewPager?.scrollTo(viewPager!!.getScrollX(), (target.toFloat() * fraction).toInt())
        AppMethodBeat.o(40934)
    }

    companion object {
        @JvmField
        val ZERO_FLAG: Int = 0
    }

    /** True while the feed's load-more footer is showing. */
    var loadMoreShowing: Boolean = false

    /**
     * Ties the parent to its page: the tab decides the extra travel, the pager is the one that is
     * scrolled, and a finished slide asks the feed for the next page.
     */
    fun bind(pageSource: String?, host: PlayVideoViewPagerHost, bridge: PlayVideoEventBridge) {
        // A null source keeps the current tabName. A new name only changes the slide cap if it is
        // set before mMaxTouchSlop is first read.
        if (pageSource != null) {
            this.tabName = pageSource
        }
        this.viewPager = host
        // Replaces any earlier listener, and of its two callbacks only onSlideEnd does anything.
        this.listener = object : SlideListener {
            override fun onSlideEnd() {
                bridge.onPullToLoadMore()
            }

            override fun onStart() {
            }
        }
    }

    /** Kept in step with the feed's load-more footer. */
    fun setLoadingMore(visible: Boolean) {
        this.loadMoreShowing = visible
    }
}
