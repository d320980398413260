/*
 * Hides the host fragment's logo and skip text, then stops the host's animator. Because it is a
 * no-argument function object, it can be passed anywhere a plain callback is expected.
 */
package ad.openingpage.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.funnypuri.client.R

class HideSplashViews(private val host: OpeningPlayerFragment) : () -> Unit {
    override fun invoke() {
        AppMethodBeat.i(49580)
        AppMethodBeat.i(49576)
        val ivLogo = host.findCachedViewById(R.id.iv_logo) as ImageView
        ivLogo.setVisibility(View.GONE)

        val countdownText = host.findCachedViewById(R.id.tv_skip) as TextView
        countdownText.setVisibility(View.GONE)

        // cancelAnimator accepts null. It removes listeners before cancelling, so no end callback
        // fires from this cancel.
        val animatorToCancel = host.animator
        PlayProgressTracker.cancelAnimator(animatorToCancel)

        AppMethodBeat.o(49576)
        AppMethodBeat.o(49580)
    }
}
