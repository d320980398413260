/*
 * Shows a points label and a multiplier badge, and hides the guide and lottie layers, fading or
 * sliding them when asked. The badge is a value label plus either a number label with a separate
 * times label or one long label. Both labels take their text from AltenoCalculator applied to
 * newsItem. showTimes, showTimesViews and the badge animation each call isLongTimes on the same
 * multiplier string, so the views they set up, show and clear stay in step. An animated lottie
 * hide chains into a points fade-in, and an animated guide hide chains into an animated badge.
 * reset hides everything at once and drops the click listener.
 */
package com.alnevia.video.alteno

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.MainHandler
import app.alteno.AltenoCalculator
import app.common.util.DisplayUtils as ScreenUtils
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem

/**
 * Overlay for a feed item that shows a points text, a multiplier badge, a guide bubble and a
 * lottie. Clicks on the points or multiplier text go to the listener from setAltenoListener.
 */
class AltenoView : FrameLayout, View.OnClickListener {

    companion object {
        const val ZERO = 0
    }

    /**
     * This and the other nullable view and animation fields are null-checked before every use, so
     * the calls that touch them do nothing while they are null.
     */
    private var bubbleView: TextView? = null
    private var clickListener: OnClickListener? = null
    private var extraTextView: TextView? = null
    private var fadeOutAnim: AlphaAnimation? = null
    private var guideLottieView: LottieAnimationView? = null
    private var guideView: View? = null
    private var hideRunnable: Runnable? = null
    private var lottieView: LottieAnimationView? = null
    /**
     * pendingHide and hideRunnable are removed from MainHandler before a hide, so a queued
     * callback cannot run again after the view is already hidden.
     */
    private var pendingHide: Runnable? = null
    private var pendingState = ZERO
    private var slideAnim: TranslateAnimation? = null
    /**
     * slideDownAnim and fadeOutAnim are created on the first animated guide hide and reused after
     * that, so their listener and duration are set only once.
     */
    private var slideDownAnim: TranslateAnimation? = null

    private val displayDuration: Long = 3000
    private val shortDuration: Long = 300
    private val fadeInDuration: Long = 800
    private val timesAnimDuration: Long = 1000
    private val holdDuration: Long = 2600
    private val fadeOutDuration: Long = 400
    /**
     * A multiplier counts as long when its length is above this value: "12" (2) is short and
     * "1000" (4) is long.
     */
    private val longThreshold = 3

