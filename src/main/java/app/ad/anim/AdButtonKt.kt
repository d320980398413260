/*
 * Holds the state and helpers for an opening-page ad: the current OpeningPage, a cursor over
 * playback milestones, checks on whether an item is the current one, styling and animation of the
 * ad button, and opening the page's url. currentFlow is shared by isCurrentItem, isCurrentPlaying,
 * reportPlayProgress and reportOpenPage, and each of them returns false or does nothing while it
 * is null. Each function brackets its body with AppMethodBeat.i and AppMethodBeat.o using the same
 * number, and every early return calls o first so the pair stays balanced.
 */
@file:JvmName("AdButtonKt")

package app.ad.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.widget.Button
import app.content.DensityUtils
import app.deeplink.DeepLinkHelper
import app.homepage.opening.OpeningPage
import app.homepage.opening.OpeningReportHelper
import app.util.CoroutineUtils.getScreenWidth
import app.util2.CommonUtils
import ad.media.VideoPlayer
import adplayer.config.AdPlayerConfig
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.data.beans.ZalsaViaItem

var lastEventTime = 0L

@JvmField
var autoPlay = false

/**
 * Ascending fractions that reportPlayProgress compares the played percent against, so the percent
 * it receives must be on the same 0 to 1 scale.
 */
val progressThresholds = arrayOf(0.25f, 0.5f, 0.75f, 0.95f)

// Index of the next entry in progressThresholds that is still to be reported
var progressIndex = 0

/**
 * Passed unchanged into the progress and click reports.
 */
var firstOpen: Boolean = false

var currentFlow: OpeningPage? = null

var adPlayer: VideoPlayer? = null

@JvmField
var triggerPercent = 50f

fun isCurrentItem(zalsaViaItem: ZalsaViaItem?): Boolean {
    AppMethodBeat.i(40723);
    // Uses identity, not equals, so an equal but distinct item does not count. A null item never
    // matches, even when the page's own item is null.
    val result = zalsaViaItem != null && zalsaViaItem === currentFlow?.zalsaViaItem
    AppMethodBeat.o(40723);
    return result;
}

fun isCurrentPlaying(zalsaViaItem: ZalsaViaItem?): Boolean {
    AppMethodBeat.i(40727)
    val result = isCurrentItem(zalsaViaItem) && currentFlow?.isAdSettingTwo() == true
    AppMethodBeat.o(40727)
    return result
}

fun reportPlayProgress(percent: Float) {
    AppMethodBeat.i(40731)
    // Once all four thresholds have been reported, every later call does nothing.
    if (progressIndex >= progressThresholds.size) {
        AppMethodBeat.o(40731)
        return
    }
    val page = currentFlow
    if (page == null) {
        AppMethodBeat.o(40731)
        return
    }
    val target = progressThresholds[progressIndex]
    // Each call reports at most one threshold. If progress jumps from 0.1 to 0.8, the first call
    // reports 0.25, and 0.5 and 0.75 only follow on later calls whose percent is still at or above
    // them.
    if (percent < target) {
        AppMethodBeat.o(40731)
        return
    }
    val localFirstOpen = firstOpen
    val pageId = page.adId
    // Reports the threshold that was crossed, not the actual percent.
    OpeningReportHelper.reportPlayProgress(localFirstOpen, pageId, target)
    progressIndex++
    AppMethodBeat.o(40731)
}

fun styleGrayButton(mAdButton: Button) {
    AppMethodBeat.i(40775)
    val fontColor = AdPlayerConfig.getInstance().buttonColor
    mAdButton.setTextAppearance(NewsApplication.ApplicationContextHolder.getContext(), R.style.ad_btn_gray_style)
    CommonUtils.setViewWidth(mAdButton, DensityUtils.dpToPx(182f))
    // An empty buttonColor gives the gray drawable. A non-empty one only selects the gradient
    // branch; the gradient's color comes from a resource, not from buttonColor.
    if (TextUtils.isEmpty(fontColor)) {
        mAdButton.setBackgroundResource(R.drawable.ad_btn_gray)
    } else {
        val ctx = NewsApplication.ApplicationContextHolder.getContext()
        CommonUtils.setGradientColor(
            mAdButton,
            ctx.resources.getColor(R.color.player_c_7f363636)
        )
    }
    AppMethodBeat.o(40775)
}

