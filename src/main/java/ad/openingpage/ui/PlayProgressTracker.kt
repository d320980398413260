/*
 * Keeps the state of the opening-page video in a singleton and reports on it: which item is shown,
 * whether that item may be treated as an ad, and how far playback got. Callers set currentItem and
 * isFirstOpen, then pass playback fractions to reportProgress, which walks the thresholds in order
 * using reportIndex as its cursor. The object also sizes and styles the ad button, runs a 1.2
 * second animator that drives views through AlphaFadeListener, cancels such animators without
 * firing their callbacks, and reports clicks together with the link's deepview type.
 */
package ad.openingpage.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.widget.Button
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.data.beans.ZalsaViaItem
import ad.openingpage.db.OpeningPage
import ad.openingpage.db.OpeningPageReporter
import app.ad.VideoPlayer
import app.ads.player.config.NativeAdManager2
import app.deeplink.DeepLinkHelper
import app.report.ReportRequest
import app.trace.util.TracedHelpers
import app.util.CoroutineUtils
import app.util3.AppUtils
import app.util4.DisplayUtils

object PlayProgressTracker
{
	// When null, reportProgress sends nothing and reportPosition does nothing.
	@JvmField
	var currentItem: OpeningPage? = null
	@JvmField
	var player: VideoPlayer? = null
	@JvmField
	var hasStarted: Boolean = false
	@JvmField
	var triggerPercent: Float = 50.0f

	// Ascending order matters, because reportProgress only compares progress against the entry at
	// reportIndex.
	@JvmField
	val progressThresholds = arrayOf(0.25f, 0.5f, 0.75f, 0.95f)
	// Only increases in the code here, so each threshold is sent at most once until the value is
	// reset.
	@JvmField
	var reportIndex: Int = 0
	@JvmField
	var lastUpdateTime: Long = 0L

	@JvmField
	var isFirstOpen: Boolean = false

	@JvmStatic
	fun isCurrentItem(item: ZalsaViaItem?): Boolean
	{
		AppMethodBeat.i(49651)
		var isCurrent: Boolean = false
		if (item != null) {
			// Uses identity (===), so an equal but distinct item object does not count as current.
			isCurrent = (item === currentItem?.zalsaViaItem);
		}
		AppMethodBeat.o(49651)
		return isCurrent
	}

	@JvmStatic
	fun isCurrentItemRecommendable(item: ZalsaViaItem?): Boolean
	{
		AppMethodBeat.i(49657)
		var recommendable = isCurrentItem(item);
		// True only when the item is the current one and the current page has ads enabled; a null
		// currentItem gives false.
		if (recommendable && currentItem?.isAdEnabled() == true) {
			recommendable = true
		} else {
			recommendable = false
		}

		AppMethodBeat.o(49657)
		return recommendable
	}

	// Reports the next playback threshold once the progress has reached it.
	@JvmStatic
	fun reportProgress(progress: Float)
	{
		AppMethodBeat.i(49663)
		if (reportIndex < progressThresholds.size && currentItem != null)
		{
			val threshold = progressThresholds[reportIndex]
			// Only one threshold is sent per call. With reportIndex 0 and progress 0.8, this call
			// sends the 25 event, and the next two calls send 50 and then 75.
			if (progress >= threshold)
			{
				val firstOpen: Boolean = isFirstOpen
				// currentItem is a mutable field, so it is read again here with 0 as the fallback.
				val pageId: Long = currentItem?.pageId ?: 0L
				val params: MutableMap<Any?, Any?> = TracedHelpers.newTracedHashMap(49604)
				if (firstOpen) {
					params["first_open"] = "yes";
				} else {
					params["first_open"] = "no";
				}
				params["page_id"] = pageId.toString()
				// Exact float matching works because threshold comes from the same literals; 0.95
				// falls to else and is reported as 100.
				val eventName: String = when (threshold) {
					0.25f -> "display_play_25"
					0.5f -> "display_play_50"
					0.75f -> "display_play_75"
					else -> "display_play_100"
				}

				var reportMap = TracedHelpers.newHashMapEndStart(35036, 35036, 35039)
				if (!params.isEmpty()) {
					reportMap.putAll(params)
				}
				val reportEnabled = TracedHelpers.traceAndGetInstance(35039, 35051).reportEnabled
				AppMethodBeat.o(35051)
				AppMethodBeat.i(35087)
				val request = ReportRequest(eventName, reportMap, null, null,
					null, null, null,
					null, false, false, true, reportEnabled, false, false)
				request.silent = false
				TracedHelpers.flushTarget(35087, request, 49604)
				// Advances only after a send, so progress below the threshold leaves the cursor in
				// place for a later call.
				reportIndex++
			}

			AppMethodBeat.o(49663)
			return
		}
		else
		{
			AppMethodBeat.o(49663)
			return
		}
	}

	@JvmStatic
	fun setupAdButton(button: Button)
	{
		AppMethodBeat.i(49740)
		val background = NativeAdManager2.getInstance().buttonBackground

		val screenWidth: Int = CoroutineUtils.getScreenWidth(NewsApplication.getContext())
		val margin = DisplayUtils.dpToPx(131.0f)
		// The width is the screen width in pixels minus whatever dpToPx returns for 131.
		AppUtils.setViewWidth(button, screenWidth - margin)
		AppUtils.setBackground(button, background, R.drawable.ad_btn)
		button.setTextAppearance(NewsApplication.getContext(), R.style.ad_btn_style)
		AppMethodBeat.o(49740)
	}

	@JvmStatic
	fun animateViews(views: Array<View>, endCallback: () -> Unit): ValueAnimator
	{
		AppMethodBeat.i(49716)
		val animator = ValueAnimator.ofFloat(0f, 1f)
		animator.setDuration(1200L)

		val updateListener = AlphaFadeListener(views)
		animator.addUpdateListener(updateListener)

		animator.addListener(object : AnimatorListenerAdapter() {
			override fun onAnimationEnd(animation: Animator?) {
				AppMethodBeat.i(49569)
				endCallback()
				AppMethodBeat.o(49569)
			}
		})

		// Returned already running, so the caller can keep it and later hand it to cancelAnimator.
		animator.start()
		AppMethodBeat.o(49716)
		return animator
	}

	@JvmStatic
	fun cancelAnimator(animator: Animator?)
	{
		AppMethodBeat.i(49746)
		animator?.let {
			// Listeners are dropped first so that cancel() does not run the end callback attached
			// in animateViews.
			it.removeAllListeners()
			if (it is ValueAnimator) {
				it.removeAllUpdateListeners()
			}
			it.cancel()
		}
		AppMethodBeat.o(49746)
	}

	@JvmStatic
	fun reportPosition(position: String)
	{
		AppMethodBeat.i(49669)
		val currentAdItem = currentItem
		currentAdItem?.let
		{
			// A null or empty url sends no click report.
			if (TextUtils.isEmpty(it.url)) {
				AppMethodBeat.o(49669)
				return
			}

			// The value returned from handling the link is reported as the deepview type.
			val deepviewType = DeepLinkHelper.handleLink(it.url, "open_page", 15)
			OpeningPageReporter.reportClickDisplay(
				position,
				it.pageId,
				true,
				isFirstOpen,
				deepviewType,
				true,
				it.sourceList
			)
		}

		AppMethodBeat.o(49669)
	}
}