    private var newsItem: ZalsaViaItem? = null
    private lateinit var rootView: View
    private lateinit var pointsTextView: TextView
    private lateinit var nonOriginalView: View
    private lateinit var timesValueTv: TextView
    private lateinit var timesCoeNumTv: TextView
    private lateinit var timesCoeTimesTv: TextView
    private lateinit var longTimesCoeTv: TextView

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1
    ) : super(context, attrs, defStyleAttr) {
        // Each AppMethodBeat.i call is paired with an o call with the same id on every path out of
        // the method, and the pairs nest; keep them balanced when adding returns.
        AppMethodBeat.i(47318)
        AppMethodBeat.i(47330)
        // The layout is inflated with no parent and then added as the only child, so every
        // lateinit view below is found in rootView before any other method can use it.
        rootView = inflate(context, R.layout.slide_video_pager_item_alteno_view, null)
        pointsTextView = rootView.findViewById(R.id.tv_alteno)
        nonOriginalView = rootView.findViewById(R.id.iv_alteno_non_original)
        timesValueTv = rootView.findViewById(R.id.tv_alteno_times_value)
        timesCoeNumTv = rootView.findViewById(R.id.tv_alteno_times_coe_num)
        timesCoeTimesTv = rootView.findViewById(R.id.tv_alteno_times_coe_times)
        longTimesCoeTv = rootView.findViewById(R.id.tv_alteno_long_times_coe)
        addView(rootView)
        AppMethodBeat.o(47330)
        AppMethodBeat.o(47318)
    }

    /**
     * One AlphaAnimation is attached to every badge view and started once, so all of them fade in
     * together over timesAnimDuration.
     */
    private fun setAltenoTimesAnim(multiplier: String) {
        AppMethodBeat.i(47424)
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = timesAnimDuration
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                AppMethodBeat.i(47441)
                // The badge views become visible only when the fade starts, so they never flash at
                // full opacity first.
                showTimesViews(multiplier)
                AppMethodBeat.o(47441)
            }

            override fun onAnimationEnd(animation: Animation) {
                AppMethodBeat.i(47445)
                AppMethodBeat.i(47428)
                // The long-or-short choice is made again from the same multiplier, so the views
                // cleared here are the ones the animation was attached to.
                if (isLongTimes(multiplier)) {
                    longTimesCoeTv.clearAnimation()
                } else {
                    timesCoeNumTv.clearAnimation()
                    timesCoeTimesTv.clearAnimation()
                }
                timesValueTv.clearAnimation()
                AppMethodBeat.o(47428)
                AppMethodBeat.o(47445)
            }

            override fun onAnimationRepeat(animation: Animation) {
                AppMethodBeat.i(47449)
                AppMethodBeat.o(47449)
            }
        })
        if (isLongTimes(multiplier)) {
            longTimesCoeTv.animation = animation
        } else {
            timesCoeNumTv.animation = animation
            timesCoeTimesTv.animation = animation
        }
        timesValueTv.animation = animation
        animation.start()
        AppMethodBeat.o(47424)
    }

    fun hideGuide() {
        AppMethodBeat.i(47457)
        // Hides the guide and stops its lottie, then cancels and clears every guide animation, so
        // nothing still running can show these views again.
        guideView?.apply { visibility = View.GONE }
        guideLottieView?.let {
            it.cancelAnimation()
            it.clearAnimation()
            it.visibility = View.GONE
        }
        slideAnim?.cancel()
        slideDownAnim?.cancel()
        fadeOutAnim?.cancel()
        guideView?.clearAnimation()
        bubbleView?.clearAnimation()
        AppMethodBeat.o(47457)
    }

    fun reset() {
        AppMethodBeat.i(47358)
        // The whole overlay goes GONE first, and each step below then resets one layer without
        // animation.
        visibility = View.GONE
        pendingState = ZERO
        // The listener is dropped, so setAltenoListener must be called again after a reset, or
        // clicks are only tracked.
        clickListener = null
        hidePointsText()
        hideNonOriginal()
        hideLottieView()
        animateGuideOut()
        // Afterwards the value and number labels are GONE and the times and long labels are
        // VISIBLE, under a container that is itself GONE.
        showLongCoeViews()
        AppMethodBeat.o(47358)
    }

    fun hideLottieView(animate: Boolean = false) {
        AppMethodBeat.i(47397)
        lottieView?.let {
            MainHandler.removeCallbacks(pendingHide)
            // The slide runs only when the lottie is wider than the points text: at widths 200 and
            // 120 it slides out, and at 100 and 120 it is hidden at once.
            if (animate && it.width > pointsTextView.width) {
                val translateAnimation =
                    TranslateAnimation(0f, it.width.toFloat(), 0f, 0f)
                translateAnimation.duration = shortDuration
                translateAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        AppMethodBeat.i(47315)
                        AppMethodBeat.o(47315)
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        AppMethodBeat.i(47322)
                        AppMethodBeat.i(47406)
                        lottieView?.let { lottie ->
                            lottie.cancelAnimation()
                            lottie.clearAnimation()
                            lottie.visibility = View.GONE
                        }
                        AppMethodBeat.o(47406)
                        // The points fade in only after the slide ends; the immediate branch below
                        // hides the lottie but does not show the points.
                        showPoints(true)
                        AppMethodBeat.o(47322)
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                        AppMethodBeat.i(47326)
                        AppMethodBeat.o(47326)
                    }
                })
                it.startAnimation(translateAnimation)
            } else {
                AppMethodBeat.i(47406)
                lottieView?.let { lottie ->
                    lottie.cancelAnimation()
                    lottie.clearAnimation()
                    lottie.visibility = View.GONE
                }
                AppMethodBeat.o(47406)
            }
        }
        AppMethodBeat.o(47397)
    }

    fun hideNonOriginal() {
        AppMethodBeat.i(47383)
        nonOriginalView.visibility = View.GONE
        AppMethodBeat.o(47383)
    }

    fun hidePointsText() {
        AppMethodBeat.i(47371)
        pointsTextView.visibility = View.GONE
        AppMethodBeat.o(47371)
    }

    fun animateGuideOut(animate: Boolean = false) {
        AppMethodBeat.i(47447)
        // A queued guide hide is removed first, so the guide is not hidden twice.
        MainHandler.removeCallbacks(hideRunnable)
        if (animate) {
            if (slideDownAnim == null) {
                // The bubble slides down 90 pixels; when the slide ends the guide is hidden and
                // the badge fades in. If bubbleView is null, the slide never starts and the badge
                // is not shown by this path.
                slideDownAnim = TranslateAnimation(0f, 0f, 0f, 90f).also {
                    it.duration = shortDuration
                    it.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            AppMethodBeat.i(47440)
                            hideGuide()
                            showTimes(true)
                            AppMethodBeat.o(47440)
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }
                    })
                }
            }
            if (fadeOutAnim == null) {
                fadeOutAnim = AlphaAnimation(1f, 0f).also {
                    it.duration = shortDuration
                }
            }
            // The bubble slides and the guide fades at the same time, both over shortDuration.
            bubbleView?.startAnimation(slideDownAnim)
            guideView?.startAnimation(fadeOutAnim)
        } else {
            hideGuide()
        }
        AppMethodBeat.o(47447)
    }

    fun showLongCoeViews() {
        AppMethodBeat.i(47436)
        // Hides the value and number labels and makes the times and long labels visible.
        timesValueTv.visibility = View.GONE
        timesCoeNumTv.visibility = View.GONE
        timesCoeTimesTv.visibility = View.VISIBLE
        longTimesCoeTv.visibility = View.VISIBLE
        AppMethodBeat.o(47436)
    }

    // Multipliers longer than three characters, or exactly "100", use the single long label.
    fun isLongTimes(multiplier: String): Boolean {
        AppMethodBeat.i(47463)
        val longTimes = multiplier.length > longThreshold || multiplier == "100"
        AppMethodBeat.o(47463)
        return longTimes
    }

    fun showPoints(animate: Boolean) {
        AppMethodBeat.i(47365)
        // The points text is rebuilt from newsItem on every call, and the view's own click handler
        // is registered again.
        pointsTextView.text = AltenoCalculator.formatLongPoints(newsItem)
        pointsTextView.setOnClickListener(this)
        if (animate) {
            val alphaAnimation = AlphaAnimation(0f, 1f)
            alphaAnimation.duration = fadeInDuration
            alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    AppMethodBeat.i(47498)
                    // The label becomes visible only when the fade starts, so it begins at alpha 0
                    // and does not flash.
                    pointsTextView.visibility = View.VISIBLE
                    AppMethodBeat.o(47498)
                }

                override fun onAnimationEnd(animation: Animation) {
                    AppMethodBeat.i(47503)
                    pointsTextView.clearAnimation()
                    AppMethodBeat.o(47503)
                }

                override fun onAnimationRepeat(animation: Animation) {
                    AppMethodBeat.i(47508)
                    AppMethodBeat.o(47508)
                }
            })
            pointsTextView.startAnimation(alphaAnimation)
        } else {
            pointsTextView.visibility = View.VISIBLE
        }
        AppMethodBeat.o(47365)
    }

    fun showTimes(animate: Boolean) {
        AppMethodBeat.i(47414)
        val multiplier = AltenoCalculator.getDisplayMultiplier(newsItem)
        // Long case: for "1000" the long label reads "x1000". The number and times labels are
        // hidden, and showTimesViews later makes the long label visible.
        if (isLongTimes(multiplier)) {
            timesValueTv.setBackgroundResource(R.drawable.alteno_long_times_guide_bg)
            timesCoeNumTv.visibility = View.GONE
            timesCoeTimesTv.visibility = View.GONE
            longTimesCoeTv.text = "x$multiplier"
        } else {
            timesValueTv.setBackgroundResource(R.drawable.alteno_times_ico)
            longTimesCoeTv.visibility = View.GONE
            val layoutParams = timesCoeNumTv.layoutParams as? ConstraintLayout.LayoutParams
            val layoutParams2 = timesCoeTimesTv.layoutParams as? ConstraintLayout.LayoutParams
            timesCoeNumTv.text = multiplier
            // One character, such as "5", gets 14sp and 9sp text, a 14dp start margin and a 2dp
            // bottom margin. Two or three characters, such as "25", get 10sp and 7sp, 10dp and
            // 1dp, to fit the same badge background.
            if (multiplier.length <= 1) {
                timesCoeNumTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                timesCoeTimesTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                layoutParams?.marginStart = ScreenUtils.dpToPx(context, 14)
                layoutParams2?.bottomMargin = ScreenUtils.dpToPx(context, 2)
            } else {
                timesCoeNumTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                timesCoeTimesTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7f)
                layoutParams?.marginStart = ScreenUtils.dpToPx(context, 10)
                layoutParams2?.bottomMargin = ScreenUtils.dpToPx(context, 1)
            }
            // The params are assigned back so that the changed margins trigger a new layout pass.
            timesCoeNumTv.layoutParams = layoutParams
            timesCoeTimesTv.layoutParams = layoutParams2
        }
        // The value label shows the same formatted points as the points label.
        timesValueTv.text = AltenoCalculator.formatLongPoints(newsItem)
        timesValueTv.setOnClickListener(this)
        if (animate) {
            setAltenoTimesAnim(multiplier)
        } else {
            showTimesViews(multiplier)
        }
        AppMethodBeat.o(47414)
    }

    fun showTimesViews(multiplier: String) {
        AppMethodBeat.i(47432)
        // Shows the views that match the chosen layout, and the value label in both cases.
        if (isLongTimes(multiplier)) {
            longTimesCoeTv.visibility = View.VISIBLE
        } else {
            timesCoeNumTv.visibility = View.VISIBLE
            timesCoeTimesTv.visibility = View.VISIBLE
        }
        timesValueTv.visibility = View.VISIBLE
        AppMethodBeat.o(47432)
    }

    override fun onClick(it: View) {
        AppMethodBeat.i(47467)
        // Forwards the click to the listener if one is set, then reports it to the analytics
        // auto-tracker either way.
        clickListener?.onClick(it)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
        AppMethodBeat.o(47467)
    }

    fun setAltenoListener(listener: OnClickListener) {
        AppMethodBeat.i(47335)
        clickListener = listener
        AppMethodBeat.o(47335)
    }
}
