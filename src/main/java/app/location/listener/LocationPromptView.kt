/*
 * Shows and hides a location request banner on the home page, inflated lazily from a ViewStub with
 * a caller-chosen layout. show slides it in from the top and calls the given callback when that
 * enter animation ends; hide slides it out. The inflated view is kept between calls, so only the
 * first successful show inflates, and later layoutId values are ignored.
 */
package app.location.listener

import android.app.Activity
import android.view.View
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.HomePageActivity

/**
 * Holds the inflated prompt. Null means it has not been inflated yet.
 */
class LocationPromptView {
    private var promptView : View? = null

    fun show(activity: HomePageActivity, layoutId: Int, onAnimationEnd: () -> Unit) {
        AppMethodBeat.i(53024)
        if (activity.isFinishing) {
            AppMethodBeat.o(53024)
            return
        }

        // Inflate the prompt from its stub only once
        if (promptView == null) {
            // An inflated ViewStub leaves the hierarchy, so the prompt is kept for later calls.
            promptView = activity.findViewById<ViewStub>(R.id.view_stub_location_request)?.apply {
                layoutResource = layoutId
            }?.inflate()
        }
        // If the stub was not found the view is still null, so neither the animation nor its
        // callback runs, and the next show retries the lookup.
        val enterTopAnim = AnimationUtils.loadAnimation(activity, R.anim.enter_from_top)
        enterTopAnim.setAnimationListener(AnimationEndListener(onAnimationEnd))
        promptView?.visibility = View.VISIBLE
        promptView?.startAnimation(enterTopAnim)

        AppMethodBeat.o(53024)
    }

    fun hide(activity: Activity?) {
        AppMethodBeat.i(53031)
        // Before the first successful show there is no view, so nothing happens.
        if (activity != null && !activity.isFinishing && promptView != null) {
            val exitAnim = AnimationUtils.loadAnimation(activity, R.anim.exit_into_top)
            promptView?.visibility = View.GONE
            promptView?.startAnimation(exitAnim)
        }
        AppMethodBeat.o(53031)
    }

    /**
     * Only the end event reaches the callback; start and repeat do nothing.
     */
    internal class AnimationEndListener constructor(private val callback: () -> Unit) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
            AppMethodBeat.i(53002)
            AppMethodBeat.o(53002)
        }

        override fun onAnimationEnd(animation: Animation) {
            AppMethodBeat.i(53008)
            callback()
            AppMethodBeat.o(53008)
        }

        override fun onAnimationRepeat(animation: Animation) {
            AppMethodBeat.i(53014)
            AppMethodBeat.o(53014)
        }
    }

}
