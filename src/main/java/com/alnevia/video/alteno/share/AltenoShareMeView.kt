/*
 * Shows a home-page guide banner with the user's earnings, fades it in, and hides it again after a
 * delay. showGuide inflates the ViewStub on its first call, wires the banner and close-button
 * clicks, and fills in the text based on the account type. It then starts the animation, schedules
 * hideGuideTask on MainHandler and sends an impression event. Both click handlers cancel the
 * pending hide task, hide the banner and send a click event; only the banner click opens the
 * profile.
 */
package com.alnevia.video.alteno.share

import android.view.View
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.alnevia.homepage.HomePageActivity
import java.math.RoundingMode
import java.text.DecimalFormat
import app.common.util.MainHandler
import app.common.util.MoneyFormatter
import app.common.feature.profile.guide.ProfileNavigator
import app.common.account.TrendNewsAccountManager
import app.common.tracking.TrackEvent
import app.common.tracking.TrackManager

class AltenoShareMeView {
    private var guideLayout: ConstraintLayout? = null
    private var guideText: TextView? = null

    /**
     * Created on the first showGuide call and reused afterwards, so MainHandler.remove can cancel
     * the exact instance that was posted.
     */
    private var hideGuideTask: Runnable? = null
    private fun openProfile(view: View?) {
        ProfileNavigator.navigate(view?.context as? FragmentActivity, "profile", null)
    }

    fun showGuide(activity: HomePageActivity) {
        // A ViewStub can be inflated only once, so later calls reuse the stored views and
        // listeners.
        if (guideLayout == null) {
            val stub = activity.findViewById<View>(R.id.alteno_share_me_guide) as ViewStub
            guideLayout = stub.inflate() as ConstraintLayout
            guideText = guideLayout?.findViewById(R.id.tv_alteno_me_guide)
            val close = guideLayout?.findViewById<ImageView>(R.id.iv_alteno_me_close)
            guideLayout?.setOnClickListener {
                openProfile(it)
                MainHandler.remove(hideGuideTask)
                hideGuide()
                val event = TrackEvent(
                    "click_alteno_share", HashMap<String, String>(), null, null, null, null, null, null,
                    false, false, true, TrackManager.get().realtime, false, false
                )
                event.withCommonParams = false
                event.track()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            close?.setOnClickListener {
                MainHandler.remove(hideGuideTask)
                hideGuide()
                val params = HashMap<String, String>()
                params["position"] = "close"
                // Differs from the banner click event only in its params, which carry
                // position=close.
                val event = TrackEvent(
                    "click_alteno_share", HashMap<String, String>(), null, null, null, params, null, null,
                    false, false, true, TrackManager.get().realtime, false, false
                )
                event.withCommonParams = false
                event.track()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        guideText?.let { guideText ->
            var text: String
            // Since && binds tighter than ||, only the UGC check needs a login; organics or
            // zilistar account types choose this branch even when logged out.
            if (TrendNewsAccountManager.getInstance().isLogin && TrendNewsAccountManager.getInstance().account?.type == "UGC" || TrendNewsAccountManager.getInstance().accountType() == "organics" || TrendNewsAccountManager.getInstance().accountType() == "zilistar") {
                text = activity.getString(R.string.alteno_share_me_ugc).format(
                    formatMoney(
                        TrendNewsAccountManager.getInstance().account?.money ?: 0.0
                    )
                )
            } else {
                text = activity.getString(R.string.alteno_share_me_pgc).format(
                    MoneyFormatter.format(
                        (TrendNewsAccountManager.getInstance().account?.balance ?: 0.0).toLong()
                    )
                )
            }
            guideText.text = text
        }
        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 700
        guideLayout?.visibility = View.VISIBLE
        guideLayout?.startAnimation(animation)
        val task = hideGuideTask ?: Runnable {
            hideGuide()
        }.also { hideGuideTask = it }
        // Removing before posting restarts the 3200 ms timer when showGuide runs while the banner
        // is already visible.
        MainHandler.remove(task)
        MainHandler.postDelayed(task, 3200)
        ProfileNavigator.onImpression()
        val event = TrackEvent(
            "imp_alteno_share", HashMap<String, String>(), null, null, null, null, null, null,
            false, false, true, TrackManager.get().realtime, false, false
        )
        event.withCommonParams = false
        event.track()
    }

    // Amounts below 1000 keep one decimal, rounded down; larger ones use the shared formatter.
    private fun formatMoney(money: Double): String {
        // Examples: -5 or 0 give "0", 999.99 gives "999.9", and 1500.7 passes 1500 to
        // MoneyFormatter.
        return if (money <= 0) {
            "0"
        } else if (money < 1000) {
            val df = DecimalFormat("0.#")
            // FLOOR turns 12.36 into "12.3", and the "0.#" pattern drops a zero decimal, so 12.0
            // becomes "12".
            df.roundingMode = RoundingMode.FLOOR
            df.format(money)
        } else {
            MoneyFormatter.format(money.toLong())
        }
    }

    private fun hideGuide() {
        // GONE keeps the inflated view, so a later showGuide can show it again without inflating.
        guideLayout?.visibility = View.GONE
    }
}
