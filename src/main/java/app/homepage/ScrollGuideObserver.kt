/*
 * Shows a scroll-hint overlay with a Lottie animation each time the observed value changes. The
 * first run inflates the stub, keeps the layout and animation view on the activity's helper, sets
 * the animation's repeat count and asset folder, and routes overlay touches to a forwarder. Every
 * run makes the overlay visible and restarts the animation with a listener bound to the helper.
 */
package app.homepage

import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.norteria.GuideAnimatorListener
import app.norteria.HomeVideoTouchForwarder
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.HomePageActivity

class ScrollGuideObserver internal constructor(private val activity: HomePageActivity) :
    Observer<Any?> {
    override fun onChanged(o: Any?) {
        AppMethodBeat.i(27029)
        val solviRexHelper = activity.solviRexHelper
        AppMethodBeat.i(33414)
        // A null layout means the stub is still uninflated; inflating it again would fail because
        // the stub is gone after the first inflate.
        if (solviRexHelper.layout == null) {
            val viewStub: ViewStub =
                activity.findViewById(R.id.view_stub_scroll_guide)
            viewStub.inflate()
                .also { solviRexHelper.layout = it as LinearLayout }
            solviRexHelper.lottieView = solviRexHelper.layout
                ?.findViewById<View?>(R.id.scroll_guide_view) as LottieAnimationView?
            if (solviRexHelper.lottieView != null) {
                val view = solviRexHelper.lottieView!!
                // A repeat count of 2 plays the animation three times in total, and images it
                // references are loaded from the assets "images" folder.
                view.setRepeatCount(2)
                view.setImageAssetsFolder("images")
            }
            // Touches on the overlay go to the forwarder, which is given both the helper and the
            // activity.
            solviRexHelper.layout?.setOnTouchListener(
                HomeVideoTouchForwarder(solviRexHelper, activity)
            )
        }
        solviRexHelper.layout?.visibility =
            View.VISIBLE
        // When the animation view id was not found, the overlay is shown without any animation.
        if (solviRexHelper.lottieView != null) {
            val view = solviRexHelper.lottieView!!
            view.j()
            view.c()
            view.addAnimatorListener(GuideAnimatorListener(solviRexHelper))
            view.i()
        }
        AppMethodBeat.o(33414)
        AppMethodBeat.o(27029)
    }
}