fun styleAdButton(mAdButton: Button) {
    AppMethodBeat.i(40778)
    val fontColor = AdPlayerConfig.getInstance().buttonColor
    val screenWidth = getScreenWidth(NewsApplication.ApplicationContextHolder.getContext())
    // The width leaves 131dp of the screen free. On a 1080px screen at density 3 that is 1080 -
    // 393 = 687px.
    CommonUtils.setViewWidth(mAdButton, screenWidth - DensityUtils.dpToPx(131f))
    CommonUtils.setBackgroundStyle(mAdButton, fontColor, R.drawable.ad_btn)
    mAdButton.setTextAppearance(NewsApplication.ApplicationContextHolder.getContext(), R.style.ad_btn_style)
    AppMethodBeat.o(40778)
}

fun slideInAdButton(mAdButton: Button): Animator {
    AppMethodBeat.i(40771)
    // Styling runs first, so the width and text appearance are set before the slide starts.
    styleAdButton(mAdButton)
    val w = getScreenWidth(NewsApplication.ApplicationContextHolder.getContext())
    val out = ObjectAnimator.ofFloat(mAdButton, "alpha", 0f, 1f)
    // The button starts one full screen width to the left and slides to its laid-out place while
    // it fades in, both over 500 ms.
    val inAnim = ObjectAnimator.ofFloat(mAdButton, "translationX", -w.toFloat(), 0f)
    val animSet = AnimatorSet()
    animSet.playTogether(out, inAnim)
    animSet.duration = 500L
    animSet.start()
    AppMethodBeat.o(40771)
    return animSet
}

fun fadeOutAdButton(mAdButton: Button, endCallback: () -> Unit): Animator {
    AppMethodBeat.i(40768)
    val out = ObjectAnimator.ofFloat(mAdButton, "alpha", 1f, 0f).setDuration(680)
    out.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            AppMethodBeat.i(40687)
            super.onAnimationEnd(animation)
            // Android also calls onAnimationEnd after a cancel, so endCallback runs unless
            // cancelAnimator removed the listener first.
            endCallback()
            AppMethodBeat.o(40687)
        }
    })
    out.start()
    AppMethodBeat.o(40768)
    return out
}

fun fadeViews(views: Array<View?>, endCallback: () -> Unit): ValueAnimator {
    AppMethodBeat.i(40766)
    val valueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1200)
    valueAnimator.addUpdateListener {
        AppMethodBeat.i(40670)
        for (view in views) {
            // Despite the name, alpha rises from 0 to 1 on every non-null view. Null entries are
            // skipped.
            view?.alpha = it.animatedValue as Float
        }
        AppMethodBeat.o(40670)
    }
    valueAnimator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            AppMethodBeat.i(40697)
            endCallback()
            AppMethodBeat.o(40697)
        }
    })
    valueAnimator.start()
    AppMethodBeat.o(40766)
    return valueAnimator
}

fun cancelAnimator(animator: Animator?) {
    AppMethodBeat.i(40782)
    animator?.run {
        // The listeners are removed before cancel(), because cancel() would otherwise fire
        // onAnimationEnd and run the callbacks passed to fadeOutAdButton or fadeViews.
        removeAllListeners()
        if (this is ValueAnimator) {
            removeAllUpdateListeners()
        }
        cancel()
    }
    AppMethodBeat.o(40782)
}

fun reportOpenPage(position: String) {
    AppMethodBeat.i(40735)
    currentFlow?.run {
        // With no current page or an empty url, nothing is opened and no click is reported.
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(40735)
            return
        }
        val isSuccess = DeepLinkHelper.openUrl(url, "open_page", 15)
        // The result of the open attempt is passed into the click report.
        OpeningReportHelper.reportClick(position, adId, true, firstOpen, isSuccess, true, secondaryStrings)
    }
    AppMethodBeat.o(40735)
}

// ---- feed7: members the feed item state (app.feed.item.meta) reads ----

/** True when the item's size is unknown (no width or height), so its image ratio must not be used. */
fun shouldIgnoreImageRatio(zalsaViaItem: ZalsaViaItem?): Boolean =
    zalsaViaItem == null || zalsaViaItem.width <= 0 || zalsaViaItem.height <= 0

/** True when the item is an ad, the only kind of item the ad button is shown for. */
fun isItemEligible(zalsaViaItem: ZalsaViaItem?): Boolean = zalsaViaItem != null && zalsaViaItem.isAd()
