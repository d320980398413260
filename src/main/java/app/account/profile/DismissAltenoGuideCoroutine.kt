/*
 * Waits 2.6 seconds, then fades the guide image from opaque to transparent over 400 ms.
 */
package app.account.profile

import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import com.funnypuri.client.R
import com.alnevia.mepage.MeFragment
import kotlinx.coroutines.delay

suspend fun MeFragment.dismissAltenoShareGuide() {
    delay(2600)
    val alphaAnimation = AlphaAnimation(1f, 0f)
    alphaAnimation.duration = 400
    (view?.findViewById<View>(R.id.iv_alteno_guide) as ImageView).startAnimation(alphaAnimation)
    // Waiting as long as the fade lets it finish visibly before the guide is hidden.
    delay(400)
    hideAltenoGuide()
}
