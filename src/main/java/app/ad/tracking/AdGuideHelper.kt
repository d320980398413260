/*
 * Shows the ad guide animation in a view, inflating its ViewStub only when the LottieAnimationView
 * is not already found in the hierarchy.
 */
package app.ad.tracking

import android.view.View
import android.view.ViewStub
import app.abtest.AbTestDelegate
import app.abtest.RemoteConfigHelper.AdNativeGuideConfig
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R

object AdGuideHelper {
    val adGuide: AdNativeGuideConfig by AbTestDelegate(true, AdNativeGuideConfig::class.java)

    @JvmStatic
    fun showAdGuide(view: View) {
        var findViewById: LottieAnimationView? = view.findViewById(R.id.ad_animation)
        if (findViewById == null) {
            view.findViewById<ViewStub>(R.id.view_stub_ad_guide).inflate().run {
                // If the inflated root is not a LottieAnimationView, nothing is made visible.
                if (this is LottieAnimationView) {
                    findViewById = this
                }
            }
        }
        findViewById?.run {
            visibility = View.VISIBLE
            c()
            i()
        }
    }
}
